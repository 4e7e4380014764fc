/*
 * Keeps the gem count that boosts spend, zeroed by reset, and copies a finished run's distance and
 * gems into PlayerData for the results screen. loadOptions reads the record that PlayerData.save
 * writes, with byte 0 as the language and byte 1 meaning music on when non-zero, and then reloads
 * the texts.
 */
package dormerix.gameplay;

import dormerix.core.Engine;
import dormerix.core.PlayerData;
import dormerix.system.OptionsScreen;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// The gems of this game, spent on boosts; reads back the saved options
public final class Wallet {
    public static int gems = 0;

    public static void loadOptions() {
        try {
            // The store is opened with create set to true, so on a first run it is empty and the
            // defaults stay. Record 1 is the record that save adds to an empty store or overwrites
            // later.
            RecordStore store = RecordStore.openRecordStore(PlayerData.STORE, true);
            if (store.getNumRecords() > 0) {
                byte[] data = store.getRecord(1);
                OptionsScreen.language = data[0];
                OptionsScreen.musicOn = data[1] != 0;
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        // Runs even when the store was empty or failed to open, so the texts always follow the
        // language held in memory.
        Engine.reloadTexts();
    }

    public static void reset() {
        gems = 0;
    }

    // The results that ResultsScreen shows
    public static void setResults(int distance, int gems) {
        PlayerData.distance = distance;
        PlayerData.gems = gems;
    }
}

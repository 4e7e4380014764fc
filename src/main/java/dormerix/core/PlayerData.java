package dormerix.core;

import dormerix.system.OptionsScreen;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// The player's run (height, lives, combo, stars, results) and the saving of the options
public final class PlayerData {
    public static final String STORE = "DormerixOptions";
    public static int score = 0;
    public static int maxHeight = 0;
    public static String maxHeightText = "0";
    public static int lives = 3;
    public static int combo = 0;
    public static int coins = 0;
    public static int distance = 0;
    public static int gems = 0;

    // Writes the options (language, music) to the record store's first record
    public final void save() {
        byte[] data = {(byte) OptionsScreen.language, (byte) (OptionsScreen.musicOn ? 1 : 0)};
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}

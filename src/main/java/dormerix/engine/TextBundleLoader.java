/*
 * Reads a UTF-8 resource line by line and keeps, for each key, the English column and the column
 * of the language chosen at load time; get falls back to English, then to the key.
 */
package dormerix.engine;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

// The game's texts in English and one other language, from lines KEY<TAB>English<TAB>German<TAB>French<TAB>Italian<TAB>Spanish
public final class TextBundleLoader {
    private int language;
    private Hashtable english = new Hashtable();
    private Hashtable texts = new Hashtable();

    public static TextBundleLoader load(String path, int language) {
        TextBundleLoader bundle = new TextBundleLoader();
        bundle.language = language;
        try {
            InputStreamReader in = new InputStreamReader(TextBundleLoader.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            // One char at a time: a newline or end of stream closes a line and carriage returns
            // are dropped, so CRLF files load too and a last line without a newline is still
            // added.
            do {
                c = in.read();
                if (c == '\n' || c < 0) {
                    bundle.addLine(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            } while (c >= 0);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    private void addLine(String line) {
        int start = line.indexOf('\t');
        // Lines without a tab, such as blank ones, hold no text and are skipped.
        if (start < 0) return;
        String key = line.substring(0, start);
        // Column 0 is English; the loop walks tab to tab only as far as the wanted column, e.g.
        // language 2 reads columns 0, 1 and 2 and stores 0 and 2. A row with too few columns
        // leaves that key untranslated.
        for (int column = 0; column <= language && start >= 0; column++) {
            int end = line.indexOf('\t', start + 1);
            String text = end < 0 ? line.substring(start + 1) : line.substring(start + 1, end);
            if (column == 0) english.put(key, text);
            if (column == language) texts.put(key, text);
            start = end;
        }
    }

    // The text in that language, else in English, else the key itself
    public final String get(int language, String key) {
        // A language other than the loaded one goes straight to English.
        String text = language == this.language ? (String) texts.get(key) : null;
        if (text == null) text = (String) english.get(key);
        return text == null ? key : text;
    }
}

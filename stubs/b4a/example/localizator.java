// Stand-in for the translation library behind main._lingua (outside code): GetText gives the
// chosen language's text from a translation file of "text=translation" lines, or the text itself.
package b4a.example;

import anywheresoftware.b4a.objects.streams.File;

import java.util.HashMap;

public class localizator {
    private final HashMap<String, String> texts = new HashMap<String, String>();

    public void Initialize(String dir, String fileName) throws java.io.IOException {
        texts.clear();
        if (!File.Exists(dir, fileName)) return;
        for (String line : File.ReadString(dir, fileName).split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) texts.put(line.substring(0, eq), line.substring(eq + 1));
        }
    }

    public String GetText(String text) {
        String t = texts.get(text);
        return t == null ? text : t;
    }
}

// Stand-in for the StringFunctions library (outside code): Mid (_vvvv5, 1-based), Right (_vvvvv7)
// and Split (_vvvvvv5).
package adr.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class stringfunctions {
    public String _initialize(BA ba) {
        return "";
    }

    public String _vvvv5(String text, int start, int length) {
        int from = Math.max(0, start - 1);
        return text.substring(Math.min(from, text.length()), Math.min(text.length(), from + length));
    }

    public String _vvvvv7(String text, long count) {
        return text.substring((int) Math.max(0, text.length() - count));
    }

    public List _vvvvvv5(String text, String separator) {
        List l = new List();
        l.Initialize();
        int start = 0;
        for (int i; (i = text.indexOf(separator, start)) >= 0; start = i + separator.length()) l.Add(text.substring(start, i));
        l.Add(text.substring(start));
        return l;
    }
}

// Stand-in for the Basic-for-Android Regex keyword (outside code).
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        String[] parts = text.split(pattern);
        return parts.length == 1 && parts[0].length() == 0 ? new String[0] : parts;
    }

    public static boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.matcher = Pattern.compile(pattern).matcher(text);
        return m;
    }

    public static class MatcherWrapper {
        /**
         * Only Find and Group exist here; Basic-for-Android's Matcher also has GroupCount, Match,
         * GetStart and GetEnd.
         */
        Matcher matcher;

        public boolean Find() {
            return matcher.find();
        }

        public String Group(int index) {
            return matcher.group(index);
        }
    }
}

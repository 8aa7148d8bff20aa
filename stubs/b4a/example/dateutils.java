// Stand-in for the DateUtils library (outside code).
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
    public static class _period {
        public boolean IsInitialized;
        public int Years, Months, Days, Hours, Minutes, Seconds;

        public void Initialize() {
            IsInitialized = true;
        }
    }

    /** Years, months, days, hours, minutes and seconds from start to end. */
    public static _period _periodbetween(BA ba, long start, long end) {
        _period p = new _period();
        p.Initialize();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        int[] counts = new int[6];
        for (int i = 0; i < fields.length; i++) {
            while (true) {
                c.add(fields[i], 1);
                if (c.getTimeInMillis() > end) {
                    c.add(fields[i], -1);
                    break;
                }
                counts[i]++;
            }
        }
        p.Years = counts[0];
        p.Months = counts[1];
        p.Days = counts[2];
        p.Hours = counts[3];
        p.Minutes = counts[4];
        p.Seconds = counts[5];
        return p;
    }

    public static long _unixtimetoticks(BA ba, long unixSeconds) {
        return unixSeconds * 1000L;
    }
}

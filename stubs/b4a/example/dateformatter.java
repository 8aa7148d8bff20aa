// Stand-in for the date-formatting library behind main._dt (outside code).
package b4a.example;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class dateformatter {
    private Locale locale = Locale.getDefault();
    private SimpleDateFormat format = new SimpleDateFormat();

    public void Initialize2(localeinfo l) {
        locale = l.getLocale();
        format = new SimpleDateFormat(format.toPattern(), locale);
    }

    public void setPattern(String pattern) {
        format = new SimpleDateFormat(pattern, locale);
    }

    public String Format(long ticks) {
        return format.format(new Date(ticks));
    }
}

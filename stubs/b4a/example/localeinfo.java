// Stand-in for the locale library behind main._locale (outside code).
package b4a.example;

import java.util.Locale;

public class localeinfo {
    private Locale locale = Locale.getDefault();

    public void Initialize(String language) {
        locale = new Locale(language);
    }

    public Locale getLocale() {
        return locale;
    }
}

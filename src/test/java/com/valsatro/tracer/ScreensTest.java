/*
 * Robolectric tests drive main on a 360x640dp hdpi screen through App.start and App.tap, then
 * check widget texts, absent panels and the files left in the app's files directory. The first
 * test writes a copy of the bundled config.xml with an empty lingua element, taps the English flag
 * and checks that the labels change, the language panel goes, EN is saved and a second start keeps
 * English. The second test plants a datalogger id, opens the info and registration screens and
 * checks that a missing operator and a refused registration both leave the demo unlicensed.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** main's other screens: language, info and registration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class ScreensTest {
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @Test
    public void withoutALanguageTheFlagsChooseOne() throws Exception {
        String c = new String(Files.readAllBytes(new File("src/main/assets/config.xml").toPath()), StandardCharsets.UTF_8);
        // The copy in the files directory differs from the bundled asset only in its empty lingua
        // element, and it must be written before App.start.
        Files.write(new File(dir, "config.xml").toPath(), c.replace("<lingua>IT</lingua>", "<lingua></lingua>").getBytes(StandardCharsets.UTF_8));
        App.start(null);
        // With no language saved the labels are still Italian until a flag is tapped.
        assertEquals("Avvia missione", main.mostCurrent._cmdmissione.getText());
        App.tap(R.id.imging);
        assertEquals("Start mission", main.mostCurrent._cmdmissione.getText());
        assertNull(main.mostCurrent.findViewById(R.id.pnllingua));
        assertTrue(new String(Files.readAllBytes(new File(dir, "config.xml").toPath()), StandardCharsets.UTF_8).contains("<lingua>EN</lingua>"));
        // A fresh start reads the saved settings again, so English lasting past a restart is what
        // this checks.
        App.start(null);
        assertEquals("Stop mission", main.mostCurrent._cmdstop.getText());
    }

    @Test
    public void registrationIsRefusedAndTheDemoStays() throws Exception {
        Files.write(new File(dir, "disporfid.txt").toPath(), "E004AA".getBytes(StandardCharsets.UTF_8));
        App.start(null);
        App.tap(R.id.lblvers);
        assertEquals("Tracer v1.0\nVersione demo\nDatalogger: E004AA", main.mostCurrent._lblinfo.getText());
        App.tap(R.id.lblinfo);
        main.mostCurrent._txtazienda.setText("ACME");
        App.tap(R.id.cmdregistra);
        assertEquals("Inserire azienda e operatore", main.mostCurrent._lblinfolicenza.getText());
        main.mostCurrent._txtoperatore.setText("Mario");
        App.tap(R.id.cmdregistra);
        // Only the prefix is compared, so any text after the datalogger id may vary; the full text
        // is shown if it fails.
        assertTrue(main.mostCurrent._lblinfolicenza.getText(), main.mostCurrent._lblinfolicenza.getText().startsWith("Licenza non concessa a ACME (Mario) per E004AA"));
        assertFalse(main._licenzaattiva);
        assertFalse(new File(dir, "licenza.xml").exists());
        App.tap(R.id.cmdannulla);
        assertNull(main.mostCurrent.findViewById(R.id.pnlregistra));
    }
}

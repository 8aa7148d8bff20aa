/*
 * Starts main with no intent and checks frmmain's first panel against the configured 360 by 640 dp
 * screen, then checks the globals read from a config.xml written to the files folder. The second
 * test sets the licence flag to true before the start, so the false afterwards shows the start
 * clears it when no licence file exists.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: main opens frmmain with its step panels and reads the configuration and the licence. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class MainTest {
    @Test
    public void startShowsFirstStepLaidOutForTheScreen() throws Exception {
        App.start(null);
        main m = main.mostCurrent;
        // Sizes are taken from the activity after the start, so the expectations follow the
        // qualifiers in Config.
        int width = m._activity.getWidth(), height = m._activity.getHeight();
        assertEquals(View.VISIBLE, m._panel1.getObject().getVisibility());
        assertEquals(View.GONE, m._panel2.getObject().getVisibility());
        assertEquals(width, m._panel1.getWidth());
        View menu = m.findViewById(R.id.cmdmenu);
        assertSame(m._panel1.getObject(), menu.getParent());
        // The menu button is square, with a side of 20% of the width and its left edge at 79%; the
        // casts truncate, e.g. a width of 540 gives 108 and 426.
        assertEquals((int) (0.2 * width), menu.getWidth());
        assertEquals(menu.getWidth(), menu.getHeight());
        assertEquals((int) (0.79 * width), menu.getLeft());
        assertEquals(height, m.findViewById(R.id.pnlsfondo).getHeight());
        assertEquals("v1.0", m._lblvers.getText());
        // The clock label reads as day/month/year hour:minute.
        assertTrue(m._lbltimenow.getText().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
    }

    @Test
    public void configurationReachesGlobalsAndNoLicenceMeansUnlicensed() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Written before the start; the negative finemissmultipla is expected in _rssiminimo.
        Files.write(new File(dir, "config.xml").toPath(), ("<config><frequenza>15000</frequenza><tipologia>2</tipologia>"
                + "<webmission>http://127.0.0.1:8080/ws</webmission><finemissmultipla>-80</finemissmultipla></config>")
                .getBytes(StandardCharsets.UTF_8));
        // Set to true first, so the check below can only pass if the start itself resets it.
        main._licenzaattiva = true;
        App.start(null);
        assertEquals(15000, main._frequenzamon);
        assertEquals(2, main._tipoapp);
        assertEquals("http://127.0.0.1:8080/ws", main._webmission);
        assertEquals(-80, main._rssiminimo);
        assertFalse(new File(dir, "licenza.xml").exists());
        assertFalse(main._licenzaattiva);
    }

}

/*
 * Runs NFC missions from main on a tag file built from tag-example.txt and passed in with
 * App.tagIntent, then reads the file's memory line back and decodes it with the NFCMemory classes.
 * tag() also stores the file in a field, so memory() reads the last tag made and must not run
 * before it. The tests cover a start followed by a stop with download, a tag refused for its
 * content, and the one-logger limit when unlicensed.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import android.graphics.Color;

import com.fenvania.device.nfcmemory.NFCMemory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The NFC logger through main's mission steps, on the tag stand-in's file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class NfcMissionTest {
    /**
     * Last file made by tag(); memory() and the second start use it.
     */
    private File tag;

    /** A copy of the README's example tag, with the hex at a memory offset replaced. */
    private File tag(String uid, int offset, String hex) throws Exception {
        String t = new String(Files.readAllBytes(new File("tag-example.txt").toPath()), StandardCharsets.US_ASCII);
        t = t.replace("uid=E00402000A1B2C3D", "uid=" + uid);
        // Two hex digits per byte, so offset n starts 2n characters after "mem=", e.g. offset 4
        // starts 8 characters in.
        int i = t.indexOf("mem=") + 4 + 2 * offset;
        // Overwrites hex.length() characters in place, so the memory keeps its length; an empty
        // hex leaves the file unchanged.
        t = t.substring(0, i) + hex + t.substring(i + hex.length());
        File f = File.createTempFile("tag", ".txt");
        Files.write(f.toPath(), t.getBytes(StandardCharsets.US_ASCII));
        return tag = f;
    }

    private byte[] memory() throws Exception {
        for (String line : Files.readAllLines(tag.toPath())) {
            if (line.startsWith("mem=")) {
                String h = line.substring(4);
                byte[] b = new byte[h.length() / 2];
                // Two hex digits per byte; a trailing odd digit is dropped by the integer
                // division.
                for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
                return b;
            }
        }
        // Fails the test if the file has no mem= line.
        throw new AssertionError("no memory");
    }

    @Test
    public void startThenStopAndDownload() throws Exception {
        App.start(App.tagIntent(tag("E004AA", 0, "").getPath()));
        App.mission(R.id.cmdmissione);
        assertEquals("Missione avviata con successo", main.mostCurrent._lblesito.getText());
        assertEquals(Color.rgb(46, 125, 50), main.mostCurrent._lblesito.getTextColor());
        assertEquals(100, main.mostCurrent._pgbmiss04.getProgress());
        // After the start the memory runs past byte 256, where the mission is decoded below.
        byte[] m = memory();
        assertEquals(3, m[128]);
        assertEquals(1, m[129]);
        // The first 115 bytes, decoded as the reserved area, convert the mission's raw limits to
        // temperatures.
        NFCMemory.NFCReserved rs = new NFCMemory.NFCReserved(Arrays.copyOf(m, 115));
        NFCMemory.NFCMission mn = new NFCMemory.NFCMission(Arrays.copyOfRange(m, 256, m.length));
        assertEquals(300, mn.getPeriod());
        assertEquals(5, mn.getCheckPeriod());
        assertEquals(0x40, mn.getFlags());
        assertEquals(8.0, rs.getTemperatureValue(mn.getMaximum()), 0.05);
        assertEquals(2.0, rs.getTemperatureValue(mn.getMinimum()), 0.05);
        assertEquals(10.0, rs.getTemperatureValue(mn.getAbsoluteMaximum()), 0.05);
        assertEquals(Arrays.asList("Farmaci 2-8", "Farmacia", "Operatore", "Ospedale", "Farmaci"), mn.getFields().subList(0, 5));
        assertTrue(mn.getFields().get(5).startsWith("@108@TXTT0|PP&Farmacia|"));
        // The tag's uid is recorded in disporfid.txt.
        assertEquals("E004AA", new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "disporfid.txt").toPath()), StandardCharsets.UTF_8));

        App.start(App.tagIntent(tag.getPath()));
        App.mission(R.id.cmdstop);
        // The stop adds bits to the flags: 0x40 becomes 0x4040; copyOfRange pads with zeros if
        // memory ends before 8188.
        assertEquals(0x4040, new NFCMemory.NFCMission(Arrays.copyOfRange(memory(), 256, 8188)).getFlags());
        String info = main.mostCurrent._lblinfomis04.getText();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String first = f.format(mn.getEpoch().getTime());
        java.util.GregorianCalendar last = mn.getEpoch();
        // Four readings at the 300-second period span three intervals, 3 × 300 = 900 seconds after
        // the epoch.
        last.add(java.util.Calendar.SECOND, 900);
        assertTrue(info, info.startsWith("Temperature rilevate: 4\n" + first + " - " + f.format(last.getTime()) + "\nMin 4 \u00b0C, Max 9 \u00b0C"));
        assertEquals("Temperature scaricate", main.mostCurrent._lblesito.getText());
        assertTrue(main.mostCurrent._cmdavamis04.getVisible());
    }

    @Test
    public void tagOfAnotherMakerIsNotValid() throws Exception {
        // Bytes at offset 4 are replaced so that the tag is refused.
        App.start(App.tagIntent(tag("E004BB", 4, "0B03").getPath()));
        App.mission(R.id.cmdstop);
        assertTrue(main.mostCurrent._lblesito.getText(), main.mostCurrent._lblesito.getText().startsWith("Errore: 280 = Datalogger not valid"));
        assertEquals(Color.RED, main.mostCurrent._lblesito.getTextColor());
        // Nothing is written, so the memory stays at 256 bytes.
        assertEquals(256, memory().length);
    }

    @Test
    public void unlicensedAppRefusesASecondTag() throws Exception {
        // A uid other than the tag's is recorded, in lower case; E004DD is refused while E004CC is
        // accepted, so the comparison ignores case.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "disporfid.txt").toPath(),
                "e004cc".getBytes(StandardCharsets.UTF_8));
        App.start(App.tagIntent(tag("E004DD", 0, "").getPath()));
        App.mission(R.id.cmdmissione);
        assertFalse(main._licenzaattiva);
        assertEquals("Versione demo: si puo' usare un solo datalogger", main.mostCurrent._lblesito.getText());
        assertEquals(256, memory().length);

        App.start(App.tagIntent(tag("E004CC", 0, "").getPath()));
        App.mission(R.id.cmdmissione);
        assertEquals("Missione avviata con successo", main.mostCurrent._lblesito.getText());
    }
}

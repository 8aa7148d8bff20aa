/*
 * Drives main's mission screens end to end against BLE loggers described in a text file named by
 * the tracer.ble property. Each blank-line-separated block in that file is one logger, with name,
 * mac, rssi, rate, recording, readings and note lines. The tests read the file back to see what
 * the app wrote. Each test starts a fresh process with App.start, walks the screens with
 * App.mission or taps, and advances the main looper by virtual seconds. It then checks the result
 * label, main's info text, the logger's block, rows of the DataLogger table or the list on
 * laymiss_05. config() changes finemissmultipla in the app's config.xml to set the RSSI minimum.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;

import anywheresoftware.b4a.sql.SQL;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The BLE loggers (TempBLE, BlueLog) through main's mission steps and laymiss_05, on the BLE stand-in's file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class BleMissionTest {
    /**
     * Each call to loggers or App.inRange replaces this with a new file.
     */
    private File ble;

    /** The README's example loggers (blocks from index `from`, `count` of them), started 18 minutes ago. */
    private void loggers(int from, int count, String extra) throws Exception {
        String[] blocks = App.exampleLoggers();
        StringBuilder t = new StringBuilder(extra);
        // Blocks are trimmed and rejoined with blank lines, after the extra text, so extra can add
        // a block of its own before the loggers.
        for (int i = from; i < from + count; i++) t.append(blocks[i].trim()).append("\n\n");
        ble = App.inRange(t.toString());
    }

    @After
    public void noLoggers() {
        // The property outlives the test, so clearing it keeps later tests from scanning this
        // test's loggers.
        System.clearProperty("tracer.ble");
    }

    private String logger(String mac) throws Exception {
        for (String b : new String(Files.readAllBytes(ble.toPath()), StandardCharsets.UTF_8).split("\n\n"))
            if (b.contains("mac=" + mac)) return b;
        // Fails with the mac when no block matches.
        throw new AssertionError(mac);
    }

    private static void idle(int seconds) {
        // Advances the looper in virtual time, enough for scans, writes and timeouts to run out.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** A mission step on the BLE logger in range: no NFC tag, so the Datalogger button scans. */
    private static void run(int step1) {
        App.mission(step1);
        idle(8);
    }

    private static String esito() {
        return main.mostCurrent._lblesito.getText();
    }

    private static ArrayList<String> rows() {
        ListView l = (ListView) main.mostCurrent.findViewById(R.id.lstviewmis05elencoble);
        ArrayList<String> r = new ArrayList<String>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) r.add(String.valueOf(l.getAdapter().getItem(i)));
        return r;
    }

    private static void config(String finemissmultipla) throws Exception {
        String c = new String(Files.readAllBytes(new File("src/main/assets/config.xml").toPath()), StandardCharsets.UTF_8);
        // The asset's value of 0 is replaced. If the asset holds another value, the file is copied
        // unchanged.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "config.xml").toPath(),
                c.replace("<finemissmultipla>0<", "<finemissmultipla>" + finemissmultipla + "<").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void tempBleStartWritesTheProfileAndItsRowThenStopDownloads() throws Exception {
        loggers(0, 1, "");
        App.start(null);
        run(R.id.cmdmissione);
        // With no tag intent, the Datalogger button scans over BLE and starts the single logger
        // found.
        assertEquals("Missione avviata", esito());
        assertEquals("TEMPBLE_0001: 5.4 \u00b0C", main.mostCurrent._lblinfomis04.getText());
        String l = logger("C4:7C:8D:6A:01:01");
        // Starting sets rate 300, turns recording on and clears the readings.
        assertTrue(l, l.contains("rate=300\nrecording=1\nreadings=\n"));
        // The note is prefixed with @n@, where n is the length of the text after it. Its
        // thresholds are TMAS 10, TMIS 0, TMA 8 and TMI 2.
        assertTrue(l, l.contains("note=@108@TXTT0|PP&Farmacia|OP&Operatore|PA&Ospedale|MT&Farmaci|CM&|TMAS&10|TMIS&0|TMA&8|TMI&2|DT&"));
        // The row keeps TMA as TempMassima, TMI as TempMinima and TMAS as TempMassimaAssoluta. The
        // reading of 5.4 lies between 2 and 8, and the row is VERDE.
        SQL.CursorWrapper c = starter._db._executequery("SELECT NomeDL, Temperatura, Colore, TempMassima, TempMinima, TempMassimaAssoluta FROM DataLogger WHERE Mac='C4:7C:8D:6A:01:01'");
        assertEquals(1, c.getRowCount());
        c.setPosition(0);
        assertEquals("TEMPBLE_0001", c.GetString2(0));
        assertEquals(5.4, c.GetDouble2(1), 0.001);
        assertEquals("VERDE", c.GetString2(2));
        assertEquals(8, c.GetDouble2(3), 0);
        assertEquals(2, c.GetDouble2(4), 0);
        assertEquals(10, c.GetDouble2(5), 0);
        String log = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "log.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("] Aggiorno:C4:7C:8D:6A:01:01, TEMPBLE_0001\n"));

        // The file is rebuilt from the example before the stop, so the stop sees the example's
        // four readings.
        loggers(0, 1, "");
        App.start(null);
        run(R.id.cmdstop);
        assertEquals("Temperature scaricate", esito());
        assertTrue(main.mostCurrent._lblinfomis04.getText(), main.mostCurrent._lblinfomis04.getText().matches(
                "Temperature rilevate: 4\n\\S+ \\S+ - \\S+ \\S+\nMin 4.1 \u00b0C, Max 5.2 \u00b0C"));
        // Stopping turns recording off and keeps the readings.
        assertTrue(logger("C4:7C:8D:6A:01:01").contains("recording=0\nreadings=4.1,4.6,5.2,5.0\n"));
    }

    /** BlueLog takes its own path: start time and rate in one write, 16-byte note blocks, readings by notification. */
    @Test
    public void blueLogStopDownloadsByNotificationAndStartWritesItsNote() throws Exception {
        // A long note of another program's (no @nnn@ header): after 30 blocks without one the default note stands.
        ble = App.inRange(App.exampleLoggers()[1].replace("note=", "note=" + "nota libera ".repeat(40)));
        App.start(null);
        run(R.id.cmdstop);
        assertEquals("Temperature scaricate", esito());
        // The thresholds line lists TMIS / TMI / TMA / TMAS, in that order.
        assertTrue(main.mostCurrent._lblinfomis04.getText(), main.mostCurrent._lblinfomis04.getText()
                .endsWith("Min 3.8 \u00b0C, Max 9.1 \u00b0C\nCASA \u2192 LABMED (LUIGI)\nSoglie 18 / 20 / 30 / 32 \u00b0C"));
        assertTrue(logger("D8:A0:1D:40:02:02").contains("recording=0\nreadings=3.8,4.0,9.1,4.2\n"));

        // A departure that makes the note 128 bytes long: its last block is a full 16 bytes.
        App.start(null);
        App.mission(R.id.cmdmissione, "Magazzino Centro Nord 7");
        idle(8);
        assertEquals("Missione avviata", esito());
        String l = logger("D8:A0:1D:40:02:02");
        assertTrue(l, l.contains("rate=300\nrecording=1\nreadings=\n"));
        // 123 characters plus the five-character "@123@" prefix make the 128 bytes.
        assertTrue(l, l.matches("(?s).*\nnote=@123@TXTT0\\|PP&Magazzino Centro Nord 7\\|OP&Operatore\\|PA&Ospedale\\|MT&Farmaci\\|CM&\\|TMAS&10\\|TMIS&0\\|TMA&8\\|TMI&2\\|DT&\\S+ \\S+\\|\n.*"));

        App.start(null);
        run(R.id.cmdstop);
        // A stop reads the 128-byte note back through its 16-byte blocks, whole and with its
        // prefix.
        assertTrue(main._nota, main._nota.startsWith("@123@TXTT0|PP&Magazzino Centro Nord 7|"));
    }

    /** An XML shipment note: base reads its fields through main's form (names as base switches on them). */
    @Test
    public void stopReadsAnXmlNoteIntoMainAndTheForm() throws Exception {
        String x = "<DataLogger><TMAS>12</TMAS><TMIS>-1</TMIS><TMA>7</TMA><TMI>3</TMI><PUNTOPARTENZA>Hub Est</PUNTOPARTENZA>"
                + "<PUNTOARRIVO>Clinica Blu</PUNTOARRIVO><OPERATORE>Anna</OPERATORE><CODICESIGILLO>S-9</CODICESIGILLO></DataLogger>";
        // The XML note is given the same @length@ prefix the app writes.
        ble = App.inRange(App.exampleLoggers()[0].replace("note=", "note=@" + x.length() + "@" + x));
        App.start(null);
        run(R.id.cmdstop);
        // Route as departure → arrival (operator), and thresholds in the order TMIS / TMI / TMA /
        // TMAS: -1 / 3 / 7 / 12.
        assertTrue(main.mostCurrent._lblinfomis04.getText(), main.mostCurrent._lblinfomis04.getText().endsWith(
                "\nHub Est \u2192 Clinica Blu (Anna)\nSoglie -1 / 3 / 7 / 12 \u00b0C"));
        assertEquals("S-9", main._codsigillo);
        App.tap(R.id.cmdindmis04);
        // Opening the form shows the note's arrival already selected in its spinner.
        assertEquals("Clinica Blu", ((android.widget.Spinner) App.find(main.mostCurrent.getWindow().getDecorView(), "PUNTOARRIVO")).getSelectedItem());
    }

    @Test
    public void stoppedLoggerIsDownloadedAgainWhenTheUserSaysSi() throws Exception {
        ble = App.inRange(App.exampleLoggers()[0].replace("recording=1", "recording=0"));
        App.start(null);
        // The answer is queued before the run, because each dialog takes the next text as it
        // opens.
        App.answers("SI");
        run(R.id.cmdstop);
        assertTrue(main.mostCurrent._lblinfomis04.getText(), main.mostCurrent._lblinfomis04.getText().startsWith("Temperature rilevate: 4\n"));
    }

    @Test
    public void massStopLeavesOutTheLoggerBelowTheRssiMinimum() throws Exception {
        loggers(0, 2, "");
        config("60");
        App.start(null);
        // Stop on the first screen opens the list of loggers in range.
        App.tap(R.id.cmdstop);
        idle(6);
        assertEquals("-60", main.mostCurrent._lblrssimin.getText());
        // At -60 only the first logger is listed; the rows show the second one's RSSI lies between
        // -70 and -60.
        assertEquals(java.util.Arrays.asList("C4:7C:8D:6A:01:01"), rows());
        SeekBar s = (SeekBar) main.mostCurrent.findViewById(R.id.seekbar1);
        shadowOf(s).getOnSeekBarChangeListener().onProgressChanged(s, 70, true);
        idle(6);
        assertEquals(java.util.Arrays.asList("C4:7C:8D:6A:01:01", "D8:A0:1D:40:02:02"), rows());
        // Back to -60 before Stop all, so only the first logger is stopped; the second keeps
        // recording.
        shadowOf(s).getOnSeekBarChangeListener().onProgressChanged(s, 60, true);
        idle(6);
        App.tap(R.id.cmdmis05fermatutti);
        idle(10);
        assertEquals(java.util.Arrays.asList("C4:7C:8D:6A:01:01: TEMPBLE_0001 - Temperature rilevate: 4"), rows());
        assertTrue(logger("D8:A0:1D:40:02:02").contains("recording=1"));
        App.tap(R.id.cmdmis05indietro);
        assertTrue(main.mostCurrent._panel1.getVisible());
    }

    @Test
    public void errorsAreShown() throws Exception {
        loggers(0, 1, "");
        config("60");
        App.start(null);
        App.tap(R.id.cmdstop);
        idle(6);
        // The file is emptied after the list is built, so Stop all finds no logger and waits for
        // the timeout within those 25 s.
        Files.write(ble.toPath(), new byte[0]);
        App.tap(R.id.cmdmis05fermatutti);
        idle(25);
        assertEquals(java.util.Arrays.asList("C4:7C:8D:6A:01:01: Datalogger BLE non trovato"), rows());

        loggers(0, 2, "bluetooth=off\n\n");
        App.start(null);
        run(R.id.cmdmissione);
        // An extra bluetooth=off block reports Bluetooth as off before any logger is tried.
        assertEquals("Bluetooth spento", esito());

        ble = App.inRange("name=THERMO_9\nmac=AA:BB:CC:00:00:09\nrssi=-40\n");
        App.start(null);
        run(R.id.cmdmissione);
        // A logger whose name matches neither supported model is reported as not compatible.
        assertEquals("Dalogger non compatibile", esito());
    }
}

/*
 * Starts missions on two BLE loggers through main, then opens frmmonitor from the intent main
 * started and runs the main looper's clock to drive its polls. The loggers in range are written by
 * App.inRange to a file named by the tracer.ble property, which is cleared after each test; tests
 * edit the blocks or that file to change what a poll reads. Rows are checked directly in the
 * DataLogger table of starter._db, and views are found by their shown text.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.sql.SQL;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The monitor (frmmonitor) from main's menu button: the DataLogger rows polled over BLE, the end of transport. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class MonitorTest {
    /**
     * MAC addresses of the loggers in example blocks 0 and 1.
     */
    private static final String TEMPBLE = "C4:7C:8D:6A:01:01", BLUELOG = "D8:A0:1D:40:02:02";
    /**
     * Example logger blocks, loaded in the constructor; one test renames block 0 here before
     * writing the range.
     */
    private final String[] blocks;
    private File ble;

    public MonitorTest() throws Exception {
        blocks = App.exampleLoggers();
    }

    /** The BLE loggers in range: those example blocks, with their temperature replaced where given. */
    private void inRange(String... blockAndTemperature) throws Exception {
        StringBuilder t = new StringBuilder();
        for (String b : blockAndTemperature) {
            // Each argument is an index or index:temperature, e.g. "1:12.5" takes block 1 and
            // rewrites from temperature= to the end of that line.
            String[] p = b.split(":");
            String block = blocks[Integer.parseInt(p[0])].trim();
            // Blocks are separated by a blank line.
            t.append(p.length > 1 ? block.replaceAll("temperature=.*", "temperature=" + p[1]) : block).append("\n\n");
        }
        // The file is kept so that a test can rewrite its readings.
        ble = App.inRange(t.toString());
    }

    @After
    public void noLoggers() {
        System.clearProperty("tracer.ble");
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock so that timers due within that time, such as the
        // monitor's polls, run.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted before the test goes on.
        App.idle();
    }

    /** A mission started from main on each logger, alone in range in turn. */
    private void startMissions() throws Exception {
        // Each logger is alone in range in turn, so each mission binds to one logger.
        for (int i = 0; i < 2; i++) {
            inRange(String.valueOf(i));
            App.start(null);
            App.mission(R.id.cmdmissione);
            // Eight seconds lets the mission finish before its message is checked.
            idle(8);
            assertEquals("Missione avviata", main.mostCurrent._lblesito.getText());
        }
    }

    private static Activity openMonitor() throws Exception {
        App.start(null);
        tap(main.mostCurrent, R.id.cmdmenu);
        // Robolectric records the intent but starts no activity, so the monitor is built here from
        // that intent.
        Intent next = shadowOf(main.mostCurrent.getApplication()).getNextStartedActivity();
        Activity m = Robolectric.buildActivity(frmmonitor.class, next).setup().get();
        App.idle();
        return m;
    }

    private static String row(String mac, String columns) throws Exception {
        // Returns the listed columns of the first row with that Mac joined by |, or null when
        // there is no such row.
        SQL.CursorWrapper c = starter._db._executequery("SELECT " + columns + " FROM DataLogger WHERE Mac='" + mac + "'");
        if (c.getRowCount() == 0) return null;
        c.setPosition(0);
        StringBuilder r = new StringBuilder();
        // The column count comes from splitting on commas, so columns must be given as a comma
        // list like "Temperatura,Colore".
        for (int i = 0; i < columns.split(",").length; i++) r.append(i > 0 ? "|" : "").append(c.GetString2(i));
        return r.toString();
    }

    private static ArrayList<String> texts(View v, ArrayList<String> out) {
        // Collects the texts of shown TextViews only, depth first in child order.
        if (v.isShown() && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static View withText(View v, String text) {
        // Returns the first shown TextView whose text is exactly the given one, searching depth
        // first, or null.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void pollShowsTheReadingsColoursAndSoundsTheAlarm() throws Exception {
        startMissions();
        final ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Each MediaPlayer created is recorded so that the state of the last one can be checked.
        ShadowMediaPlayer.setCreateListener((MediaPlayer p, ShadowMediaPlayer s) -> players.add(s));
        inRange("0:9.2", "1:12.5");
        Activity m = openMonitor();
        idle(2);
        // 9.2 gives ARANCIONE with Stato 2; 12.5 below gives ROSSO with Stato 3 and the absolute
        // maximum message.
        assertEquals("9.2|ARANCIONE|2", row(TEMPBLE, "Temperatura,Colore,Stato"));
        assertEquals("12.5|ROSSO|3|Temperatura Massima Assoluta superata", row(BLUELOG, "Temperatura,Colore,Stato,InfoErr"));
        ArrayList<String> shown = texts(m.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("TEMPERATURE IN ERRORE 1/2", "BLUELOG_0002", "12.5", "TEMPBLE_0001", "9.2")));
        // The last player created must have played to its end.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(players.size() - 1).getState());
        // Thresholds below 0 °C: a reading of 0 (none) at the next poll keeps the last temperature.
        starter._db._executenonquery("UPDATE DataLogger SET TempMinima='-18',TempMinimaAssoluta='-25'");
        inRange("0:0", "1:12.5");
        // 61 seconds reaches the next poll.
        idle(61);
        assertEquals("9.2", row(TEMPBLE, "Temperatura"));
    }

    /** A logger not polled for a while is downloaded: a past reading out of range is kept as its error. */
    @Test
    public void oldRowIsDownloadedAndItsPastExcursionRecorded() throws Exception {
        startMissions();
        // An hour-old time in the dd/MM/yyyy HH:mm:ss form is written to every row's DataOra.
        String old = LocalDateTime.now().minusHours(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"));
        starter._db._executenonquery("UPDATE DataLogger SET DataOra='" + old + "'");
        inRange("1");
        // Puts 11.5 among BLUELOG's stored readings in place of 4.0, and 9.1 is replaced by 4.0.
        Files.write(ble.toPath(), new String(Files.readAllBytes(ble.toPath()), StandardCharsets.UTF_8)
                .replace("readings=3.8,4.0,9.1,4.2", "readings=3.8,11.5,4.0,4.2").getBytes(StandardCharsets.UTF_8));
        openMonitor();
        idle(25);
        // The past 11.5 is kept in TemperaturaErr with its message while the colour stays VERDE.
        assertEquals("11.5|Temperatura Massima Assoluta superata|VERDE", row(BLUELOG, "TemperaturaErr,InfoErr,Colore"));
        String log = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "log.txt").toPath()), StandardCharsets.UTF_8);
        // Only the out-of-range reading is logged, not the in-range 3.8.
        assertTrue(log, log.contains("Temperatura: 11.5 in data") && !log.contains("Temperatura: 3.8 in data"));
        // TEMPBLE is not in range at this poll and stays BLACK with Stato 1.
        assertEquals("BLACK|1", row(TEMPBLE, "Colore,Stato"));
    }

    /** The menu's BLUETOOTH turns the phone's Bluetooth off; the next poll turns it on again. */
    @Test
    public void bluetoothMenuTurnsItOffUntilTheNextPoll() throws Exception {
        startMissions();
        inRange("0", "1");
        Activity m = openMonitor();
        idle(2);
        tap(m, R.id.imgmenu);
        // BLUETOOTH from the menu asks for confirmation, answered with Sì below.
        withText(m.getWindow().getDecorView(), "BLUETOOTH").performClick();
        App.idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "S\u00ec").performClick();
        App.idle();
        // The logger file gets a bluetooth=off line.
        assertTrue(Files.readAllLines(ble.toPath()).contains("bluetooth=off"));
        idle(61);
        // After the next poll the line is gone.
        assertFalse(Files.readAllLines(ble.toPath()).contains("bluetooth=off"));
    }

    /** Two of three loggers checked: both go to one file, with their disconnection time, and their rows go; then the third. */
    @Test
    public void endOfTransportExportsTheCheckedLoggersAndRemovesThem() throws Exception {
        startMissions();
        // Block 0 gets a new name and MAC, so a third logger starts a mission.
        blocks[0] = blocks[0].replace("TEMPBLE_0001", "TEMPBLE_0003").replace(TEMPBLE, "C4:7C:8D:6A:01:03");
        inRange("0");
        App.start(null);
        App.mission(R.id.cmdmissione);
        idle(8);
        String c = new String(Files.readAllBytes(new File("src/main/assets/config.xml").toPath()), StandardCharsets.UTF_8);
        // The shipped config is written to the files folder with finemissione set to 2 before the
        // monitor opens.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "config.xml").toPath(),
                c.replace("<finemissione>0<", "<finemissione>2<").getBytes(StandardCharsets.UTF_8));
        inRange("0", "1");
        Activity m = openMonitor();
        idle(2);
        endTransport(m, "BLUELOG_0002", "TEMPBLE_0003");
        assertNull(row(BLUELOG, "Mac"));
        assertNull(row("C4:7C:8D:6A:01:03", "Mac"));
        assertEquals("TEMPBLE_0001", row(TEMPBLE, "NomeDL"));
        // Exports are read from Tracer/LogDL on external storage.
        File[] exported = new File(android.os.Environment.getExternalStorageDirectory(), "Tracer/LogDL").listFiles();
        assertEquals(1, exported.length);
        // The name is 14 digits followed by _logdl.xml.
        assertTrue(exported[0].getName().matches("\\d{14}_logdl.xml"));
        String xml = new String(Files.readAllBytes(exported[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<MAC>" + BLUELOG + "</MAC>") && xml.contains("<NOME>BLUELOG_0002</NOME>") && xml.contains("<NOME>TEMPBLE_0003</NOME>"));
        // Splitting with -1 keeps trailing pieces, so pieces minus one counts the timestamped
        // DATADISCONNESSIONE elements: exactly 2.
        assertEquals(xml, 2, xml.split("<DATADISCONNESSIONE>\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d</DATADISCONNESSIONE>", -1).length - 1);
        // The unchecked logger must not be in the file.
        assertFalse(xml, xml.contains(TEMPBLE));
        endTransport(m, "TEMPBLE_0001");
        assertNull(row(TEMPBLE, "Mac"));
        xml = "";
        // After the second export the folder may hold more than one file, so all of them are read
        // together.
        for (File f : exported[0].getParentFile().listFiles()) xml += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        // (?s) lets .* cross line breaks.
        assertTrue(xml, xml.matches("(?s).*<MAC>" + TEMPBLE + "</MAC>\\s*<DATADISCONNESSIONE>\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d</DATADISCONNESSIONE>.*"));
    }

    /** FINE TRASPORTO from the monitor's menu: those loggers checked, then RIMUOVI confirmed. */
    private static void endTransport(Activity m, String... names) {
        // The menu is opened twice: once for FINE TRASPORTO, then again after the checks for
        // RIMUOVI.
        tap(m, R.id.imgmenu);
        withText(m.getWindow().getDecorView(), "FINE TRASPORTO").performClick();
        App.idle();
        for (String n : names) withText(m.getWindow().getDecorView(), n).performClick();
        tap(m, R.id.imgmenu);
        withText(m.getWindow().getDecorView(), "RIMUOVI").performClick();
        App.idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "S\u00ec").performClick();
        App.idle();
    }
}

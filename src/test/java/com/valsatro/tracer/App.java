package com.valsatro.tracer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the program as a new process would: module statics cleared, then main launched. */
final class App {
    private App() {}

    static void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, frmmonitor.class, starter.class}) {
            for (String name : new String[] {"processBA", "mostCurrent", "previousOne"}) set(c, name, null);
            set(c, "isFirst", true);
            set(c, "processGlobalsRun", false);
            set(c, "afterFirstLayout", false);
        }
        BA.applicationContext = null;
        // The host has no sound device: every sound the app loads plays for a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(d -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException e) {
            // not a field of this module
        }
    }

    /** Launches main with the given intent (null: the launcher's) and lets it lay out. */
    static ActivityController<main> start(Intent intent) throws Exception {
        newProcess();
        ActivityController<main> c = intent == null ? Robolectric.buildActivity(main.class) : Robolectric.buildActivity(main.class, intent);
        c.setup();
        idle();
        return c;
    }

    /** The intent of an NFC discovery of the tag stand-in's file. */
    static Intent tagIntent(String tagFile) {
        Intent i = new Intent("android.nfc.action.TECH_DISCOVERED");
        i.putExtra(anywheresoftware.b4a.objects.NFC.NfcvWrapper.EXTRA_TAG_FILE, new java.io.File(tagFile).getAbsolutePath());
        return i;
    }

    /** The loggers of the README's example BLE file, started 18 minutes ago. */
    static String[] exampleLoggers() throws java.io.IOException {
        String start = java.time.LocalDateTime.now().minusMinutes(18).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return new String(java.nio.file.Files.readAllBytes(new java.io.File("ble-example.txt").toPath()), java.nio.charset.StandardCharsets.UTF_8)
                .replaceAll("start=.*", "start=" + start).split("\n\n");
    }

    /** The BLE loggers in range: a stand-in file of that text, named by tracer.ble. */
    static java.io.File inRange(String loggers) throws java.io.IOException {
        java.io.File f = java.io.File.createTempFile("ble", ".txt");
        java.nio.file.Files.write(f.toPath(), loggers.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("tracer.ble", f.getPath());
        return f;
    }

    /** Taps a shown view of main. */
    static void tap(int id) {
        org.junit.Assert.assertTrue(main.mostCurrent.findViewById(id).isShown());
        main.mostCurrent.findViewById(id).performClick();
        idle();
    }

    /** A mission step from the first screen (start or stop) through steps 2 and 3 (the form for a start) to the logger. */
    static void mission(int step1) {
        tap(step1);
        tap(R.id.cmdavamis02);
        if (step1 == R.id.cmdmissione) fillForm();
        tap(R.id.cmdmis03missione);
        tap(R.id.cmddatalogger);
    }

    /** Fills step 3's mission form with its required departure and a number of tubes, and goes past its two pages. */
    static void fillForm() {
        View root = main.mostCurrent.getWindow().getDecorView();
        click(root, "partenza");
        android.widget.EditText e = (android.widget.EditText) main.mostCurrent.findViewById(R.id.tastieraedit1);
        e.setText("Farmacia");
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle();
        click(root, "provette");
        for (int id : new int[] {R.id.cmd1, R.id.cmdconfermatastiera, R.id.cmdmis03missione}) {
            main.mostCurrent.findViewById(id).performClick();
            idle();
        }
    }

    private static void click(View v, String tag) {
        if (tag.equals(v.getTag())) {
            v.performClick();
            idle();
        } else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) click(((android.view.ViewGroup) v).getChildAt(i), tag);
    }

    /** Lets requests running on other threads (the HTTP jobs) finish and deliver their results: 1 s at most. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }
}

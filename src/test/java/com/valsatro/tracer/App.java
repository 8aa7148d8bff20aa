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
        anywheresoftware.b4a.Msgbox.user = null;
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

    /** Answers an open dialog as the user would: its button or list item with that text. */
    static boolean answer(android.app.Dialog d, String text) {
        android.app.AlertDialog a = (android.app.AlertDialog) d;
        for (int w : new int[] {android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEUTRAL, android.app.AlertDialog.BUTTON_NEGATIVE})
            if (a.getButton(w) != null && a.getButton(w).getVisibility() == View.VISIBLE && text.contentEquals(a.getButton(w).getText()))
                return a.getButton(w).performClick();
        android.widget.ListView l = a.getListView();
        for (int i = 0; l != null && i < l.getAdapter().getCount(); i++)
            if (text.equals(String.valueOf(l.getAdapter().getItem(i)))) {
                l.performItemClick(null, i, i);
                return true;
            }
        return false;
    }

    /** The user answers the modal questions that come, in turn, with these texts. */
    static void answers(String... texts) {
        java.util.Iterator<String> next = java.util.Arrays.asList(texts).iterator();
        anywheresoftware.b4a.Msgbox.user = d -> next.hasNext() && answer(d, next.next());
    }

    /** The shown view of main's window with that tag or id. */
    static View find(View v, Object tagOrId) {
        if (v.isShown() && (tagOrId.equals(v.getTag()) || tagOrId.equals(v.getId()))) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), tagOrId);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the shown view of main with that tag or id. */
    static void tap(Object tagOrId) {
        View v = find(main.mostCurrent.getWindow().getDecorView(), tagOrId);
        org.junit.Assert.assertNotNull(String.valueOf(tagOrId), v);
        v.performClick();
        idle();
    }

    /** A mission step from the first screen (start or stop) through steps 2 and 3 (the form for a start) to the logger. */
    static void mission(int step1) {
        mission(step1, "Farmacia");
    }

    /** The same, with that departure in the form of a start. */
    static void mission(int step1, String departure) {
        tap(step1);
        tap(R.id.cmdavamis02);
        if (step1 == R.id.cmdmissione) fillForm(departure);
        tap(R.id.cmdmis03missione);
        tap(R.id.cmddatalogger);
    }

    /** A text field of the mission form: its overlay opens, the text is typed and Enter confirms it. */
    static void type(String field, String text) {
        tap(field);
        android.widget.EditText e = (android.widget.EditText) find(main.mostCurrent.getWindow().getDecorView(), R.id.tastieraedit1);
        e.setText(text);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** A numeric field of the mission form: the keypad opens, the digits are pressed and OK confirms them. */
    static void keypad(String field, int... digits) {
        tap(field);
        tap(R.id.cmdcanc);
        for (int d : digits) tap(main.mostCurrent.getResources().getIdentifier("cmd" + d, "id", main.mostCurrent.getPackageName()));
        tap(R.id.cmdconfermatastiera);
    }

    /** Fills step 3's mission form with that required departure and a number of tubes, and goes past its two pages. */
    static void fillForm(String departure) {
        type("PUNTOPARTENZA", departure);
        keypad("NRPROVETTE", 1);
        tap(R.id.cmdmis03missione);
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

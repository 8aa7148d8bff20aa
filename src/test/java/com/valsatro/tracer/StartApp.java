package com.valsatro.tracer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs main (with the NFC tag file of -Dtag presented as a discovered tag, the
 * BLE loggers of the file -Dble in range, the printers of -Dprinter paired (printing into -Dprintout), the
 * codes of -Dbarcode before the scanner and the settings file -Dconfig as config.xml), taps the views named in -Dtaps (comma separated; an id, or
 * else the text or tag of a view or of an open dialog's button; text=VALUE types VALUE into the shown text
 * field and presses Enter, ID=VALUE fills the text field ID) in order, letting -Dwait seconds pass after
 * each, and after the start and each tap prints the visible views and saves target/screen-N.png. With -Ddata=DIR the app's internal
 * files (settings, database, logs) are kept in DIR, and its external storage in DIR/sdcard, from one run to
 * the next, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    private final String[] taps = System.getProperty("taps", "").split(",");
    private int next, n;
    private Activity a;

    @Test
    public void run() throws Exception {
        String tag = System.getProperty("tag", ""), config = System.getProperty("config", "");
        System.setProperty("tracer.ble", System.getProperty("ble", ""));
        System.setProperty("tracer.barcode", System.getProperty("barcode", ""));
        System.setProperty("tracer.printer", System.getProperty("printer", ""));
        System.setProperty("tracer.printout", System.getProperty("printout", ""));
        long wait = (long) (Double.parseDouble(System.getProperty("wait", "0")) * 1000);
        java.io.File data = new java.io.File(System.getProperty("data", "")), internal = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
        java.io.File sdcard = android.os.Environment.getExternalStorageDirectory();
        if (data.getPath().length() > 0) {
            copy(data, internal);
            copy(new java.io.File(data, "sdcard"), sdcard);
        }
        if (!config.isEmpty())
            java.nio.file.Files.copy(java.nio.file.Paths.get(config), new java.io.File(internal, "config.xml").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        a = App.start(tag.isEmpty() ? null : App.tagIntent(tag)).get();
        show(a, 0, "start");
        // A modal question (Msgbox2, InputList) waits inside a tap: the next tap answers it.
        anywheresoftware.b4a.Msgbox.user = d -> {
            while (next < taps.length && taps[next].trim().isEmpty()) next++;
            if (next >= taps.length) return false;
            String name = taps[next++].trim();
            try {
                App.idle();
                show(a, ++n, "dialog, answered " + name);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (!App.answer(d, name)) throw new IllegalArgumentException("No answer " + name + " in the open dialog");
            return true;
        };
        while (next < taps.length) {
            String name = taps[next++];
            if (name.trim().isEmpty()) continue;
            if (name.trim().startsWith("text=")) {
                type(a.getWindow().getDecorView(), name.trim().substring(5));
                App.idle();
                show(a, ++n, "type " + name.trim().substring(5));
                continue;
            }
            if (name.contains("=")) {
                String field = name.trim().substring(0, name.trim().indexOf('='));
                View f = find(a.getWindow().getDecorView(), field);
                if (!(f instanceof android.widget.EditText)) throw new IllegalArgumentException("No text field named " + field);
                ((android.widget.EditText) f).setText(name.trim().substring(field.length() + 1));
                show(a, ++n, "fill " + name.trim());
                continue;
            }
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), name.trim()) : null;
            if (v == null) v = find(a.getWindow().getDecorView(), name.trim());
            if (v == null) throw new IllegalArgumentException("No visible view named " + name);
            v.performClick();
            App.idle();
            Intent next = shadowOf(a.getApplication()).getNextStartedActivity();
            if (next != null) {
                a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                App.idle();
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(wait, java.util.concurrent.TimeUnit.MILLISECONDS);
            App.settle();
            show(a, ++n, "tap " + name.trim());
        }
        if (data.getPath().length() > 0) {
            copy(internal, data);
            copy(sdcard, new java.io.File(data, "sdcard"));
        }
    }

    private static void copy(java.io.File from, java.io.File to) throws Exception {
        to.mkdirs();
        java.io.File[] files = from.listFiles();
        if (files != null)
            for (java.io.File f : files)
                if (f.isDirectory()) {
                    if (!f.getName().equals("sdcard")) copy(f, new java.io.File(to, f.getName()));
                } else java.nio.file.Files.copy(f.toPath(), new java.io.File(to, f.getName()).toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Types into the shown text field and presses its Enter (Done) key. */
    private static boolean type(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof android.widget.EditText) {
            ((android.widget.EditText) v).setText(text);
            ((android.widget.EditText) v).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (type(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static View find(View v, String name) {
        if (!v.isShown()) return null;
        if (name.equals(entry(v)) || v instanceof TextView && name.contentEquals(((TextView) v).getText())
                || name.equals(v.getTag())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), name);
                if (f != null) return f;
            }
        return null;
    }

    /** The id name a layout gave the view, or null. */
    private static String entry(View v) {
        return (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
    }

    private static void list(View v, StringBuilder out) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        String name = entry(v);
        if (name != null || v instanceof TextView)
            out.append("  ").append(name == null ? v.getClass().getSimpleName() : name)
                    .append(v instanceof TextView ? ": " + ((TextView) v).getText() : "").append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list(((ViewGroup) v).getChildAt(i), out);
    }

    private static void show(Activity a, int n, String step) throws Exception {
        View root = a.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== " + step + "\n");
        list(root, out);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) list(d.getWindow().getDecorView(), out.append("  dialog:\n"));
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        String file = "target/screen-" + n + ".png";
        try (FileOutputStream f = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) out.append("  toast: ").append(toast).append('\n');
        org.robolectric.shadows.ShadowToast.reset();
        System.out.print(out.append("  (screen: ").append(file).append(")\n"));
    }
}

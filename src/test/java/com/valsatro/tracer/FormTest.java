package com.valsatro.tracer;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvania.device.nfcmemory.NFCMemory;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The mission form of step 3 (crealayout2 on the shipped layout.xml, keypad and text overlay) and the shipment note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class FormTest {
    private static View find(View v, Object tagOrId) {
        if (v.isShown() && (tagOrId.equals(v.getTag()) || tagOrId.equals(v.getId()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), tagOrId);
                if (f != null) return f;
            }
        return null;
    }

    private static void tap(Object tagOrId) {
        View v = find(main.mostCurrent.getWindow().getDecorView(), tagOrId);
        assertNotNull(String.valueOf(tagOrId), v);
        v.performClick();
        App.idle();
    }

    /** A text field: its overlay opens, the text is typed and Enter confirms it. */
    private static void type(String field, String text) {
        tap(field);
        EditText e = (EditText) find(main.mostCurrent.getWindow().getDecorView(), R.id.tastieraedit1);
        e.setText(text);
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.idle();
    }

    /** A numeric field: the keypad opens, the digits are pressed and OK confirms them. */
    private static void keypad(String field, int... digits) {
        tap(field);
        tap(R.id.cmdcanc);
        for (int d : digits) tap(main.mostCurrent.getResources().getIdentifier("cmd" + d, "id", main.mostCurrent.getPackageName()));
        tap(R.id.cmdconfermatastiera);
    }

    private static String text(String field) {
        return ((TextView) find(main.mostCurrent.getWindow().getDecorView(), field)).getText().toString();
    }

    @Test
    public void formPagesKeepTheirRules() throws Exception {
        App.start(null);
        tap(R.id.cmdmissione);
        tap(R.id.cmdavamis02);
        for (String f : new String[] {"partenza", "operatore", "arrivo", "provette"}) assertNotNull(f, find(main.mostCurrent.getWindow().getDecorView(), f));
        tap(R.id.cmdmis03missione);
        assertEquals("Il campo partenza \u00e8 in stato 1", ShadowToast.getTextOfLatestToast());
        type("partenza", "Farmacia Centrale");
        assertEquals("Farmacia Centrale", text("partenza"));
        keypad("provette", 2, 0, 0);
        assertEquals("200", text("provette"));
        ShadowToast.reset();
        tap(R.id.cmdmis03missione);
        assertEquals("Il campo provette \u00e8 in stato 1", ShadowToast.getTextOfLatestToast());
        keypad("provette", 1, 2);
        assertEquals("12", text("provette"));
        tap(R.id.cmdmis03missione);
        assertNotNull(find(main.mostCurrent.getWindow().getDecorView(), "sigillo"));
        tap(R.id.cmdmis03indietro);
        assertEquals("Farmacia Centrale", text("partenza"));
        tap(R.id.cmdmis03indietro);
        assertTrue(main.mostCurrent._panel2.getVisible());
    }

    @Test
    public void formValuesGoToTheTagAndItsNoteComesBack() throws Exception {
        File tag = File.createTempFile("tag", ".txt");
        Files.copy(new File("tag-example.txt").toPath(), tag.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        App.start(App.tagIntent(tag.getPath()));
        tap(R.id.cmdmissione);
        tap(R.id.cmdavamis02);
        type("partenza", "Farmacia Centrale");
        type("operatore", "Mario");
        keypad("provette", 1, 2);
        tap(R.id.cmdmis03missione);
        type("listaprovette", "P001");
        type("listaprovette", "P002");
        assertEquals("[P001, P002]", String.valueOf(main._layout._getvaluefromvar("listaprovette", 1)));
        tap(R.id.cmdmis03missione);
        tap(R.id.cmddatalogger);
        assertEquals("Missione avviata con successo", main.mostCurrent._lblesito.getText());
        String mem = null;
        for (String l : Files.readAllLines(tag.toPath())) if (l.startsWith("mem=")) mem = l.substring(4);
        byte[] m = new byte[mem.length() / 2];
        for (int i = 0; i < m.length; i++) m[i] = (byte) Integer.parseInt(mem.substring(2 * i, 2 * i + 2), 16);
        java.util.List<String> fields = new NFCMemory.NFCMission(Arrays.copyOfRange(m, 256, m.length)).getFields();
        assertEquals(Arrays.asList("Farmaci 2-8", "Farmacia Centrale", "Mario", "Ospedale", "Farmaci"), fields.subList(0, 5));
        assertTrue(fields.get(5), fields.get(5).matches("@\\d{3}@TXTT0\\|PP&Farmacia Centrale\\|OP&Mario\\|PA&Ospedale\\|MT&Farmaci\\|CM&\\|TMAS&10\\|TMIS&0\\|TMA&8\\|TMI&2\\|DT&.*\\|"));

        App.start(App.tagIntent(tag.getPath()));
        tap(R.id.cmdstop);
        tap(R.id.cmdavamis02);
        tap(R.id.cmdmis03missione);
        tap(R.id.cmddatalogger);
        assertEquals("10", main._sogliamaxassoluta);
        assertEquals("2", main._sogliamin);
        assertEquals("Farmacia Centrale", main._mittente);
        assertTrue(main.mostCurrent._lblinfomis04.getText().endsWith("Farmacia Centrale \u2192 Ospedale (Mario)\nSoglie 0 / 2 / 8 / 10 \u00b0C"));
        tap(R.id.cmdindmis04);
        assertEquals("Farmacia Centrale", text("partenza"));
        assertEquals("Mario", text("operatore"));
    }
}

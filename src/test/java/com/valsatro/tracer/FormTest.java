package com.valsatro.tracer;

import static org.junit.Assert.*;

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
    private static String text(String field) {
        return ((TextView) App.find(main.mostCurrent.getWindow().getDecorView(), field)).getText().toString();
    }

    @Test
    public void formPagesKeepTheirRules() throws Exception {
        App.start(null);
        App.tap(R.id.cmdmissione);
        App.tap(R.id.cmdavamis02);
        for (String f : new String[] {"PUNTOPARTENZA", "OPERATORE", "PUNTOARRIVO", "NRPROVETTE"}) assertNotNull(f, App.find(main.mostCurrent.getWindow().getDecorView(), f));
        App.tap(R.id.cmdmis03missione);
        assertEquals("Il campo PUNTOPARTENZA \u00e8 in stato 1", ShadowToast.getTextOfLatestToast());
        App.type("PUNTOPARTENZA", "Farmacia Centrale");
        assertEquals("Farmacia Centrale", text("PUNTOPARTENZA"));
        App.keypad("NRPROVETTE", 2, 0, 0);
        assertEquals("200", text("NRPROVETTE"));
        ShadowToast.reset();
        App.tap(R.id.cmdmis03missione);
        assertEquals("Il campo NRPROVETTE \u00e8 in stato 1", ShadowToast.getTextOfLatestToast());
        App.keypad("NRPROVETTE", 1, 2);
        assertEquals("12", text("NRPROVETTE"));
        App.tap(R.id.cmdmis03missione);
        assertNotNull(App.find(main.mostCurrent.getWindow().getDecorView(), "CODICESIGILLO"));
        App.tap(R.id.cmdmis03indietro);
        assertEquals("Farmacia Centrale", text("PUNTOPARTENZA"));
        App.tap(R.id.cmdmis03indietro);
        assertTrue(main.mostCurrent._panel2.getVisible());
    }

    @Test
    public void formValuesGoToTheTagAndItsNoteComesBack() throws Exception {
        File tag = File.createTempFile("tag", ".txt");
        Files.copy(new File("tag-example.txt").toPath(), tag.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        App.start(App.tagIntent(tag.getPath()));
        App.tap(R.id.cmdmissione);
        App.tap(R.id.cmdavamis02);
        App.type("PUNTOPARTENZA", "Farmacia Centrale");
        App.type("OPERATORE", "Mario");
        App.keypad("NRPROVETTE", 1, 2);
        App.tap(R.id.cmdmis03missione);
        App.type("LISTAPROVETTE", "P001");
        App.type("LISTAPROVETTE", "P002");
        assertEquals("[P001, P002]", String.valueOf(main._layout._getvaluefromvar("LISTAPROVETTE", 1)));
        App.tap(R.id.cmdmis03missione);
        App.tap(R.id.cmddatalogger);
        assertEquals("Missione avviata con successo", main.mostCurrent._lblesito.getText());
        String mem = null;
        for (String l : Files.readAllLines(tag.toPath())) if (l.startsWith("mem=")) mem = l.substring(4);
        byte[] m = new byte[mem.length() / 2];
        for (int i = 0; i < m.length; i++) m[i] = (byte) Integer.parseInt(mem.substring(2 * i, 2 * i + 2), 16);
        java.util.List<String> fields = new NFCMemory.NFCMission(Arrays.copyOfRange(m, 256, m.length)).getFields();
        assertEquals(Arrays.asList("Farmaci 2-8", "Farmacia Centrale", "Mario", "Ospedale", "Farmaci"), fields.subList(0, 5));
        assertTrue(fields.get(5), fields.get(5).matches("@\\d{3}@TXTT0\\|PP&Farmacia Centrale\\|OP&Mario\\|PA&Ospedale\\|MT&Farmaci\\|CM&\\|TMAS&10\\|TMIS&0\\|TMA&8\\|TMI&2\\|DT&.*\\|"));

        App.start(App.tagIntent(tag.getPath()));
        App.tap(R.id.cmdstop);
        App.tap(R.id.cmdavamis02);
        App.tap(R.id.cmdmis03missione);
        App.tap(R.id.cmddatalogger);
        assertEquals("10", main._sogliamaxassoluta);
        assertEquals("2", main._sogliamin);
        assertEquals("Farmacia Centrale", main._mittente);
        assertTrue(main.mostCurrent._lblinfomis04.getText().endsWith("Farmacia Centrale \u2192 Ospedale (Mario)\nSoglie 0 / 2 / 8 / 10 \u00b0C"));
        App.tap(R.id.cmdindmis04);
        assertEquals("Farmacia Centrale", text("PUNTOPARTENZA"));
        assertEquals("Mario", text("OPERATORE"));
    }
}

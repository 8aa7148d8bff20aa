/*
 * Drives main's mission form from a fresh start through the mission button and the forward button
 * of step 2, and finds field views by name with App.find on the decor view. Most tests call
 * ownForm, which writes their own layout.xml to the app's files folder before the start so the
 * form is built from it; one test edits the shipped asset that way. Assertions read drawn texts,
 * list rows, toasts or values kept by main._layout. The last test starts a second time on the same
 * tag file to read the mission back.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The mission form of step 3 (crealayout2 on the shipped layout.xml, keypad and text overlay) and the shipment note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class FormTest {
    private static String text(String field) {
        // Throws, rather than returning null, when the named view is missing or is not a TextView.
        return ((TextView) App.find(main.mostCurrent.getWindow().getDecorView(), field)).getText().toString();
    }

    /** The texts of a drawn list's rows, each row panel holding its label. */
    private static java.util.List<String> rows(String list) {
        android.view.ViewGroup l = (android.view.ViewGroup) App.find(main.mostCurrent.getWindow().getDecorView(), list);
        java.util.List<String> r = new java.util.ArrayList<>();
        // Each child of the list is a row group whose first child is its label; a row of another
        // shape fails the cast.
        for (int i = 0; i < l.getChildCount(); i++) r.add(((TextView) ((android.view.ViewGroup) l.getChildAt(i)).getChildAt(0)).getText().toString());
        return r;
    }

    @Test
    public void formPagesKeepTheirRules() throws Exception {
        App.start(null);
        App.tap(R.id.cmdmissione);
        App.tap(R.id.cmdavamis02);
        // All four fields must exist before any rule is checked.
        for (String f : new String[] {"PUNTOPARTENZA", "OPERATORE", "PUNTOARRIVO", "NRPROVETTE"}) assertNotNull(f, App.find(main.mostCurrent.getWindow().getDecorView(), f));
        App.tap(R.id.cmdmis03missione);
        // With the first field still empty, confirming the page is refused with a toast that names
        // that field.
        assertEquals("Il campo PUNTOPARTENZA \u00e8 in stato 1", ShadowToast.getTextOfLatestToast());
        App.type("PUNTOPARTENZA", "Farmacia Centrale");
        assertEquals("Farmacia Centrale", text("PUNTOPARTENZA"));
        App.keypad("NRPROVETTE", 2, 0, 0);
        assertEquals("200", text("NRPROVETTE"));
        // The toast is reset so that the next check cannot read the earlier toast.
        ShadowToast.reset();
        App.tap(R.id.cmdmis03missione);
        // Once the first field is filled, a value of 200 still blocks confirmation, now reported
        // for NRPROVETTE; 12 is accepted below.
        assertEquals("Il campo NRPROVETTE \u00e8 in stato 1", ShadowToast.getTextOfLatestToast());
        App.keypad("NRPROVETTE", 1, 2);
        assertEquals("12", text("NRPROVETTE"));
        // Reopens the keypad, presses 9 and cancels; the field must still read 12, so cancel drops
        // the keys pressed since the keypad opened.
        App.tap("NRPROVETTE");
        App.tap(R.id.cmd9);
        App.tap(R.id.cmdannullatastiera);
        assertEquals("12", text("NRPROVETTE"));
        App.tap(R.id.cmdmis03missione);
        assertNotNull(App.find(main.mostCurrent.getWindow().getDecorView(), "CODICESIGILLO"));
        // Back from the next page keeps the entered values; a second back returns to panel2.
        App.tap(R.id.cmdmis03indietro);
        assertEquals("Farmacia Centrale", text("PUNTOPARTENZA"));
        App.tap(R.id.cmdmis03indietro);
        assertTrue(main.mostCurrent._panel2.getVisible());
    }

    /** A form description of the user's own in the app's internal folder, then main's step 3 for a start. */
    private static void ownForm(String xml) throws Exception {
        // Written before App.start so that the start reads this file and not the shipped layout.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "layout.xml").toPath(), xml.getBytes("UTF-8"));
        App.start(null);
        App.tap(R.id.cmdmissione);
        App.tap(R.id.cmdavamis02);
    }

    private static String field(String name, String more) {
        // Builds a one-object row of type lbl with the given name; more is put in before the size
        // and position tags, e.g. a value type, mask or group.
        return "<riga><altriga>14</altriga><oggetto><tipo>lbl</tipo><nome>" + name + "</nome>" + more
                + "<altezza>80</altezza><posizionex>2</posizionex><larghezza>40</larghezza><posizioney>10</posizioney><fontsize>14</fontsize></oggetto></riga>";
    }

    @Test
    public void barcodeListIsFilledByTheScanner() throws Exception {
        File codes = File.createTempFile("codes", ".txt");
        Files.write(codes.toPath(), "P001\nP002\n".getBytes("UTF-8"));
        // The property points the scanner at a file of codes, one per scan; finally clears it so
        // that later tests do not scan.
        System.setProperty("tracer.barcode", codes.getPath());
        try {
            // The shipped layout gets a barcode tag on LISTAPROVETTE, so a tap on the list opens
            // the scanner and not the text editor.
            ownForm(new String(Files.readAllBytes(new File("src/main/assets/layout.xml").toPath()), "UTF-8")
                    .replace("<xmlname>LISTAPROVETTE</xmlname>", "<xmlname>LISTAPROVETTE</xmlname><barcode>2</barcode>"));
            App.fillForm("Farmacia");
            for (int i = 0; i < 2; i++) {
                App.tap("LISTAPROVETTE");
                // No text editor may open for a barcode list; the two scans add the file's codes
                // in order, P001 then P002.
                assertNull(App.find(main.mostCurrent.getWindow().getDecorView(), R.id.tastieraedit1));
                App.tap("scanner");
            }
            assertEquals("[P001, P002]", String.valueOf(main._layout._getvaluefromvar("LISTAPROVETTE", 1)));
        } finally {
            System.clearProperty("tracer.barcode");
        }
    }

    /** Automatic input skips a filled field to the next one; a grouped field of page 1 left empty does not block page 2. */
    @Test
    public void automaticSequenceAndGroupedFieldsAcrossPages() throws Exception {
        // Page uno has automatic input over codice, lotto and nota in posauto order plus a group g
        // of g1 and g2; page due holds a single field.
        ownForm("<config><listalayout><nome>uno</nome><nome>due</nome></listalayout><layout><nomelayout>uno</nomelayout><auto>1</auto>"
                + field("codice", "<tipovalore>T</tipovalore><posauto>1</posauto>")
                + field("lotto", "<tipovalore>N</tipovalore><decimali>0</decimali><posauto>2</posauto><valoreiniziale>42</valoreiniziale>")
                + field("nota", "<tipovalore>T</tipovalore><posauto>3</posauto>")
                + field("g1", "<tipovalore>T</tipovalore><mask>^[0-9]+$</mask><gruppo>g</gruppo>")
                + field("g2", "<tipovalore>N</tipovalore><decimali>0</decimali><valoreminimo>1</valoreminimo><gruppo>g</gruppo>")
                + "</layout><layout><nomelayout>due</nomelayout><auto>0</auto>" + field("fine", "<tipovalore>T</tipovalore>") + "</layout></config>");
        App.type("codice", "A1");
        // After codice is typed the text overlay is gone and the editor stands on the next field
        // in the sequence.
        assertNull(App.find(main.mostCurrent.getWindow().getDecorView(), R.id.txttesto));
        android.widget.EditText e = (android.widget.EditText) App.find(main.mostCurrent.getWindow().getDecorView(), R.id.tastieraedit1);
        e.setText("fragile");
        // The done action confirms the editor; lotto already holds 42, so the sequence skips it
        // and the text lands in nota.
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        App.idle();
        assertEquals("42", text("lotto"));
        assertEquals("fragile", text("nota"));
        // g2 gets 3 and g1 gets abc, which its digits-only mask does not match; page 1 is still
        // confirmed and page 2 opens.
        App.keypad("g2", 3);
        App.type("g1", "abc");
        App.tap(R.id.cmdmis03missione);
        assertNotNull(App.find(main.mostCurrent.getWindow().getDecorView(), "fine"));
        // Confirming the last page moves on to panel4.
        App.tap(R.id.cmdmis03missione);
        assertTrue(main.mostCurrent._panel4.getVisible());
    }

    /** A list in the form's first row, with a row of two objects after it: a long tap on a list row edits that row. */
    @Test
    public void listRowIsEditedInPlace() throws Exception {
        // The list codici fills the first row on its own; the second row has an unnamed label with
        // an initial value before nota.
        ownForm("<config><listalayout><nome>uno</nome></listalayout><layout><nomelayout>uno</nomelayout><auto>0</auto><riga><altriga>40</altriga>"
                + "<oggetto><tipo>lst</tipo><nome>codici</nome><tipovalore>T</tipovalore><altezza>90</altezza><posizionex>2</posizionex><larghezza>96</larghezza><posizioney>5</posizioney><fontsize>14</fontsize></oggetto></riga>"
                + field("nota", "<tipovalore>T</tipovalore>").replace("<riga><altriga>14</altriga>", "<riga><altriga>14</altriga><oggetto><tipo>lbl</tipo><valoreiniziale>Nota</valoreiniziale></oggetto>") + "</layout></config>");
        // Each typed value becomes a new row, so codici_0 holds A1 and codici_1 holds A2.
        App.type("codici", "A1");
        App.type("codici", "A2");
        ((android.view.ViewGroup) App.find(main.mostCurrent.getWindow().getDecorView(), "codici_0")).getChildAt(0).performLongClick();
        App.idle();
        // A long click on row 0's label opens the editor filled with that row's value.
        android.widget.EditText e = (android.widget.EditText) App.find(main.mostCurrent.getWindow().getDecorView(), R.id.tastieraedit1);
        assertEquals("A1", e.getText().toString());
        e.setText("B1");
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        App.idle();
        // The edit replaces row 0 in place and appends nothing, giving [B1, A2].
        assertEquals("[B1, A2]", String.valueOf(main._layout._getvaluefromvar("codici", 1)));
        // The edit must log no error under the B4A tag.
        assertFalse(org.robolectric.shadows.ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.type == android.util.Log.ERROR));
    }

    @Test
    public void formValuesGoToTheTagAndItsNoteComesBack() throws Exception {
        File tag = File.createTempFile("tag", ".txt");
        // The example tag is copied so that the mission writes to a temporary file and not to the
        // repository's file.
        Files.copy(new File("tag-example.txt").toPath(), tag.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        App.start(App.tagIntent(tag.getPath()));
        App.tap(R.id.cmdmissione);
        App.tap(R.id.cmdavamis02);
        App.type("PUNTOPARTENZA", "Farmacia Centrale");
        App.type("OPERATORE", "Mario");
        App.keypad("NRPROVETTE", 1, 2);
        App.tap(R.id.cmdmis03missione);
        // After the first page the list shows a single empty row for input.
        assertEquals("", rows("LISTAPROVETTE").get(0));
        App.type("LISTAPROVETTE", "P001");
        App.type("LISTAPROVETTE", "P002");
        assertEquals("[P001, P002]", String.valueOf(main._layout._getvaluefromvar("LISTAPROVETTE", 1)));
        App.tap(R.id.cmdmis03indietro);
        App.tap(R.id.cmdmis03missione);
        // Going back and forward keeps both codes and shows an empty row after them.
        assertEquals(java.util.Arrays.asList("P001", "P002", ""), rows("LISTAPROVETTE").subList(0, 3));
        App.tap(R.id.cmdmis03missione);
        App.tap(R.id.cmddatalogger);
        assertEquals("Missione avviata con successo", main.mostCurrent._lblesito.getText());
        // The note written to the tag is a three-digit number between at-signs followed by
        // code&value pairs separated by pipes; DT carries the date and is matched loosely.
        assertTrue(main._nota, main._nota.matches("@\\d{3}@TXTT0\\|PP&Farmacia Centrale\\|OP&Mario\\|PA&Ospedale\\|MT&Farmaci\\|CM&\\|TMAS&10\\|TMIS&0\\|TMA&8\\|TMI&2\\|DT&.*\\|"));

        // A second start on the same tag file reads the mission back through stop, the forward
        // buttons and the download.
        App.start(App.tagIntent(tag.getPath()));
        App.tap(R.id.cmdstop);
        App.tap(R.id.cmdavamis02);
        App.tap(R.id.cmdmis03missione);
        App.tap(R.id.cmddatalogger);
        // Thresholds and sender now come from the note stored on the tag, since the form was not
        // filled in this run.
        assertEquals("10", main._sogliamaxassoluta);
        assertEquals("2", main._sogliamin);
        assertEquals("Farmacia Centrale", main._mittente);
        assertTrue(main.mostCurrent._lblinfomis04.getText().endsWith("Farmacia Centrale \u2192 Ospedale (Mario)\nSoglie 0 / 2 / 8 / 10 \u00b0C"));
        // Back from the result page refills the form with the values read from the tag.
        App.tap(R.id.cmdindmis04);
        assertEquals("Farmacia Centrale", text("PUNTOPARTENZA"));
        assertEquals("Mario", text("OPERATORE"));
    }
}

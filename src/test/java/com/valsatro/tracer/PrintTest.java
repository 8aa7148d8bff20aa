/*
 * Starts and then stops a mission on a copied example tag, with the paired printers listed in a
 * file named by tracer.printer and the printer's output going to the file named by
 * tracer.printout. Both properties are cleared after each test. The output file is deleted in the
 * constructor, so its absence afterwards shows nothing was printed.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Printing a downloaded mission (customprint) on the paired Bluetooth printer's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class PrintTest {
    private final File out;

    public PrintTest() throws Exception {
        // A unique temp name is reserved and deleted at once, so only printing creates the file.
        out = File.createTempFile("printout", ".txt");
        out.delete();
    }

    @After
    public void noPrinter() {
        System.clearProperty("tracer.printer");
        System.clearProperty("tracer.printout");
    }

    /** A mission started on a copy of the example tag, then stopped and downloaded with stampa 2 (two copies). */
    private void stopAndDownload(String pairedPrinters, String... answers) throws Exception {
        File tag = File.createTempFile("tag", ".txt");
        Files.copy(new File("tag-example.txt").toPath(), tag.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        App.start(App.tagIntent(tag.getPath()));
        App.mission(R.id.cmdmissione);
        File printers = File.createTempFile("printers", ".txt");
        Files.write(printers.toPath(), pairedPrinters.getBytes(StandardCharsets.UTF_8));
        // Set after the first start, so only the stop-and-download run can print.
        System.setProperty("tracer.printer", printers.getPath());
        System.setProperty("tracer.printout", out.getPath());
        String c = new String(Files.readAllBytes(new File("src/main/assets/config.xml").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "config.xml").toPath(),
                c.replace("<stampa>0<", "<stampa>2<").getBytes(StandardCharsets.UTF_8));
        App.start(App.tagIntent(tag.getPath()));
        // Answers are queued before the stop, for the printer choice it may ask for.
        App.answers(answers);
        App.mission(R.id.cmdstop);
    }

    @Test
    public void downloadPrintsTheReport() throws Exception {
        stopAndDownload("TM-Custom=00:11:22:33:44:55\n");
        assertEquals("Temperature scaricate - stampato", main.mostCurrent._lblesito.getText());
        List<String> p = Files.readAllLines(out.toPath());
        assertEquals("[printer 00:11:22:33:44:55]", p.get(0));
        // The second line is the image, at any size.
        assertTrue(p.get(1), p.get(1).matches("\\[image \\d+x\\d+ position 0 scale 0\\]"));
        assertEquals("Rapporto di trasporto    [size 1x1 bold align 1 charset 0]", p.get(2));
        assertEquals("Partenza: Farmacia    [size 0x0 align 0 charset 0]", p.get(4));
        assertEquals("Min 4 \u00b0C, Max 9 \u00b0C    [size 0x0 bold align 0 charset 0]", p.get(8));
        assertTrue(p.get(10), p.get(10).endsWith("  5.5 \u00b0C    [size 0x0 align 0 charset 0]"));
        assertEquals(2, p.stream().filter(l -> l.equals("[cut 0]")).count());
        // 28 lines: two lines plus 13 for each of the two copies.
        assertEquals(2 + 2 * 13, p.size());
    }

    @Test
    public void theUserChoosesOneOfTwoPairedPrinters() throws Exception {
        // The answer picks the second printer by name, so its address opens the output.
        stopAndDownload("TM-Custom=00:11:22:33:44:55\nKube-II=00:11:22:33:44:66\n", "Kube-II");
        assertEquals("[printer 00:11:22:33:44:66]", Files.readAllLines(out.toPath()).get(0));
    }

    @Test
    public void noPairedPrinterShowsTheErrorAndPrintsNothing() throws Exception {
        stopAndDownload("");
        assertEquals("Nessuna stampante associata", main.mostCurrent._lblesito.getText());
        // With no paired printer no output file is created.
        assertFalse(out.exists());
    }
}

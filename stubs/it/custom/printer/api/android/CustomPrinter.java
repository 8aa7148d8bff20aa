// Stand-in for the printer maker's SDK driver (outside code): appends each printed line, with its font
// settings, each image's size, feeds and cuts to the output file.
package it.custom.printer.api.android;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class CustomPrinter {
    private final String out;
    private boolean open = true;

    CustomPrinter(String out, String address) throws IOException {
        this.out = out;
        write("[printer " + address + "]");
    }

    private void write(String line) throws IOException {
        if (!open) throw new IOException("Printer closed");
        Files.write(Paths.get(out), (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    public void printTextLF(String text, PrinterFont font) throws IOException {
        write(text + "    " + font);
    }

    public void printImage(Bitmap image, int position, int scale, int width) throws IOException {
        write("[image " + image.getWidth() + "x" + image.getHeight() + " position " + position + " scale " + scale + "]");
    }

    public void feed(int lines) throws IOException {
        write("[feed " + lines + "]");
    }

    public void cut(int mode) throws IOException {
        write("[cut " + mode + "]");
    }

    public boolean isPrintAvailable() {
        return open && Files.isWritable(Paths.get(out).toAbsolutePath().getParent());
    }

    public void close() {
        open = false;
    }
}

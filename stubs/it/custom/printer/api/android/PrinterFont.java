// Stand-in for the printer maker's SDK font settings (outside code): the settings of a printed line.
package it.custom.printer.api.android;

public class PrinterFont {
    private int height, width, justification, charset;
    private boolean emphasized, italic, underline;

    public void setCharHeight(int h) {
        height = h;
    }

    public void setCharWidth(int w) {
        width = w;
    }

    public void setEmphasized(boolean b) {
        emphasized = b;
    }

    public void setItalic(boolean b) {
        italic = b;
    }

    public void setUnderline(boolean b) {
        underline = b;
    }

    public void setJustification(int j) {
        justification = j;
    }

    public void setInternationalCharSet(int c) {
        charset = c;
    }

    @Override
    public String toString() {
        return "[size " + height + "x" + width + (emphasized ? " bold" : "") + (italic ? " italic" : "")
                + (underline ? " underline" : "") + " align " + justification + " charset " + charset + "]";
    }
}

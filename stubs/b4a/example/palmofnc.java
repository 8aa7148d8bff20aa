// Stand-in for the palmofnc helper library (outside code): value conversions, text sizes, fonts,
// images and the process log.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class palmofnc {
    public static plmlog _ilmiolog = new plmlog();
    public static Typeface _ilfont = Typeface.DEFAULT;
    public static float _fontminimo = 10;

    public static String _cstrmia(BA ba, Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static double _cdblmia(BA ba, Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(value).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int _cintmia(BA ba, Object value) {
        return (int) _cdblmia(ba, value);
    }

    /** A text size for the screen: size scaled by the screen width against a 480 px reference. */
    public static float _gettextsize(BA ba, int size) {
        float w = BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return size * w / 480f / Common.Density;
    }

    public static void _setlabeltextsize(BA ba, LabelWrapper label, float size) {
        label.setTextSize(size);
    }

    /** Sets size, shrunk down to minimum until text fits the label's width. */
    public static void _setlabeltextsize2(BA ba, LabelWrapper label, float size, float minimum, int unused) {
        TextView tv = label.getObject();
        float s = size;
        tv.setTextSize(s);
        while (s > minimum && label.getWidth() > 0 && tv.getPaint().measureText(tv.getText().toString()) > label.getWidth()) {
            tv.setTextSize(--s);
        }
    }

    /** The largest size up to size at which sample fits width with font. */
    public static float _setctrltextsize(BA ba, Typeface font, float size, int width, String sample, int unused) {
        android.graphics.Paint p = new android.graphics.Paint();
        p.setTypeface(font);
        float s = size;
        p.setTextSize(s * Common.Density);
        while (s > 1 && width > 0 && p.measureText(sample) > width) p.setTextSize(--s * Common.Density);
        return s;
    }

    public static void _impostafont(BA ba, Object view) {
        ((TextView) view).setTypeface(_ilfont);
    }

    public static void _impostafontbold(BA ba, Object view) {
        ((TextView) view).setTypeface(_ilfont, Typeface.BOLD);
    }

    public static void _singleline(BA ba, Object view) {
        ((TextView) view).setSingleLine(true);
    }

    public static void _doubleline(BA ba, Object view) {
        ((TextView) view).setSingleLine(false);
        ((TextView) view).setMaxLines(2);
    }

    public static void _sethighlightcolor(BA ba, EditText edit) {
        edit.setHighlightColor(0xFF8080FF);
    }

    /** Background from the drawable resource of that name. */
    public static void _setninepatchdrawable(BA ba, ConcreteViewWrapper view, String name) {
        android.content.Context c = view.getObject().getContext();
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (id != 0) view.getObject().setBackgroundResource(id);
    }

    public static void _sizethatfits(BA ba, String dir, String file, ImageViewWrapper image) throws Exception {
        Bitmap b = Common.LoadBitmap(dir, file).getObject();
        image.setBitmap(b);
        image.getObject().setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
    }

    public static void _sizethatfitslista(BA ba, String dir, String file, ImageViewWrapper image, int left, int top,
            int width, int height) throws Exception {
        _sizethatfits(ba, dir, file, image);
    }
}

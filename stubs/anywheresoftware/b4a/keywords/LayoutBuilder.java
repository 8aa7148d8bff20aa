// Stand-in for the Basic-for-Android layout loader (outside code): inflates res/layout/<name>.xml,
// binds each view with an id to the module's field _<id> and its events to <id>_xxx subs, then runs
// the layout's designer script LS_<name>.LS_general.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        // The rate is kept but never read, so nothing in this stub scales views by it.
        scaleRate = rate;
    }

    /** Designer AutoScaleAll: the stand-in keeps the sizes the script set (one reference screen). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
    }

    /** Screen diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ViewWrapper wrapperFor(View v) {
        if (v instanceof BALayout) return new PanelWrapper();
        if (v instanceof EditText) return new EditTextWrapper();
        if (v instanceof Button) return new ButtonWrapper();
        if (v instanceof TextView) return new LabelWrapper();
        if (v instanceof ImageView) return new ImageViewWrapper();
        if (v instanceof ProgressBar) return new ProgressBarWrapper();
        return new ConcreteViewWrapper();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        Context ctx = parent.getContext();
        // Layouts come from Android XML under res/layout here, whereas Basic-for-Android loads the
        // designer's .bal layout files.
        int id = ctx.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ctx.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(id, parent, false);
        Object target = ba.getTarget();
        Class<?> module = target != null ? target.getClass() : Class.forName(ba.className);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        bind(root, ba, module, target, views);
        while (root.getChildCount() > 0) {
            View c = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(c);
        }
        Class<?> script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, BALayout.getDeviceScale());
        parent.requestLayout();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(ViewGroup group, BA ba, Class<?> module, Object target,
            LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if ((v.getId() >>> 24) == 0x7f) {
                String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
                Field f = null;
                try {
                    f = module.getField("_" + name);
                } catch (NoSuchFieldException e) {
                    // a view the code does not bind
                }
                Object owner = f == null || Modifier.isStatic(f.getModifiers()) ? null : target != null ? target : ba.activity;
                boolean usable = f != null && ViewWrapper.class.isAssignableFrom(f.getType())
                        && (owner != null ? module.isInstance(owner) : Modifier.isStatic(f.getModifiers()));
                ViewWrapper w = usable ? (ViewWrapper) f.getType().getDeclaredConstructor().newInstance() : wrapperFor(v);
                w.setObject(v);
                w.innerInitialize(ba, name, true);
                if (usable) f.set(owner, w);
                views.put(name, new ViewWrapperAndAnchor(w));
            }
            if (v instanceof BALayout) bind((ViewGroup) v, ba, module, target, views);
        }
    }
}

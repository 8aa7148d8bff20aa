// Stand-in for the Basic-for-Android ScrollView (outside code): a vertical scroll view around a panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, int innerHeight) {
        Context c = ba.activity != null ? ba.activity : ba.context;
        ScrollView sv = new ScrollView(c);
        BALayout inner = new BALayout(c);
        sv.addView(inner, new android.widget.FrameLayout.LayoutParams(-1, innerHeight));
        setObject(sv);
        innerInitialize(ba, "", true);
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }
}

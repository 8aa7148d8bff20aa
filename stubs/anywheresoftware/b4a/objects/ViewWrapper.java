// Stand-in for the Basic-for-Android view wrapper base (outside code): position and size live in
// the BALayout layout parameters; <event>_Click and _LongClick are raised with the view as sender.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the view; wrappers of concrete view types override it. */
    protected T createView(Context context) {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.activity != null ? ba.activity : ba.context));
        getObject().setId(++lastId);
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }

    /** Wires the events of the wrapped view to the subs of ba named eventName_xxx. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        final T v = getObject();
        if (ba.subExists(eventName + "_click")) v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ba.raiseEvent(v, eventName + "_click");
            }
        });
        if (ba.subExists(eventName + "_longclick")) v.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ba.raiseEvent(v, eventName + "_longclick");
                return true;
            }
        });
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams p = new BALayout.LayoutParams(0, 0, lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
        getObject().setLayoutParams(p);
        return p;
    }

    private void changed() {
        getObject().requestLayout();
    }

    public int getLeft() {
        return params().left;
    }

    public void setLeft(int left) {
        params().left = left;
        changed();
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        params().top = top;
        changed();
    }

    /** A view placed by a non-panel parent (the activity's root, a scroll view's panel) keeps its own parameters. */
    private boolean foreign() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && !(lp instanceof BALayout.LayoutParams);
    }

    public int getWidth() {
        return foreign() ? getObject().getWidth() : params().width;
    }

    public void setWidth(int width) {
        params().width = width;
        changed();
    }

    public int getHeight() {
        return foreign() ? getObject().getHeight() : params().height;
    }

    public void setHeight(int height) {
        params().height = height;
        changed();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null) parent.removeView(getObject());
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void SetBackgroundImageNew(android.graphics.Bitmap bitmap) {
        getObject().setBackground(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
    }
}

// Stand-in for the XmlLayoutBuilder library (outside code): inflates res/layout/<name>.xml.
package anywheresoftware.b4a.object;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    private View root;

    /** Inflates the layout into parent; an EditText whose tag is an event name raises <tag>_EnterPressed. */
    public void LoadXmlLayout(final BA ba, ViewGroup parent, String layoutName) {
        int id = parent.getResources().getIdentifier(layoutName, "layout", parent.getContext().getPackageName());
        root = LayoutInflater.from(parent.getContext()).inflate(id, parent, true);
        wire(ba, root);
    }

    private static void wire(final BA ba, View v) {
        if (v instanceof EditText && v.getTag() instanceof String) {
            final String event = ((String) v.getTag()).toLowerCase(BA.cul) + "_enterpressed";
            ((EditText) v).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView tv, int action, android.view.KeyEvent e) {
                    if (action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_NULL) {
                        ba.raiseEvent(tv, event);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wire(ba, ((ViewGroup) v).getChildAt(i));
    }

    public View GetView(BA ba, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }
}

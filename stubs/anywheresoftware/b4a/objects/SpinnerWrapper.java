// Stand-in for the Basic-for-Android Spinner (outside code); raises <event>_ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    @Override
    protected B4ASpinner createView(Context context) {
        return new B4ASpinner(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, parent.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(String item) {
        getObject().adapter.add(item);
    }

    public int IndexOf(String item) {
        return getObject().adapter.getPosition(item);
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public String getSelectedItem() {
        Object o = getObject().getSelectedItem();
        return o == null ? "" : o.toString();
    }

    /**
     * This and the three setters below have empty bodies, so text and dropdown styling never
     * reaches the view, while the library's Spinner applies each of them to its items.
     */
    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setDropdownBackgroundColor(int color) {
    }

    public void setDropdownTextColor(int color) {
    }

    /** The spinner view. */
    public static class B4ASpinner extends Spinner {
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item);

        public B4ASpinner(Context context) {
            super(context, Spinner.MODE_DROPDOWN);
            setAdapter(adapter);
        }

        public B4ASpinner(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
            setAdapter(adapter);
        }
    }
}

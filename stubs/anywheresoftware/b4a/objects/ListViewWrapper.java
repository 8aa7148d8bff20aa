// Stand-in for the Basic-for-Android ListView (outside code): a list of single-line rows.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    protected ListView createView(Context context) {
        // No click listener is set, so no ItemClick event is raised, unlike Basic-for-Android's
        // ListView.
        return new ListView(context);
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<CharSequence> rows() {
        if (getObject().getAdapter() == null)
            getObject().setAdapter(new ArrayAdapter<CharSequence>(getObject().getContext(), android.R.layout.simple_list_item_1));
        return (ArrayAdapter<CharSequence>) getObject().getAdapter();
    }

    public void AddSingleLine(CharSequence text) {
        rows().add(text);
    }

    public void Clear() {
        rows().clear();
    }

    public int getSize() {
        return rows().getCount();
    }
}

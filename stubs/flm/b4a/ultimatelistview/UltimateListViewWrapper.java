// Stand-in for the UltimateListView library (outside code): a scrolling column of rows; each row
// holds cellsPerRow cell panels, made by the creator sub and filled by the filler sub of the module.
package flm.b4a.ultimatelistview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.HashMap;

public class UltimateListViewWrapper extends AbsObjectWrapper<ScrollView> {
    private BA ba;
    private LinearLayout rows;
    private final HashMap<String, Object[]> layouts = new HashMap<String, Object[]>();
    private int count;

    public void Initialize(BA ba, byte unused1, int unused2, String unused3, String eventName) {
        this.ba = ba;
        ScrollView sv = new ScrollView(ba.activity);
        rows = new LinearLayout(ba.activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        sv.addView(rows);
        setObject(sv);
    }

    /**
     * The body is empty in this stub, so no selection mode is kept. UltimateListView uses this
     * setting to decide how rows may be selected.
     */
    public void setSelectionMode(int mode) {
    }

    /**
     * The body is empty in this stub, so no fast-scroll thumb is shown. UltimateListView shows or
     * hides that thumb with this call.
     */
    public void FastScroller(boolean enabled) {
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void ClearAllLayouts() {
        layouts.clear();
    }

    public void ClearContent(BA ba) {
        rows.removeAllViews();
        count = 0;
    }

    public void AddRowLayout(String layoutName, String creatorSub, String fillerSub, int rowHeight, byte cellsPerRow,
            int[] cellWidths, int dividerSize, int dividerColor, boolean unused) {
        layouts.put(layoutName, new Object[] {creatorSub, fillerSub, rowHeight, cellsPerRow, cellWidths, dividerSize, dividerColor});
    }

    public void BulkAddItems(int n, String layoutName, int firstId) {
        Object[] l = layouts.get(layoutName);
        int height = (Integer) l[2], divider = (Integer) l[5];
        byte cells = (Byte) l[3];
        int[] widths = (int[]) l[4];
        for (int i = 0; i < n; i++) {
            BALayout row = new BALayout(ba.activity);
            row.setBackgroundColor((Integer) l[6]);
            int left = 0;
            for (byte c = 0; c < cells; c++) {
                PanelWrapper cell = new PanelWrapper();
                cell.setObject(new BALayout(ba.activity));
                row.addView(cell.getObject(), new BALayout.LayoutParams(left, 0, widths[c] - divider, height - divider));
                ba.raiseEvent(null, (String) l[0], layoutName, cell, c);
                ba.raiseEvent(null, (String) l[1], (long) (firstId + count), layoutName, cell, c, count);
                left += widths[c];
            }
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            count++;
        }
    }

    public View getView() {
        return getObject();
    }
}

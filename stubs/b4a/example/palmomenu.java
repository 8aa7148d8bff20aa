// Stand-in for the palmomenu side-menu class (outside code): a column of rows over the right part
// of the screen; a tap raises <prefix>_ClickName(index, text) on the callback module.
package b4a.example;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class palmomenu {
    private BA ba;
    private float textSize;
    private int rowHeight;
    private Object callback;
    private String prefix;
    private BALayout panel;

    public void _initialize(BA ba, float textSize, int unused, int rowHeight, Object callbackModule, String eventPrefix) {
        this.ba = ba;
        this.textSize = textSize;
        this.rowHeight = rowHeight;
        this.callback = callbackModule;
        this.prefix = eventPrefix;
        panel = new BALayout(ba.activity);
        panel.setBackgroundColor(0xFF303030);
        panel.setVisibility(View.GONE);
        int w = ba.vg.getWidth() > 0 ? ba.vg.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        int h = ba.vg.getHeight() > 0 ? ba.vg.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        ba.vg.addView(panel, new BALayout.LayoutParams(w / 3, 0, w - w / 3, h));
    }

    public void _addarighe(final String text, String iconAsset) {
        final int index = panel.getChildCount();
        TextView row = new TextView(ba.activity);
        row.setText(text);
        row.setTextSize(textSize);
        row.setTextColor(0xFFFFFFFF);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _nascondimenu();
                Common.CallSubNew3(ba, callback, prefix + "_ClickName", index, text);
            }
        });
        panel.addView(row, new BALayout.LayoutParams(0, index * rowHeight, panel.getLayoutParams().width, rowHeight));
    }

    public void _azzerarighe() {
        panel.removeAllViews();
    }

    public void _mostramenu() {
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
    }

    public void _nascondimenu() {
        panel.setVisibility(View.GONE);
    }
}

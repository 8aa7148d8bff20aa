/*
 * Loads each listed designer layout into a new 540 by 900 panel inside main's current activity and
 * checks that one named view per layout is placed within that panel's width. App.start must run
 * first so that main.mostCurrent and its activityBA exist. A layout paired with null is only
 * loaded, so the test fails on it only if its script throws.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import android.view.View;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every designer script runs on its layout and places the layout's views from the panel's size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class DesignerScriptsTest {
    @Test
    public void everyScriptRunsOnItsLayout() throws Exception {
        App.start(null);
        // Each pair is a layout name and the id name of a view in it; null means the layout is
        // loaded but no view is checked.
        String[][] layouts = {{"frmmain", "panel3"}, {"laymiss_01", "cmdmenu"}, {"laymiss_02", "pnldati02"},
            {"laymiss_03", "pnllayout"}, {"laymiss_04", "pgbmiss04"}, {"laymiss_05", "seekbar1"}, {"laymiss03_old", "txtmis03numsacche"},
            {"laymonitor", "lstdatalogger"}, {"frmtastiera2", "cmdconfermatastiera"}, {"layregistrazione", "txtoperatore"},
            {"layattivazioneweb", "lblinfolicenzaweb"}, {"layinfo", "lblinfo"}, {"frmlingua", "imgmondo"},
            {"frmandroidftp", "listaoperazioni"}, {"frmconfigurazioneftp", "cmdconfermaconfig"}, {"searchtemplate", null}};
        for (String[] l : layouts) {
            // A new panel for each layout keeps views left by earlier layouts out of the id lookup
            // below.
            BALayout panel = new BALayout(main.mostCurrent);
            main.mostCurrent.layout.addView(panel, new BALayout.LayoutParams(0, 0, 540, 900));
            LayoutBuilder.loadLayout(l[0], main.mostCurrent.activityBA, panel, 540, 900);
            if (l[1] == null) continue;
            View v = panel.findViewById(panel.getResources().getIdentifier(l[1], "id", "com.valsatro.tracer"));
            BALayout.LayoutParams p = (BALayout.LayoutParams) v.getLayoutParams();
            // The width must be positive and at most 540, and the right edge may pass 540 by one
            // pixel: left 1 with width 540 gives 541 and passes. The message names layout/view so
            // a failure points to one script.
            assertTrue(l[0] + "/" + l[1], p.width > 0 && p.width <= 540 && p.left + p.width <= 541);
        }
    }
}

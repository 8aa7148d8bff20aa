/*
 * Sets the bounds of the named views in the map for the given width, height and scale. The steps
 * run as a chain of dependencies. A full-screen background comes first, then a logo band, then
 * pnldati04 below the logo, then a title and an info label inside the panel's proportions. A chart
 * area follows under the info label, with two chart views sized to match it. Several views take
 * their position from another view, so each referenced view must be set before the view that reads
 * it. Some views get only some of their bounds here; the others are not set by this method.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_laymiss_04 {

public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
 double f1 = (50 * scale);
String fontpicker = BA.NumberToString(f1);
 double f2 = (70 * scale);
String height_btn = BA.NumberToString(f2);

views.get("pnlsfondo").vw.setTop((int)(0));
views.get("pnlsfondo").vw.setLeft((int)(0));
views.get("pnlsfondo").vw.setHeight((int)((1d) * height));
views.get("pnlsfondo").vw.setWidth((int)((1d) * width));

views.get("imglogo").vw.setTop((int)((0.01d) * height));
views.get("imglogo").vw.setWidth((int)((0.7d) * width));
views.get("imglogo").vw.setLeft((int)((0.15d) * width));
views.get("imglogo").vw.setHeight((int)(70*scale));

views.get("pnldati04").vw.setTop((int)(views.get("imglogo").vw.getTop() + views.get("imglogo").vw.getHeight() + ((0.02d) * height))); 
// Same fill rule as the logo band above. With height 2000 and scale 2 this gives a top of 200 and
// a height of 1780.
views.get("pnldati04").vw.setHeight((int)((1d) * height - (views.get("imglogo").vw.getTop() + views.get("imglogo").vw.getHeight() + ((0.02d) * height)) - ((0.01d) * height))); 
views.get("pnldati04").vw.setLeft((int)((0.04d) * width));
views.get("pnldati04").vw.setWidth((int)((0.92d) * width));

// The title starts 2 percent down the panel height.
views.get("lbltitlemis04").vw.setTop((int)((2d * views.get("pnldati04").vw.getHeight() / 100d)));
views.get("lbltitlemis04").vw.setLeft((int)(0));
views.get("lbltitlemis04").vw.setWidth((int)(views.get("pnldati04").vw.getWidth()));
views.get("lbltitlemis04").vw.setHeight((int)(30*scale));

// The info label sits directly under the title. It is inset 4 percent of the panel width on each
// side and takes 20 percent of the panel height.
views.get("lblinfomis04").vw.setTop((int)(views.get("lbltitlemis04").vw.getTop() + views.get("lbltitlemis04").vw.getHeight()));
views.get("lblinfomis04").vw.setLeft((int)(4 * views.get("pnldati04").vw.getWidth() / 100d));
views.get("lblinfomis04").vw.setWidth((int)(92 * views.get("pnldati04").vw.getWidth()  / 100d));
views.get("lblinfomis04").vw.setHeight((int)(views.get("pnldati04").vw.getHeight() * 20d / 100d));

// Only the top of lblesito is set, placing it right under the info label.
views.get("lblesito").vw.setTop((int)(views.get("lblinfomis04").vw.getTop() + views.get("lblinfomis04").vw.getHeight()));

// Only the horizontal bounds of pgbmiss04 are set. They match the info label's inset.
views.get("pgbmiss04").vw.setLeft((int)(4 * views.get("pnldati04").vw.getWidth() / 100d));
views.get("pgbmiss04").vw.setWidth((int)(92 * views.get("pnldati04").vw.getWidth()  / 100d));

views.get("cmdindmis04").vw.setTop((int)(83 * views.get("pnldati04").vw.getHeight() / 100d));
views.get("cmdindmis04").vw.setLeft((int)(10 * views.get("pnldati04").vw.getWidth() / 100d));
views.get("cmdindmis04").vw.setWidth((int)(35 * views.get("pnldati04").vw.getWidth() / 100d));
views.get("cmdindmis04").vw.setHeight((int)(Double.parseDouble(height_btn)));

// This button shares a row with cmdindmis04 at 83 percent of the panel height, at 55 percent from
// the left, with a 35 percent width.
views.get("cmdavamis04").vw.setTop((int)(83 * views.get("pnldati04").vw.getHeight() / 100d));
views.get("cmdavamis04").vw.setLeft((int)(55 * views.get("pnldati04").vw.getWidth() / 100d));
views.get("cmdavamis04").vw.setWidth((int)(35 * views.get("pnldati04").vw.getWidth() / 100d));
views.get("cmdavamis04").vw.setHeight((int)(Double.parseDouble(height_btn)));

views.get("cmddatalogger").vw.setTop((int)(views.get("cmdavamis04").vw.getTop()));
views.get("cmddatalogger").vw.setWidth((int)(views.get("cmdavamis04").vw.getWidth()));
// This button copies cmdavamis04's row, width and height but is centred on the panel width. With a
// panel width of 920 and a button width of 322, its left is 460 - 161 = 299.
views.get("cmddatalogger").vw.setLeft((int)(views.get("pnldati04").vw.getWidth()/2d - views.get("cmdavamis04").vw.getWidth()/2d));
views.get("cmddatalogger").vw.setHeight((int)(views.get("cmdavamis04").vw.getHeight()));



// The chart area starts a fixed 40 below the info label, which does not vary with scale. It is
// inset 10 on each side and is twice the label's height. With a panel height of 1780 the label is
// 356 tall, so the chart area is 712 tall.
views.get("pnlgrafico").vw.setTop((int)(views.get("lblinfomis04").vw.getTop() + views.get("lblinfomis04").vw.getHeight() + 40d));
views.get("pnlgrafico").vw.setLeft((int)(views.get("lblinfomis04").vw.getLeft() + 10d));
views.get("pnlgrafico").vw.setWidth((int)(views.get("lblinfomis04").vw.getWidth() - 20d));
views.get("pnlgrafico").vw.setHeight((int)(views.get("lblinfomis04").vw.getHeight() * 2d));

// Only the size of the chart view is set, copied from pnlgrafico, so pnlgrafico must already have
// its final bounds.
views.get("multilinechart1").vw.setWidth((int)(views.get("pnlgrafico").vw.getWidth()));
views.get("multilinechart1").vw.setHeight((int)(views.get("pnlgrafico").vw.getHeight()));

views.get("imagechart").vw.setWidth((int)(views.get("pnlgrafico").vw.getWidth()));
views.get("imagechart").vw.setHeight((int)(views.get("pnlgrafico").vw.getHeight()));

}
}

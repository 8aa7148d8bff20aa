/*
 * Lays out a monitor screen. A full-screen background holds a square icon in the top-right corner
 * and a title that fills the rest of the top row. A list fills everything below them. The list
 * reads the title's and background's bounds, so both must be set first.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_laymonitor {

public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
 double f1 = (50 * scale);
String fontpicker = BA.NumberToString(f1);

views.get("pnlsfondo").vw.setTop((int)(0));
views.get("pnlsfondo").vw.setLeft((int)(0));
views.get("pnlsfondo").vw.setHeight((int)(height * 1d));
views.get("pnlsfondo").vw.setWidth((int)(width * 1d));

views.get("imgmenu").vw.setTop((int)(0d * height));
views.get("imgmenu").vw.setWidth((int)(Double.parseDouble(fontpicker)));
views.get("imgmenu").vw.setHeight((int)(Double.parseDouble(fontpicker)));
// The square icon is 50 times scale on each side and is flush with the right edge. With width 1000
// and scale 2 it is 100 by 100 at left 900, leaving 900 for the title.
views.get("imgmenu").vw.setLeft((int)(width * 1d - Double.parseDouble(fontpicker)));

views.get("lbltitle").vw.setTop((int)(0));
views.get("lbltitle").vw.setLeft((int)(0));
views.get("lbltitle").vw.setWidth((int)(width * 1d - Double.parseDouble(fontpicker)));
views.get("lbltitle").vw.setHeight((int)(Double.parseDouble(fontpicker)));

views.get("lstdatalogger").vw.setTop((int)(views.get("lbltitle").vw.getTop() + views.get("lbltitle").vw.getHeight()));
views.get("lstdatalogger").vw.setLeft((int)(0));
views.get("lstdatalogger").vw.setWidth((int)(views.get("pnlsfondo").vw.getWidth()));
// The list spans from the title's bottom edge to the background's full height.
views.get("lstdatalogger").vw.setHeight((int)(views.get("pnlsfondo").vw.getHeight()-(views.get("lbltitle").vw.getTop() + views.get("lbltitle").vw.getHeight())));

}
}

/*
 * Lays out one screen by setting the top, left, width and height of named views in the supplied
 * map, using the given width, height and scale. Order matters. A full-screen background comes
 * first, then a logo band, then pnldati03 below the logo. Later views read pnldati03's size, so it
 * has to be set before them. A name missing from the map makes get return null, and the next call
 * then throws NullPointerException. Each int cast truncates fractional results.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_laymiss_03 {

public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
 double f1 = (50 * scale);
String fontpicker = BA.NumberToString(f1);
 double f2 = (70 * scale);
// Both buttons below take their height from this string, which holds 70 times scale.
String height_btn = BA.NumberToString(f2);

views.get("pnlsfondo").vw.setTop((int)(0));
views.get("pnlsfondo").vw.setLeft((int)(0));
views.get("pnlsfondo").vw.setHeight((int)((1d) * height));
views.get("pnlsfondo").vw.setWidth((int)((1d) * width));

views.get("imglogo").vw.setTop((int)((0.01d) * height));
views.get("imglogo").vw.setWidth((int)((0.7d) * width));
views.get("imglogo").vw.setLeft((int)((0.15d) * width));
views.get("imglogo").vw.setHeight((int)(70*scale));

views.get("pnldati03").vw.setTop((int)(views.get("imglogo").vw.getTop() + views.get("imglogo").vw.getHeight() + ((0.02d) * height))); 
// The panel fills the space from just under the logo to one percent above the bottom. With height
// 2000 and scale 2, the logo's top is 20 and its height 140, so the panel's top is 200 and its
// height is 2000 - 200 - 20 = 1780.
views.get("pnldati03").vw.setHeight((int)((1d) * height - (views.get("imglogo").vw.getTop() + views.get("imglogo").vw.getHeight() + ((0.02d) * height)) - ((0.01d) * height))); 
views.get("pnldati03").vw.setLeft((int)((0.04d) * width));
views.get("pnldati03").vw.setWidth((int)((0.92d) * width));

// The title and the views after it are sized from pnldati03's own width and height, not from the
// screen.
views.get("lblmis03title").vw.setTop((int)((views.get("pnldati03").vw.getHeight() * 1d / 100d)));
views.get("lblmis03title").vw.setLeft((int)(0));
views.get("lblmis03title").vw.setWidth((int)(views.get("pnldati03").vw.getWidth()));
views.get("lblmis03title").vw.setHeight((int)(30*scale));

String dunozero = BA.NumberToString((80 * views.get("pnldati03").vw.getWidth() / 100d));
String quattrozero = BA.NumberToString((9 * views.get("pnldati03").vw.getHeight() / 100d));
String tititire = BA.NumberToString((85 * views.get("pnldati03").vw.getWidth()  / 100d));


// This sits one percent of the panel height below the title's bottom edge and takes 71 percent of
// the panel height.
views.get("pnllayout").vw.setTop((int)(views.get("lblmis03title").vw.getTop() + views.get("lblmis03title").vw.getHeight() + (1d * views.get("pnldati03").vw.getHeight() / 100d)));
views.get("pnllayout").vw.setLeft((int)(0));
views.get("pnllayout").vw.setWidth((int)(views.get("pnldati03").vw.getWidth()));
views.get("pnllayout").vw.setHeight((int)(71 * views.get("pnldati03").vw.getHeight() / 100d));

// Both buttons share one row at 83 percent of the panel height. Starting at 10 and 55 percent with
// 35 percent widths, they leave 10 percent margins and a 10 percent gap between them.
views.get("cmdmis03indietro").vw.setTop((int)(83 * views.get("pnldati03").vw.getHeight() / 100d));
views.get("cmdmis03indietro").vw.setLeft((int)(10 * views.get("pnldati03").vw.getWidth() / 100d));
views.get("cmdmis03indietro").vw.setWidth((int)(35 * views.get("pnldati03").vw.getWidth() / 100d));
views.get("cmdmis03indietro").vw.setHeight((int)(Double.parseDouble(height_btn)));

views.get("cmdmis03missione").vw.setTop((int)(83 * views.get("pnldati03").vw.getHeight() / 100d));
views.get("cmdmis03missione").vw.setLeft((int)(55 * views.get("pnldati03").vw.getWidth() / 100d));
views.get("cmdmis03missione").vw.setWidth((int)(35 * views.get("pnldati03").vw.getWidth() / 100d));
views.get("cmdmis03missione").vw.setHeight((int)(Double.parseDouble(height_btn)));

}
}

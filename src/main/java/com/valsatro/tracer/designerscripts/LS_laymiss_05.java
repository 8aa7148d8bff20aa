/*
 * Sets the bounds of the named views in the map from the screen's width, height and scale. A
 * full-screen background is placed first, then a logo band, then pnldati05 below the logo. The
 * title, pnllayout and buttons are positioned from pnldati05's size. Two overlapping list views, a
 * seek bar with a value label beside it, and a row label are positioned from pnllayout's size, so
 * pnllayout must be set before them. Any view that copies another's bounds must come after that
 * view.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_laymiss_05 {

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

views.get("pnldati05").vw.setTop((int)(views.get("imglogo").vw.getTop() + views.get("imglogo").vw.getHeight() + ((0.02d) * height))); 
// With height 2000 and scale 2, the logo ends at 160, so the panel's top is 200 and its height is
// 2000 - 200 - 20 = 1780.
views.get("pnldati05").vw.setHeight((int)((1d) * height - (views.get("imglogo").vw.getTop() + views.get("imglogo").vw.getHeight() + ((0.02d) * height)) - ((0.01d) * height))); 
views.get("pnldati05").vw.setLeft((int)((0.04d) * width));
views.get("pnldati05").vw.setWidth((int)((0.92d) * width));

views.get("lblmis05title").vw.setTop((int)((views.get("pnldati05").vw.getHeight() * 1d / 100d)));
views.get("lblmis05title").vw.setLeft((int)(0));
views.get("lblmis05title").vw.setWidth((int)(views.get("pnldati05").vw.getWidth()));
views.get("lblmis05title").vw.setHeight((int)(30*scale));

String dunozero = BA.NumberToString((80 * views.get("pnldati05").vw.getWidth() / 100d));
String quattrozero = BA.NumberToString((9 * views.get("pnldati05").vw.getHeight() / 100d));
String tititire = BA.NumberToString((85 * views.get("pnldati05").vw.getWidth()  / 100d));

// pnllayout starts 10 percent of the panel height below the title's bottom edge and takes 71
// percent of the panel height.
views.get("pnllayout").vw.setTop((int)(views.get("lblmis05title").vw.getTop() + views.get("lblmis05title").vw.getHeight() + (10d * views.get("pnldati05").vw.getHeight() / 100d)));
views.get("pnllayout").vw.setLeft((int)(0));
views.get("pnllayout").vw.setWidth((int)(views.get("pnldati05").vw.getWidth()));
views.get("pnllayout").vw.setHeight((int)(71 * views.get("pnldati05").vw.getHeight() / 100d));


// The list starts only 5 percent below the title, so it begins above pnllayout's top. It is inset
// 3 percent of pnllayout's width on each side and takes 66 percent of pnllayout's height. With a
// pnllayout width of 920, the left is 27.6, truncated to 27, and the width is 920 - 55.2 = 864.8,
// truncated to 864.
views.get("lstviewmis05elencoble").vw.setTop((int)(views.get("lblmis05title").vw.getTop() + views.get("lblmis05title").vw.getHeight() + (5d * views.get("pnldati05").vw.getHeight() / 100d)));
views.get("lstviewmis05elencoble").vw.setLeft((int)(0 + 3d * views.get("pnllayout").vw.getWidth() / 100d));
views.get("lstviewmis05elencoble").vw.setWidth((int)((views.get("pnllayout").vw.getWidth()) - ((3d * views.get("pnllayout").vw.getWidth() / 100d )* 2d)));
views.get("lstviewmis05elencoble").vw.setHeight((int)(66 * views.get("pnllayout").vw.getHeight() / 100d));

// The two buttons share one row at 87 percent of the panel height, each 35 percent wide, starting
// at 10 and 55 percent.
views.get("cmdmis05indietro").vw.setTop((int)(87 * views.get("pnldati05").vw.getHeight() / 100d));
views.get("cmdmis05indietro").vw.setLeft((int)(10 * views.get("pnldati05").vw.getWidth() / 100d));
views.get("cmdmis05indietro").vw.setWidth((int)(35 * views.get("pnldati05").vw.getWidth() / 100d));
views.get("cmdmis05indietro").vw.setHeight((int)(Double.parseDouble(height_btn)));

views.get("cmdmis05fermatutti").vw.setTop((int)(87 * views.get("pnldati05").vw.getHeight() / 100d));
views.get("cmdmis05fermatutti").vw.setLeft((int)(55 * views.get("pnldati05").vw.getWidth() / 100d));
views.get("cmdmis05fermatutti").vw.setWidth((int)(35 * views.get("pnldati05").vw.getWidth() / 100d));
views.get("cmdmis05fermatutti").vw.setHeight((int)(Double.parseDouble(height_btn)));

// The top is measured from the title's height, not its bottom edge. The width gives up 50 times
// scale on the right to make room for lblrssimin.
views.get("seekbar1").vw.setTop((int)(views.get("lblmis05title").vw.getHeight()+(13d*views.get("pnldati05").vw.getHeight()/100d)));
views.get("seekbar1").vw.setLeft((int)(0 + 3d * views.get("pnllayout").vw.getWidth() / 100d));
views.get("seekbar1").vw.setWidth((int)(views.get("pnllayout").vw.getWidth() - ((3d * views.get("pnllayout").vw.getWidth() / 100d )* 2d)-(50*scale)));
views.get("seekbar1").vw.setHeight((int)(30*scale));

views.get("lblrssimin").vw.setTop((int)(views.get("lblmis05title").vw.getHeight()+(11d*views.get("pnldati05").vw.getHeight()/100d)));
// lblrssimin sits 3 times scale to the right of the seek bar and is 47 times scale wide. Its right
// edge works out to 3% + (94% of W - 50s) + 3s + 47s = 97% of W, where W is pnllayout's width,
// which before truncation lines up with the lists' right edge.
views.get("lblrssimin").vw.setLeft((int)(views.get("seekbar1").vw.getLeft()+views.get("seekbar1").vw.getWidth()+(3d*scale)));
views.get("lblrssimin").vw.setWidth((int)(47*scale));
views.get("lblrssimin").vw.setHeight((int)(30*scale));

// This label uses the same 5 percent offset as the list. It is measured from the title's height
// and spans the full panel width.
views.get("lbltextrssiminimo").vw.setTop((int)(views.get("lblmis05title").vw.getHeight()+(5d*views.get("pnldati05").vw.getHeight()/100d)));
views.get("lbltextrssiminimo").vw.setLeft((int)(0));
views.get("lbltextrssiminimo").vw.setWidth((int)(views.get("pnldati05").vw.getWidth()));
views.get("lbltextrssiminimo").vw.setHeight((int)(30*scale));

// Only the horizontal bounds are set here, copied from lstviewmis05elencoble, so that list must be
// placed first.
views.get("labelriga").vw.setLeft((int)(views.get("lstviewmis05elencoble").vw.getLeft()));
views.get("labelriga").vw.setWidth((int)(views.get("lstviewmis05elencoble").vw.getWidth()));

// This list repeats lstviewmis05elencoble's four bounds exactly, so the two overlap.
views.get("lstviewmis05elencobletxt").vw.setTop((int)(views.get("lblmis05title").vw.getTop() + views.get("lblmis05title").vw.getHeight() + (5d * views.get("pnldati05").vw.getHeight() / 100d)));
views.get("lstviewmis05elencobletxt").vw.setLeft((int)(0 + 3d * views.get("pnllayout").vw.getWidth() / 100d));
views.get("lstviewmis05elencobletxt").vw.setWidth((int)((views.get("pnllayout").vw.getWidth()) - ((3d * views.get("pnllayout").vw.getWidth() / 100d )* 2d)));
views.get("lstviewmis05elencobletxt").vw.setHeight((int)(66 * views.get("pnllayout").vw.getHeight() / 100d));

}
}

/*
 * Lays out the views of one screen from its width, height and density scale. A title-bar height ps
 * is chosen first, the height pc left below it is derived from it, and each view below the bar is
 * placed at a percentage of pc offset by ps. Three labels are stacked by reading back the top and
 * height of the label above, so they must be placed in the order shown. Views are looked up by
 * name, so every named view must be in the map or the call throws.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("all")
public class LS_frmandroidftp{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// ps: size of the title bar, larger on big screens
String ps = BA.NumberToString(50*scale);
// When the screen size reported by LayoutBuilder is above 6, the bar grows from 50 to 60 scaled
// units.
if (LayoutBuilder.getScreenSize()>6) {
ps = BA.NumberToString(60*scale);
}
// pc: height left below the title bar
String pc = BA.NumberToString(1*height-Double.parseDouble(ps));
views.get("titleimage").vw.setLeft((int)((0d/100)*width));
views.get("titleimage").vw.setWidth((int)(Double.parseDouble(ps)));
views.get("titleimage").vw.setTop((int)((0d/100)*height));
views.get("titleimage").vw.setHeight((int)(Double.parseDouble(ps)));
views.get("title").vw.setLeft((int)(Double.parseDouble(ps)+(1d/100)*height));
// The title is inset by ps plus 1% of the height on both sides to clear titleimage and mnudx; with
// width 480, height 800 and ps 50, left is 58 and width is 364.
views.get("title").vw.setWidth((int)((100d/100)*width-(Double.parseDouble(ps)+(1d/100)*height)*2));
views.get("title").vw.setTop((int)((0d/100)*height));
views.get("title").vw.setHeight((int)(Double.parseDouble(ps)));
views.get("mnudx").vw.setLeft((int)((100d/100)*width-Double.parseDouble(ps)));
views.get("mnudx").vw.setWidth((int)(Double.parseDouble(ps)));
views.get("mnudx").vw.setTop((int)((0d/100)*height));
views.get("mnudx").vw.setHeight((int)(Double.parseDouble(ps)));
views.get("statoconn").vw.setLeft((int)(Double.parseDouble(pc)*(1d/100)));
views.get("statoconn").vw.setTop((int)(Double.parseDouble(ps)+Double.parseDouble(pc)*(1d/100)));
// Width and height are both 23% of pc, so the view is square, and text views start at 25% of pc to
// sit beside it.
views.get("statoconn").vw.setWidth((int)(Double.parseDouble(pc)*(23d/100)));
views.get("statoconn").vw.setHeight((int)(Double.parseDouble(pc)*(23d/100)));
views.get("lblstatus").vw.setLeft((int)(Double.parseDouble(pc)*(25d/100)));
views.get("lblstatus").vw.setTop((int)(Double.parseDouble(ps)));
views.get("lblstatus").vw.setWidth((int)((100d/100)*width-Double.parseDouble(pc)*(25d/100)));
// Landscape (wider than tall) gives lblstatus 13% of pc, portrait only 8%.
if ((100d/100)*width>(100d/100)*height) { 
views.get("lblstatus").vw.setHeight((int)(Double.parseDouble(pc)*(13d/100)));
 }else {
views.get("lblstatus").vw.setHeight((int)(Double.parseDouble(pc)*(8d/100)));
 };
views.get("lblsite").vw.setLeft((int)(Double.parseDouble(pc)*(25d/100)));
// Reads the bounds of lblstatus set just above, so moving this block before lblstatus would stack
// on stale values.
views.get("lblsite").vw.setTop((int)(views.get("lblstatus").vw.getTop()+views.get("lblstatus").vw.getHeight()));
views.get("lblsite").vw.setWidth((int)((100d/100)*width-Double.parseDouble(pc)*(25d/100)));
views.get("lblsite").vw.setHeight((int)(Double.parseDouble(pc)*(7d/100)));
views.get("lbllavoro").vw.setLeft((int)(Double.parseDouble(pc)*(25d/100)));
views.get("lbllavoro").vw.setTop((int)(views.get("lblsite").vw.getTop()+views.get("lblsite").vw.getHeight()));
views.get("lbllavoro").vw.setWidth((int)((100d/100)*width-Double.parseDouble(pc)*(25d/100)));
views.get("lbllavoro").vw.setHeight((int)(Double.parseDouble(pc)*(7d/100)));
views.get("prgfile").vw.setLeft((int)(0));
views.get("prgfile").vw.setTop((int)(Double.parseDouble(ps)+Double.parseDouble(pc)*(29d/100)));
views.get("prgfile").vw.setWidth((int)((100d/100)*width));
views.get("prgfile").vw.setHeight((int)(Double.parseDouble(pc)*(7d/100)));
views.get("lblerror").vw.setLeft((int)(0));
views.get("lblerror").vw.setTop((int)(Double.parseDouble(ps)+Double.parseDouble(pc)*(36d/100)));
views.get("lblerror").vw.setWidth((int)((100d/100)*width));
views.get("lblerror").vw.setHeight((int)(Double.parseDouble(pc)*(14d/100)));
views.get("cmdabort").vw.setLeft((int)((70d/100)*width));
views.get("cmdabort").vw.setTop((int)(Double.parseDouble(ps)+Double.parseDouble(pc)*(51d/100)));
views.get("cmdabort").vw.setWidth((int)((30d/100)*width));
views.get("cmdabort").vw.setHeight((int)(Double.parseDouble(pc)*(10d/100)));
views.get("listaoperazioni").vw.setLeft((int)(5d*scale));
views.get("listaoperazioni").vw.setTop((int)(Double.parseDouble(ps)+Double.parseDouble(pc)*(65d/100)));
views.get("listaoperazioni").vw.setWidth((int)((100d/100)*width-10d*scale));
// The list starts at 65% of pc and takes the remaining 35%, less a 5-unit bottom margin, so it
// ends at the bottom edge.
views.get("listaoperazioni").vw.setHeight((int)(Double.parseDouble(pc)*(35d/100)-5d*scale));
return;
}
}

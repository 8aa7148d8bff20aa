/*
 * Positions a registration form from the screen width and height passed in. A panel is sized first
 * to 98% of the screen. Every other view is placed from the panel's width and height or from views
 * already placed, so the statements must keep this order. Fields are stacked by adding the
 * previous view's top, its height and a gap multiplied by scale, and the two buttons share one
 * row, each with a label over it.
 */
package com.valsatro.tracer.designerscripts;

public class LS_layregistrazione {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Example: for a 1000 x 2000 screen the panel becomes 980 x 1960, with a 10 px left and 20 px top
// margin, leaving 1% free on each side.
views.get("pnlregistra").vw.setHeight((int)((0.98d * height)));
views.get("pnlregistra").vw.setWidth((int)((0.98d * width)));
views.get("pnlregistra").vw.setTop((int)(0.01d * height));
views.get("pnlregistra").vw.setLeft((int)((0.01d * width)));
views.get("lbltitolo").vw.setLeft(0);
views.get("lbltitolo").vw.setWidth((int)((80d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("lbltitolo").vw.setHeight((int)((50d  * scale)));
views.get("lbltitolo").vw.setTop(0);
views.get("lblazienda").vw.setLeft((int)((5d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("lblazienda").vw.setWidth((int)((90d  * views.get("pnlregistra").vw.getWidth() / 100d )));
// The company label sits at 20% of the panel height, so with the 1960 px panel its top is 392 and
// its height, 8%, truncates from 156.8 to 156.
views.get("lblazienda").vw.setHeight((int)((8d  * views.get("pnlregistra").vw.getHeight() / 100d )));
views.get("lblazienda").vw.setTop((int)((views.get("pnlregistra").vw.getHeight() * 20d  / 100d )));
views.get("txtazienda").vw.setLeft((int)((5d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("txtazienda").vw.setWidth((int)((90d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("txtazienda").vw.setHeight((int)((10d  * views.get("pnlregistra").vw.getHeight() / 100d )));
// Each field goes under its label with a 5 * scale gap, so 392 + 156 + 10 = 558 when scale is 2.
views.get("txtazienda").vw.setTop((int)(views.get("lblazienda").vw.getTop() + views.get("lblazienda").vw.getHeight() + 5d * scale));
// The operator label and field copy the company pair's left, width and height, so only their tops
// differ.
views.get("lbloperatore").vw.setLeft((int)((views.get("lblazienda").vw.getLeft())));
views.get("lbloperatore").vw.setWidth((int)((views.get("lblazienda").vw.getWidth())));
views.get("lbloperatore").vw.setHeight((int)((views.get("lblazienda").vw.getHeight())));
views.get("lbloperatore").vw.setTop((int)(views.get("txtazienda").vw.getTop() + views.get("txtazienda").vw.getHeight() + 5d * scale));
views.get("txtoperatore").vw.setLeft((int)((views.get("txtazienda").vw.getLeft())));
views.get("txtoperatore").vw.setWidth((int)((views.get("txtazienda").vw.getWidth())));
views.get("txtoperatore").vw.setHeight((int)((views.get("txtazienda").vw.getHeight())));
views.get("txtoperatore").vw.setTop((int)(views.get("lbloperatore").vw.getTop() + views.get("lbloperatore").vw.getHeight() + 5d * scale));
// The button row starts 10 * scale below the operator field.
views.get("cmdannulla").vw.setTop((int)(views.get("txtoperatore").vw.getTop() + views.get("txtoperatore").vw.getHeight() + 10d * scale));
// Cancel spans 9% to 47% of the panel width and the other button spans 55% to 93%, leaving an 8%
// gap between them.
views.get("cmdannulla").vw.setWidth((int)((38d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("cmdannulla").vw.setLeft((int)((9d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("cmdannulla").vw.setHeight((int)((13d  * views.get("pnlregistra").vw.getHeight() / 100d )));
views.get("lblcmdannulla").vw.setLeft((int)((views.get("cmdannulla").vw.getLeft())));
// The label is two thirds of the button height and starts one third down, so it covers the lower
// two thirds and ends at the button's bottom edge.
views.get("lblcmdannulla").vw.setHeight((int)((views.get("cmdannulla").vw.getHeight() / 1.5d )));
views.get("lblcmdannulla").vw.setTop((int)((views.get("cmdannulla").vw.getTop() + views.get("cmdannulla").vw.getHeight() / 3d )));
views.get("lblcmdannulla").vw.setWidth((int)((views.get("cmdannulla").vw.getWidth())));
views.get("cmdregistra").vw.setTop((int)((views.get("cmdannulla").vw.getTop())));
views.get("cmdregistra").vw.setWidth((int)((38d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("cmdregistra").vw.setLeft((int)((55d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("cmdregistra").vw.setHeight((int)((13d  * views.get("pnlregistra").vw.getHeight() / 100d )));
views.get("lblcmdregistra").vw.setLeft((int)((views.get("cmdregistra").vw.getLeft())));
views.get("lblcmdregistra").vw.setHeight((int)((views.get("cmdregistra").vw.getHeight() / 1.5d )));
views.get("lblcmdregistra").vw.setTop((int)((views.get("cmdregistra").vw.getTop() + views.get("cmdregistra").vw.getHeight() / 3d )));
views.get("lblcmdregistra").vw.setWidth((int)((views.get("cmdregistra").vw.getWidth())));
// The footer label is placed from the panel alone, from 84% to 99% of its height, and is not
// chained to the buttons above.
views.get("lblinfolicenza").vw.setHeight((int)((15d  * views.get("pnlregistra").vw.getHeight() / 100d )));
views.get("lblinfolicenza").vw.setTop((int)((84d  * views.get("pnlregistra").vw.getHeight() / 100d )));
views.get("lblinfolicenza").vw.setLeft((int)((1d  * views.get("pnlregistra").vw.getWidth() / 100d )));
views.get("lblinfolicenza").vw.setWidth((int)((98d  * views.get("pnlregistra").vw.getWidth() / 100d )));

}
}

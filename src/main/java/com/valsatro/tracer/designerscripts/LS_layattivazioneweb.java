/*
 * Lays out an activation form inside a panel with a 1% margin on each side: a title, two label and
 * text field pairs stacked one below the other, two buttons each covered by a label, and an
 * information strip at the bottom. Most sizes are percentages of the panel's own width and height,
 * read back through getWidth and getHeight. Several tops are chained to the view placed just
 * before, so the panel has to be sized first and the stacked views must keep their order. Gaps
 * between stacked views are fixed amounts times scale.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layattivazioneweb {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
// The panel is 98% of the area and offset by 1%, so with a height of 1000 it gets height 980 and
// top 10.
views.get("pnlattivazioneweb").vw.setHeight((int)(0.98d * height));
views.get("pnlattivazioneweb").vw.setWidth((int)(0.98d * width));
views.get("pnlattivazioneweb").vw.setTop((int)(0.01d * height));
views.get("pnlattivazioneweb").vw.setLeft((int)(0.01d * width));
views.get("lbltitoloweb").vw.setLeft((int)(0));
views.get("lbltitoloweb").vw.setWidth((int)((80d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("lbltitoloweb").vw.setHeight((int)((50d * scale)));
views.get("lbltitoloweb").vw.setTop((int)(0));
views.get("lblaziendaweb").vw.setLeft((int)((5d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("lblaziendaweb").vw.setWidth((int)((90d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("lblaziendaweb").vw.setHeight((int)((8d * views.get("pnlattivazioneweb").vw.getHeight() / 100)));
// With a panel height of 980, this label gets height 78 (78.4 truncated) and top 196.
views.get("lblaziendaweb").vw.setTop((int)((20d *views.get("pnlattivazioneweb").vw.getHeight() / 100)));
views.get("txtaziendaweb").vw.setLeft((int)((5d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("txtaziendaweb").vw.setWidth((int)((90d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("txtaziendaweb").vw.setHeight((int)((10d * views.get("pnlattivazioneweb").vw.getHeight() / 100)));
// Placed below the label with a gap of 5 times scale; with scale 2 and the numbers above, the top
// is 196 + 78 + 10 = 284.
views.get("txtaziendaweb").vw.setTop((int)(views.get("lblaziendaweb").vw.getTop() + views.get("lblaziendaweb").vw.getHeight() + 5d * scale));
views.get("lbloperatoreweb").vw.setLeft((int)(views.get("lblaziendaweb").vw.getLeft()));
views.get("lbloperatoreweb").vw.setWidth((int)(views.get("lblaziendaweb").vw.getWidth()));
views.get("lbloperatoreweb").vw.setHeight((int)(views.get("lblaziendaweb").vw.getHeight()));
views.get("lbloperatoreweb").vw.setTop((int)(views.get("txtaziendaweb").vw.getTop() + views.get("txtaziendaweb").vw.getHeight() + 5d * scale));
views.get("txtoperatoreweb").vw.setLeft((int)(views.get("txtaziendaweb").vw.getLeft()));
views.get("txtoperatoreweb").vw.setWidth((int)(views.get("txtaziendaweb").vw.getWidth()));
views.get("txtoperatoreweb").vw.setHeight((int)(views.get("txtaziendaweb").vw.getHeight()));
views.get("txtoperatoreweb").vw.setTop((int)(views.get("lbloperatoreweb").vw.getTop() + views.get("lbloperatoreweb").vw.getHeight() + 5d * scale));
// Both buttons sit 10 times scale below the last text field; they span 9% to 47% and 55% to 93% of
// the panel width.
views.get("cmdannullaweb").vw.setTop((int)(views.get("txtoperatoreweb").vw.getTop() + views.get("txtoperatoreweb").vw.getHeight() + 10d * scale));
views.get("cmdannullaweb").vw.setWidth((int)((38d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("cmdannullaweb").vw.setLeft((int)((9d *views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("cmdannullaweb").vw.setHeight((int)((13d * views.get("pnlattivazioneweb").vw.getHeight() / 100)));
views.get("lblcmdannullaweb").vw.setLeft((int)(views.get("cmdannullaweb").vw.getLeft()));
// The overlay label is two thirds of the button height and starts a third of the way down, so its
// bottom meets the button's bottom; for a button height of 127 it gets height 84 and a top offset
// of 42.
views.get("lblcmdannullaweb").vw.setHeight((int)(views.get("cmdannullaweb").vw.getHeight() / 1.5));
views.get("lblcmdannullaweb").vw.setTop((int)(views.get("cmdannullaweb").vw.getTop() + views.get("cmdannullaweb").vw.getHeight() / 3d));
views.get("lblcmdannullaweb").vw.setWidth((int)(views.get("cmdannullaweb").vw.getWidth()));
views.get("cmdattivaweb").vw.setTop((int)(views.get("cmdannullaweb").vw.getTop()));
views.get("cmdattivaweb").vw.setWidth((int)((38d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("cmdattivaweb").vw.setLeft((int)((55d * views.get("pnlattivazioneweb").vw.getWidth() / 100)));
views.get("cmdattivaweb").vw.setHeight((int)((13d * views.get("pnlattivazioneweb").vw.getHeight() / 100)));
views.get("lblcmdattivaweb").vw.setLeft((int)(views.get("cmdattivaweb").vw.getLeft()));
views.get("lblcmdattivaweb").vw.setHeight((int)(views.get("cmdattivaweb").vw.getHeight() / 1.5));
views.get("lblcmdattivaweb").vw.setTop((int)(views.get("cmdattivaweb").vw.getTop() + views.get("cmdattivaweb").vw.getHeight() / 3d));
views.get("lblcmdattivaweb").vw.setWidth((int)(views.get("cmdattivaweb").vw.getWidth()));
// The information strip runs from 94% to 99% of the panel height across the full panel width.
views.get("lblinfolicenzaweb").vw.setHeight((int)((5d * views.get("pnlattivazioneweb").vw.getHeight() / 100)));
views.get("lblinfolicenzaweb").vw.setTop((int)((94d * views.get("pnlattivazioneweb").vw.getHeight() / 100)));
views.get("lblinfolicenzaweb").vw.setLeft((int)(0));
views.get("lblinfolicenzaweb").vw.setWidth((int)(views.get("pnlattivazioneweb").vw.getWidth()));
}
}

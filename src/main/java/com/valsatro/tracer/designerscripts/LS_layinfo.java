/*
 * Makes a panel fill the given area and centers a label in it vertically; the label is a fifth of
 * the panel height tall and as wide as the panel.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layinfo {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {

LayoutBuilder.setScaleRate(0.300);
views.get("pnlinfo").vw.setWidth((int)((width*1d)));
views.get("pnlinfo").vw.setHeight((int)((height*1d)));
views.get("pnlinfo").vw.setLeft((int)(0));
views.get("pnlinfo").vw.setTop((int)(0));
views.get("lblinfo").vw.setHeight((int)((20d *views.get("pnlinfo").vw.getHeight() / 100)));
views.get("lblinfo").vw.setWidth((int)(views.get("pnlinfo").vw.getWidth()));
views.get("lblinfo").vw.setLeft((int)(0));
// Centered by subtracting half the label height from half the panel height: for a height of 800
// the label is 160 high with top 320.
views.get("lblinfo").vw.setTop((int)(views.get("pnlinfo").vw.getHeight() / 2d - views.get("lblinfo").vw.getHeight() / 2d));
}
}

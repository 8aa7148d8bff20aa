/*
 * Sizes five panels to the full available width and height at the top-left corner, so all five
 * cover the same rectangle and overlap exactly. The scale rate is set to 0.3 first, as in the
 * other two layouts.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmmain{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Multiplying by 0 and 1 gives left and top 0 and the full width and height. If any of the five
// names is missing from the map, get returns null and the .vw access throws.
views.get("panel1").vw.setLeft((int)((0d)*width));
views.get("panel1").vw.setTop((int)((0d)*height));
views.get("panel1").vw.setWidth((int)((1d)*width));
views.get("panel1").vw.setHeight((int)((1d)*height));
views.get("panel2").vw.setLeft((int)((0d)*width));
views.get("panel2").vw.setTop((int)((0d)*height));
views.get("panel2").vw.setWidth((int)((1d)*width));
views.get("panel2").vw.setHeight((int)((1d)*height));
views.get("panel3").vw.setLeft((int)((0d)*width));
views.get("panel3").vw.setTop((int)((0d)*height));
views.get("panel3").vw.setWidth((int)((1d)*width));
views.get("panel3").vw.setHeight((int)((1d)*height));
views.get("panel4").vw.setLeft((int)((0d)*width));
views.get("panel4").vw.setTop((int)((0d)*height));
views.get("panel4").vw.setWidth((int)((1d)*width));
views.get("panel4").vw.setHeight((int)((1d)*height));
views.get("panel5").vw.setLeft((int)((0d)*width));
views.get("panel5").vw.setTop((int)((0d)*height));
views.get("panel5").vw.setWidth((int)((1d)*width));
views.get("panel5").vw.setHeight((int)((1d)*height));
}
}

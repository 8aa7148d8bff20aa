/*
 * Lays out a keypad screen: a panel filling the whole area, a header label, a text field with an
 * image beside it, a thin divider, and four rows of four buttons. Each position and size is a
 * percentage of the width or height passed in. Every view is looked up by name in the views map,
 * so each key used here must be present or the .vw access throws a NullPointerException. The
 * method only sets bounds and reads nothing back, so the order of the calls does not change the
 * result.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmtastiera2 {

/**
 * Each coordinate is computed as percent/100 times width or height in double arithmetic and
 * truncated toward zero by the int cast, e.g. 3% of a width of 333 gives 9.99 and becomes 9.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
// Sets the layout builder's scale rate before any bound is assigned; the bound calculations below
// do not use this value.
LayoutBuilder.setScaleRate(0.300);
views.get("pnlincasso").vw.setLeft((int)(0d / 100 * width));
views.get("pnlincasso").vw.setWidth((int)(100d / 100 * width));
views.get("pnlincasso").vw.setTop((int)(0d / 100 * height));
views.get("pnlincasso").vw.setHeight((int)(100d / 100 * height));
views.get("lbltastiera").vw.setLeft((int)(3d / 100 * width));
views.get("lbltastiera").vw.setWidth((int)(94d / 100 * width));
views.get("lbltastiera").vw.setTop((int)(0d / 100 * height));
views.get("lbltastiera").vw.setHeight((int)(13d / 100 * height));
// The text field spans 4% to 75% of the width, and the image to its right starts at 76% and ends
// at 96%, lining up with the right button column.
views.get("txttesto").vw.setLeft((int)(4d / 100 * width));
views.get("txttesto").vw.setWidth((int)(71d / 100 * width));
views.get("txttesto").vw.setTop((int)(13d / 100 * height));
views.get("txttesto").vw.setHeight((int)(14d / 100 * height));
views.get("imgcancella").vw.setLeft((int)(76d / 100 * width));
views.get("imgcancella").vw.setWidth((int)(20d / 100 * width));
views.get("imgcancella").vw.setTop((int)(13d / 100 * height));
views.get("imgcancella").vw.setHeight((int)(14d / 100 * height));
views.get("line").vw.setLeft((int)(4d / 100 * width));
views.get("line").vw.setWidth((int)(92d / 100 * width));
views.get("line").vw.setTop((int)(29d / 100 * height));
// Unlike every other height here, the divider's thickness is 2 times scale rather than a share of
// the height, so it does not grow with the screen height; it sits at 29%, just above the first
// button row at 31%.
views.get("line").vw.setHeight((int)(2d * scale));
// The buttons form a grid of four columns starting at 4, 28, 52 and 76 percent, each 20% wide with
// 4% gaps, and four rows starting at 31, 48, 65 and 82 percent, each 14% high with 3% gaps, so the
// last row ends at 96%. With width 500 and height 1000, cmd7 gets left 20, width 100, top 310 and
// height 140.
views.get("cmd7").vw.setLeft((int)(4d / 100 * width));
views.get("cmd7").vw.setWidth((int)(20d / 100 * width));
views.get("cmd7").vw.setTop((int)(31d / 100 * height));
views.get("cmd7").vw.setHeight((int)(14d / 100 * height));
views.get("cmd8").vw.setLeft((int)(28d / 100 * width));
views.get("cmd8").vw.setWidth((int)(20d / 100 * width));
views.get("cmd8").vw.setTop((int)(31d / 100 * height));
views.get("cmd8").vw.setHeight((int)(14d / 100 * height));
views.get("cmd9").vw.setLeft((int)(52d / 100 * width));
views.get("cmd9").vw.setWidth((int)(20d / 100 * width));
views.get("cmd9").vw.setTop((int)(31d / 100 * height));
views.get("cmd9").vw.setHeight((int)(14d / 100 * height));
views.get("cmdback").vw.setLeft((int)(76d / 100 * width));
views.get("cmdback").vw.setWidth((int)(20d / 100 * width));
views.get("cmdback").vw.setTop((int)(31d / 100 * height));
views.get("cmdback").vw.setHeight((int)(14d / 100 * height));
views.get("cmd4").vw.setLeft((int)(4d / 100 * width));
views.get("cmd4").vw.setWidth((int)(20d / 100 * width));
views.get("cmd4").vw.setTop((int)(48d / 100 * height));
views.get("cmd4").vw.setHeight((int)(14d / 100 * height));
views.get("cmd5").vw.setLeft((int)(28d / 100 * width));
views.get("cmd5").vw.setWidth((int)(20d / 100 * width));
views.get("cmd5").vw.setTop((int)(48d / 100 * height));
views.get("cmd5").vw.setHeight((int)(14d / 100 * height));
views.get("cmd6").vw.setLeft((int)(52d / 100 * width));
views.get("cmd6").vw.setWidth((int)(20d / 100 * width));
views.get("cmd6").vw.setTop((int)(48d / 100 * height));
views.get("cmd6").vw.setHeight((int)(14d / 100 * height));
views.get("cmdcanc").vw.setLeft((int)(76d / 100 * width));
views.get("cmdcanc").vw.setWidth((int)(20d / 100 * width));
views.get("cmdcanc").vw.setTop((int)(48d / 100 * height));
views.get("cmdcanc").vw.setHeight((int)(14d / 100 * height));
views.get("cmd1").vw.setLeft((int)(4d / 100 * width));
views.get("cmd1").vw.setWidth((int)(20d / 100 * width));
views.get("cmd1").vw.setTop((int)(65d / 100 * height));
views.get("cmd1").vw.setHeight((int)(14d / 100 * height));
views.get("cmd2").vw.setLeft((int)(28d / 100 * width));
views.get("cmd2").vw.setWidth((int)(20d / 100 * width));
views.get("cmd2").vw.setTop((int)(65d / 100 * height));
views.get("cmd2").vw.setHeight((int)(14d / 100 * height));
views.get("cmd3").vw.setLeft((int)(52d / 100 * width));
views.get("cmd3").vw.setWidth((int)(20d / 100 * width));
views.get("cmd3").vw.setTop((int)(65d / 100 * height));
views.get("cmd3").vw.setHeight((int)(14d / 100 * height));
views.get("cmdannullatastiera").vw.setLeft((int)(76d / 100 * width));
views.get("cmdannullatastiera").vw.setWidth((int)(20d / 100 * width));
views.get("cmdannullatastiera").vw.setTop((int)(65d / 100 * height));
views.get("cmdannullatastiera").vw.setHeight((int)(14d / 100 * height));
views.get("cmdvirgola").vw.setLeft((int)(4d / 100 * width));
views.get("cmdvirgola").vw.setWidth((int)(20d / 100 * width));
views.get("cmdvirgola").vw.setTop((int)(82d / 100 * height));
views.get("cmdvirgola").vw.setHeight((int)(14d / 100 * height));
views.get("cmd0").vw.setLeft((int)(28d / 100 * width));
views.get("cmd0").vw.setWidth((int)(20d / 100 * width));
views.get("cmd0").vw.setTop((int)(82d / 100 * height));
views.get("cmd0").vw.setHeight((int)(14d / 100 * height));
views.get("cmdpiumeno").vw.setLeft((int)(52d / 100 * width));
views.get("cmdpiumeno").vw.setWidth((int)(20d / 100 * width));
views.get("cmdpiumeno").vw.setTop((int)(82d / 100 * height));
views.get("cmdpiumeno").vw.setHeight((int)(14d / 100 * height));
views.get("cmdconfermatastiera").vw.setLeft((int)(76d / 100 * width));
views.get("cmdconfermatastiera").vw.setWidth((int)(20d / 100 * width));
views.get("cmdconfermatastiera").vw.setTop((int)(82d / 100 * height));
views.get("cmdconfermatastiera").vw.setHeight((int)(14d / 100 * height));

}
}

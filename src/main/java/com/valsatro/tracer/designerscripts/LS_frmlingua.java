/*
 * Stacks four equally sized images down a full-screen panel. The first is centred horizontally,
 * and each next one is placed 10 times the scale below the one before. Later sizes are read back
 * from views set earlier, so the panel must be sized first and each image before the next.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmlingua{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnllingua").vw.setLeft((int)((0d)*width));
views.get("pnllingua").vw.setWidth((int)((1d)*width));
views.get("pnllingua").vw.setTop((int)((0d)*height));
views.get("pnllingua").vw.setHeight((int)((1d)*height));
// The width is 60% of the panel width, and the image is centred by subtracting half its width from
// the panel's middle, so a 720 panel gives width 432 and left 144. Width is set before left
// because left reads it back.
views.get("imgita").vw.setWidth((int)((views.get("pnllingua").vw.getWidth())*(60d)/(double)100));
views.get("imgita").vw.setLeft((int)((views.get("pnllingua").vw.getWidth())/(double)2-(double)((views.get("imgita").vw.getWidth())/(double)2)));
// Each image is 22% of the panel height. With height 1000 and scale 2 the tops land at 20, 260,
// 500 and 740, and the last image ends at 960.
views.get("imgita").vw.setHeight((int)((views.get("pnllingua").vw.getHeight())*(22d)/(double)100));
views.get("imgita").vw.setTop((int)(10d*scale));
//Each flag below the previous one, same size and left edge
views.get("imging").vw.setWidth((int)((views.get("imgita").vw.getWidth())));
views.get("imging").vw.setLeft((int)((views.get("imgita").vw.getLeft())));
views.get("imging").vw.setHeight((int)((views.get("imgita").vw.getHeight())));
views.get("imging").vw.setTop((int)(views.get("imgita").vw.getTop()+(double)(views.get("imgita").vw.getHeight())+10d*scale));
views.get("imgted").vw.setWidth((int)((views.get("imgita").vw.getWidth())));
views.get("imgted").vw.setLeft((int)((views.get("imgita").vw.getLeft())));
views.get("imgted").vw.setHeight((int)((views.get("imgita").vw.getHeight())));
views.get("imgted").vw.setTop((int)(views.get("imging").vw.getTop()+(double)(views.get("imging").vw.getHeight())+10d*scale));
views.get("imgmondo").vw.setWidth((int)((views.get("imgted").vw.getWidth())));
views.get("imgmondo").vw.setLeft((int)((views.get("imgted").vw.getLeft())));
views.get("imgmondo").vw.setHeight((int)((views.get("imgted").vw.getHeight())));
views.get("imgmondo").vw.setTop((int)(views.get("imgted").vw.getTop()+(double)(views.get("imgted").vw.getHeight())+10d*scale));
}
}

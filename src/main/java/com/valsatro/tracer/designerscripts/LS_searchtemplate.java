/*
 * Sets the layout builder's scale rate and scales all views in the map; width, height and scale
 * are not read.
 */
package com.valsatro.tracer.designerscripts;

public class LS_searchtemplate {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views); 

}
}

/*
 * Lays out a screen with a logo and data panel, then inside the panel a title, a 50 × scale box,
 * an information label filling the middle, a small label under it and two buttons near the bottom.
 * Each view is placed from views set before it, so the statements must keep this order.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laymiss_02{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _lv,int width, int height,float scale) {
LayoutBuilder.setScaleRate(0.3);
// Fixed heights scaled by scale and kept as strings, then parsed back where used; at scale 1 they
// are 50 and 70.
String _percboxh = BA.NumberToString(50.0*scale);
String _percbtnh = BA.NumberToString(70.0*scale);
_lv.get("pnlsfondo").vw.setTop((int) (0));
_lv.get("pnlsfondo").vw.setLeft((int) (0));
_lv.get("pnlsfondo").vw.setHeight((int) (1.0*height));
_lv.get("pnlsfondo").vw.setWidth((int) (1.0*width));
_lv.get("imglogo").vw.setTop((int) (0.01*height));
_lv.get("imglogo").vw.setWidth((int) (0.7*width));
_lv.get("imglogo").vw.setLeft((int) (0.15*width));
_lv.get("imglogo").vw.setHeight((int) (70.0*scale));
_lv.get("pnldati02").vw.setTop((int) ((_lv.get("imglogo").vw.getTop()+_lv.get("imglogo").vw.getHeight()+0.02*height)));
_lv.get("pnldati02").vw.setHeight((int) (1.0*height-(_lv.get("imglogo").vw.getTop()+_lv.get("imglogo").vw.getHeight()+0.02*height)-0.01*height));
_lv.get("pnldati02").vw.setLeft((int) (0.04*width));
_lv.get("pnldati02").vw.setWidth((int) (0.92*width));
_lv.get("lbltitlemis02").vw.setTop((int) (_lv.get("pnldati02").vw.getHeight()*1.0/100.0));
_lv.get("lbltitlemis02").vw.setLeft((int) (0));
_lv.get("lbltitlemis02").vw.setWidth((int) (_lv.get("pnldati02").vw.getWidth()));
_lv.get("lbltitlemis02").vw.setHeight((int) (35.0*scale));
_lv.get("colavmis02").vw.setTop((int) ((_lv.get("lbltitlemis02").vw.getTop()+_lv.get("lbltitlemis02").vw.getHeight()+_lv.get("pnldati02").vw.getHeight()*3.0/100.0)));
_lv.get("colavmis02").vw.setLeft((int) ((4*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("colavmis02").vw.setWidth((int) ((92*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("colavmis02").vw.setHeight((int) (Double.parseDouble(_percboxh)));
// This gap uses 2% of the screen height, not of the panel: 61 + 50 + 16 = 127.
_lv.get("lblinfomis02").vw.setTop((int) ((_lv.get("colavmis02").vw.getTop()+_lv.get("colavmis02").vw.getHeight()+0.02*height)));
_lv.get("lblinfomis02").vw.setLeft((int) ((4*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("lblinfomis02").vw.setWidth((int) ((92*_lv.get("pnldati02").vw.getWidth()/(double)100)));
// Panel height less the title, the box and 40% of the panel: 698 − 35 − 50 − 279.2 = 333.8, so
// 333. It repeats the title's 35 × scale and the box height, so changing either needs this
// expression changed too.
_lv.get("lblinfomis02").vw.setHeight((int) (_lv.get("pnldati02").vw.getHeight()-35.0*scale-Double.parseDouble(_percboxh)-_lv.get("pnldati02").vw.getHeight()*40.0/100.0));
_lv.get("lblversmis02").vw.setLeft((int) ((4*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("lblversmis02").vw.setWidth((int) ((92*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("lblversmis02").vw.setTop((int) ((_lv.get("lblinfomis02").vw.getTop()+_lv.get("lblinfomis02").vw.getHeight()+(5*_lv.get("pnldati02").vw.getHeight()/(double)100))));
// Half the box height, 25 at scale 1; top 127 + 333 + 34.9 gives 494, ending at 519, above the
// buttons at 579.
_lv.get("lblversmis02").vw.setHeight((int) ((Double.parseDouble(_percboxh)/(double)2)));
_lv.get("cmdindmis02").vw.setTop((int) (_lv.get("pnldati02").vw.getHeight()*83.0/100.0));
_lv.get("cmdindmis02").vw.setLeft((int) (_lv.get("pnldati02").vw.getWidth()*10.0/100.0));
_lv.get("cmdindmis02").vw.setWidth((int) ((35*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("cmdindmis02").vw.setHeight((int) (Double.parseDouble(_percbtnh)));
_lv.get("cmdavamis02").vw.setTop((int) (_lv.get("pnldati02").vw.getHeight()*83.0/100.0));
_lv.get("cmdavamis02").vw.setLeft((int) (_lv.get("pnldati02").vw.getWidth()*55.0/100.0));
_lv.get("cmdavamis02").vw.setWidth((int) ((35*_lv.get("pnldati02").vw.getWidth()/(double)100)));
_lv.get("cmdavamis02").vw.setHeight((int) (Double.parseDouble(_percbtnh)));
}
}

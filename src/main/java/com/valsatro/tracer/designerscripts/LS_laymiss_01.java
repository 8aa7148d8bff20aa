/*
 * Lays out a main screen: a square menu button top right with a battery icon and label to its
 * left, a title, a panel holding two centred square buttons stacked, and rows of labels and a
 * button along the bottom. Positions come from the screen size and from views set earlier here, so
 * statement order matters, and a name missing from _lv makes the call throw.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laymiss_01{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _lv,int width, int height,float scale) {
LayoutBuilder.setScaleRate(0.3);
_lv.get("pnlsfondo").vw.setTop((int) (0));
_lv.get("pnlsfondo").vw.setLeft((int) (0));
_lv.get("pnlsfondo").vw.setHeight((int) (1.0*height));
_lv.get("pnlsfondo").vw.setWidth((int) (1.0*width));
_lv.get("cmdmenu").vw.setTop((int) (0.01*height));
_lv.get("cmdmenu").vw.setWidth((int) (0.2*width));
// Height is read back from the width just set, so the button is square: 96 by 96 at left 379 for a
// 480-wide screen.
_lv.get("cmdmenu").vw.setHeight((int) (_lv.get("cmdmenu").vw.getWidth()));
_lv.get("cmdmenu").vw.setLeft((int) (0.79*width));
_lv.get("imgbat").vw.setTop((int) (_lv.get("cmdmenu").vw.getTop()));
_lv.get("imgbat").vw.setLeft((int) (0.01*width));
// The icon is the menu button's size divided by 1.8, 96 / 1.8 = 53.33 truncated to 53, and lblperc
// starts right after it at 4 + 53 = 57.
_lv.get("imgbat").vw.setWidth((int) ((_lv.get("cmdmenu").vw.getWidth()/(double)1.8)));
_lv.get("imgbat").vw.setHeight((int) ((_lv.get("cmdmenu").vw.getHeight()/(double)1.8)));
_lv.get("lblperc").vw.setTop((int) (_lv.get("imgbat").vw.getTop()));
_lv.get("lblperc").vw.setLeft((int) ((_lv.get("imgbat").vw.getLeft()+_lv.get("imgbat").vw.getWidth())));
_lv.get("lblperc").vw.setHeight((int) (0.08*height));
_lv.get("lblperc").vw.setWidth((int) (0.15*width));
// the gap below the menu button follows the screen width
_lv.get("lbltitle").vw.setTop((int) ((_lv.get("cmdmenu").vw.getTop()+_lv.get("cmdmenu").vw.getHeight()+0.02*width)));
_lv.get("lbltitle").vw.setLeft((int) (0));
_lv.get("lbltitle").vw.setWidth((int) (1.0*width));
// lbltitle's height is not set in this method, so the panel starts below whatever height that view
// already has.
_lv.get("pnlpuls").vw.setTop((int) ((_lv.get("lbltitle").vw.getTop()+_lv.get("lbltitle").vw.getHeight())));
_lv.get("pnlpuls").vw.setHeight((int) (0.52*height));
_lv.get("pnlpuls").vw.setWidth((int) (1.0*width));
_lv.get("pnlpuls").vw.setLeft((int) (0));
String _pnlheight = BA.NumberToString(_lv.get("pnlpuls").vw.getHeight());
// result unused
BA.NumberToString(_lv.get("pnlpuls").vw.getWidth());
// Both buttons are sized from the panel's height, not its width: 47% of 416 gives 195 square, top
// 8, centred at 240 − 97.5 = 142.5, so left 142.
_lv.get("cmdmissione").vw.setTop((int) (((2*Double.parseDouble(_pnlheight)/(double)100))));
_lv.get("cmdmissione").vw.setHeight((int) (((47*Double.parseDouble(_pnlheight)/(double)100))));
_lv.get("cmdmissione").vw.setWidth((int) (((47*Double.parseDouble(_pnlheight)/(double)100))));
_lv.get("cmdmissione").vw.setLeft((int) (((_lv.get("pnlpuls").vw.getWidth()/(double)2)-(_lv.get("cmdmissione").vw.getWidth()/(double)2))));
// A further 2% of the panel height below: 8 + 195 + 8.32 gives 211, ending at 406 inside the 416
// panel.
_lv.get("cmdstop").vw.setTop((int) ((_lv.get("cmdmissione").vw.getTop()+_lv.get("cmdmissione").vw.getHeight()+(2*_lv.get("pnlpuls").vw.getHeight()/(double)100))));
_lv.get("cmdstop").vw.setLeft((int) (_lv.get("cmdmissione").vw.getLeft()));
_lv.get("cmdstop").vw.setWidth((int) (_lv.get("cmdmissione").vw.getWidth()));
_lv.get("cmdstop").vw.setHeight((int) (_lv.get("cmdmissione").vw.getHeight()));
// Bottom rows use percentages of pnlsfondo, which was sized to the full screen, so 80% of 800
// gives top 640.
_lv.get("lblweberror").vw.setTop((int) (80.0*_lv.get("pnlsfondo").vw.getHeight()/100.0));
_lv.get("lblweberror").vw.setLeft((int) (1.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("lblweberror").vw.setHeight((int) (8.0*_lv.get("pnlsfondo").vw.getHeight()/100.0));
_lv.get("lblweberror").vw.setWidth((int) (65.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("cmdweberror").vw.setTop((int) (_lv.get("lblweberror").vw.getTop()));
_lv.get("cmdweberror").vw.setLeft((int) ((_lv.get("lblweberror").vw.getLeft()+_lv.get("lblweberror").vw.getWidth()+1.0*_lv.get("pnlsfondo").vw.getWidth()/100.0)));
_lv.get("cmdweberror").vw.setHeight((int) (_lv.get("lblweberror").vw.getHeight()));
// Takes what is left up to 99% of the screen width after a 1% gap: 475.2 − 320.8 = 154.4,
// truncated to 154.
_lv.get("cmdweberror").vw.setWidth((int) (99.0*_lv.get("pnlsfondo").vw.getWidth()/100.0-(_lv.get("lblweberror").vw.getLeft()+_lv.get("lblweberror").vw.getWidth()+1.0*_lv.get("pnlsfondo").vw.getWidth()/100.0)));
_lv.get("lbltimenow").vw.setTop((int) (91.0*_lv.get("pnlsfondo").vw.getHeight()/100.0));
_lv.get("lbltimenow").vw.setHeight((int) (8.0*_lv.get("pnlsfondo").vw.getHeight()/100.0));
_lv.get("lbltimenow").vw.setLeft((int) (1.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("lbltimenow").vw.setWidth((int) (60.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("lblvers").vw.setTop((int) (_lv.get("lbltimenow").vw.getTop()));
_lv.get("lblvers").vw.setHeight((int) (_lv.get("lbltimenow").vw.getHeight()));
_lv.get("lblvers").vw.setLeft((int) (70.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("lblvers").vw.setWidth((int) (30.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("lblclienteliteweb").vw.setTop((int) (85.0*_lv.get("pnlsfondo").vw.getHeight()/100.0));
_lv.get("lblclienteliteweb").vw.setLeft((int) (1.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
_lv.get("lblclienteliteweb").vw.setHeight((int) (10.0*_lv.get("pnlsfondo").vw.getHeight()/100.0));
_lv.get("lblclienteliteweb").vw.setWidth((int) (98.0*_lv.get("pnlsfondo").vw.getWidth()/100.0));
}
}

/*
 * Lays out a form of seven stacked rows inside a data panel under a logo, then two buttons near
 * the panel bottom, by setting top, left, width and height on views looked up by name in _lv. Each
 * size is a fraction of the screen size passed in, a fraction of the data panel's size, or a fixed
 * amount times scale. Later statements read geometry that earlier ones just set, so reordering
 * them makes a view use an old value. A name absent from the map makes get return null, and the
 * call then throws.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laymiss03_old{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _lv,int width, int height,float scale) {
LayoutBuilder.setScaleRate(0.3);
// result unused
BA.NumberToString(50.0*scale);
// Kept as a string and parsed back for the height of the two bottom buttons, 70 at scale 1; the
// traces below use width 480, height 800 and scale 1.
String _percbtnh = BA.NumberToString(70.0*scale);
_lv.get("pnlsfondo").vw.setTop((int) (0));
_lv.get("pnlsfondo").vw.setLeft((int) (0));
_lv.get("pnlsfondo").vw.setHeight((int) (1.0*height));
_lv.get("pnlsfondo").vw.setWidth((int) (1.0*width));
_lv.get("imglogo").vw.setTop((int) (0.01*height));
_lv.get("imglogo").vw.setWidth((int) (0.7*width));
_lv.get("imglogo").vw.setLeft((int) (0.15*width));
_lv.get("imglogo").vw.setHeight((int) (70.0*scale));
// The panel starts 2% of the screen height below the logo, 8 + 70 + 16 = 94, so imglogo must be
// placed first.
_lv.get("pnldati03").vw.setTop((int) ((_lv.get("imglogo").vw.getTop()+_lv.get("imglogo").vw.getHeight()+0.02*height)));
// The top expression is repeated here instead of read back from the panel, so both must change
// together; 800 − 94 − 8 leaves 698.
_lv.get("pnldati03").vw.setHeight((int) (1.0*height-(_lv.get("imglogo").vw.getTop()+_lv.get("imglogo").vw.getHeight()+0.02*height)-0.01*height));
_lv.get("pnldati03").vw.setLeft((int) (0.04*width));
// The cast truncates 441.6 to 441, and every row below is sized from this truncated width.
_lv.get("pnldati03").vw.setWidth((int) (0.92*width));
_lv.get("lblmis03title").vw.setTop((int) (_lv.get("pnldati03").vw.getHeight()*1.0/100.0));
_lv.get("lblmis03title").vw.setLeft((int) (0));
_lv.get("lblmis03title").vw.setWidth((int) (_lv.get("pnldati03").vw.getWidth()));
_lv.get("lblmis03title").vw.setHeight((int) (30.0*scale));
// button width, row height and status icon left, relative to the data panel
String _hbox = BA.NumberToString(80.0*_lv.get("pnldati03").vw.getWidth()/100.0);
// 9% of the panel height, 62.82, applied as 62; icons use it for both sides, so they stay square.
String _htxt = BA.NumberToString(9.0*_lv.get("pnldati03").vw.getHeight()/100.0);
// 85% of 441 is 374.85, so icons span 374 to 436 inside the 441-wide panel, right of the 352-wide
// buttons.
String _imgleft = BA.NumberToString(_lv.get("pnldati03").vw.getWidth()*85.0/100.0);
// The first row sits at 10% of the panel height, 69; every later row is placed from the previous
// row's top and height, so rows must be set in this order.
_lv.get("cmdmis03operatore").vw.setTop((int) (_lv.get("pnldati03").vw.getHeight()*10.0/100.0));
_lv.get("cmdmis03operatore").vw.setLeft((int) (((0))));
_lv.get("cmdmis03operatore").vw.setWidth((int) (Double.parseDouble(_hbox)));
_lv.get("cmdmis03operatore").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state01").vw.setTop((int) (_lv.get("cmdmis03operatore").vw.getTop()));
_lv.get("imgmis03state01").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state01").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state01").vw.setHeight((int) (Double.parseDouble(_htxt)));
// Rows are 4 × scale apart: 69 + 62 + 4 = 135, then 201, 267, 333 and 399.
_lv.get("cmdmis03struttura").vw.setTop((int) ((_lv.get("cmdmis03operatore").vw.getTop()+_lv.get("cmdmis03operatore").vw.getHeight()+4.0*scale)));
_lv.get("cmdmis03struttura").vw.setLeft((int) ((0*scale)));
_lv.get("cmdmis03struttura").vw.setWidth((int) (Double.parseDouble(_hbox)));
_lv.get("cmdmis03struttura").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state02").vw.setTop((int) (_lv.get("cmdmis03struttura").vw.getTop()));
_lv.get("imgmis03state02").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state02").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state02").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("cmdmis03destinazione").vw.setTop((int) ((_lv.get("cmdmis03struttura").vw.getTop()+_lv.get("cmdmis03struttura").vw.getHeight()+4.0*scale)));
_lv.get("cmdmis03destinazione").vw.setLeft((int) ((0*scale)));
_lv.get("cmdmis03destinazione").vw.setWidth((int) (Double.parseDouble(_hbox)));
_lv.get("cmdmis03destinazione").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state03").vw.setTop((int) (_lv.get("cmdmis03destinazione").vw.getTop()));
_lv.get("imgmis03state03").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state03").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state03").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("cmdmis03contenitore").vw.setTop((int) ((_lv.get("cmdmis03destinazione").vw.getTop()+_lv.get("cmdmis03destinazione").vw.getHeight()+4.0*scale)));
_lv.get("cmdmis03contenitore").vw.setLeft((int) ((0*scale)));
_lv.get("cmdmis03contenitore").vw.setWidth((int) (Double.parseDouble(_hbox)));
_lv.get("cmdmis03contenitore").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state04").vw.setTop((int) (_lv.get("cmdmis03contenitore").vw.getTop()));
_lv.get("imgmis03state04").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state04").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state04").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("cmdmis03nprovette").vw.setTop((int) ((_lv.get("cmdmis03contenitore").vw.getTop()+_lv.get("cmdmis03contenitore").vw.getHeight()+4.0*scale)));
_lv.get("cmdmis03nprovette").vw.setLeft((int) ((0*scale)));
// These two rows split into a 60% button, a gap of 2% of the screen width and an 18% text box:
// 264, then left 273 and width 79, ending at 352 like the full buttons.
_lv.get("cmdmis03nprovette").vw.setWidth((int) ((60*_lv.get("pnldati03").vw.getWidth()/(double)100)));
_lv.get("cmdmis03nprovette").vw.setHeight((int) (_lv.get("cmdmis03operatore").vw.getHeight()));
_lv.get("txtmis03numprovette").vw.setTop((int) (_lv.get("cmdmis03nprovette").vw.getTop()));
_lv.get("txtmis03numprovette").vw.setLeft((int) ((_lv.get("cmdmis03nprovette").vw.getLeft()+_lv.get("cmdmis03nprovette").vw.getWidth()+0.02*width)));
_lv.get("txtmis03numprovette").vw.setHeight((int) (_lv.get("cmdmis03operatore").vw.getHeight()));
_lv.get("txtmis03numprovette").vw.setWidth((int) ((18*_lv.get("pnldati03").vw.getWidth()/(double)100)));
_lv.get("imgmis03state05").vw.setTop((int) (_lv.get("txtmis03numprovette").vw.getTop()));
_lv.get("imgmis03state05").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state05").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state05").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("cmdmis03nsacche").vw.setTop((int) ((_lv.get("cmdmis03nprovette").vw.getTop()+_lv.get("cmdmis03nprovette").vw.getHeight()+4.0*scale)));
_lv.get("cmdmis03nsacche").vw.setLeft((int) ((0*scale)));
_lv.get("cmdmis03nsacche").vw.setWidth((int) ((60*_lv.get("pnldati03").vw.getWidth()/(double)100)));
_lv.get("cmdmis03nsacche").vw.setHeight((int) (_lv.get("cmdmis03operatore").vw.getHeight()));
_lv.get("txtmis03numsacche").vw.setTop((int) (_lv.get("cmdmis03nsacche").vw.getTop()));
_lv.get("txtmis03numsacche").vw.setLeft((int) ((_lv.get("cmdmis03nsacche").vw.getLeft()+_lv.get("cmdmis03nsacche").vw.getWidth()+0.02*width)));
_lv.get("txtmis03numsacche").vw.setHeight((int) (_lv.get("cmdmis03operatore").vw.getHeight()));
_lv.get("txtmis03numsacche").vw.setWidth((int) ((18*_lv.get("pnldati03").vw.getWidth()/(double)100)));
_lv.get("imgmis03state06").vw.setTop((int) (_lv.get("txtmis03numsacche").vw.getTop()));
_lv.get("imgmis03state06").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state06").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state06").vw.setHeight((int) (Double.parseDouble(_htxt)));
// The last row uses a 5 × scale gap, giving top 466 and bottom 528.
_lv.get("cmdmis03sigillo").vw.setTop((int) ((_lv.get("cmdmis03nsacche").vw.getTop()+_lv.get("cmdmis03nsacche").vw.getHeight()+5.0*scale)));
_lv.get("cmdmis03sigillo").vw.setLeft((int) ((0*scale)));
_lv.get("cmdmis03sigillo").vw.setWidth((int) (Double.parseDouble(_hbox)));
_lv.get("cmdmis03sigillo").vw.setHeight((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state07").vw.setTop((int) (_lv.get("cmdmis03sigillo").vw.getTop()));
_lv.get("imgmis03state07").vw.setLeft((int) (Double.parseDouble(_imgleft)));
_lv.get("imgmis03state07").vw.setWidth((int) (Double.parseDouble(_htxt)));
_lv.get("imgmis03state07").vw.setHeight((int) (Double.parseDouble(_htxt)));
// Both buttons sit at 83% of the panel height, 579, independent of the rows; at 10% and 55% with
// 35% width each they span 44 to 198 and 242 to 396.
_lv.get("cmdmis03indietro").vw.setTop((int) (_lv.get("pnldati03").vw.getHeight()*83.0/100.0));
_lv.get("cmdmis03indietro").vw.setLeft((int) (_lv.get("pnldati03").vw.getWidth()*10.0/100.0));
_lv.get("cmdmis03indietro").vw.setWidth((int) (_lv.get("pnldati03").vw.getWidth()*35.0/100.0));
_lv.get("cmdmis03indietro").vw.setHeight((int) (Double.parseDouble(_percbtnh)));
_lv.get("cmdmis03missione").vw.setTop((int) (_lv.get("pnldati03").vw.getHeight()*83.0/100.0));
_lv.get("cmdmis03missione").vw.setLeft((int) (_lv.get("pnldati03").vw.getWidth()*55.0/100.0));
_lv.get("cmdmis03missione").vw.setWidth((int) (_lv.get("pnldati03").vw.getWidth()*35.0/100.0));
_lv.get("cmdmis03missione").vw.setHeight((int) (Double.parseDouble(_percbtnh)));
}
}

/*
 * Positions the named views of a screen that has a title bar, a password panel and a configuration
 * form, using the width, height and density scale passed in. A title-bar size is computed first.
 * The height left below it becomes the base for every vertical position and height, while
 * horizontal placement uses fractions of the full width. Both intermediate sizes are kept as
 * strings and parsed back with Double.parseDouble at each use. Every view name must be in the map,
 * since each lookup is dereferenced without a check.
 */
package com.valsatro.tracer.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmconfigurazioneftp{

/**
 * Receives the views keyed by name plus the available width, height and scale. Each coordinate is
 * cast to int, which truncates toward zero, so a view can end up to a pixel short of its
 * fractional edge.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Sets the layout builder's scale rate to 0.3 before any sizing; the other two layouts set the
// same value.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
//Title bar size, larger on big screens
String _titleimagesize = BA.NumberToString(50d*(double)(scale));
// A screen size above 6 switches to 60 times the scale, so scale 2 gives 120; a value of exactly 6
// keeps 50.
if (LayoutBuilder.getScreenSize()>6) { 
_titleimagesize = BA.NumberToString(60d*(double)(scale));};
//Height left below the title bar
String _globaluideviceheight = BA.NumberToString(1d*height-(double)(Double.parseDouble(_titleimagesize)));
// The title image is a square whose side is the title-bar size, pinned to the top-left corner.
views.get("titleimage").vw.setLeft((int)((0d)*width));
views.get("titleimage").vw.setWidth((int)(Double.parseDouble(_titleimagesize)));
views.get("titleimage").vw.setTop((int)((0d)*height));
views.get("titleimage").vw.setHeight((int)(Double.parseDouble(_titleimagesize)));
// The title starts after the image plus a gap of 1% of the height, not the width. Its width
// removes that image-plus-gap span from both sides. With width 720, height 1000 and side 100 it
// spans 110 to 610, leaving room for the right-hand square.
views.get("title").vw.setLeft((int)((double)(Double.parseDouble(_titleimagesize))+0.01*height));
views.get("title").vw.setWidth((int)((1d)*width-((double)(Double.parseDouble(_titleimagesize))+0.01*height)*2d));
views.get("title").vw.setTop((int)((0d)*height));
views.get("title").vw.setHeight((int)(Double.parseDouble(_titleimagesize)));
// mnudx is a square flush with the right edge; with width 720 and side 100 its left is 620.
views.get("mnudx").vw.setLeft((int)((1d)*width-(double)(Double.parseDouble(_titleimagesize))));
views.get("mnudx").vw.setWidth((int)(Double.parseDouble(_titleimagesize)));
views.get("mnudx").vw.setTop((int)((0d)*height));
views.get("mnudx").vw.setHeight((int)(Double.parseDouble(_titleimagesize)));
// pnlpassword starts right under the title bar and fills the rest of the screen. pnlconfigurazione
// below gets the identical rectangle, so the two overlap fully.
views.get("pnlpassword").vw.setLeft((int)((0d)*width));
views.get("pnlpassword").vw.setTop((int)(Double.parseDouble(_titleimagesize)));
views.get("pnlpassword").vw.setWidth((int)((1d)*width));
views.get("pnlpassword").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)));
// Password rows run from 10% to 90% of the width. Their tops are fractions of the height below the
// title bar, with no title offset added. lblintesta runs from 2% to 10%, ending where txtpwd
// starts.
views.get("lblintesta").vw.setLeft((int)((0.1d)*width));
views.get("lblintesta").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.02));
views.get("lblintesta").vw.setWidth((int)((0.8d)*width));
views.get("lblintesta").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.08));
// txtpwd occupies 10% to 17% of the height and ends where lblsite begins, so the three rows touch
// without gaps.
views.get("txtpwd").vw.setLeft((int)((0.1d)*width));
views.get("txtpwd").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.1));
views.get("txtpwd").vw.setWidth((int)((0.8d)*width));
views.get("txtpwd").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lblsite").vw.setLeft((int)((0.1d)*width));
views.get("lblsite").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.17));
views.get("lblsite").vw.setWidth((int)((0.8d)*width));
views.get("lblsite").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.08));
// The cancel and confirm buttons sit at 30% to 40% of the height, one at each edge, each 35% of
// the width, which leaves the middle 30% empty.
views.get("cmdannulla").vw.setLeft((int)((0d)*width));
views.get("cmdannulla").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.3));
views.get("cmdannulla").vw.setWidth((int)((0.35d)*width));
views.get("cmdannulla").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.1));
views.get("cmdconferma").vw.setLeft((int)((0.65d)*width));
views.get("cmdconferma").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.3));
views.get("cmdconferma").vw.setWidth((int)((0.35d)*width));
views.get("cmdconferma").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.1));
// Configuration rows are 7% tall and start every 8%, from 1% to 57%, leaving a 1% gap between
// rows. With a 900-pixel area each row is 63 pixels high and rows start 72 pixels apart.
views.get("pnlconfigurazione").vw.setLeft((int)((0d)*width));
views.get("pnlconfigurazione").vw.setTop((int)(Double.parseDouble(_titleimagesize)));
views.get("pnlconfigurazione").vw.setWidth((int)((1d)*width));
views.get("pnlconfigurazione").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)));
// Two-column rows put the label from 1% to 50% of the width and the field from 50% to 99%, so
// label and field touch.
views.get("lblagente").vw.setLeft((int)((0.01d)*width));
views.get("lblagente").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.01));
views.get("lblagente").vw.setWidth((int)((0.49d)*width));
views.get("lblagente").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtagente").vw.setLeft((int)((0.5d)*width));
views.get("txtagente").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.01));
views.get("txtagente").vw.setWidth((int)((0.49d)*width));
views.get("txtagente").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lblsito").vw.setLeft((int)((0.01d)*width));
views.get("lblsito").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.09));
views.get("lblsito").vw.setWidth((int)((0.49d)*width));
views.get("lblsito").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtsito").vw.setLeft((int)((0.5d)*width));
views.get("txtsito").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.09));
views.get("txtsito").vw.setWidth((int)((0.49d)*width));
views.get("txtsito").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lblsito2").vw.setLeft((int)((0.01d)*width));
views.get("lblsito2").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.17));
views.get("lblsito2").vw.setWidth((int)((0.49d)*width));
views.get("lblsito2").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtsito2").vw.setLeft((int)((0.5d)*width));
views.get("txtsito2").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.17));
views.get("txtsito2").vw.setWidth((int)((0.49d)*width));
views.get("txtsito2").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lbluser").vw.setLeft((int)((0.01d)*width));
views.get("lbluser").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.25));
views.get("lbluser").vw.setWidth((int)((0.49d)*width));
views.get("lbluser").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtuser").vw.setLeft((int)((0.5d)*width));
views.get("txtuser").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.25));
views.get("txtuser").vw.setWidth((int)((0.49d)*width));
views.get("txtuser").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lblpassword").vw.setLeft((int)((0.01d)*width));
views.get("lblpassword").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.33));
views.get("lblpassword").vw.setWidth((int)((0.49d)*width));
views.get("lblpassword").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtpassword").vw.setLeft((int)((0.5d)*width));
views.get("txtpassword").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.33));
views.get("txtpassword").vw.setWidth((int)((0.49d)*width));
views.get("txtpassword").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
// From here rows split into four cells: label 1–26%, field 26–50%, a third cell from 51% and a
// fourth from 76% to 99%. chksicurezza spans the third and fourth cells together.
views.get("lblporta").vw.setLeft((int)((0.01d)*width));
views.get("lblporta").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.41));
views.get("lblporta").vw.setWidth((int)((0.25d)*width));
views.get("lblporta").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtporta").vw.setLeft((int)((0.26d)*width));
views.get("txtporta").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.41));
views.get("txtporta").vw.setWidth((int)((0.24d)*width));
views.get("txtporta").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("chksicurezza").vw.setLeft((int)((0.51d)*width));
views.get("chksicurezza").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.41));
views.get("chksicurezza").vw.setWidth((int)((0.48d)*width));
views.get("chksicurezza").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lbltentativi").vw.setLeft((int)((0.01d)*width));
views.get("lbltentativi").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.49));
views.get("lbltentativi").vw.setWidth((int)((0.25d)*width));
views.get("lbltentativi").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txttentativi").vw.setLeft((int)((0.26d)*width));
views.get("txttentativi").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.49));
views.get("txttentativi").vw.setWidth((int)((0.24d)*width));
views.get("txttentativi").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lblattesa").vw.setLeft((int)((0.51d)*width));
views.get("lblattesa").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.49));
views.get("lblattesa").vw.setWidth((int)((0.25d)*width));
views.get("lblattesa").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtattesa").vw.setLeft((int)((0.76d)*width));
views.get("txtattesa").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.49));
views.get("txtattesa").vw.setWidth((int)((0.23d)*width));
views.get("txtattesa").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lbltimeout").vw.setLeft((int)((0.01d)*width));
views.get("lbltimeout").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.57));
views.get("lbltimeout").vw.setWidth((int)((0.25d)*width));
views.get("lbltimeout").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txttimeout").vw.setLeft((int)((0.26d)*width));
views.get("txttimeout").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.57));
views.get("txttimeout").vw.setWidth((int)((0.24d)*width));
views.get("txttimeout").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("lbldimlog").vw.setLeft((int)((0.51d)*width));
views.get("lbldimlog").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.57));
views.get("lbldimlog").vw.setWidth((int)((0.25d)*width));
views.get("lbldimlog").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("txtdimlog").vw.setLeft((int)((0.76d)*width));
views.get("txtdimlog").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.57));
views.get("txtdimlog").vw.setWidth((int)((0.23d)*width));
views.get("txtdimlog").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
// lblloglevel spans 1% to 100% of the width at 65%. From here the step drops to 7%, so this label
// and the two radio rows below it touch with no gap.
views.get("lblloglevel").vw.setLeft((int)((0.01d)*width));
views.get("lblloglevel").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.65));
views.get("lblloglevel").vw.setWidth((int)((0.99d)*width));
views.get("lblloglevel").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
// The first radio row holds three buttons, each 24% wide, at 13%, 38% and 63%. That leaves a 1%
// gap between buttons and 13% margins on both sides.
views.get("radiobutton0").vw.setLeft((int)((0.13d)*width));
views.get("radiobutton0").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.72));
views.get("radiobutton0").vw.setWidth((int)((0.24d)*width));
views.get("radiobutton0").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("radiobutton1").vw.setLeft((int)((0.38d)*width));
views.get("radiobutton1").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.72));
views.get("radiobutton1").vw.setWidth((int)((0.24d)*width));
views.get("radiobutton1").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("radiobutton2").vw.setLeft((int)((0.63d)*width));
views.get("radiobutton2").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.72));
views.get("radiobutton2").vw.setWidth((int)((0.24d)*width));
views.get("radiobutton2").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
// The second radio row holds four buttons at 1%, 26%, 51% and 76%, matching the four-cell grid
// above. The last is 23% wide, so it ends at 99%.
views.get("radiobutton3").vw.setLeft((int)((0.01d)*width));
views.get("radiobutton3").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.79));
views.get("radiobutton3").vw.setWidth((int)((0.24d)*width));
views.get("radiobutton3").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("radiobutton4").vw.setLeft((int)((0.26d)*width));
views.get("radiobutton4").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.79));
views.get("radiobutton4").vw.setWidth((int)((0.24d)*width));
views.get("radiobutton4").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("radiobutton5").vw.setLeft((int)((0.51d)*width));
views.get("radiobutton5").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.79));
views.get("radiobutton5").vw.setWidth((int)((0.24d)*width));
views.get("radiobutton5").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
views.get("radiobutton6").vw.setLeft((int)((0.76d)*width));
views.get("radiobutton6").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.79));
views.get("radiobutton6").vw.setWidth((int)((0.23d)*width));
views.get("radiobutton6").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.07));
// The bottom buttons start at 87% and are 13% tall, so they end exactly at 100% of the height
// below the title bar. Their widths and left edges match the password-panel buttons.
views.get("cmdannullaconfig").vw.setLeft((int)((0d)*width));
views.get("cmdannullaconfig").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.87));
views.get("cmdannullaconfig").vw.setWidth((int)((0.35d)*width));
views.get("cmdannullaconfig").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.13));
views.get("cmdconfermaconfig").vw.setLeft((int)((0.65d)*width));
views.get("cmdconfermaconfig").vw.setTop((int)(Double.parseDouble(_globaluideviceheight)*0.87));
views.get("cmdconfermaconfig").vw.setWidth((int)((0.35d)*width));
views.get("cmdconfermaconfig").vw.setHeight((int)(Double.parseDouble(_globaluideviceheight)*0.13));
}
}

/*
 * Provides a pop-up input overlay for a host panel. It places a transparent full-size panel over
 * that panel and centres a white box inside it. The box holds a title and a close button, plus a
 * barcode scanner area, an edit field with confirm, erase and camera icons, or both. _initialize
 * must run first: it stores the two callback targets and their event prefixes and adds the hidden
 * overlay. _startkeyboard then rebuilds the box for the requested mode and shows it. Confirm,
 * close, Enter or a confirmed erase hide the overlay, send <appevent>_Close to the app target and
 * send a <nomeevent>_... sub to the caller target.
 */
package com.valsatro.tracer;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class libtastieraedit2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static sub table shared by all instances; it is loaded once from this class by the first
 * innerInitialize and reused by later instances.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates this instance's BA only on the first call. Every call then runs _class_globals, directly
 * by reflection in shell mode or as the class_globals event otherwise, and that resets all fields
 * below.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.valsatro.tracer.libtastieraedit2");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
        this.getClass().getMethod("_class_globals", com.valsatro.tracer.libtastieraedit2.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full-size transparent overlay added to the host layout by _initialize. Its visibility is what
 * shows or hides the whole keyboard.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pannellotastiera = null;
/**
 * Centred box inside the overlay; _startkeyboard clears and rebuilds its children on every call.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlincasso = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgconferma = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclose = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imggomma = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfotocamera = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitolo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltastieraedit = null;
/**
 * A panel, not an EditText, that hosts the tastieraedit1 XML layout. Its Tag holds the initial
 * text, which is later read back by _confermacancella and _imgfotocamera_click.
 */
public anywheresoftware.b4a.objects.PanelWrapper _txtedit = null;
/**
 * Wraps the host layout so the soft keyboard can be hidden from any of the close paths.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _activitylib = null;
/**
 * Caller target for the <nomeevent>_ConfermaEdit, _ConfermaEditAnn and _Cancella subs;
 * _percallbackapp receives the <appevent>_Load and _Close subs.
 */
public Object _percallback = null;
public Object _percallbackapp = null;
public String _nomeevent = "";
public int _width = 0;
public int _height = 0;
/**
 * Wraps the EditText taken from the XML layout; its text is what _imgconferma_click returns.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _customedit2 = null;
/**
 * Scanner container, initialized on first use and then cleared and reused by later calls.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelbarcode = null;
public String _appevent = "";
/**
 * The four tmp fields keep the last _startkeyboard list arguments so the camera icon can reopen
 * the keyboard in mode 1 with the same values.
 */
public boolean _tmpislista = false;
public String _tmplastbarcode = "";
public int _tmpbarcodesession = 0;
public int _tmpbarcodelist = 0;
public b4a.example.palmofnc _palmofnc = null;
public b4a.example.gpslocator _gpslocator = null;
public b4a.example.dateutils _dateutils = null;
public b4a.example.frmftp _frmftp = null;
public b4a.example.funzioniftp _funzioniftp = null;
public b4a.example.frmconfigurazioneftp _frmconfigurazioneftp = null;
public com.valsatro.tracer.main _main = null;
public com.valsatro.tracer.funzioni _funzioni = null;
public com.valsatro.tracer.frmmonitor _frmmonitor = null;
public com.valsatro.tracer.httputilsservice _httputilsservice = null;
public com.valsatro.tracer.starter _starter = null;
public com.valsatro.tracer.httputils2service _httputils2service = null;
/**
 * Replaces each view field with a new, not yet initialized wrapper and clears the scalar state;
 * runs from innerInitialize.
 */
public String  _class_globals() throws Exception{
_pannellotastiera = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlincasso = new anywheresoftware.b4a.objects.PanelWrapper();
_imgconferma = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgclose = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imggomma = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgfotocamera = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltitolo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnltastieraedit = new anywheresoftware.b4a.objects.PanelWrapper();
_txtedit = new anywheresoftware.b4a.objects.PanelWrapper();
_activitylib = new anywheresoftware.b4a.objects.ActivityWrapper();
_percallback = new Object();
_percallbackapp = new Object();
_nomeevent = "";
_width = 0;
_height = 0;
_customedit2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_panelbarcode = new anywheresoftware.b4a.objects.PanelWrapper();
_appevent = "";
_tmpislista = false;
_tmplastbarcode = "";
_tmpbarcodesession = 0;
_tmpbarcodelist = 0;
return "";
}
/**
 * Hides the soft keyboard and the overlay, then passes the original text (the txtEdit Tag) to
 * <nomeevent>_Cancella. The call is synchronous, unlike the delayed calls used by confirm and
 * close.
 */
public String  _confermacancella() throws Exception{
new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.HideKeyboard(_activitylib);
_pannellotastiera.setVisible(__c.False);
// The caller is not required to define the sub; without it the overlay just closes.
if (__c.SubExists(ba,_percallback,_nomeevent+"_Cancella")) { 
__c.CallSubNew2(ba,_percallback,_nomeevent+"_Cancella",_txtedit.getTag());
 };
return "";
}
/**
 * Builds the scanner area: a prompt label in the top 10% of the panel, then the app target's
 * <appevent>_Load, which fills the panel given a top offset, width and height. A last-barcode line
 * is added below when _islista is true.
 */
public String  _disegnabarcode(double _left,double _top,double _width1,double _height1,boolean _islista,String _lastbarcode,int _barcodesession,int _barcodelist) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblimpostazioni = null;
anywheresoftware.b4a.objects.LabelWrapper _lblultimobarcode = null;
float _altezzascanner = 0f;
if (_panelbarcode.IsInitialized()==__c.False) { 
_panelbarcode.Initialize(ba,"PanelBarcode");};
_panelbarcode.RemoveAllViews();
// _startkeyboard empties pnlincasso before calling here, so the panel is re-added to an empty box
// each time.
_pnlincasso.AddView((android.view.View)(_panelbarcode.getObject()),(int) (_left),(int) (_top),(int) (_width1),(int) (_height1));
_panelbarcode.setColor(__c.Colors.Transparent);
_lblimpostazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_lblimpostazioni.Initialize(ba,"");
_panelbarcode.AddView((android.view.View)(_lblimpostazioni.getObject()),(int) (0),(int) (0),_panelbarcode.getWidth(),(int) (_panelbarcode.getHeight()*0.1));
// Both the fixed prompt and the title are passed through main._lingua.GetText before being joined.
_lblimpostazioni.setText(BA.ObjectToCharSequence(_main._lingua.GetText("Leggi il barcode: ")+" "+_main._lingua.GetText(_lbltitolo.getText())));
_palmofnc._doubleline(ba,(android.widget.TextView)(_lblimpostazioni.getObject()));
_palmofnc._impostafontbold(ba,(android.widget.TextView)(_lblimpostazioni.getObject()));
_lblimpostazioni.setTextSize((float) (_palmofnc._gettextsize(ba,(int) (15))));
_lblimpostazioni.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_lblimpostazioni.setTextColor(__c.Colors.Black);
_palmofnc._setlabeltextsize2(ba,_lblimpostazioni,(float) (_palmofnc._gettextsize(ba,(int) (15))),_palmofnc._fontminimo,__c.DipToCurrent((int) (32)));
// Fraction of the panel height given to the scanner view; smaller when the last-barcode line is shown
if (_islista) { 
// Example with panel height 1000: the label takes 100, so the scanner starts at 100+20=120 with
// height 0.71*1000=710. The last-barcode line then sits at 830 with height 100.
_altezzascanner = (float) (0.83F-0.12);}
else {
_altezzascanner = 0.83F;};
try { 
// The array holds {top, width, height} for the scanner. A failure in the app's sub is only logged,
// so the prompt and last-barcode line are still drawn.
__c.CallSubNew3(ba,_percallbackapp,_appevent+"_Load",_panelbarcode,new double[] {_lblimpostazioni.getHeight()+0.02*_panelbarcode.getHeight(),_panelbarcode.getWidth(),_panelbarcode.getHeight()*_altezzascanner});
 } 
       catch (Exception e15) {
			ba.setLastException(e15); 
__c.LogImpl("840763431",BA.ObjectToString(__c.LastException(ba)),0);
 };
if (_islista) { 
_lblultimobarcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblultimobarcode.Initialize(ba,"");
_panelbarcode.AddView((android.view.View)(_lblultimobarcode.getObject()),(int) (0),(int) (_lblimpostazioni.getHeight()+0.02*_panelbarcode.getHeight()+_altezzascanner*_panelbarcode.getHeight()),_panelbarcode.getWidth(),(int) (_panelbarcode.getHeight()*0.1));
// Produces text such as "Ultimo Barcode: ABC, Nr.3(12)", with the session count followed by the
// list count in brackets.
_lblultimobarcode.setText(BA.ObjectToCharSequence("Ultimo Barcode: "+_lastbarcode+", Nr."+BA.NumberToString(_barcodesession)+"("+BA.NumberToString(_barcodelist)+")"));
_palmofnc._singleline(ba,(android.widget.TextView)(_lblultimobarcode.getObject()));
_lblultimobarcode.setTextSize((float) (_palmofnc._gettextsize(ba,(int) (18))));
_lblultimobarcode.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.RIGHT));
_lblultimobarcode.setTextColor(__c.Colors.Black);
_palmofnc._setlabeltextsize2(ba,_lblultimobarcode,(float) (_palmofnc._gettextsize(ba,(int) (18))),_palmofnc._fontminimo,__c.DipToCurrent((int) (32)));
 };
return "";
}
/**
 * Runs as a resumable sub: control returns to the caller at the first Sleep, after the views have
 * been added. The rest, including the final focus and the Tag, runs later.
 */
public void  _disegnaedit(double _left,double _top,double _width1,double _height1,String _txt,boolean _fotocamera) throws Exception{
ResumableSub_DisegnaEdit rsub = new ResumableSub_DisegnaEdit(this,_left,_top,_width1,_height1,_txt,_fotocamera);
rsub.resume(ba, null);
}
/**
 * State machine for DisegnaEdit: each case is one block, state holds the next block, and -1 ends
 * the sub.
 */
public static class ResumableSub_DisegnaEdit extends BA.ResumableSub {
public ResumableSub_DisegnaEdit(com.valsatro.tracer.libtastieraedit2 parent,double _left,double _top,double _width1,double _height1,String _txt,boolean _fotocamera) {
this.parent = parent;
this._left = _left;
this._top = _top;
this._width1 = _width1;
this._height1 = _height1;
this._txt = _txt;
this._fotocamera = _fotocamera;
}
com.valsatro.tracer.libtastieraedit2 parent;
double _left;
double _top;
double _width1;
double _height1;
String _txt;
boolean _fotocamera;
XmlLayoutBuilder _xml = null;
Reflection _r = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._txtedit.Initialize(ba,"txtEdit");
parent._imgconferma.Initialize(ba,"ImgConferma");
if (true) break;

case 1:
//if
this.state = 4;
// Leave room for an extra icon when the eraser or the camera button is shown
if (_txt.trim().equals("")==parent.__c.False || _fotocamera==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Example with box width 918 and a density of 2: 0.75*918=688.5, minus 45dp=90, minus 5% of
// 688.5=34.4, gives an edit width of about 564.
_width1 = _width1-parent.__c.DipToCurrent((int) (45))-_width1*0.05;
 if (true) break;

case 4:
//C
this.state = 5;
parent._pnlincasso.AddView((android.view.View)(parent._txtedit.getObject()),(int) (_left),(int) (_top),(int) (_width1),(int) (_height1));
// The 45dp square confirm icon sits to the right of the edit field, after a gap of 5% of the edit
// width, aligned to its top.
parent._pnlincasso.AddView((android.view.View)(parent._imgconferma.getObject()),(int) (parent._txtedit.getLeft()+parent._txtedit.getWidth()+0.05*parent._txtedit.getWidth()),parent._txtedit.getTop(),parent.__c.DipToCurrent((int) (45)),parent.__c.DipToCurrent((int) (45)));
 if (true) break;

case 5:
//if
this.state = 8;
// The eraser is shown only when the initial text is not blank after trimming.
if (_txt.trim().equals("")==parent.__c.False) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
parent._imggomma.Initialize(ba,"ImgGomma");
// Placed in the slot to the right of the confirm icon, using the same 5% gap.
parent._pnlincasso.AddView((android.view.View)(parent._imggomma.getObject()),(int) (parent._imgconferma.getLeft()+parent._imgconferma.getWidth()+0.05*parent._txtedit.getWidth()),parent._txtedit.getTop(),parent.__c.DipToCurrent((int) (45)),parent.__c.DipToCurrent((int) (45)));
parent._palmofnc._sizethatfits(ba,parent.__c.File.getDirAssets(),"gomma.png",parent._imggomma);
 if (true) break;

case 8:
//if
this.state = 11;
if (_fotocamera) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
parent._imgfotocamera.Initialize(ba,"ImgFotocamera");
// Uses the same slot to the right of the confirm icon as the eraser.
parent._pnlincasso.AddView((android.view.View)(parent._imgfotocamera.getObject()),(int) (parent._imgconferma.getLeft()+parent._imgconferma.getWidth()+0.05*parent._txtedit.getWidth()),parent._txtedit.getTop(),parent.__c.DipToCurrent((int) (45)),parent.__c.DipToCurrent((int) (45)));
parent._palmofnc._sizethatfits(ba,parent.__c.File.getDirAssets(),"barcodemenu.png",parent._imgfotocamera);
 if (true) break;

case 11:
//C
this.state = -1;
parent._palmofnc._sizethatfits(ba,parent.__c.File.getDirAssets(),"keyconferma.png",parent._imgconferma);
_xml = new XmlLayoutBuilder();
// Inflates the tastieraedit1 XML layout into the txtEdit panel; the EditText inside it is then
// fetched by the same name.
_xml.LoadXmlLayout(ba,parent._txtedit.getObject(),"tastieraedit1");
parent._customedit2.setObject((EditText)(_xml.GetView(ba,"tastieraedit1")));
parent._customedit2.setColor(parent.__c.Colors.White);
parent._customedit2.setTextSize((float) (parent._palmofnc._gettextsize(ba,(int) (18))));
parent._customedit2.setTextColor(parent.__c.Colors.Black);
parent._customedit2.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_VERTICAL,parent.__c.Gravity.LEFT));
// Plain text input
parent._customedit2.setInputType(1);
parent._palmofnc._sethighlightcolor(ba,(android.widget.EditText)(parent._customedit2.getObject()));
parent._customedit2.setSingleLine(parent.__c.True);
parent._customedit2.RequestFocus();
parent._customedit2.setText(BA.ObjectToCharSequence(_txt));
// Selecting all of the initial text makes the first keystroke replace it.
parent._customedit2.SelectAll();
_r = new Reflection();
_r.Target = (Object)(parent._customedit2.getObject());
// 268435456 = IME_FLAG_NO_EXTRACT_UI: no full-screen editor in landscape
_r.RunMethod2("setImeOptions",BA.NumberToString(268435456),"java.lang.int");
// Two zero-length sleeps let queued UI messages run before focus is requested again and the Tag is
// set in state 13.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
//C
this.state = -1;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 13;
return;
case 13:
//C
this.state = -1;
parent._customedit2.RequestFocus();
// The Tag stores the initial text, not what the user typed.
parent._txtedit.setTag((Object)(_txt));
 if (true) break;

            }
        }
    }
}
/**
 * Ends a barcode session the same way as tapping the close icon.
 */
public String  _endbarcode() throws Exception{
_imgclose_click();
return "";
}
/**
 * Cancels the input. It hides the soft keyboard, sends <appevent>_Close (errors are only logged)
 * and hides the overlay. It then queues <nomeevent>_ConfermaEditAnn with no text, so the caller's
 * sub runs after the current event.
 */
public String  _imgclose_click() throws Exception{
new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.HideKeyboard(_activitylib);
try { 
__c.CallSubNew(ba,_percallbackapp,_appevent+"_Close");
 } 
       catch (Exception e7) {
			ba.setLastException(e7); 
__c.LogImpl("840960008",BA.ObjectToString(__c.LastException(ba)),0);
 };
_pannellotastiera.setVisible(__c.False);
if (__c.SubExists(ba,_percallback,_nomeevent+"_ConfermaEditAnn")) { 
__c.CallSubDelayed(ba,_percallback,_nomeevent+"_ConfermaEditAnn");
 };
return "";
}
/**
 * Same sequence as the close icon, but it queues <nomeevent>_ConfermaEdit with the current edit
 * text.
 */
public String  _imgconferma_click() throws Exception{
new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.HideKeyboard(_activitylib);
try { 
__c.CallSubNew(ba,_percallbackapp,_appevent+"_Close");
 } 
       catch (Exception e7) {
			ba.setLastException(e7); 
__c.LogImpl("840894471",BA.ObjectToString(__c.LastException(ba)),0);
 };
_pannellotastiera.setVisible(__c.False);
if (__c.SubExists(ba,_percallback,_nomeevent+"_ConfermaEdit")) { 
__c.CallSubDelayed2(ba,_percallback,_nomeevent+"_ConfermaEdit",(Object)(_customedit2.getText()));
 };
return "";
}
/**
 * Reopens the keyboard in mode 1 (scanner plus edit field), using the original text from the Tag,
 * the current title and the stored list values.
 */
public String  _imgfotocamera_click() throws Exception{
_startkeyboard(BA.ObjectToString(_txtedit.getTag()),_lbltitolo.getText(),(int) (1),_tmpislista,_tmplastbarcode,_tmpbarcodesession,_tmpbarcodelist);
return "";
}
/**
 * Asks for confirmation in a message box shown on the overlay panel, with this instance as its
 * callback and ConfermaCancella as the target name.
 */
public String  _imggomma_click() throws Exception{
b4a.example.mymsgbox _xmymsg = null;
_xmymsg = new b4a.example.mymsgbox();
_xmymsg._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(BALayout)(_pannellotastiera.getObject())),this);
_xmymsg._setcolor(__c.Colors.ARGB((int) (255),(int) (0),(int) (118),(int) (188)));
_xmymsg._messaggio("Vuoi cancellare il barcode selezionato?","Attenzione","S\u00ec","No","ConfermaCancella","",(int) (3));
return "";
}
/**
 * Must be called before _startkeyboard. It stores the two callback targets and their prefixes,
 * adds the hidden overlay over the whole layout and centres an empty box in it.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _layout,Object _callback,String _eventname,String _appeventname,Object _parentapp) throws Exception{
innerInitialize(_ba);
_activitylib.setObject((BALayout)(_layout.getObject()));
_percallback = _callback;
_percallbackapp = _parentapp;
_nomeevent = _eventname;
_appevent = _appeventname;
_pannellotastiera.Initialize(ba,"PannelloTastiera");
_pannellotastiera.setColor(__c.Colors.Transparent);
_pannellotastiera.setVisible(__c.False);
_layout.AddView((android.view.View)(_pannellotastiera.getObject()),__c.PerXToCurrent((float) (0),ba),__c.PerYToCurrent((float) (0),ba),_layout.getWidth(),_layout.getHeight());
_pnlincasso.Initialize(ba,"");
// Portrait check: the screen is taller than it is wide.
if (__c.PerYToCurrent((float) (100),ba)>__c.PerXToCurrent((float) (100),ba)) { 
_width = (int) (__c.Max(__c.PerXToCurrent((float) (50),ba),__c.DipToCurrent((int) (240))));
_height = (int) (__c.Max(__c.PerYToCurrent((float) (50),ba),__c.DipToCurrent((int) (340))));
 }else {
_width = (int) (__c.Max(__c.PerYToCurrent((float) (50),ba),__c.DipToCurrent((int) (240))));
_height = (int) (__c.Min(__c.Max(__c.PerYToCurrent((float) (50),ba),__c.DipToCurrent((int) (340))),_layout.getHeight()));
 };
// Centres the box; for example, on a 1080x1920 layout a 540x960 box is placed at (270, 480).
_pannellotastiera.AddView((android.view.View)(_pnlincasso.getObject()),(int) ((_layout.getWidth()-_width)/(double)2),(int) ((_layout.getHeight()-_height)/(double)2),_width,_height);
return "";
}
/**
 * Only writes a log line; it neither hides the overlay nor notifies anyone.
 */
public String  _pannellotastiera_click() throws Exception{
__c.LogImpl("841418753","passo",0);
return "";
}
/**
 * Delivers a read code through the same <nomeevent>_ConfermaEdit sub as a typed confirmation, so
 * the caller receives both in the same way. Here the overlay is hidden before <appevent>_Close is
 * sent.
 */
public String  _readbarcode(String _barcode) throws Exception{
new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.HideKeyboard(_activitylib);
_pannellotastiera.setVisible(__c.False);
try { 
__c.CallSubNew(ba,_percallbackapp,_appevent+"_Close");
 } 
       catch (Exception e7) {
			ba.setLastException(e7); 
__c.LogImpl("841287688",BA.ObjectToString(__c.LastException(ba)),0);
 };
if (__c.SubExists(ba,_percallback,_nomeevent+"_ConfermaEdit")) { 
__c.CallSubDelayed2(ba,_percallback,_nomeevent+"_ConfermaEdit",(Object)(_barcode));
 };
return "";
}
/**
 * Removes the scanner views but keeps the panel; it does nothing if the panel was never
 * initialized.
 */
public String  _resettapanelbarcode() throws Exception{
if (_panelbarcode.IsInitialized()) { 
_panelbarcode.RemoveAllViews();};
return "";
}
/**
 * Main entry point: it saves the list values, sizes and rebuilds the box for the given mode, then
 * shows the overlay.
 */
public String  _startkeyboard(String _txtinput,String _titolo,int _tipoinput,boolean _islista,String _lastbarcode,int _barcodesession,int _barcodelist) throws Exception{
_tmpislista = _islista;
_tmplastbarcode = _lastbarcode;
_tmpbarcodesession = _barcodesession;
_tmpbarcodelist = _barcodelist;
if (__c.PerYToCurrent((float) (100),ba)>__c.PerXToCurrent((float) (100),ba)) { 
_width = (int) (__c.Max(__c.PerXToCurrent((float) (50),ba),__c.DipToCurrent((int) (240))));
_height = (int) (__c.Max(__c.PerYToCurrent((float) (50),ba),__c.DipToCurrent((int) (340))));
 }else {
_width = (int) (__c.Max(__c.PerYToCurrent((float) (50),ba),__c.DipToCurrent((int) (240))));
_height = (int) (__c.Min(__c.Max(__c.PerYToCurrent((float) (50),ba),__c.DipToCurrent((int) (340))),_activitylib.getHeight()));
_width = __c.PerYToCurrent((float) (99),ba);
_height = __c.PerXToCurrent((float) (99),ba);
 };
// The box is 85% of screen width by 75% of screen height; on 1080x1920 that is 918x1440, placed at
// (81, 240) below.
_width = __c.PerXToCurrent((float) (85),ba);
_height = __c.PerYToCurrent((float) (75),ba);
// Detaching the box first keeps repeated calls from adding it to the overlay twice.
_pnlincasso.RemoveView();
_pannellotastiera.setColor(__c.Colors.Transparent);
_pannellotastiera.AddView((android.view.View)(_pnlincasso.getObject()),(int) ((__c.PerXToCurrent((float) (100),ba)-_width)/(double)2),(int) ((__c.PerYToCurrent((float) (100),ba)-_height)/(double)2),_width,_height);
_pnlincasso.RemoveAllViews();
_pnlincasso.setColor(__c.Colors.White);
_lbltitolo.Initialize(ba,"lblTitolo");
_imgclose.Initialize(ba,"ImgClose");
// The title takes 13% of the box height and is narrowed by 4% plus 47dp, leaving room for the
// close icon drawn 53dp from the right edge.
_pnlincasso.AddView((android.view.View)(_lbltitolo.getObject()),(int) ((_width*0.01)),(int) (0),(int) (_width-_width*0.04-__c.DipToCurrent((int) (47))),(int) (_height*0.13));
_pnlincasso.AddView((android.view.View)(_imgclose.getObject()),(int) (_width-__c.DipToCurrent((int) (53))),(int) (_height*0.01),__c.DipToCurrent((int) (45)),__c.DipToCurrent((int) (45)));
_palmofnc._sizethatfits(ba,__c.File.getDirAssets(),"keyannulla.png",_imgclose);
_palmofnc._setninepatchdrawable(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_lbltitolo.getObject())),"txttastierino");
_palmofnc._setninepatchdrawable(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_pnlincasso.getObject())),"cmdgray");
_palmofnc._singleline(ba,(android.widget.TextView)(_lbltitolo.getObject()));
_lbltitolo.setTextSize((float) (_palmofnc._gettextsize(ba,(int) (18))));
_lbltitolo.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_lbltitolo.setTextColor(__c.Colors.White);
_palmofnc._impostafontbold(ba,(android.widget.TextView)(_lbltitolo.getObject()));
_lbltitolo.setText(BA.ObjectToCharSequence(_titolo));
_palmofnc._setlabeltextsize2(ba,_lbltitolo,(float) (_palmofnc._gettextsize(ba,(int) (18))),_palmofnc._fontminimo,__c.DipToCurrent((int) (32)));
// 1 = barcode scanner with edit field, 2 = barcode scanner only, otherwise edit field only
switch (_tipoinput) {
case 1: {
// Mode 1 stacks the scanner from 15% to 85% of the box height, with the edit field at 87% and 10%
// tall below it.
_disegnabarcode(0.03*_width,0.15*_height,0.94*_width,0.7*_height,_islista,_lastbarcode,_barcodesession,_barcodelist);
_disegnaedit(0.03*_width,0.87*_height,0.75*_width,0.1*_height,_txtinput,__c.False);
 break; }
case 2: {
_disegnabarcode(0.03*_width,0.15*_height,0.94*_width,0.8*_height,_islista,_lastbarcode,_barcodesession,_barcodelist);
 break; }
default: {
_disegnaedit(0.03*_width,0.15*_height,0.75*_width,0.1*_height,_txtinput,__c.True);
// Shrinks the box to fit a lone edit field. With H=1440, the edit is 144 tall, so the height
// becomes 0 + 144 + 288 = 432.
_pnlincasso.setHeight((int) (_lbltitolo.getTop()+_txtedit.getHeight()+_height*0.2));
 break; }
}
;
// Shown after the content is built; DisegnaEdit may still be waiting in its Sleep steps at this
// point.
_pannellotastiera.setVisible(__c.True);
return "";
}
/**
 * Pressing Enter in the edit field is treated as a barcode read, passing the current text to
 * _readbarcode.
 */
public String  _tastieraedit1_enterpressed() throws Exception{
__c.LogImpl("841353218","Leggo Barcode:"+_customedit2.getText(),0);
_readbarcode(_customedit2.getText());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

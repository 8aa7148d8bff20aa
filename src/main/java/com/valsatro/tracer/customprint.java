package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;

/**
 * Wraps one Bluetooth printer. hoconnesso and indirizzo hold the connection state, and every print
 * method reconnects on its own when hoconnesso is false.
 */
public class customprint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * ba is built only once per instance. htSubs is static, so the sub table is loaded from this
	 * class once and then shared by all instances.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.valsatro.tracer.customprint");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        // In shell mode class_globals is invoked by reflection; otherwise it goes through the
        // event mechanism. Either way the fields are reset to fresh objects.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.valsatro.tracer.customprint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
	public Serial.BluetoothAdmin _btadmin = null;
public Serial _serial1 = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public String _indirizzo = "";
public anywheresoftware.b4j.object.JavaObject _adapter = null;
public anywheresoftware.b4j.object.JavaObject _bluetoothdevice = null;
public anywheresoftware.b4j.object.JavaObject _prndevice = null;
public boolean _hoconnesso = false;
public boolean _stostampando = false;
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
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 5;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 6;BA.debugLine="Private btadmin As BluetoothAdmin";
_btadmin = new Serial.BluetoothAdmin();
 //BA.debugLineNum = 7;BA.debugLine="Private Serial1 As Serial";
_serial1 = new Serial();
 //BA.debugLineNum = 8;BA.debugLine="Private r As Reflector 'this object is used with j";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 9;BA.debugLine="Private indirizzo As String 'MAC address of the pr";
_indirizzo = "";
 //BA.debugLineNum = 10;BA.debugLine="Private adapter As JavaObject";
_adapter = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 11;BA.debugLine="Private bluetoothdevice As JavaObject";
_bluetoothdevice = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 12;BA.debugLine="Private prndevice As JavaObject";
_prndevice = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 13;BA.debugLine="Public hoconnesso As Boolean";
_hoconnesso = false;
 //BA.debugLineNum = 15;BA.debugLine="Public stostampando As Boolean";
_stostampando = false;
 //BA.debugLineNum = 17;BA.debugLine="End Sub";
return "";
}
/**
 * Returns true only when the driver object was created. It does not set hoconnesso itself;
 * StampaImg and StampaTesto store the result.
 */
public boolean  _connetti() throws Exception{
 //BA.debugLineNum = 78;BA.debugLine="Sub connetti() As Boolean";
 //BA.debugLineNum = 80;BA.debugLine="If indirizzo = \"\" Then indirizzo = findprinter()";
if ((_indirizzo).equals("")) { 
// This may show a selection dialog when more than one device is paired, so it must run where the
// activity can display it.
_indirizzo = _findprinter();};
 //BA.debugLineNum = 81;BA.debugLine="If indirizzo == \"\" Then";
if ((_indirizzo).equals("")) { 
 //BA.debugLineNum = 82;BA.debugLine="Log(\"Error, no printer found\")";
anywheresoftware.b4a.keywords.Common.LogImpl("841811975","Error, no printer found",0);
 //BA.debugLineNum = 83;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLineNum = 85;BA.debugLine="Try";
try { //BA.debugLineNum = 86;BA.debugLine="Log(\"sTART:\"&DateTime.now)";
// The two timestamps around driver creation let the log show how long the Bluetooth connection
// took.
anywheresoftware.b4a.keywords.Common.LogImpl("841811983","sTART:"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
 //BA.debugLineNum = 87;BA.debugLine="adapter = r.GetField(\"blueAdapter\")";
_adapter.setObject(_r.GetField("blueAdapter"));
 //BA.debugLineNum = 88;BA.debugLine="bluetoothdevice = adapter.RunMethod(\"getRemoteDev";
_bluetoothdevice.setObject(_adapter.RunMethod("getRemoteDevice",new Object[]{(Object)(_indirizzo)}));
 //BA.debugLineNum = 89;BA.debugLine="prndevice = prndevice.InitializeNewInstance(\"it.c";
_prndevice.setObject(_prndevice.InitializeNewInstance("it.custom.printer.api.android.CustomAndroidAPI",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getPrinterDriverBT",new Object[]{_bluetoothdevice.getObject()}));
 //BA.debugLineNum = 90;BA.debugLine="Log(\"end:\"&DateTime.now)";
anywheresoftware.b4a.keywords.Common.LogImpl("841811991","end:"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
 //BA.debugLineNum = 91;BA.debugLine="Return prndevice.IsInitialized";
if (true) return _prndevice.IsInitialized();
 } 
       catch (Exception e19) {
			// Any failure (no adapter, bad address, driver error) is logged and reported as false,
			// never thrown.
			ba.setLastException(e19);
 //BA.debugLineNum = 93;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("841812004",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 //BA.debugLineNum = 94;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 //BA.debugLineNum = 97;BA.debugLine="End Sub";
return false;
}
/**
 * Returns false without touching the driver when nothing is connected and no address is
 * remembered.
 */
public boolean  _disconnetti() throws Exception{
 //BA.debugLineNum = 67;BA.debugLine="Sub disconnetti() As Boolean 'disconnect after Pri";
 //BA.debugLineNum = 68;BA.debugLine="If Not(hoconnesso) And indirizzo == \"\" Then Retur";
if ((anywheresoftware.b4a.keywords.Common.Not(_hoconnesso)) && (_indirizzo).equals("")) { 
// State is cleared before close, so even if close throws, the next print will search for the
// printer again.
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLineNum = 69;BA.debugLine="hoconnesso  = False";
_hoconnesso = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 70;BA.debugLine="indirizzo = \"\"";
_indirizzo = "";
 //BA.debugLineNum = 71;BA.debugLine="Try";
try { //BA.debugLineNum = 72;BA.debugLine="prndevice.RunMethod(\"close\", Null)";
// If hoconnesso was false but an address was stored, prndevice may hold no object; the call then
// throws and the method returns false.
_prndevice.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLineNum = 73;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
 //BA.debugLineNum = 75;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("841746442",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 //BA.debugLineNum = 76;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 78;BA.debugLine="End Sub";
return false;
}
/**
 * Returns the chosen address, or "" when no device is paired, lookup failed or the user cancelled.
 * stostampando is set at entry and cleared only when an address results, so it stays true after
 * those outcomes.
 */
public String  _findprinter() throws Exception{
anywheresoftware.b4a.objects.collections.Map _bondeddevices = null;
anywheresoftware.b4a.objects.collections.List _listofdevices = null;
int _dev = 0;
 //BA.debugLineNum = 41;BA.debugLine="Sub findprinter() As String";
 //BA.debugLineNum = 43;BA.debugLine="stostampando = True";
_stostampando = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 44;BA.debugLine="Dim bondedDevices As Map, listOfDevices As List";
_bondeddevices = new anywheresoftware.b4a.objects.collections.Map();
_listofdevices = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 45;BA.debugLine="bondedDevices.Initialize";
_bondeddevices.Initialize();
 //BA.debugLineNum = 46;BA.debugLine="Try";
try { //BA.debugLineNum = 47;BA.debugLine="bondedDevices = Serial1.GetPairedDevices";
// If reading paired devices throws, bondedDevices keeps the empty map initialized above, and the
// size-0 branch returns "".
_bondeddevices = _serial1.GetPairedDevices();
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
 //BA.debugLineNum = 49;BA.debugLine="Serial1.Disconnect";
_serial1.Disconnect();
 };
 //BA.debugLineNum = 51;BA.debugLine="If bondedDevices.Size == 0 Then 'no printer found";
if (_bondeddevices.getSize()==0) { 
 //BA.debugLineNum = 52;BA.debugLine="Return \"\" 'No printer found";
if (true) return "";
 }else if(_bondeddevices.getSize()==1) { 
 //BA.debugLineNum = 54;BA.debugLine="Try";
try { //BA.debugLineNum = 55;BA.debugLine="indirizzo = bondedDevices.GetValueAt(0)";
// The paired-devices map has names as keys and addresses as values. With exactly one device it is
// taken without asking. On failure indirizzo keeps its previous value.
_indirizzo = BA.ObjectToString(_bondeddevices.GetValueAt((int) (0)));
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
 //BA.debugLineNum = 57;BA.debugLine="Serial1.Disconnect";
_serial1.Disconnect();
 };
 }else {
 //BA.debugLineNum = 60;BA.debugLine="listOfDevices.Initialize";
_listofdevices.Initialize();
 //BA.debugLineNum = 61;BA.debugLine="For dev = 0 To bondedDevices.Size - 1";
{
// Runs 0 to Size-1 inclusive. Here Size is at least 2, so for 3 devices dev takes 0, 1, 2.
final int step16 = 1;
final int limit16 = (int) (_bondeddevices.getSize()-1);
_dev = (int) (0) ;
// The list gets names in map order, so a dialog index matches the same position among the keys.
for (;_dev <= limit16 ;_dev = _dev + step16 ) {
 //BA.debugLineNum = 62;BA.debugLine="listOfDevices.Add(bondedDevices.GetKeyAt(dev))";
_listofdevices.Add(_bondeddevices.GetKeyAt(_dev));
 }
};
 //BA.debugLineNum = 64;BA.debugLine="Dim dev As Int = InputList (listOfDevices, main.";
_dev = anywheresoftware.b4a.keywords.Common.InputList(_listofdevices,BA.ObjectToCharSequence(_main._lingua.GetText("Scegli stampante")),(int) (-1),getActivityBA());
 //BA.debugLineNum = 66;BA.debugLine="If dev <> DialogResponse.CANCEL Then indirizzo = bondedDevices.get(listOfDevices.Get(dev))";
if (_dev!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// The chosen name is looked up again in the map to get its address. On cancel indirizzo is left
// unchanged.
_indirizzo = BA.ObjectToString(_bondeddevices.Get(_listofdevices.Get(_dev)));};
 };
 //BA.debugLineNum = 70;BA.debugLine="If indirizzo <> \"\" Then stostampando = False";
if ((_indirizzo).equals("") == false) { 
_stostampando = anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLineNum = 71;BA.debugLine="Return indirizzo";
if (true) return _indirizzo;
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * Must be called before any other method. connetti reads the "blueAdapter" field through r, which
 * only works after r.Target is set to Serial1 here.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
 //BA.debugLineNum = 18;BA.debugLine="Sub Initialize";
 //BA.debugLineNum = 19;BA.debugLine="btadmin.Initialize(\"BlueTeeth\") 'add this code to";
_btadmin.Initialize(this.ba,"BlueTeeth");
 //BA.debugLineNum = 20;BA.debugLine="Serial1.Initialize(\"Printer\") 'add this code to sh";
_serial1.Initialize("Printer");
 //BA.debugLineNum = 21;BA.debugLine="hoconnesso = False";
_hoconnesso = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 22;BA.debugLine="r.Target = Serial1";
_r.Target = (Object)(_serial1);
 //BA.debugLineNum = 23;BA.debugLine="stostampando = False";
_stostampando = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 24;BA.debugLine="End Sub";
return "";
}
/**
 * Changes the process-wide DateTime.DateFormat, so later DateTime.Date calls elsewhere also use
 * "dd/MM/yyyy". A data of 0 means now.
 */
public String  _mostra_data(long _data) throws Exception{
 //BA.debugLineNum = 103;BA.debugLine="Sub mostra_data(data As Long) As String";
 //BA.debugLineNum = 104;BA.debugLine="DateTime.DateFormat =  \"dd/MM/yyyy\"";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 //BA.debugLineNum = 105;BA.debugLine="If data = 0 Then data = DateTime.Now";
if (_data==0) { 
_data = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
 //BA.debugLineNum = 106;BA.debugLine="Return DateTime.Date(data)";
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.Date(_data);
 //BA.debugLineNum = 108;BA.debugLine="End Sub";
return "";
}
/**
 * Same as mostra_data with a caller-supplied pattern, and the global format stays set to it after
 * return.
 */
public String  _mostra_data_formato(long _data,String _formato) throws Exception{
 //BA.debugLineNum = 109;BA.debugLine="Sub mostra_data_formato(data As Long, formato As S";
 //BA.debugLineNum = 110;BA.debugLine="DateTime.DateFormat =  formato";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formato);
 //BA.debugLineNum = 111;BA.debugLine="If data = 0 Then data = DateTime.Now";
if (_data==0) { 
_data = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
 //BA.debugLineNum = 112;BA.debugLine="Return DateTime.Date(data)";
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.Date(_data);
 //BA.debugLineNum = 114;BA.debugLine="End Sub";
return "";
}
/**
 * Never connects. It returns false when not connected or when the driver call throws, and true
 * only when the driver returns a Boolean true.
 */
public boolean  _stampaavailable() throws Exception{
 //BA.debugLineNum = 144;BA.debugLine="Sub StampaAvailable As Boolean";
 //BA.debugLineNum = 145;BA.debugLine="If Not (hoconnesso) Then Return False";
if (anywheresoftware.b4a.keywords.Common.Not(_hoconnesso)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLineNum = 146;BA.debugLine="Try";
try { //BA.debugLineNum = 147;BA.debugLine="Return  prndevice.RunMethod(\"isPrintAvailable\", Nu";
// equals against True means a null or non-Boolean result counts as false.
if (true) return _prndevice.RunMethod("isPrintAvailable",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
 //BA.debugLineNum = 150;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 152;BA.debugLine="End Sub";
return false;
}
/**
 * Returns true only when printImage returned without throwing. A missing file or a failed
 * connection gives false. The image is read from File.DirInternal.
 */
public boolean  _stampaimg(String _nomefile,int _posizione,int _modo) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapimg = null;
 //BA.debugLineNum = 154;BA.debugLine="Sub StampaImg(nomefile As String, posizione As Int";
 //BA.debugLineNum = 155;BA.debugLine="If Not(hoconnesso) Then hoconnesso = connetti";
if (anywheresoftware.b4a.keywords.Common.Not(_hoconnesso)) { 
_hoconnesso = _connetti();};
 //BA.debugLineNum = 156;BA.debugLine="If Not(hoconnesso) Then Return False";
if (anywheresoftware.b4a.keywords.Common.Not(_hoconnesso)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLineNum = 157;BA.debugLine="If posizione >=0 Then posizione = 0";
if (_posizione>=0) { 
// Together these keep posizione to 0, -1 or -2. For example 5 becomes 0, -1 stays -1, and -3
// becomes 0.
_posizione = (int) (0);};
 //BA.debugLineNum = 158;BA.debugLine="If posizione < -2 Then posizione = 0  'left ali";
if (_posizione<-2) { 
_posizione = (int) (0);};
 //BA.debugLineNum = 159;BA.debugLine="If modo < 0 Then modo=0";
if (_modo<0) { 
// modo is kept to 0..2, and anything else becomes 0. For example 3 becomes 0 and -1 becomes 0.
_modo = (int) (0);};
 //BA.debugLineNum = 160;BA.debugLine="If modo > 2 Then modo=0";
if (_modo>2) { 
_modo = (int) (0);};
 //BA.debugLineNum = 161;BA.debugLine="If Not (File.Exists(File.DirInternal, nomefile)) T";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_nomefile))) { 
 //BA.debugLineNum = 162;BA.debugLine="Log(\"immagine non trovata\")";
anywheresoftware.b4a.keywords.Common.LogImpl("842074127","immagine non trovata",0);
 //BA.debugLineNum = 163;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLineNum = 166;BA.debugLine="Try";
try { //BA.debugLineNum = 167;BA.debugLine="Dim bitmapimg As Bitmap";
_bitmapimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 168;BA.debugLine="bitmapimg.Initialize(File.DirInternal, nomefi";
_bitmapimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_nomefile);
 //BA.debugLineNum = 169;BA.debugLine="prndevice.RunMethod(\"printImage\", Array(bitmapi";
_prndevice.RunMethod("printImage",new Object[]{(Object)(_bitmapimg.getObject()),(Object)(_posizione),(Object)(_modo),(Object)(0)});
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
 //BA.debugLineNum = 171;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("842074140",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 //BA.debugLineNum = 172;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 //BA.debugLineNum = 175;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 177;BA.debugLine="End Sub";
return false;
}
/**
 * Does not check or open a connection. If nothing is connected the driver call throws, which is
 * logged and swallowed. Feed runs before cut so the blank lines come out ahead of the cut.
 */
public String  _stamparighevuote(int _righe) throws Exception{
 //BA.debugLineNum = 207;BA.debugLine="Sub StampaRigheVuote(righe As Int)";
 //BA.debugLineNum = 208;BA.debugLine="Try";
try { //BA.debugLineNum = 209;BA.debugLine="prndevice.RunMethod(\"feed\", Array As Int(righe))";
_prndevice.RunMethod("feed",new Object[]{(Object)(_righe)});
 //BA.debugLineNum = 210;BA.debugLine="prndevice.RunMethod(\"cut\", Array As Int (0))";
_prndevice.RunMethod("cut",new Object[]{(Object)(0)});
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
 //BA.debugLineNum = 212;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("842139656",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
 //BA.debugLineNum = 214;BA.debugLine="End Sub";
return "";
}
/**
 * Unlike the other print methods there is no try here, so driver exceptions reach the caller.
 * allineamento is passed to the driver unchecked.
 */
public boolean  _stampatesto(String _testo,int _dimensione,int _allineamento,boolean _neretto,boolean _corsivo,boolean _sottolineato) throws Exception{
anywheresoftware.b4j.object.JavaObject _myfont = null;
int _fontdimensione = 0;
 //BA.debugLineNum = 179;BA.debugLine="Sub StampaTesto(Testo As String, dimensione As Int";
 //BA.debugLineNum = 180;BA.debugLine="If Not(hoconnesso) Then hoconnesso = connetti";
if (anywheresoftware.b4a.keywords.Common.Not(_hoconnesso)) { 
_hoconnesso = _connetti();};
 //BA.debugLineNum = 181;BA.debugLine="If Not(hoconnesso) Then Return False";
if (anywheresoftware.b4a.keywords.Common.Not(_hoconnesso)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLineNum = 182;BA.debugLine="Dim myFont As JavaObject, fontdimensione As Int";
_myfont = new anywheresoftware.b4j.object.JavaObject();
_fontdimensione = 0;
 //BA.debugLineNum = 183;BA.debugLine="If dimensione <= 0 Then dimensione = 0";
if (_dimensione<=0) { 
// Net effect of these three checks: only 1 and 2 survive as fontdimensione, and anything else
// gives 0. For example 2 gives 2, 5 gives 0, 9 gives 0 (never assigned), and -4 gives 0.
_dimensione = (int) (0);};
 //BA.debugLineNum = 184;BA.debugLine="If dimensione < 7 Then fontdimensione = dimension";
if (_dimensione<7) { 
_fontdimensione = _dimensione;};
 //BA.debugLineNum = 185;BA.debugLine="If fontdimensione >= 3 Then fontdimensione = 0";
if (_fontdimensione>=3) { 
_fontdimensione = (int) (0);};
 //BA.debugLineNum = 186;BA.debugLine="myFont = myFont.InitializeNewInstance(\"it.custom.";
_myfont = _myfont.InitializeNewInstance("it.custom.printer.api.android.PrinterFont",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLineNum = 187;BA.debugLine="myFont.RunMethod(\"setCharHeight\", Array As Int(fo";
_myfont.RunMethod("setCharHeight",new Object[]{(Object)(_fontdimensione)});
 //BA.debugLineNum = 188;BA.debugLine="myFont.RunMethod(\"setCharWidth\", Array As Int (fo";
_myfont.RunMethod("setCharWidth",new Object[]{(Object)(_fontdimensione)});
 //BA.debugLineNum = 189;BA.debugLine="myFont.RunMethod(\"setEmphasized\", Array As Boolea";
_myfont.RunMethod("setEmphasized",new Object[]{(Object)(_neretto)});
 //BA.debugLineNum = 190;BA.debugLine="myFont.RunMethod(\"setItalic\", Array As Boolean(cor";
_myfont.RunMethod("setItalic",new Object[]{(Object)(_corsivo)});
 //BA.debugLineNum = 191;BA.debugLine="myFont.RunMethod(\"setUnderline\", Array As Boolean";
_myfont.RunMethod("setUnderline",new Object[]{(Object)(_sottolineato)});
 //BA.debugLineNum = 193;BA.debugLine="myFont.RunMethod(\"setJustification\", Array As Int";
_myfont.RunMethod("setJustification",new Object[]{(Object)(_allineamento)});
 //BA.debugLineNum = 195;BA.debugLine="myFont.RunMethod(\"setInternationalCharSet\", Array";
_myfont.RunMethod("setInternationalCharSet",new Object[]{(Object)(0)});
 //BA.debugLineNum = 196;BA.debugLine="prndevice.RunMethod(\"printTextLF\", Array(Testo, m";
_prndevice.RunMethod("printTextLF",new Object[]{(Object)(_testo),(Object)(_myfont.getObject())});
 //BA.debugLineNum = 198;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 199;BA.debugLine="End Sub";
return false;
}
/**
 * Records the sender and reports every sub name as not found here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

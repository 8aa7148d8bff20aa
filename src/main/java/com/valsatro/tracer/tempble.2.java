package com.valsatro.tracer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Drives a data download one step at a time: each call of a fai* method handles the step chosen by
 * _indexpassaggio. The step lists differ between "BLE" devices and BlueLog devices.
 */
public class tempble extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;

public Object  _percallbackinitialize = null;
public Object  _percallbackdownloaddata = null;
public String _nomeeventdownloaddata = "";
public Object  _percallbackstopacqui = null;
public String _nomeeventstopacqui = "";
public String _nomeeventmostratemp = "";
public anywheresoftware.b4a.objects.collections.List _passaggi = null;
public int _indexpassaggio = 0;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = null;
public long _datefrom = 0L;
public int _decimalearrotondamentotemperatura = 0;
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public String _operazione = "";
public String _ilrichiesto = "";
public anywheresoftware.b4a.objects.collections.Map _lecharacteristics = null;
public String _ilservizio = "";
public boolean _hofinitolerilevazioni = false;
public anywheresoftware.b4a.objects.collections.List _listarilevazioni = null;
public String _notable = "";
public int _qualeblocco = 0;
public boolean _sonofermo = false;
public String _ilserviziobluelog = "";
public anywheresoftware.b4a.objects.collections.List _listasensori = null;
public long _inizioacquisizione = 0L;
public String _datadacuiscaricare = "";
public boolean _busonuovometodo = false;
public b4a.example.palmofnc _palmofnc = null;
public com.valsatro.tracer.main _main = null;
public com.valsatro.tracer.funzioni _funzioni = null;

/**
 * Forwards the disconnect to the owner's Disconnect_Finish only when that sub exists. Errors are
 * logged and not rethrown.
 */
public String  _dismiss_finish() throws Exception{
try {
		if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackinitialize,"Disconnect_Finish")) {
			anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackinitialize,"Disconnect_Finish");
		}
	} 
       catch (Exception e31) {
			ba.setLastException(e31);anywheresoftware.b4a.keywords.Common.LogImpl("838141959", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);};
		return "";
}
public String  _downloaddata(int _precisione,Object _callback) throws Exception{
	// Any value other than "BLE", including an empty one, takes the BlueLog path.
	if ((main._tipoble).equals("BLE")) { 
	funzioni._poslog = "20.40";
	_operazione = "Download Data";
	_percallbackdownloaddata = _callback;
	funzioni._poslog = "20.41";
	// The lists are re-initialized, so readings from an earlier download are dropped.
	_listarilevazioni.Initialize();
	_listasensori.Initialize();
	_passaggi.Initialize();
	funzioni._poslog = "20.42";
	// _faidownloaddata uses its own literal names per step and never reads this list.
	_passaggi.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Acquisition Start","Calibration Information","Read Index","Read Data","Notes zero","Notes more"}));
	funzioni._poslog = "20.43";
	_decimalearrotondamentotemperatura = _precisione;
	funzioni._poslog = "20.44";
	_indexpassaggio = (int) (0);
	anywheresoftware.b4a.keywords.Common.LogImpl("837158929","DowloadData 1",0);
	_faidownloaddata();
 }
else {
	funzioni._poslog = "20.40";
	_operazione = "Download Data";
	_percallbackdownloaddata = _callback;
	funzioni._poslog = "20.41";
	_listarilevazioni.Initialize();
	_listasensori.Initialize();
	_passaggi.Initialize();
	funzioni._poslog = "20.42";
	// _faimostratempbluelog looks up step names here by index, so the order must match its switch
	// cases.
	_passaggi.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Rate BlueLog","Calibration Information BlueLog","InizioTemperature BlueLog","Read Data BlueLog","FittiziaTemperature BlueLog","FittiziaNote BlueLog","Notes BlueLog"}));
	_decimalearrotondamentotemperatura = _precisione;
	funzioni._poslog = "20.44";
	_indexpassaggio = (int) (0);
	anywheresoftware.b4a.keywords.Common.LogImpl("837158947","DowloadData 1",0);
	_faidownloaddatabluelog();
 };
return "";
}
public String  _faidownloaddata() throws Exception{
funzioni._poslog = "20.63";
funzioni._poslog = "20.64";
// Nothing happens and the index does not move until _hofinitolerilevazioni is true.
if (_hofinitolerilevazioni) { 
switch (_indexpassaggio) {
case 0: {
funzioni._poslog = "20.65";
_ilrichiesto = "Acquisition Start";
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 break; }
case 1: {
funzioni._poslog = "20.66";
_ilrichiesto = "Calibration Information";
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 break; }
case 2: {
funzioni._poslog = "20.67";
_ilrichiesto = "Read Index";
// Start date: two year bytes, then month, day, hour, minute, second
byte[] _indice = new byte[(int) (7)];
byte[] _aaaa = _yeartobytes(DateTime.GetYear(_datefrom));
// Month, day, hour, minute and second are all at most 59, so each fits in one byte.
_indice[(int) (0)] = _aaaa[(int) (0)];
_indice[(int) (1)] = _aaaa[(int) (1)];
_indice[(int) (2)] = (byte) (DateTime.GetMonth(_datefrom));
_indice[(int) (3)] = (byte) (DateTime.GetDayOfMonth(_datefrom));
_indice[(int) (4)] = (byte) (DateTime.GetHour(_datefrom));
_indice[(int) (5)] = (byte) (DateTime.GetMinute(_datefrom));
_indice[(int) (6)] = (byte) (DateTime.GetSecond(_datefrom));
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_indice);
 } 
       catch (Exception e38) {
			// A failed write is only logged; the step still counts as done.
			ba.setLastException(e38);anywheresoftware.b4a.keywords.Common.LogImpl("837748779",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 3: {
_ilrichiesto = "Read Data";
funzioni._poslog = "20.68";
try {
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 } 
       catch (Exception e44) {
			ba.setLastException(e44);anywheresoftware.b4a.keywords.Common.LogImpl("837748790",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 4: {
funzioni._poslog = "20.69";
_ilrichiesto = "Notes zero";
try {
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
_qualeblocco = (int) (0);
 } 
       catch (Exception e51) {
			ba.setLastException(e51);anywheresoftware.b4a.keywords.Common.LogImpl("837748804",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 5: {
funzioni._poslog = "20.70";
_ilrichiesto = "Notes more";
try {
_qualeblocco = (int) (_qualeblocco+1);
// Stay on this step until 34 note blocks have been read
if (_qualeblocco<34) { 
_indexpassaggio = (int) (_indexpassaggio-1);
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 }else {
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
 };
 } 
       catch (Exception e63) {
			ba.setLastException(e63);anywheresoftware.b4a.keywords.Common.LogImpl("837748824",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
default: {
funzioni._poslog = "20.71";
// Returns before the increment below, so the next download starts again from step 0.
_indexpassaggio = (int) (0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackdownloaddata,_nomeeventdownloaddata)) {
// The notes are stored before the callback runs, so the callback can read them from main._nota.
main._nota = _notable;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_percallbackdownloaddata,_nomeeventdownloaddata,(Object)(_listarilevazioni));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("837748836","Impossibile trovare la funzione di callback: "+_nomeeventdownloaddata,0);
 };
return ""; }
}
;
// Each call sends one request and then moves on, so the following call handles the next step.
_indexpassaggio = (int) (_indexpassaggio+1);
 };
return "";
}
public void  _faidownloaddatabluelog() throws Exception{
ResumableSub_faiDownloadDataBlueLog rsub = new ResumableSub_faiDownloadDataBlueLog(this);
rsub.resume(ba, null);
}
public String  _faimostratemp() throws Exception{
// funzioni._poslog holds the last reached point and is written with each log entry.
b4a.example.palmofnc._ilmiolog._writelog(funzioni._poslog,"Faimostratemp: "+BA.NumberToString(_indexpassaggio),b4a.example.palmofnc._ilmiolog._junk_6);
try {
// The step name is read from _passaggi by index. An index past the list end throws and lands in
// the outer catch.
_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
switch (_indexpassaggio) {
case 0: {
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 break; }
case 1: {
try {
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
_qualeblocco = (int) (0);
 } 
       catch (Exception e17) {
			ba.setLastException(e17);anywheresoftware.b4a.keywords.Common.LogImpl("838469652",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 2: {
try {
_qualeblocco = (int) (_qualeblocco+1);
// Returning early skips the increment at the end, so the index stays at 2. Case 1 resets the
// counter to 0, so 33 reads happen here.
if (_qualeblocco<34) { 
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
return "";
 }else {
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
return "";
 }
 } 
       catch (Exception e28) {
			ba.setLastException(e28);anywheresoftware.b4a.keywords.Common.LogImpl("838469673",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 3: {
// Start date: two year bytes, then month, day, hour, minute, second
byte[] _indice = new byte[(int) (7)];
byte[] _aaaa = _yeartobytes(DateTime.GetYear(_datefrom));
_indice[(int) (0)] = _aaaa[(int) (0)];
_indice[(int) (1)] = _aaaa[(int) (1)];
_indice[(int) (2)] = (byte) (DateTime.GetMonth(_datefrom));
_indice[(int) (3)] = (byte) (DateTime.GetDayOfMonth(_datefrom));
_indice[(int) (4)] = (byte) (DateTime.GetHour(_datefrom));
_indice[(int) (5)] = (byte) (DateTime.GetMinute(_datefrom));
_indice[(int) (6)] = (byte) (DateTime.GetSecond(_datefrom));
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_indice);
 } 
       catch (Exception e36) {
			ba.setLastException(e36);anywheresoftware.b4a.keywords.Common.LogImpl("838469695",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// From here, step 4 keeps reading until something sets the flag back to true.
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 4: {
funzioni._poslog = "20.68";
// Only flag == true moves past this step; otherwise it reads again.
if (_hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.False) { 
try {
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 } 
       catch (Exception e46) {
			ba.setLastException(e46);anywheresoftware.b4a.keywords.Common.LogImpl("838469711",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
return "";
 };
 break; }
case 5: {
funzioni._poslog = "20.68";
if (_hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.True) { 
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
 };
// Returns without advancing, so the index stays at 5 until the flag is true.
return ""; }
default: {
funzioni._scrivierrorlog2(ba,"Lancio "+_nomeeventmostratemp);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackinitialize,_nomeeventmostratemp)) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_percallbackinitialize,_nomeeventmostratemp,(Object)(_listarilevazioni));
 }else {
funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventmostratemp);
 };
 break; }
}
;
_indexpassaggio = (int) (_indexpassaggio+1);
} 
       catch (Exception e73) {
			ba.setLastException(e73);anywheresoftware.b4a.keywords.Common.LogImpl("838469756",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// Every failure in this method ends up here. The initialize callback is called without checking
// that Error_DataLogger exists.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackinitialize,"Error_DataLogger");
 };
funzioni._scrividebug(ba,"Esco dalla faiMostraTemp");
return "";
}
public String  _faimostratempbluelog() throws Exception{
funzioni._poslog = "20.48";
switch (_indexpassaggio) {
case 0: {
_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
_myreaddata2(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
_qualeblocco = (int) (0);
 break; }
case 1: {
if (_listarilevazioni.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_listarilevazioni.Initialize();
 }else {
_listarilevazioni.Clear();
 };
if (_listasensori.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_listasensori.Initialize();
 }else {
_listasensori.Clear();
 };
_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
// Download command: start date in hex followed by a fixed trailer
byte[] _comandobytes = _converter.HexToBytes(_datadacuiscaricare+"ffffffff00000000");
try {
// Notifications on the data characteristic are turned on before the command is sent, so the first
// incoming data is not missed.
_blemanager.SetNotify(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)("Read Data BlueLog"))),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("838535239","Attivazione Nuovo Metodo OK",0);
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_comandobytes);
_busonuovometodo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("838535242","Sto Usando il nuovo metodo di scarico dati",0);
 } 
       catch (Exception e18) {
try {
			ba.setLastException(e18);
_busonuovometodo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("838535247","Sto Usando un BlueLog con Firmware inferiore a 9",0);
anywheresoftware.b4a.keywords.Common.LogImpl("838535248",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_comandobytes);
 } 
       catch (Exception e30) {
			ba.setLastException(e30);anywheresoftware.b4a.keywords.Common.LogImpl("838535254",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
if (_hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.False) { 
try {
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
// With the new method, data comes through the notifications enabled in step 1, so no explicit read
// is made.
if (!_busonuovometodo) { 
_myreaddata2(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 };
 } 
       catch (Exception e54) {
			ba.setLastException(e54);anywheresoftware.b4a.keywords.Common.LogImpl("838535289",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
return "";
 };
 break; }
case 3: {
// Waits here without advancing until the readings are marked finished.
if (_hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.True) { 
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
 };
return ""; }
case 4: {
_ilrichiesto = "Notes BlueLog";
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
// This changes the date format for all later DateTime.Date calls in the app, not only this one.
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
main._nota = "@136@TXTT0|PP&CASA|OP&LUCA|PA&ACME|MT&SI - Plasma - RBCP|CM&|TMAS&32|TMIS&18|TMA&30|TMI&20|DT&"+DateTime.Date(_inizioacquisizione)+"|SC&0&0|MA&I123456789012|";
// _qualeblocco is left at 35 after the BlueLog notes step.
_qualeblocco = (int) (35);
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
return ""; }
case 5: {
funzioni._poslog = "20.70";
_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
return ""; }
default: {
// The BlueLog sequence is over. The stop callback gets the collected readings.
_sonofermo = anywheresoftware.b4a.keywords.Common.False;
funzioni._poslog = "20.51";
_indexpassaggio = (int) (0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackstopacqui,_nomeeventstopacqui)) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_percallbackstopacqui,_nomeeventstopacqui,(Object)(_listarilevazioni));
 }else {
funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventstopacqui);
 };
 break; }
}
;
_indexpassaggio = (int) (_indexpassaggio+1);
return "";
}
}

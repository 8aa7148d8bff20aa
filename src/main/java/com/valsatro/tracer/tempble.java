package com.valsatro.tracer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Class wrapping the BLE data-logger session: it tracks one connection state in _statoattuale and
 * steps through the queued requests on each read or write event.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub table is loaded by the first instance only, and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valsatro.tracer.tempble");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.valsatro.tracer.tempble.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Holds the state codes. Initialize sets every field to 0, so the codes only become distinct once
 * _class_globals assigns them; comparisons with _statoattuale rely on that.
 */
public static class _lostato{
public boolean IsInitialized;
public int Inizializzato;
public int Scan;
public int NotFound;
public int Found;
public int InConnessione;
public int Connesso;
public int InDisconnessione;
public int Disconnesso;
public int InOperazione;
public int InError;
public int StopScan;
public int InDismiss;
public void Initialize() {
IsInitialized = true;
Inizializzato = 0;
Scan = 0;
Found = 0;
InConnessione = 0;
Connesso = 0;
InDisconnessione = 0;
Disconnesso = 0;
InOperazione = 0;
NotFound = 0;
InError = 0;
StopScan = 0;
InDismiss = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
public _lostato _dls = null;
public Object _percallbackinitialize = null;
public String _nomeeventinitialize = "";
public Object _percallbackdownloaddata = null;
public String _nomeeventdownloaddata = "";
public Object _percallbackstartacqui = null;
public String _nomeeventstartacqui = "";
public Object _percallbackstopacqui = null;
public String _nomeeventstopacqui = "";
public Object _percallbackdisconnect = null;
public String _nomeeventdisconnect = "";
public Object _percallbackmostratemp = null;
public String _nomeeventmostratemp = "";
public anywheresoftware.b4a.objects.collections.List _passaggi = null;
public int _indexpassaggio = 0;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = null;
public long _acquisitionstart = 0L;
public int _acquisitionrate = 0;
public long _datefrom = 0L;
public int _decimalearrotondamentotemperatura = 0;
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public String _operazione = "";
public String _ilrichiesto = "";
public anywheresoftware.b4a.objects.collections.Map _lecharacteristics = null;
public String _ilservizio = "";
public String _indirizzotempble = "";
public boolean _hofinitolerilevazioni = false;
public anywheresoftware.b4a.objects.collections.List _listarilevazioni = null;
public int _blocchitotali = 0;
public String _notable = "";
public anywheresoftware.b4a.objects.collections.List _notab = null;
public int _qualeblocco = 0;
public double _temperaturacorrente = 0;
public boolean _sonofermo = false;
public anywheresoftware.b4a.objects.Timer _timerscan = null;
public com.valsatro.tracer.crealayout2 _layout = null;
public boolean _mostratempread = false;
public int _statoattuale = 0;
public com.valsatro.tracer.base _basef = null;
public int _mancantibyte = 0;
public String _ilserviziobluelog = "";
public anywheresoftware.b4a.objects.collections.List _listasensori = null;
public double _umiditacorrente = 0;
public double _tiltcorrente = 0;
public double _dropcorrente = 0;
public String _rilevazionecorrente = "";
public String _secondidal2000hex = "";
public String _secondidal2000invertito = "";
public int _rate = 0;
public long _inizioacquisizione = 0L;
public int _indexreaddata = 0;
public String _sstringatipodati = "";
public String _ultimatemperatura = "";
public String _ultimaumidita = "";
public int _conteggionotebloccate = 0;
public String _datainiziospedizione = "";
public String _datadacuiscaricare = "";
public String _logcursor = "";
public int _conteggiotemperatura = 0;
public int _conteggioumidita = 0;
public String[] _contenutomemble = null;
public int _indexcontenutomem = 0;
public int _indexlettura = 0;
public anywheresoftware.b4a.objects.collections.Map _mapabbincmble = null;
public anywheresoftware.b4a.objects.collections.List _listacodicimissioniavviate = null;
public anywheresoftware.b4a.objects.collections.List _listacodicimissioniarrivate = null;
public anywheresoftware.b4a.objects.collections.List _listacodicimissioniintrasporto = null;
public boolean _busonuovometodo = false;
public String _dataavviodicontrollo = "";
public String _secondi2000aggiuntodieciinvertito = "";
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
 * Clears the target address and marks the logger disconnected before the callback runs, so the
 * callback sees the reset state. The callback is raised only if its target defines the sub.
 */
public String  _azzeradopodisconnect() throws Exception{
_indirizzotempble = "";
_statoattuale = _dls.Disconnesso;
if (__c.SubExists(ba,_percallbackinitialize,_nomeeventdisconnect)) { 
// Position markers like this record the last point reached, for the error log.
_funzioni._poslog /*String*/  = "20.75";
__c.CallSubNew(ba,_percallbackinitialize,_nomeeventdisconnect);
 };
return "";
}
public String  _ble_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
_funzioni._poslog /*String*/  = "20.27";
_funzioni._scrivierrorlog2(ba,"BLE_Connected: "+_indirizzotempble+" Stato: "+BA.NumberToString(_statoattuale));
// A connection is accepted only while one was requested. In any other state, such as after a
// dismiss, the link is dropped at once.
if (_statoattuale!=_dls.InConnessione) { 
_blemanager.Disconnect();
if (true) return "";
 };
_statoattuale = _dls.Connesso;
if (__c.SubExists(ba,_percallbackinitialize,_nomeeventinitialize)) { 
_funzioni._scrividebug(ba,"Lancio: "+_nomeeventinitialize);
__c.CallSubNew2(ba,_percallbackinitialize,_nomeeventinitialize,(Object)("Dispositivo connesso!"));
 }else {
_funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventinitialize);
 };
return "";
}
public String  _ble_dataavailable(String _serviceid,anywheresoftware.b4a.objects.collections.Map _characteristics) throws Exception{
String _idchar = "";
_idchar = "";
// The characteristic id is looked up by the name of the pending request, not by the service
// reported in the event.
_idchar = BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto)));
_funzioni._scrividebug(ba,"BLE_DataAvailable: <"+_serviceid+"> ilrichiesto: <"+_ilrichiesto+"> IndexPassaggio: <"+BA.NumberToString(_indexpassaggio)+">");
// Data arriving in any state other than Connesso is ignored, and the request sequence does not
// advance.
if (_statoattuale==_dls.Connesso) { 
// Case numbers follow the position of each name in this list, so inserting or reordering a name
// shifts every case below it.
switch (BA.switchObjectToInt(_ilrichiesto,"Battery Status","Read Index","Date And Time","Rate","Temperature","Temperature Configuration","Calibration Information","Read Data","Notes zero","Notes more","Acquisition Start","Battery Status BlueLog","Read Index BlueLog","Date And Time BlueLog","Rate BlueLog","Temperature BlueLog","Temperature Configuration","Calibration Information BlueLog","Read Data BlueLog","Notes BlueLog","Acquisition Start BlueLog","Current Data BlueLog")) {
case 0: {
_funzioni._poslog /*String*/  = "20.4";
_leggicaricadispositivo((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 1: {
 break; }
case 2: {
 break; }
case 3: {
_funzioni._poslog /*String*/  = "20.5";
_leggirate((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 4: {
_funzioni._poslog /*String*/  = "20.6";
_leggitemperature((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 5: {
 break; }
case 6: {
_funzioni._poslog /*String*/  = "20.7";
_leggicalibrationinformation((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 7: {
_funzioni._poslog /*String*/  = "20.8";
_leggireaddata((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 8: {
_funzioni._poslog /*String*/  = "20.9";
_legginote((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 9: {
_funzioni._poslog /*String*/  = "20.10";
_legginote((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 10: {
_funzioni._poslog /*String*/  = "20.11";
_leggidata((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 11: {
_funzioni._poslog /*String*/  = "20.4";
_leggicaricadispositivo((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 12: {
 break; }
case 13: {
 break; }
case 14: {
_funzioni._poslog /*String*/  = "20.5";
_leggirate((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 15: {
_funzioni._poslog /*String*/  = "20.6";
_leggitemperature((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 16: {
 break; }
case 17: {
_funzioni._poslog /*String*/  = "20.7";
_leggicalibrationinformationbluelog((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 18: {
_funzioni._poslog /*String*/  = "20.8";
_leggireaddatabluelog((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 19: {
__c.LogImpl("835651656","Leggo le Note",0);
__c.LogImpl("835651658","idChar: "+_idchar,0);
_legginotebluelog((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 20: {
_funzioni._poslog /*String*/  = "20.11";
_leggidata((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 21: {
 break; }
}
;
// Empty cases still reach this line, so the sequence moves on even when the reply is not parsed.
_prossimopassaggio();
 };
return "";
}
public String  _ble_devicefound(String _name,String _deviceaddress,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
_funzioni._poslog /*String*/  = "20.72";
_palmofnc._ilmiolog._writelog(_funzioni._poslog /*String*/ ,"Sto Cercando:"+_indirizzotempble+" Ho trovato "+_deviceaddress+" Stato: "+BA.NumberToString(_statoattuale),_palmofnc._ilmiolog._junk_6 /*String*/ );
// While the bulk stop runs, every advertisement is handled as if a scan were active.
if (_main._bstopmassivoincorso) { 
_statoattuale = _dls.Scan;
 };
if (_statoattuale==_dls.Scan) { 
// "AAAAAAAAAAAA" means: collect every device above the minimum RSSI
if ((_indirizzotempble).equals("AAAAAAAAAAAA")) { 
if (_rssi>=_main._rssiminimo) { 
_funzioni._poslog /*String*/  = "20.73";
// Colons are stripped only for the bulk list. The single-device match below compares the address
// as received.
final String _ilmioindirizzo = _deviceaddress.replace(":","");
_main._lstbletrovati.Add((Object)(_ilmioindirizzo));
 };
 }else if(_deviceaddress.equals(_indirizzotempble)) { 
// Leaving Scan makes later advertisements from the same device fall through, so MyDeviceFound is
// queued once. CallSubDelayed2 runs it after this event returns.
_statoattuale = _dls.Found;
_timerscan.setEnabled(__c.False);
__c.CallSubDelayed2(ba,this,"MyDeviceFound",new Object[]{(Object)(_name),(Object)(_deviceaddress),_advertisingdata.getObject(),(Object)(_rssi)});
 };
 };
return "";
}
public String  _ble_disconnected() throws Exception{
_funzioni._poslog /*String*/  = "20.74";
_funzioni._scrivierrorlog2(ba,"BLE_Disconnected: "+_indirizzotempble+" Stato: "+BA.NumberToString(_statoattuale));
// A drop while still connecting is reported to the initialize target as Error_DataLogger.
if (_statoattuale==_dls.InConnessione) { 
_statoattuale = _dls.InError;
__c.CallSubNew(ba,_percallbackinitialize,"Error_DataLogger");
 }else {
_azzeradopodisconnect();
 };
// This call runs on every path, so after any disconnect the state ends as Disconnesso and the
// address is cleared, even after the error branch above.
_azzeradopodisconnect();
return "";
}
public String  _ble_statechanged(int _state) throws Exception{
_funzioni._scrividebug(ba,"BLE_StateChanged: Stato: "+BA.NumberToString(_state));
// Powered off and unsupported both end the session with an error. Powered on is only logged.
switch (BA.switchObjectToInt(_state,(Object)(_blemanager.STATE_POWERED_OFF),(Object)(_blemanager.STATE_POWERED_ON),(Object)(_blemanager.STATE_UNSUPPORTED))) {
case 0: {
_funzioni._scrivierrorlog2(ba,"Stato off");
_timerscan.setEnabled(__c.False);
// Marks the readings as finished so nothing waits on further data after the radio is lost.
_hofinitolerilevazioni = __c.True;
_statoattuale = _dls.InError;
_funzioni._poslog /*String*/  = "20.28";
__c.CallSubNew(ba,_percallbackinitialize,"Error_DataLogger");
 break; }
case 1: {
_funzioni._scrividebug(ba,"Stato on");
 break; }
case 2: {
_funzioni._scrivierrorlog2(ba,"Stato unsupported");
_funzioni._poslog /*String*/  = "20.29";
_timerscan.setEnabled(__c.False);
_hofinitolerilevazioni = __c.True;
_statoattuale = _dls.InError;
__c.CallSubNew(ba,_percallbackinitialize,"Error_DataLogger");
 break; }
}
;
return "";
}
public String  _ble_writecomplete(String _serviceid,int _status) throws Exception{
_funzioni._scrividebug(ba,"BLE_WriteComplete, Status: "+BA.NumberToString(_status)+" Index Passaggio: <"+BA.NumberToString(_indexpassaggio)+">");
// Each completed write advances the sequence only while connected.
if (_statoattuale==_dls.Connesso) { 
_prossimopassaggio();
 };
return "";
}
public String  _blemanager_stopscan() throws Exception{
_blemanager.StopScan();
_funzioni._scrivierrorlog2(ba,"StopScan BLEManager: BLE="+_palmofnc._cstrmia(ba,_blemanager));
_statoattuale = _dls.StopScan;
return "";
}
/**
 * Reads a little-endian 16-bit value from the first two bytes; the array must hold at least two.
 * Example: {0x10, 0x02} gives 16 + 2*256 = 528, and {0x00, 0xFF} gives -256 because the high byte
 * stays signed.
 */
public int  _bytesfromyear(byte[] _pos) throws Exception{
int _returnval = 0;
// low byte read as unsigned, high byte as signed
_returnval = __c.Bit.And((int) (_pos[(int) (0)]),(int) (255));
_returnval = (int) (_returnval+_pos[(int) (1)]*256);
if (true) return _returnval;
return 0;
}
public String  _class_globals() throws Exception{
// State codes must stay distinct: 0 is the starting state, which _statoattuale also takes below.
_dls = new _lostato();
// connection states
_dls.Inizializzato = 0;
_dls.Scan = 1;
_dls.Found = 2;
_dls.InConnessione = 3;
_dls.Connesso = 4;
_dls.InDisconnessione = 5;
_dls.Disconnesso = 6;
_dls.InOperazione = 7;
_dls.NotFound = 8;
_dls.InError = 9;
_dls.StopScan = 10;
_dls.InDismiss = 11;
// Each callback target starts as a bare Object, which defines no subs, so SubExists fails until a
// caller supplies a real target.
_percallbackinitialize = new Object();
_nomeeventinitialize = "Initialize_Finish";
_percallbackdownloaddata = new Object();
_nomeeventdownloaddata = "DownloadData_Finish";
_percallbackstartacqui = new Object();
_nomeeventstartacqui = "StartAcquisition_Finish";
_percallbackstopacqui = new Object();
_nomeeventstopacqui = "StopAcquisition_Finish";
_percallbackdisconnect = new Object();
_nomeeventdisconnect = "Disconnect_Finish";
_percallbackmostratemp = new Object();
_nomeeventmostratemp = "MostraTemp_Finish";
_passaggi = new anywheresoftware.b4a.objects.collections.List();
_indexpassaggio = 0;
_converter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_acquisitionstart = 0L;
_acquisitionrate = 0;
_datefrom = 0L;
_decimalearrotondamentotemperatura = 2;
_blemanager = new anywheresoftware.b4a.objects.BleManager2();
_operazione = "";
_ilrichiesto = "";
_lecharacteristics = new anywheresoftware.b4a.objects.collections.Map();
_ilservizio = "0000181a-0000-1000-8000-00805f9b34fb";
_indirizzotempble = "";
_hofinitolerilevazioni = __c.True;
_listarilevazioni = new anywheresoftware.b4a.objects.collections.List();
_blocchitotali = 0;
_notable = "";
_notab = new anywheresoftware.b4a.objects.collections.List();
_qualeblocco = 0;
_temperaturacorrente = 0;
_sonofermo = false;
_timerscan = new anywheresoftware.b4a.objects.Timer();
_layout = new com.valsatro.tracer.crealayout2();
_mostratempread = false;
_statoattuale = 0;
_basef = new com.valsatro.tracer.base();
_mancantibyte = 0;
_ilserviziobluelog = "4f460001-6357-4391-af80-a7adcca8026d";
_listasensori = new anywheresoftware.b4a.objects.collections.List();
_umiditacorrente = 999;
_tiltcorrente = 0;
_dropcorrente = 0;
_rilevazionecorrente = "18.45|00.00";
_secondidal2000hex = "";
_secondidal2000invertito = "";
_rate = 0;
_inizioacquisizione = 0L;
_indexreaddata = (int) (0);
_sstringatipodati = "";
_ultimatemperatura = "";
_ultimaumidita = "";
_conteggionotebloccate = 0;
_datainiziospedizione = "00000000";
_datadacuiscaricare = "00000000";
_logcursor = "00";
_conteggiotemperatura = (int) (0);
_conteggioumidita = (int) (0);
// Pre-filled with empty strings so slots that are never written read as "" rather than null.
_contenutomemble = new String[(int) (200)];
java.util.Arrays.fill(_contenutomemble,"");
_indexcontenutomem = 0;
// Reading starts at 1, not 0.
_indexlettura = (int) (1);
_mapabbincmble = new anywheresoftware.b4a.objects.collections.Map();
_listacodicimissioniavviate = new anywheresoftware.b4a.objects.collections.List();
_listacodicimissioniarrivate = new anywheresoftware.b4a.objects.collections.List();
_listacodicimissioniintrasporto = new anywheresoftware.b4a.objects.collections.List();
// The scan timer ticks every 100 ms once it is enabled.
_timerscan.setInterval(100L);
_busonuovometodo = __c.True;
_dataavviodicontrollo = "";
_secondi2000aggiuntodieciinvertito = BA.NumberToString(0);
return "";
}
public String  _disconnect(Object _fn) throws Exception{
_funzioni._poslog /*String*/  = "20.76";
_percallbackdisconnect = _fn;
_funzioni._poslog /*String*/  = "20.77";
_funzioni._scrividebug(ba,"Disconnect: "+_palmofnc._cstrmia(ba,_blemanager));
_statoattuale = _dls.InDisconnessione;
_blemanager.Disconnect();
// The state is reset at once, without waiting for BLE_Disconnected. By the time that event arrives
// the state is no longer InConnessione, so it takes the plain reset path.
_azzeradopodisconnect();
return "";
}
public String  _dismiss() throws Exception{
try { 
// The timer is disabled at the start, at the end and in the catch, so it is off on every exit
// path.
_timerscan.setEnabled(__c.False);
_funzioni._poslog /*String*/  = "20.78";
_funzioni._scrivierrorlog2(ba,"Dismiss con stato: "+BA.NumberToString(_statoattuale));
// Scanning stops right away and finishes. Connecting or connected goes through disconnect and
// reset. Any other state only finishes.
switch (BA.switchObjectToInt(_statoattuale,_dls.Scan,_dls.InConnessione,_dls.Connesso)) {
case 0: {
_blemanager.StopScan();
_funzioni._scrivierrorlog2(ba,"StopScan Dismiss: BLE="+_palmofnc._cstrmia(ba,_blemanager));
_statoattuale = _dls.StopScan;
_dismiss_finish();
 break; }
case 1: 
case 2: {
_statoattuale = _dls.InDisconnessione;
_funzioni._scrivierrorlog2(ba,"Disconnect: BLE="+BA.ObjectToString(_blemanager));
_blemanager.Disconnect();
_azzeradopodisconnect();
 break; }
default: {
_funzioni._scrividebug(ba,"Disconnet FInish");
_dismiss_finish();
 break; }
}
;
_timerscan.setEnabled(__c.False);
 } 
       catch (Exception e) {
			// Errors are recorded and logged, not rethrown, so a dismiss never fails back to its
			// caller.
			ba.setLastException(e);
_funzioni._scrivierrorlog(ba,"Temple_Dismiss");
_timerscan.setEnabled(__c.False);
 };
return "";
}
}

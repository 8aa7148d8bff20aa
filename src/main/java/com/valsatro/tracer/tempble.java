/*
 * Drives Bluetooth LE temperature data loggers of two kinds, chosen by main._tipoble: "BLE", or
 * any other value, which the code handles as a BLUELOG device. It scans for one MAC, or collects
 * every MAC when the address is "AAAAAAAAAAAA", then connects and runs multi-step read and write
 * sequences that start, stop, download or show readings. Each operation method fills _passaggi,
 * sets _indexpassaggio and runs the first step. After that, every BLE_WriteComplete or
 * BLE_DataAvailable event calls _prossimopassaggio, which dispatches on _operazione, while parsers
 * fill _listarilevazioni, _listasensori, _notable and fields of main until a finish event passes
 * the list to the stored callback. The class also keeps the local DataLogger table current, writes
 * an XML log of removed loggers and posts SOAP queries for mission codes, and _initialize must run
 * first because it rebuilds every field and sets the callback targets.
 */
package com.valsatro.tracer;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example.dateutils;
import b4a.example.palmofnc;
import com.jamesmurty.utils.XMLBuilder;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
/**
 * Implements BA.SubDelegator so that the delayed "MyDeviceFound" call queued from BLE_DeviceFound
 * reaches _mydevicefound through callSub.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize loads the name-to-method table,
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA context only on this instance's first call, but runs class_globals on every
	 * call. Calling _initialize again on a live instance therefore rebuilds every field, including
	 * a new BleManager2, timer, converter and empty lists.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valsatro.tracer.tempble");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection with a single null argument;
        // otherwise it is raised as an event. Both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.valsatro.tracer.tempble.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Table of connection-state codes. Its own Initialize sets every code to 0, and only
 * _class_globals assigns the distinct values 0 to 11, so comparing _statoattuale with _dls fields
 * depends on _class_globals having run.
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
/**
 * State-code table read by every BLE event handler; each _class_globals run creates a new one.
 */
public _lostato _dls = null;
/**
 * Each operation keeps its own callback target and event name. The targets start as plain objects
 * from _class_globals and are replaced by the caller's object in _initialize, _downloaddata,
 * _startacquisition, _stopacquisition, _mostratemp and _disconnect. The finish events are guarded
 * by SubExists, and a missing one is logged.
 */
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
/**
 * Step names of the operation in progress. Some step methods read the current name from this list
 * at _indexpassaggio and others hard-code a name per index, so the list order and the switch cases
 * must stay aligned.
 */
public anywheresoftware.b4a.objects.collections.List _passaggi = null;
/**
 * Cursor into the current sequence. A step that must repeat (note blocks, data waits) leaves it
 * unchanged or moves it back one. Every operation method resets it before the first step, so the
 * value left behind by a finished sequence does not matter.
 */
public int _indexpassaggio = 0;
/**
 * Shared byte, hex and float converter. _initialize and _leggireaddata set it little-endian, and
 * every 4-byte int and float decode depends on that.
 */
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = null;
/**
 * Start time and rate for the BLE start sequence, set by _startacquisition. The rate travels as
 * two bytes, so only 0 to 65535 fits.
 */
public long _acquisitionstart = 0L;
public int _acquisitionrate = 0;
/**
 * Start date written in the Read Index steps. _leggidata sets it from the device's Acquisition
 * Start answer; _mostratemp sets it from its argument.
 */
public long _datefrom = 0L;
/**
 * Decimal places for Round2 on every decoded float: 2 by default, replaced by the precision passed
 * to _downloaddata.
 */
public int _decimalearrotondamentotemperatura = 0;
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
/**
 * Operation name matched by _prossimopassaggio: "Start Acquisition", "Download Data", "Stop
 * Acquisition" or "MostraTemp". _initialize first sets it to the scan type, and any other value
 * makes _prossimopassaggio do nothing.
 */
public String _operazione = "";
/**
 * Name of the characteristic the pending read or write concerns. BLE_DataAvailable picks its
 * parser from this name, not from the characteristic that answered, so it must be set before each
 * read is issued.
 */
public String _ilrichiesto = "";
/**
 * Maps each characteristic name to its UUID; filled in _initialize. Several names share one UUID,
 * which works only because parsing is chosen by name.
 */
public anywheresoftware.b4a.objects.collections.Map _lecharacteristics = null;
public String _ilservizio = "";
public String _indirizzotempble = "";
/**
 * True when no more readings are expected. The download and stop steps move past the data step
 * only once a parser sets it back to true, and the BLE download step method does nothing at all
 * while it is false.
 */
public boolean _hofinitolerilevazioni = false;
public anywheresoftware.b4a.objects.collections.List _listarilevazioni = null;
/**
 * Note block count: ceil(note bytes / 19) on the BLE path and ceil(bytes / 16) on the other path.
 * For example, 40 bytes give 3 blocks either way.
 */
public int _blocchitotali = 0;
/**
 * Note text. _startacquisition stores the note to send here, and the read parsers rebuild the text
 * here block by block.
 */
public String _notable = "";
/**
 * Fixed-size note blocks (byte arrays) built by _startacquisition and sent one per start step.
 */
public anywheresoftware.b4a.objects.collections.List _notab = null;
/**
 * Index of the next note block. The read loops stop once it reaches 34, and the parsers jump it to
 * 35 to end a loop early.
 */
public int _qualeblocco = 0;
public double _temperaturacorrente = 0;
/**
 * True when the device reported a rate of 0 (see _leggirate). The BLE start sequence stops there,
 * and the BLE stop sequence asks the user whether to download again.
 */
public boolean _sonofermo = false;
/**
 * Scan timeout. _class_globals gives it 100 ms, but _scannerizza re-initializes it to 20000 ms
 * with the timscanner event.
 */
public anywheresoftware.b4a.objects.Timer _timerscan = null;
public com.valsatro.tracer.crealayout2 _layout = null;
public boolean _mostratempread = false;
/**
 * Current connection state, one of the _dls codes. The BLE events compare against it to decide
 * whether to act.
 */
public int _statoattuale = 0;
public com.valsatro.tracer.base _basef = null;
/**
 * Byte count of the last note block, sent in that block's header on the BLUELOG start path.
 */
public int _mancantibyte = 0;
public String _ilserviziobluelog = "";
public anywheresoftware.b4a.objects.collections.List _listasensori = null;
public double _umiditacorrente = 0;
public double _tiltcorrente = 0;
public double _dropcorrente = 0;
public String _rilevazionecorrente = "";
public String _secondidal2000hex = "";
public String _secondidal2000invertito = "";
/**
 * Rate byte read from offset 16 of the BLUELOG rate answer; 0 marks a stopped logger.
 */
public int _rate = 0;
/**
 * Start time in ticks, decoded by _leggirate; _faimostratempbluelog writes it into the note it
 * builds.
 */
public long _inizioacquisizione = 0L;
public int _indexreaddata = 0;
public String _sstringatipodati = "";
/**
 * Last decoded temperature and humidity, reused for any record whose value field is FFFFFFFF.
 */
public String _ultimatemperatura = "";
public String _ultimaumidita = "";
public int _conteggionotebloccate = 0;
public String _datainiziospedizione = "";
/**
 * Start time as 8 hex digits in device byte order, taken from the rate answer. The BLUELOG
 * download and stop commands begin with it.
 */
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
/**
 * True once enabling notifications on the data characteristic has succeeded. Records then arrive
 * by notification, and the data steps stop issuing polling reads.
 */
public boolean _busonuovometodo = false;
/**
 * Raw hex of the start time read back at the end of the BLUELOG start sequence, compared with the
 * start time that was sent.
 */
public String _dataavviodicontrollo = "";
/**
 * Start time sent in the BLUELOG start command: now plus 10 s, as 8 hex digits with the bytes
 * reversed.
 */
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
 * Clears the target address, marks the state Disconnesso and raises the disconnect event if the
 * disconnect target has it. Shared by _disconnect, _dismiss and BLE_Disconnected.
 */
public String  _azzeradopodisconnect() throws Exception{
_indirizzotempble = "";
_statoattuale = _dls.Disconnesso;
if (__c.SubExists(ba,_percallbackdisconnect,_nomeeventdisconnect)) { 
_funzioni._poslog /*String*/  = "20.75";
__c.CallSubNew(ba,_percallbackdisconnect,_nomeeventdisconnect);
 };
return "";
}
/**
 * Raised by BleManager2 when a connection opens. A connection that arrives in any state other than
 * InConnessione, for instance after _dismiss, is closed at once.
 */
public String  _ble_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
_funzioni._poslog /*String*/  = "20.27";
_funzioni._scrivierrorlog2(ba,"BLE_Connected: "+_indirizzotempble+" Stato: "+BA.NumberToString(_statoattuale));
if (_statoattuale!=_dls.InConnessione) { 
_blemanager.Disconnect();
if (true) return "";
 };
// Moving to Connesso enables the step handlers, because BLE_DataAvailable and BLE_WriteComplete
// ignore every event in other states.
_statoattuale = _dls.Connesso;
if (__c.SubExists(ba,_percallbackinitialize,_nomeeventinitialize)) { 
_funzioni._scrividebug(ba,"Lancio: "+_nomeeventinitialize);
// No sequence starts here; one runs only after the caller calls an operation method such as
// _downloaddata or _stopacquisition.
__c.CallSubNew2(ba,_percallbackinitialize,_nomeeventinitialize,(Object)("Dispositivo connesso!"));
 }else {
_funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventinitialize);
 };
return "";
}
/**
 * Raised for each answered read and for each notification. The parser is chosen by _ilrichiesto,
 * and _prossimopassaggio runs after parsing, so every answer, including each notification during a
 * download, drives the next step.
 */
public String  _ble_dataavailable(String _serviceid,anywheresoftware.b4a.objects.collections.Map _characteristics) throws Exception{
String _idchar = "";
_idchar = "";
_idchar = BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto)));
_funzioni._scrividebug(ba,"BLE_DataAvailable: <"+_serviceid+"> ilrichiesto: <"+_ilrichiesto+"> IndexPassaggio: <"+BA.NumberToString(_indexpassaggio)+">");
// Events outside the Connesso state (scanning, connecting, after a disconnect) are ignored and do
// not advance the sequence.
if (_statoattuale==_dls.Connesso) { 
// The case number is the name's position in this list: for example, "Rate BlueLog" is at 14 and
// "Notes BlueLog" at 19. A name that is not listed, such as "InizioTemperature BlueLog", matches
// no case, so nothing is parsed but the sequence still advances.
switch (BA.switchObjectToInt(_ilrichiesto,"Battery Status","Read Index","Date And Time","Rate","Temperature","Temperature Configuration","Calibration Information","Read Data","Notes zero","Notes more","Acquisition Start","Battery Status BlueLog","Read Index BlueLog","Date And Time BlueLog","Rate BlueLog","Temperature BlueLog","Temperature Configuration","Calibration Information BlueLog","Read Data BlueLog","Notes BlueLog","Acquisition Start BlueLog","Current Data BlueLog")) {
case 0: {
_funzioni._poslog /*String*/  = "20.4";
_leggicaricadispositivo((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
// Names whose answer is not parsed; the empty case only lets the event advance the sequence.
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
// The Acquisition Start answer holds the logging start date, which _leggidata stores in _datefrom
// for the later Read Index write.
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
// The BLUELOG start-date answer goes through the same 7-byte date parser as the BLE one.
case 20: {
_funzioni._poslog /*String*/  = "20.11";
_leggidata((byte[])(_characteristics.Get((Object)(_idchar))));
 break; }
case 21: {
 break; }
}
;
_prossimopassaggio();
 };
return "";
}
/**
 * Raised for each advertisement while scanning. Only the Scan state acts; a scan ended by the
 * timer, by a found device or by _dismiss has left Scan, so late advertisements are dropped.
 */
public String  _ble_devicefound(String _name,String _deviceaddress,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
_funzioni._poslog /*String*/  = "20.72";
_palmofnc._ilmiolog._writelog(_funzioni._poslog /*String*/ ,"Sto Cercando:"+_indirizzotempble+" Ho trovato "+_deviceaddress+" Stato: "+BA.NumberToString(_statoattuale),_palmofnc._ilmiolog._junk_6 /*String*/ );
// While main._bstopmassivoincorso is set, the state is forced back to Scan, so advertisements keep
// being processed even after an earlier match changed the state.
if (_main._bstopmassivoincorso) { 
_statoattuale = _dls.Scan;
 };
if (_statoattuale==_dls.Scan) { 
// "AAAAAAAAAAAA" means: collect every device above the minimum RSSI
if ((_indirizzotempble).equals("AAAAAAAAAAAA")) { 
// Bulk mode: each advertisement at or above main._rssiminimo adds the address without colons, so
// "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". No check against entries already in the list is made
// here.
if (_rssi>=_main._rssiminimo) { 
_funzioni._poslog /*String*/  = "20.73";
final String _ilmioindirizzo = _deviceaddress.replace(":","");
_main._lstbletrovati.Add((Object)(_ilmioindirizzo));
 };
 }else if(_deviceaddress.equals(_indirizzotempble)) { 
_statoattuale = _dls.Found;
_timerscan.setEnabled(__c.False);
// Handling is queued with CallSubDelayed2 so that it runs after this event returns. The four
// values travel as one array, which callSub unpacks from args[0].
__c.CallSubDelayed2(ba,this,"MyDeviceFound",new Object[]{(Object)(_name),(Object)(_deviceaddress),_advertisingdata.getObject(),(Object)(_rssi)});
 };
 };
return "";
}
public String  _ble_disconnected() throws Exception{
_funzioni._poslog /*String*/  = "20.74";
_funzioni._scrivierrorlog2(ba,"BLE_Disconnected: "+_indirizzotempble+" Stato: "+BA.NumberToString(_statoattuale));
// A drop while still connecting is reported to the initialize target as Error_DataLogger, and the
// state becomes InError.
if (_statoattuale==_dls.InConnessione) { 
_statoattuale = _dls.InError;
__c.CallSubNew(ba,_percallbackinitialize,"Error_DataLogger");
 }else if (_statoattuale==_dls.Connesso) { 
// Only a drop of the open link resets here; a disconnect or dismiss has already reset, and the
// session may have moved on to the next scan.
_azzeradopodisconnect();
 };
return "";
}
/**
 * Powered off and unsupported both stop the scan timer, mark readings finished and raise
 * Error_DataLogger. Powered on only logs, so scanning is not restarted here.
 */
public String  _ble_statechanged(int _state) throws Exception{
_funzioni._scrividebug(ba,"BLE_StateChanged: Stato: "+BA.NumberToString(_state));
switch (BA.switchObjectToInt(_state,(Object)(_blemanager.STATE_POWERED_OFF),(Object)(_blemanager.STATE_POWERED_ON),(Object)(_blemanager.STATE_UNSUPPORTED))) {
case 0: {
_funzioni._scrivierrorlog2(ba,"Stato off");
_timerscan.setEnabled(__c.False);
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
/**
 * Raised after each write. The status is not checked: any completed write in the Connesso state
 * advances to the next step.
 */
public String  _ble_writecomplete(String _serviceid,int _status) throws Exception{
_funzioni._scrividebug(ba,"BLE_WriteComplete, Status: "+BA.NumberToString(_status)+" Index Passaggio: <"+BA.NumberToString(_indexpassaggio)+">");
if (_statoattuale==_dls.Connesso) { 
_prossimopassaggio();
 };
return "";
}
/**
 * Stops scanning on request and sets the state to StopScan, which is neither Scan nor Connesso, so
 * later scan and data events are ignored.
 */
public String  _blemanager_stopscan() throws Exception{
_blemanager.StopScan();
_funzioni._scrivierrorlog2(ba,"StopScan BLEManager: BLE="+_palmofnc._cstrmia(ba,_blemanager));
_statoattuale = _dls.StopScan;
return "";
}
/**
 * Rebuilds a year from the first two bytes of a date field, as written by _yeartobytes. For
 * example, bytes E8 07 give 232 + 7 * 256 = 2024.
 */
public int  _bytesfromyear(byte[] _pos) throws Exception{
int _returnval = 0;
// low byte read as unsigned, high byte as signed
_returnval = __c.Bit.And((int) (_pos[(int) (0)]),(int) (255));
_returnval = (int) (_returnval+_pos[(int) (1)]*256);
if (true) return _returnval;
return 0;
}
/**
 * Sets every field to its default. It runs from innerInitialize, so on every _initialize call.
 */
public String  _class_globals() throws Exception{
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
// Placeholder targets until a caller passes its own; the event names stay fixed.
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
// Service that holds every BLE-side characteristic listed in _lecharacteristics.
_ilservizio = "0000181a-0000-1000-8000-00805f9b34fb";
_indirizzotempble = "";
// Starts true so that the BLE download, whose step method runs only while this flag is true, can
// begin.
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
// Service for the BLUELOG characteristics. The same UUID is also listed as the "Temperature
// BlueLog" and "Read Index BlueLog" characteristic.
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
// Eight hex zeros: the start time stays zero until a rate answer replaces it.
_datainiziospedizione = "00000000";
_datadacuiscaricare = "00000000";
_logcursor = "00";
_conteggiotemperatura = (int) (0);
_conteggioumidita = (int) (0);
_contenutomemble = new String[(int) (200)];
java.util.Arrays.fill(_contenutomemble,"");
_indexcontenutomem = 0;
_indexlettura = (int) (1);
_mapabbincmble = new anywheresoftware.b4a.objects.collections.Map();
_listacodicimissioniavviate = new anywheresoftware.b4a.objects.collections.List();
_listacodicimissioniarrivate = new anywheresoftware.b4a.objects.collections.List();
_listacodicimissioniintrasporto = new anywheresoftware.b4a.objects.collections.List();
_timerscan.setInterval(100L);
// Defaults to notification mode; the data steps set it again whenever they try to enable
// notifications.
_busonuovometodo = __c.True;
_dataavviodicontrollo = "";
_secondi2000aggiuntodieciinvertito = BA.NumberToString(0);
return "";
}
/**
 * Stores the caller as the disconnect target, then disconnects. The target's Disconnect_Finish
 * event runs before this method returns, because _azzeradopodisconnect raises it directly.
 */
public String  _disconnect(Object _fn) throws Exception{
_funzioni._poslog /*String*/  = "20.76";
_percallbackdisconnect = _fn;
_funzioni._poslog /*String*/  = "20.77";
_funzioni._scrividebug(ba,"Disconnect: "+_palmofnc._cstrmia(ba,_blemanager));
_statoattuale = _dls.InDisconnessione;
_blemanager.Disconnect();
// The state is reset at once, without waiting for BLE_Disconnected. By the time that event arrives
// the state is Disconnesso, so the event changes nothing.
_azzeradopodisconnect();
return "";
}
/**
 * Ends whatever the session is doing: a running scan is stopped, and a connection in progress or
 * open is closed. Every path that does not fail looks for a Disconnect_Finish event, on the
 * disconnect target for a closed link and on the initialize target otherwise.
 */
public String  _dismiss() throws Exception{
try { 
// The timer is disabled at the start and in the catch; not after the callbacks below, which may
// start the next scan.
_timerscan.setEnabled(__c.False);
_funzioni._poslog /*String*/  = "20.78";
_funzioni._scrivierrorlog2(ba,"Dismiss con stato: "+BA.NumberToString(_statoattuale));
// Case 0 is Scan, case 1 InConnessione and case 2 Connesso; every other state only reports
// completion.
switch (BA.switchObjectToInt(_statoattuale,_dls.Scan,_dls.InConnessione,_dls.Connesso)) {
case 0: {
_blemanager.StopScan();
_funzioni._scrivierrorlog2(ba,"StopScan Dismiss: BLE="+_palmofnc._cstrmia(ba,_blemanager));
_statoattuale = _dls.StopScan;
_dismiss_finish();
 break; }
// Once the state leaves InConnessione, a BLE_Connected that arrives later closes the link at once.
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
 } 
       catch (Exception e) {
			ba.setLastException(e);
_funzioni._scrivierrorlog(ba,"Temple_Dismiss");
_timerscan.setEnabled(__c.False);
 };
return "";
}

/**
 * Raises Disconnect_Finish on the initialize target, not on the disconnect target. Any exception
 * from the handler is logged and swallowed.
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
/**
 * Starts a download; the step list depends on main._tipoble, and _precisione sets the rounding of
 * decoded values. The readings reach the download target's DownloadData_Finish event as a list of
 * _rilevazione.
 */
public String  _downloaddata(int _precisione,Object _callback) throws Exception{
	if ((main._tipoble).equals("BLE")) { 
	funzioni._poslog = "20.40";
	_operazione = "Download Data";
	_percallbackdownloaddata = _callback;
	funzioni._poslog = "20.41";
	_listarilevazioni.Initialize();
	_listasensori.Initialize();
	_passaggi.Initialize();
	funzioni._poslog = "20.42";
	// On this path the list is informational only: _faidownloaddata hard-codes the characteristic
	// for each index instead of reading it.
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
	// The resumable step method also hard-codes each index's characteristic. The "Fittizia"
	// entries name wait steps that read nothing.
	_passaggi.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Rate BlueLog","Calibration Information BlueLog","InizioTemperature BlueLog","Read Data BlueLog","FittiziaTemperature BlueLog","FittiziaNote BlueLog","Notes BlueLog"}));
	_decimalearrotondamentotemperatura = _precisione;
	funzioni._poslog = "20.44";
	_indexpassaggio = (int) (0);
	anywheresoftware.b4a.keywords.Common.LogImpl("837158947","DowloadData 1",0);
	_faidownloaddatabluelog();
 };
return "";
}
/**
 * Runs one BLE download step per call, chosen by _indexpassaggio: 0 reads Acquisition Start, 1
 * reads calibration, 2 writes the start date to Read Index, 3 starts the data read, 4 and 5 read
 * the note blocks, and any later index hands over the list. Nothing runs while
 * _hofinitolerilevazioni is false, which is how the method waits for _leggireaddata to reach the
 * end-of-data block.
 */
public String  _faidownloaddata() throws Exception{
funzioni._poslog = "20.63";
funzioni._poslog = "20.64";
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
			ba.setLastException(e38);anywheresoftware.b4a.keywords.Common.LogImpl("837748779",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
// Only the first read is issued here. _leggireaddata issues each further read itself and sets the
// flag to false, so this method idles until an all-FF block sets it true again.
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
// Set after the read is issued but before its answer arrives, so _legginote sees block 0 and
// parses the length header.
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
// Example: a note header "@040@" means 45 characters, which is 3 blocks of 19. Blocks 0 to 2 are
// read with _qualeblocco at 0 to 2. The answer for block 3 makes _legginote trim the note and set
// 35, and the next call here passes 34 and moves on.
_qualeblocco = (int) (_qualeblocco+1);
// Stay on this step until 34 note blocks have been read
if (_qualeblocco<34) { 
// Stepping back one cancels the increment after the switch, so the next answer re-enters this
// case.
_indexpassaggio = (int) (_indexpassaggio-1);
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 }else {
_indexpassaggio = (int) (_indexpassaggio+1);
// The nested call hands over the list and resets the cursor to 0. The increment after the switch
// still runs afterwards, leaving the cursor at 1.
_prossimopassaggio();
 };
 } 
       catch (Exception e63) {
			ba.setLastException(e63);anywheresoftware.b4a.keywords.Common.LogImpl("837748824",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
// Hands the readings to the download target, copying the note text to main._nota first. It returns
// before the increment, so the cursor stays at 0.
default: {
funzioni._poslog = "20.71";
_indexpassaggio = (int) (0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackdownloaddata,_nomeeventdownloaddata)) {
main._nota = _notable;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_percallbackdownloaddata,_nomeeventdownloaddata,(Object)(_listarilevazioni));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("837748836","Impossibile trovare la funzione di callback: "+_nomeeventdownloaddata,0);
 };
return ""; }
}
;
_indexpassaggio = (int) (_indexpassaggio+1);
 };
return "";
}
/**
 * Runs one BLUELOG download step as a resumable sub, so the note step can pause 100 ms between
 * reads.
 */
public void  _faidownloaddatabluelog() throws Exception{
ResumableSub_faiDownloadDataBlueLog rsub = new ResumableSub_faiDownloadDataBlueLog(this);
rsub.resume(ba, null);
}
/**
 * Runs one BLE show-temperature step per call, using the names _mostratemp put in _passaggi: 0
 * reads Rate, 1 and 2 read note blocks, 3 writes the start date to Read Index, 4 and 5 read and
 * then wait for data, and any later index raises MostraTemp_Finish on the initialize target. Any
 * exception raises Error_DataLogger on that target.
 */
public String  _faimostratemp() throws Exception{
b4a.example.palmofnc._ilmiolog._writelog(funzioni._poslog,"Faimostratemp: "+BA.NumberToString(_indexpassaggio),b4a.example.palmofnc._ilmiolog._junk_6);
try {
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
// Returning skips the increment, so the cursor stays on this note step until the block count
// passes 33.
case 2: {
try {
_qualeblocco = (int) (_qualeblocco+1);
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
// Marks data as pending before any record is read; case 5 waits on this flag.
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 4: {
funzioni._poslog = "20.68";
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
// Waits for the end of data: while the flag is false it returns without moving, and each answer
// re-enters here until _leggireaddata meets the all-FF block.
case 5: {
funzioni._poslog = "20.68";
if (_hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.True) { 
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
 };
return ""; }
// Index 6 and beyond: the readings go to the initialize target, not to the callback passed to
// _mostratemp.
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
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackinitialize,"Error_DataLogger");
 };
funzioni._scrividebug(ba,"Esco dalla faiMostraTemp");
return "";
}
/**
 * Runs one BLUELOG show-temperature step per call: 0 reads the rate answer (start time and rate),
 * 1 writes the download command, 2 and 3 read and then wait for records, 4 fills main._nota with a
 * fixed note, 5 is skipped, and from 6 on the readings are handed over.
 */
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
// Existing lists are cleared rather than replaced, so any reference the caller kept to the old
// list sees it emptied.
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
// Enabling notifications decides the transfer mode. On success records arrive by notification; if
// SetNotify throws, the same command is written anyway and records are then polled with reads.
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
// With notifications on, the command alone starts the stream, so only polling mode issues a read
// here.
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
if (_hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.True) { 
_indexpassaggio = (int) (_indexpassaggio+1);
_prossimopassaggio();
 };
return ""; }
case 4: {
_ilrichiesto = "Notes BlueLog";
funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
// Builds a fixed note in the TXTT0 layout with the acquisition start date in its DT& field;
// setting _qualeblocco to 35 marks the notes as done.
main._nota = "@136@TXTT0|PP&CASA|OP&LUCA|PA&ACME|MT&SI - Plasma - RBCP|CM&|TMAS&32|TMIS&18|TMA&30|TMI&20|DT&"+DateTime.Date(_inizioacquisizione)+"|SC&0&0|MA&I123456789012|";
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
// The BlueLog sequence is over. The initialize target gets the collected readings, as for TempBLE.
_sonofermo = anywheresoftware.b4a.keywords.Common.False;
funzioni._poslog = "20.51";
_indexpassaggio = (int) (0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackinitialize,_nomeeventmostratemp)) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_percallbackinitialize,_nomeeventmostratemp,(Object)(_listarilevazioni));
 }else {
funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventmostratemp);
 };
 break; }
}
;
_indexpassaggio = (int) (_indexpassaggio+1);
return "";
}
/**
 * Runs one BLE start step per call: 0 writes rate 0, 1 reads calibration, 2 writes the current
 * date and time, 3 writes the start date, 4 writes the rate and reads it back, and from 5 on the
 * note blocks are written one per call before StartAcquisition_Finish. Each call first raises
 * AvanzaProgress on the start target if that event exists.
 */
public String  _faistartacquisition() throws Exception{
byte[] _nb = null;
byte[] _arrbytes = null;
byte[] _datidainviare = null;
byte[] _temp = null;
int _lsb = 0;
int _msb = 0;
long _adesso = 0L;
int _j = 0;
_funzioni._poslog = BA.ObjectToString("20.52");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackstartacqui,"AvanzaProgress")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackstartacqui,"AvanzaProgress");};
// Switching on True against the index comparisons picks the first comparison that holds, so case n
// means _indexpassaggio equals n; any other index falls to the default.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(Object)(_indexpassaggio==0),(Object)(_indexpassaggio==1),(Object)(_indexpassaggio==2),(Object)(_indexpassaggio==3),(Object)(_indexpassaggio==4))) {
case 0: {
_funzioni._poslog = BA.ObjectToString("20.53");
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_ilrichiesto = "Rate";
// In avvio azzero la frequenza di acquisizione
_nb = new byte[(int) (2)];
;
_nb[(int) (0)] = (byte) (0);
_nb[(int) (1)] = (byte) (0);
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("837552151",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 1: {
_funzioni._poslog = BA.ObjectToString("20.54");
_ilrichiesto = "Calibration Information";
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 break; }
case 2: {
_funzioni._poslog /*String*/  = "20.55";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_nb = new byte[(int) (10)];
;
// Data e ora correnti: anno (2 byte), mese, giorno, ora, minuti, secondi, giorno della settimana
_adesso = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_arrbytes = _yeartobytes(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_adesso));
_nb[(int) (0)] = _arrbytes[(int) (0)];
_nb[(int) (1)] = _arrbytes[(int) (1)];
_nb[(int) (2)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_adesso));
_nb[(int) (3)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_adesso));
_nb[(int) (4)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_adesso));
_nb[(int) (5)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_adesso));
_nb[(int) (6)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_adesso));
_nb[(int) (7)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_adesso));
_nb[(int) (8)] = (byte) (0);
_nb[(int) (9)] = (byte) (1);
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e48) {
			ba.setLastException(e48);
anywheresoftware.b4a.keywords.Common.LogImpl("837552180",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 3: {
_funzioni._poslog /*String*/  = "20.56";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_nb = new byte[(int) (7)];
;
// Start date in the same 7-byte layout as the Read Index payload, taken from the time passed to
// _startacquisition.
_arrbytes = _yeartobytes(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_acquisitionstart));
_nb[(int) (0)] = _arrbytes[(int) (0)];
_nb[(int) (1)] = _arrbytes[(int) (1)];
_nb[(int) (2)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_acquisitionstart));
_nb[(int) (3)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_acquisitionstart));
_nb[(int) (4)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_acquisitionstart));
_nb[(int) (5)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_acquisitionstart));
_nb[(int) (6)] = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_acquisitionstart));
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e74) {
			ba.setLastException(e74);
anywheresoftware.b4a.keywords.Common.LogImpl("837552201",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 4: {
_funzioni._poslog /*String*/  = "20.57";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
// Frequenza di acquisizione su due byte: LSB, MSB
_datidainviare = new byte[(int) (2)];
;
// Example: 300 s gives LSB 300 % 256 = 44 and MSB (int)(300 / 256) = 1, sent as 2C 01; 60 s gives
// 3C 00. The MSB is cast to a byte, so values above 65535 do not fit.
if (_acquisitionrate<256) { 
_datidainviare[(int) (0)] = (byte) (_acquisitionrate);
_datidainviare[(int) (1)] = (byte) (0);
 }else {
_lsb = (int) (_acquisitionrate%256);
_msb = (int) (_acquisitionrate/(double)256);
_datidainviare[(int) (0)] = (byte) (_lsb);
_datidainviare[(int) (1)] = (byte) (_msb);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("837552231","Lsb=["+BA.NumberToString(_datidainviare[(int) (0)])+"] - Msb=["+BA.NumberToString(_datidainviare[(int) (1)])+"]",0);
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_datidainviare);
// The read-back answer reaches _leggirate, which sets _sonofermo when the logger reports 0; the
// default case checks that flag.
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 } 
       catch (Exception e98) {
			ba.setLastException(e98);
anywheresoftware.b4a.keywords.Common.LogImpl("837552237",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
default: {
// A rate of 0 read back ends the sequence here: the cursor resets and no finish event is raised.
if (_sonofermo) { 
_indexpassaggio = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("837552244","Qualcosa \u00e8 andato storto nell'avvio",0);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("837552247","Avvio andato a buon fine",0);
_funzioni._poslog /*String*/  = "20.58";
// Both the write completion and the rate answer from step 4 call back into this case, and each
// call sends one block, so the blocks go out as completions arrive.
if (_qualeblocco<_notab.getSize()) { 
_funzioni._poslog /*String*/  = "20.59";
// Blocco da inviare: numero del blocco seguito dai suoi dati
_arrbytes = (byte[])(_notab.Get(_qualeblocco));
_temp = new byte[(int) (20)];
;
_temp[(int) (0)] = (byte) (_qualeblocco);
{
final int step104 = 1;
final int limit104 = (int) (_arrbytes.length-1);
_j = (int) (0) ;
for (;_j <= limit104 ;_j = _j + step104 ) {
_temp[(int) (1+_j)] = _arrbytes[_j];
 }
};
_funzioni._poslog /*String*/  = "20.60";
// This literal UUID is the one mapped to "Notes zero" in _lecharacteristics. For example, block 1
// of a 40-byte note is sent as byte 1 followed by note bytes 19 to 37.
_mywritedata(_ilservizio,"0000fff8-0000-1000-8000-00805f9b34fb",_temp);
_qualeblocco = (int) (_qualeblocco+1);
if (true) return "";
 }else {
_funzioni._poslog /*String*/  = "20.61";
_indexpassaggio = (int) (0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackstartacqui,_nomeeventstartacqui)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackstartacqui,_nomeeventstartacqui);
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("837552270","Impossibile trovare la funzione di callback: "+_nomeeventstartacqui,0);
if (true) return "";
 };
 };
 break; }
}
;
_indexpassaggio = (int) (_indexpassaggio+1);
return "";
}
/**
 * Runs one BLUELOG start step per call: 0 writes the current time, 1 to 3 write fixed
 * configuration payloads, 4 writes the note blocks, 5 writes the start command with start time and
 * rate, 6 reads the rate characteristic back, and 7 checks the start time before
 * StartAcquisition_Finish.
 */
public String  _faistartacquisitionbluelog() throws Exception{
byte[] _nb = null;
byte[] _temp = null;
byte[] _arrbytes = null;
int _j = 0;
long _secondiadadesso = 0L;
String _secondi2000aggiuntodieci = "";
String _frequenza = "";
String _valore = "";
String _frequenzainvertita = "";
String _valoredaavviare = "";
String _secondicorrenti = "";
long _secondicontrollo = 0L;
long _secondirilevati = 0L;
_funzioni._poslog = BA.ObjectToString("20.52");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackstartacqui,"AvanzaProgress")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackstartacqui,"AvanzaProgress");};
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(Object)(_indexpassaggio==0),(Object)(_indexpassaggio==1),(Object)(_indexpassaggio==2),(Object)(_indexpassaggio==3),(Object)(_indexpassaggio==4),(Object)(_indexpassaggio==5),(Object)(_indexpassaggio==6),(Object)(_indexpassaggio==7))) {
case 0: {
_dataavviodicontrollo = "";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Secondi trascorsi dal 01/01/2000 (946684800 = secondi dal 1970 al 2000)
_secondiadadesso = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000.0)-946684800L);
anywheresoftware.b4a.keywords.Common.LogImpl("837617686","Data corrente: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(((_secondiadadesso+946684800L))*1000L),0);
// Example: 780000000 seconds is "2e7ddb00", sent reversed as 00 DB 7D 2E. The substring positions
// assume 8 hex digits, which ToHexString gives for any count at or above 10000000 hex.
_secondidal2000hex = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) (_secondiadadesso));
// Ordine dei byte invertito (little endian)
_secondidal2000invertito = _secondidal2000hex.substring((int) (6))+_secondidal2000hex.substring((int) (4),(int) (6))+_secondidal2000hex.substring((int) (2),(int) (4))+_secondidal2000hex.substring((int) (0),(int) (2));
anywheresoftware.b4a.keywords.Common.LogImpl("837617690","Data di Avvio: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(((_secondiadadesso+10)+946684800L)*1000L),0);
// The start time actually sent at step 5 is 10 seconds later than now, in the same reversed form.
_secondi2000aggiuntodieci = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) ((_secondiadadesso+10)));
_secondi2000aggiuntodieciinvertito = _secondi2000aggiuntodieci.substring((int) (6))+_secondi2000aggiuntodieci.substring((int) (4),(int) (6))+_secondi2000aggiuntodieci.substring((int) (2),(int) (4))+_secondi2000aggiuntodieci.substring((int) (0),(int) (2));
_nb = _converter.HexToBytes(_secondidal2000invertito);
try {
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("837617699",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
// Steps 1 to 3 write fixed payloads to the characteristics named in _passaggi at those indexes.
case 1: {
_funzioni._poslog = BA.ObjectToString("20.561");
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_nb = _converter.HexToBytes("00002d00c800200000000000");
try {
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("837617720",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 2: {
_funzioni._poslog /*String*/  = "20.56";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_nb = _converter.HexToBytes("0000000000000000000000000000000000000000");
try {
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
anywheresoftware.b4a.keywords.Common.LogImpl("837617740",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
case 3: {
_funzioni._poslog /*String*/  = "20.56";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_nb = _converter.HexToBytes("0100001000000000000000000000000100100002");
try {
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e57) {
			ba.setLastException(e57);
anywheresoftware.b4a.keywords.Common.LogImpl("837617758",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
// Example: a 40-byte note is 3 blocks of 16, 16 and 8 bytes. Blocks 0 and 1 carry 16 in byte 3,
// block 2 carries 128 + 8 = 136, and only the last block lets the cursor advance.
case 4: {
_funzioni._poslog /*String*/  = "20.58";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
if (_qualeblocco<_notab.getSize()) { 
_funzioni._poslog /*String*/  = "20.59";
_arrbytes = (byte[])(_notab.Get(_qualeblocco));
_temp = new byte[(int) (20)];
;
_temp[(int) (0)] = (byte) (2);
_temp[(int) (1)] = (byte) (0);
anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_qualeblocco);
BA.NumberToString(_qualeblocco);
_temp[(int) (2)] = (byte) (_qualeblocco);
// Byte 3: 128+mancantiByte per l'ultimo blocco, 16 per gli altri
if (_qualeblocco==_notab.getSize()-1) { 
_temp[(int) (3)] = (byte) (_mancantibyte+128);
// On the last block this increment and the step back below cancel out, so the increment after the
// switch moves on to step 5.
_indexpassaggio = (int) (_indexpassaggio+1);
 }else {
_temp[(int) (3)] = (byte) (16);
 };
{
final int step147 = 1;
final int limit147 = (int) (_arrbytes.length-1);
_j = (int) (0) ;
for (;_j <= limit147 ;_j = _j + step147 ) {
_temp[(int) (4+_j)] = _arrbytes[_j];
 }
};
_funzioni._poslog /*String*/  = "20.60";
anywheresoftware.b4a.keywords.Common.LogImpl("837617795",_converter.StringFromBytes(_temp,"UTF8"),0);
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_temp);
_qualeblocco = (int) (_qualeblocco+1);
// Resta su questo passaggio finché ci sono blocchi da inviare
_indexpassaggio = (int) (_indexpassaggio-1);
 };
 break; }
case 5: {
_funzioni._poslog /*String*/  = "20.57";
_frequenza = BA.NumberToString(_acquisitionrate);
_valore = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) (Double.parseDouble(_frequenza)));
// Frequenza su 4 cifre esadecimali con i byte invertiti
switch ((int) (4-_valore.length())) {
// Examples of the padding: 4660 s is "1234", sent as "3412"; 300 s is "12c" and case 1 gives
// "2c01"; 60 s is "3c" and case 2 gives "3c00"; 5 s is "5" and case 3 gives "0500". A rate of
// 65536 or more gives five or more digits, no case matches and the string stays empty.
case 0: {
_frequenzainvertita = _valore.substring((int) (2))+_valore.substring((int) (0),(int) (2));
 break; }
case 1: {
_frequenzainvertita = _valore.substring((int) (1),(int) (3))+"0"+_valore.substring((int) (0),(int) (1));
 break; }
case 2: {
_frequenzainvertita = _valore+"0"+"0";
 break; }
case 3: {
_frequenzainvertita = "0"+_valore+"0"+"0";
 break; }
case 4: {
_frequenzainvertita = "0000";
 break; }
}
;
_valore = _valore+""+"0";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
// The command is 20 bytes: 4 bytes of start time, FFFFFFFF, 8 zero bytes, the 2-byte rate and 01
// 01.
_valoredaavviare = _secondi2000aggiuntodieciinvertito+"ffffffff"+"0000000000000000"+_frequenzainvertita+"0101";
_nb = _converter.HexToBytes(_valoredaavviare);
try {
_blemanager.SetNotify(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)("Read Data BlueLog"))),anywheresoftware.b4a.keywords.Common.True);
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
_busonuovometodo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("837617864","Attivo il nuovo metodo di scarico dati",0);
 } 
       catch (Exception e103) {
 try {
			ba.setLastException(e103);
_busonuovometodo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("837617867","Sto usando un blueLog con Firmware inferiore al 9",0);
_mywritedata(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_nb);
 } 
       catch (Exception e108) {
			ba.setLastException(e108);
anywheresoftware.b4a.keywords.Common.LogImpl("837617873",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
 break; }
// Reads the rate characteristic again; _leggirate stores the start time the logger now holds in
// _dataavviodicontrollo.
case 6: {
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
_myreaddata2(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
anywheresoftware.b4a.keywords.Common.LogImpl("837617897","Rate: "+BA.NumberToString(_rate),0);
// Both times are put back in reading order and parsed as hex seconds since 2000, then compared as
// formatted date strings, so they must match to the second.
_secondicontrollo = (long) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_dataavviodicontrollo.substring((int) (6))+_dataavviodicontrollo.substring((int) (4),(int) (6))+_dataavviodicontrollo.substring((int) (2),(int) (4))+_dataavviodicontrollo.substring((int) (0),(int) (2)),(int) (16)));
anywheresoftware.b4a.keywords.Common.LogImpl("837617901","Data di attivazione di Controllo: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((_secondicontrollo+946684800L)*1000L),0);
_secondicorrenti = _secondi2000aggiuntodieciinvertito.substring((int) (6))+_secondi2000aggiuntodieciinvertito.substring((int) (4),(int) (6))+_secondi2000aggiuntodieciinvertito.substring((int) (2),(int) (4))+_secondi2000aggiuntodieciinvertito.substring((int) (0),(int) (2));
_secondirilevati = (long) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_secondicorrenti,(int) (16)));
anywheresoftware.b4a.keywords.Common.LogImpl("837617905","Data di attivazione rilevata: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((_secondirilevati+946684800L)*1000L),0);
// Confronta la data di avvio letta dal dispositivo con quella impostata
if ((anywheresoftware.b4a.keywords.Common.DateTime.Date((_secondicontrollo+946684800L)*1000L)).equals(anywheresoftware.b4a.keywords.Common.DateTime.Date((946684800L+_secondirilevati)*1000L))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("837617909","BlueLog Avviato correttamente",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("837617917","ERRORE BLUELOG NON AVVIATO",0);
// A mismatch returns without the finish event and without moving the cursor, so the sequence stops
// at this step.
if (true) return "";
 };
_indexpassaggio = (int) (0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackstartacqui,_nomeeventstartacqui)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackstartacqui,_nomeeventstartacqui);
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("837617931","Impossibile trovare la funzione di callback: "+_nomeeventstartacqui,0);
if (true) return "";
 };
 break; }
}
;
_indexpassaggio = (int) (_indexpassaggio+1);
return "";
}
	/**
	 * Runs one BLE stop step per call: 0 reads the rate and empties the lists, 1 reads Acquisition
	 * Start, 2 reads calibration, 3 writes the start date to Read Index, 4 and 5 read and then
	 * wait for data, 6 writes rate 0, 7 and 8 read the note blocks, and finally
	 * StopAcquisition_Finish receives the readings.
	 */
	public String _faistopacquisition() throws Exception{
		 //BA.debugLineNum = 53;BA.debugLine="Public Sub faiStopAcquisition()";
		 //BA.debugLineNum = 54;BA.debugLine="If SubExists(PerCallbackStopAcqui,\"AvanzaProgress\"";
		if (__c.SubExists(ba,_percallbackstopacqui,"AvanzaProgress")) {
			 //BA.debugLineNum = 55;BA.debugLine="CallSubNew(PerCallbackStopAcqui,\"AvanzaProgress\"";
			__c.CallSubNew(ba,_percallbackstopacqui,"AvanzaProgress");
		};
		 //BA.debugLineNum = 58;BA.debugLine="poslog=\"20.48\"";
		_funzioni._poslog /*String*/  = "20.48";
		 //BA.debugLineNum = 59;BA.debugLine="Select indexPassaggio";
		switch (BA.switchObjectToInt(_indexpassaggio,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
			case 0: {
				 //BA.debugLineNum = 61;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 62;BA.debugLine="myreaddata2(ilServizio,BA.ObjectToString(leChara";
				_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
				 //BA.debugLineNum = 63;BA.debugLine="If Not(ListaRilevazioni.IsInitialized) Then ListaR";
				if (__c.Not(_listarilevazioni.IsInitialized())) {
					_listarilevazioni.Initialize();}
				else {
					_listarilevazioni.Clear();};
				 //BA.debugLineNum = 64;BA.debugLine="If Not(ListaSensori.IsInitialized) Then ListaSenso";
				if (__c.Not(_listasensori.IsInitialized())) {
					_listasensori.Initialize();}
				else {
					_listasensori.Clear();};
				break; }
			case 1: {
				 //BA.debugLineNum = 66;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 67;BA.debugLine="myreaddata2(ilServizio,BA.ObjectToString(leChara";
				_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
				break; }
			case 2: {
				 //BA.debugLineNum = 69;BA.debugLine="poslog=\"20.65\"";
				_funzioni._poslog /*String*/  = "20.65";
				 //BA.debugLineNum = 70;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 71;BA.debugLine="myreaddata2(ilServizio,BA.ObjectToString(leChara";
				_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
				break; }
			// If the logger is already stopped, the user chooses. Yes goes on to download again;
			// No hands the still-empty list to the stop target and returns without moving on.
			// _riscaricamissione clears the flag so that the question is skipped.
			case 3: {
				 //BA.debugLineNum = 73;BA.debugLine="If sonoFermo Then";
				if (_sonofermo) {
					 //BA.debugLineNum = 74;BA.debugLine="Dim Response As String=\"\"";
					String _response = "";
					 //BA.debugLineNum = 75;BA.debugLine="If Main.tracerlite=1 Then";
					if ((_main)._tracerlite /*int*/ ==1) {
						 //BA.debugLineNum = 76;BA.debugLine="Response=Msgbox2(\"Datalogger gia fermo, Vuoi ri";
						_response = BA.ObjectToString(__c.Msgbox2(BA.ObjectToCharSequence("Datalogger gia fermo, Vuoi riscaricare l'ultimo Trasporto?"),BA.ObjectToCharSequence("Attenzione"),"SI","","NO",(Object)(__c.LoadBitmap(__c.File.getDirAssets(),"biotrace_parti-01_Lite.png").getObject()),ba));
					}
					else {
						 //BA.debugLineNum = 78;BA.debugLine="Response=Msgbox2(\"Datalogger gia fermo, Vuoi ri";
						_response = BA.ObjectToString(__c.Msgbox2(BA.ObjectToCharSequence("Datalogger gia fermo, Vuoi riscaricare l'ultimo Trasporto?"),BA.ObjectToCharSequence("Attenzione"),"SI","","NO",(Object)(__c.LoadBitmap(__c.File.getDirAssets(),"biotrace_parti-01.png").getObject()),ba));
					};
					 //BA.debugLineNum = 80;BA.debugLine="If Response=DialogResponse.POSITIVE Then";
					if ((_response).equals(BA.NumberToString(__c.DialogResponse.POSITIVE))) {
						 //BA.debugLineNum = 82;BA.debugLine="sonoFermo=False";
						_sonofermo = __c.False;
					}
					else {
						 //BA.debugLineNum = 85;BA.debugLine="If sonoFermo Then";
						if (_sonofermo) {
							 //BA.debugLineNum = 87;BA.debugLine="If SubExists(PerCallbackStopAcqui,NomeEventSto";
							if (__c.SubExists(ba,_percallbackstopacqui,_nomeeventstopacqui)) {
								 //BA.debugLineNum = 88;BA.debugLine="CallSubNew2(PerCallbackStopAcqui,NomeEventStop";
								__c.CallSubNew2(ba,_percallbackstopacqui,_nomeeventstopacqui,(Object)(_listarilevazioni));
							}
							else {
								 //BA.debugLineNum = 90;BA.debugLine="Funzioni.scrivierrorlog2(\"Impossibile trovare la";
								_funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventstopacqui);
							};
							 //BA.debugLineNum = 92;BA.debugLine="Return";
							if (true) return "";
						};
					};
				};
				 //BA.debugLineNum = 97;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 98;BA.debugLine="Dim SveglioData(7) As Byte";
				final byte[] _sveglioData = new byte[(int) (7)];
				;
				final byte[] _yearBytes = _yeartobytes(__c.DateTime.GetYear(_datefrom));
				 //BA.debugLineNum = 100;BA.debugLine="SveglioData(0) = yeartobytes(DateTime.GetYear(da";
				_sveglioData[(int) (0)] = _yearBytes[(int) (0)];
				 //BA.debugLineNum = 101;BA.debugLine="SveglioData(1) = yeartobytes(DateTime.GetYear(da";
				_sveglioData[(int) (1)] = _yearBytes[(int) (1)];
				 //BA.debugLineNum = 103;BA.debugLine="SveglioData(2) = DateTime.GetMonth(datefrom)";
				_sveglioData[(int) (2)] = (byte) (__c.DateTime.GetMonth(_datefrom));
				 //BA.debugLineNum = 104;BA.debugLine="SveglioData(3) = DateTime.GetDayOfMonth(datefrom)";
				_sveglioData[(int) (3)] = (byte) (__c.DateTime.GetDayOfMonth(_datefrom));
				 //BA.debugLineNum = 105;BA.debugLine="SveglioData(4) = DateTime.GetHour(datefrom)";
				_sveglioData[(int) (4)] = (byte) (__c.DateTime.GetHour(_datefrom));
				 //BA.debugLineNum = 106;BA.debugLine="SveglioData(5) = DateTime.GetMinute(datefrom)";
				_sveglioData[(int) (5)] = (byte) (__c.DateTime.GetMinute(_datefrom));
				 //BA.debugLineNum = 107;BA.debugLine="SveglioData(6) = DateTime.GetSecond(datefrom)";
				_sveglioData[(int) (6)] = (byte) (__c.DateTime.GetSecond(_datefrom));
				 //BA.debugLineNum = 110;BA.debugLine="Try";
				try {
					 //BA.debugLineNum = 111;BA.debugLine="myWritedata(ilServizio,BA.ObjectToString(leChara";
					_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)),_sveglioData);
				 } 
				catch (Exception e23) {
					ba.setLastException(e23);
					 //BA.debugLineNum = 113;BA.debugLine="Log(LastException)";
					__c.LogImpl("837290070",BA.ObjectToString(__c.LastException(ba)),(int) (0));
				};
				 //BA.debugLineNum = 117;BA.debugLine="hofinitolerilevazioni=False";
				_hofinitolerilevazioni = __c.False;
				break; }
			case 4: {
				 //BA.debugLineNum = 119;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 120;BA.debugLine="If hofinitolerilevazioni=False Then";
				if (_hofinitolerilevazioni==__c.False) {
					 //BA.debugLineNum = 122;BA.debugLine="Try";
					try {
						 //BA.debugLineNum = 123;BA.debugLine="Funzioni.scrividebug(\"Il richiesto: \"&ilRichies";
						_funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
						 //BA.debugLineNum = 124;BA.debugLine="myreaddata2(ilServizio,BA.ObjectToString(leChara";
						_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
					 } 
					catch (Exception e34) {
						ba.setLastException(e34);
						 //BA.debugLineNum = 126;BA.debugLine="Log(LastException)";
						__c.LogImpl("837290081",BA.ObjectToString(__c.LastException(ba)),(int) (0));
					};
				}
				else {
					 //BA.debugLineNum = 129;BA.debugLine="indexPassaggio=indexPassaggio+1";
					_indexpassaggio = (int) (_indexpassaggio+1);
					 //BA.debugLineNum = 130;BA.debugLine="prossimopassaggio";
					_prossimopassaggio();
					 //BA.debugLineNum = 131;BA.debugLine="Return";
					if (true) return "";
				};
				break; }
			// Wait step named "Fittizia": it returns on every call until the data flag turns true,
			// then moves on.
			case 5: {
				 //BA.debugLineNum = 133;BA.debugLine="poslog=\"20.68\"";
				_funzioni._poslog /*String*/  = "20.68";
				 //BA.debugLineNum = 134;BA.debugLine="If hofinitolerilevazioni Then";
				if (_hofinitolerilevazioni) {
					 //BA.debugLineNum = 135;BA.debugLine="indexPassaggio=indexPassaggio+1";
					_indexpassaggio = (int) (_indexpassaggio+1);
					 //BA.debugLineNum = 136;BA.debugLine="prossimopassaggio";
					_prossimopassaggio();
				};
				 //BA.debugLineNum = 137;BA.debugLine="Return";
				if (true) return "";
				break; }
			// Writes two zero bytes to the Rate characteristic, as the first BLE start step does.
			case 6: {
				 //BA.debugLineNum = 139;BA.debugLine="poslog=\"20.50\"";
				_funzioni._poslog /*String*/  = "20.50";
				 //BA.debugLineNum = 141;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 142;BA.debugLine="Dim data(2) As Byte";
				final byte[] _data = new byte[(int) (2)];
				;
				 //BA.debugLineNum = 143;BA.debugLine="data(0)=0";
				_data[(int) (0)] = (byte) (0);
				 //BA.debugLineNum = 144;BA.debugLine="data(1)=0";
				_data[(int) (1)] = (byte) (0);
				 //BA.debugLineNum = 146;BA.debugLine="myWritedata(ilServizio,BA.ObjectToString(leChara";
				_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)),_data);
				break; }
			case 7: {
				 //BA.debugLineNum = 147;BA.debugLine="poslog=\"20.69\"";
				_funzioni._poslog /*String*/  = "20.69";
				 //BA.debugLineNum = 148;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 150;BA.debugLine="Try";
				try {
					 //BA.debugLineNum = 151;BA.debugLine="myreaddata2(ilServizio,BA.ObjectToString(leChara";
					_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
					 //BA.debugLineNum = 152;BA.debugLine="qualeblocco=0";
					_qualeblocco = (int) (0);
				 } 
				catch (Exception e61) {
					ba.setLastException(e61);
					 //BA.debugLineNum = 154;BA.debugLine="Log(LastException)";
					__c.LogImpl("837290123",BA.ObjectToString(__c.LastException(ba)),(int) (0));
				};
				break; }
			// Same block loop as in _faidownloaddata: the cursor moves back one on each read until
			// _qualeblocco reaches 34, which a finished note forces by setting 35.
			case 8: {
				 //BA.debugLineNum = 156;BA.debugLine="poslog=\"20.70\"";
				_funzioni._poslog /*String*/  = "20.70";
				 //BA.debugLineNum = 157;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 158;BA.debugLine="Try";
				try {
					 //BA.debugLineNum = 159;BA.debugLine="qualeblocco=qualeblocco+1";
					_qualeblocco = (int) (_qualeblocco+1);
					 //BA.debugLineNum = 160;BA.debugLine="If qualeblocco<34 Then";
					if (_qualeblocco<34) {
						 //BA.debugLineNum = 161;BA.debugLine="indexPassaggio=indexPassaggio-1";
						_indexpassaggio = (int) (_indexpassaggio-1);
						 //BA.debugLineNum = 162;BA.debugLine="myreaddata2(ilServizio,BA.ObjectToString(leChara";
						_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
					}
					else {
						 //BA.debugLineNum = 164;BA.debugLine="indexPassaggio=indexPassaggio+1";
						_indexpassaggio = (int) (_indexpassaggio+1);
						 //BA.debugLineNum = 165;BA.debugLine="prossimopassaggio";
						_prossimopassaggio();
					};
				 } 
				catch (Exception e72) {
					ba.setLastException(e72);
					 //BA.debugLineNum = 168;BA.debugLine="Log(LastException)";
					__c.LogImpl("837290143",BA.ObjectToString(__c.LastException(ba)),(int) (0));
				};
				break; }
			// From here the readings go to the stop target, with the note text copied to
			// main._nota.
			default: {
				 //BA.debugLineNum = 170;BA.debugLine="poslog=\"20.51\"";
				_funzioni._poslog /*String*/  = "20.51";
				 //BA.debugLineNum = 171;BA.debugLine="indexPassaggio=0";
				_indexpassaggio = (int) (0);
				 //BA.debugLineNum = 172;BA.debugLine="If SubExists(PerCallbackStopAcqui,NomeEventStopAc";
				if (__c.SubExists(ba,_percallbackstopacqui,_nomeeventstopacqui)) {
					 //BA.debugLineNum = 173;BA.debugLine="Main.nota=notable";
					_main._nota /*String*/  = _notable;
					 //BA.debugLineNum = 174;BA.debugLine="CallSubNew2(PerCallbackStopAcqui,NomeEventStopAcq";
					__c.CallSubNew2(ba,_percallbackstopacqui,_nomeeventstopacqui,(Object)(_listarilevazioni));
				}
				else {
					 //BA.debugLineNum = 176;BA.debugLine="Funzioni.scrivierrorlog2(\"Impossibile trovare la f";
					_funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+_nomeeventstopacqui);
				};
				break; }
		}
;
		 //BA.debugLineNum = 179;BA.debugLine="indexPassaggio=indexPassaggio+1";
		_indexpassaggio = (int) (_indexpassaggio+1);
		 //BA.debugLineNum = 181;BA.debugLine="End Sub";
		return "";
	}
	/**
	 * Runs one BLUELOG stop step as a resumable sub, so the note loop can Sleep between reads.
	 */
	public void _faistopacquisitionbluelog() throws Exception{
		new ResumableSub_faiStopAcquisitionBlueLog(this).resume(ba, null);
	}

    /**
     * Records one logger's state in the local DataLogger table. Normal mode loads or creates the
     * row, fills missing thresholds from the note, classifies the temperature and updates the row.
     * With _soloerrore it records only a new error, using the stored thresholds; with _nonconnesso
     * the row is marked BLACK and NonConnesso. Exceptions are logged and swallowed.
     */
    public String _gestiscitemperaturadb(boolean _nonconnesso, double _ntemperatura, String _mac, String _nomedl, boolean _soloerrore, String _dataoraerr) throws Exception {
        main._ible tempdl = null;
        int _iloop = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdl = null;
        String _stemp = "";
        _funzioni._scrivierrorlog2(ba, ("Aggiorno:" + _mac) + ", " + _nomedl);
        try {
            _funzioni._poslog = "31.1";
            tempdl = new main._ible();
            tempdl.Initialize();
            if (anywheresoftware.b4a.keywords.Common.Not(_soloerrore)) {
                // Counts the rows for the MAC. Exactly one row means load and update; any other
                // count, zero or several, inserts a new row.
                _iloop = _palmofnc._cintmia(ba,_starter._db._selectcampo("SELECT COUNT(*) AS c FROM DataLogger WHERE Mac='" + _palmofnc._cstrmia(ba,_mac).replace("'", "''") + "'",(int) (1)));
                _funzioni._poslog = "31.2";
                // Avviato uses yyyy-MM-dd HH:mm:ss and DataOra dd/MM/yyyy HH:mm:ss. setDateFormat
                // is app-wide in B4A, so each format is set just before its Date call.
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                tempdl.Avviato = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
                tempdl.DataOra = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
                tempdl.Mac = _mac;
                tempdl.NomeDL = _nomedl;
                if (_iloop==1) {
                    _funzioni._poslog = "31.3";
                    _rsdl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _rsdl = _starter._db._executequery("SELECT [Mac],[NomeDL],[Temperatura],[DataOra],[TemperaturaErr],[DataOraErr],[Colore],[Stato],[TempMassima],[TempMinima],[TempMassimaAssoluta],[TempMinimaAssoluta],[InfoErr] FROM [DataLogger] WHERE Mac='" + _palmofnc._cstrmia(ba,_mac).replace("'", "''") + "'");
                    _funzioni._poslog = "31.4";
                    {
                        final int step270 = 1;
                        final int limit270 = (int) (_rsdl.getRowCount()-1);
                        _iloop = (int) (0) ;
                        // Every returned row overwrites the same record, so the last row wins.
                        // Column 3 is not read, so DataOra keeps its new value; the stored
                        // Temperatura is replaced below only by a reading other than 0.
                        for (;_iloop <= limit270 ;_iloop = _iloop + step270 ) {
                            _funzioni._poslog = "31.5";
                            _rsdl.setPosition(_iloop);
                            tempdl.Mac = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (0)));
                            tempdl.NomeDL = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (1)));
                            tempdl.Temperatura = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (2)));
                            tempdl.TemperaturaErr = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (4)));
                            tempdl.DataOraErr = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (5)));
                            tempdl.Colore = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (6)));
                            tempdl.Stato = (int) (_palmofnc._cintmia(ba,_rsdl.GetInt2((int) (7))));
                            tempdl.TempMassima = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (8)));
                            tempdl.TempMimina = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (9)));
                            tempdl.TempMassimaAssoluta = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (10)));
                            tempdl.TempMiminaAssoluta = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (11)));
                            tempdl.InfoErr = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (12)));
                        }
                    }
                    ;
                    _rsdl.Close();
                    _funzioni._poslog = "31.6";
                    // A reading of 0 keeps the stored temperature, so a temperature of 0 cannot be
                    // recorded through this path.
                    if (_ntemperatura!=0) {
                        tempdl.Temperatura = BA.NumberToString(_ntemperatura);
                    };
                }else {
                    _funzioni._poslog = "31.7";
                    if (anywheresoftware.b4a.keywords.Common.Not(_nonconnesso)) {
                        _funzioni._poslog = "31.9";
                        if (_ntemperatura!=0) {
                            tempdl.Temperatura = BA.NumberToString(_ntemperatura);
                        };
                        tempdl.Stato = 0;
                    }else {
                        _funzioni._poslog = "31.8";
                        tempdl.Temperatura = BA.NumberToString(0);
                        tempdl.Stato = main._statodl.NonConnesso /*int*/ ;
                    };
                    _funzioni._poslog = "31.10";
                    tempdl.TemperaturaErr = 0;
                    tempdl.DataOraErr = "";
                    tempdl.Colore = "VERDE";
                    tempdl.InfoErr = "";
                    tempdl.TempMassima = 0;
                    tempdl.TempMassimaAssoluta = 0;
                    tempdl.TempMimina = 0;
                    tempdl.TempMiminaAssoluta = 0;
                    _funzioni._poslog = "31.11";
                    // The values are positional, so they must follow the table's column order.
                    // Quotes in the text fields are doubled, and the numbers are inserted as text.
                    _starter._db._executenonquery("INSERT INTO DataLogger VALUES ('" + tempdl.Mac.replace("'", "''")+"','"+tempdl.NomeDL.replace("'", "''")+"','"+tempdl.Temperatura+"','"+tempdl.DataOra+"','"+BA.NumberToString(0)+"','','VERDE','0','"+BA.NumberToString((tempdl.TempMassima))+"','"+BA.NumberToString((tempdl.TempMimina))+"','"+BA.NumberToString((tempdl.TempMassimaAssoluta))+"','"+BA.NumberToString((tempdl.TempMiminaAssoluta))+"','','"+tempdl.Avviato+"')");
                };
                // Thresholds are taken from the note only when a note exists, the logger is
                // connected and all four stored thresholds are 0.
                if ((_notable).equals("") == false) {
                    if ((anywheresoftware.b4a.keywords.Common.Not(_nonconnesso) && tempdl.TempMassima==0 && tempdl.TempMassimaAssoluta==0 && tempdl.TempMimina==0 && tempdl.TempMiminaAssoluta==0)) {
                        _funzioni._poslog = "31.12";
                        _main._sogliamax /*String*/  = BA.NumberToString(0);
                        _main._sogliamin /*String*/  = BA.NumberToString(0);
                        _main._sogliamaxassoluta /*String*/  = BA.NumberToString(0);
                        _main._sogliaminassoluta /*String*/  = BA.NumberToString(0);
                        _stemp = "";
                        try {
                            // The note carries the payload length in characters 1-3; the payload starts at index 5
                            final int _ileggonota = (int)(Double.parseDouble(_notable.substring((int) (1),(int) (4))));
                            int _iindice = (int) (0);
                            _iindice = _ileggonota;
                            // Example: "@012@..." gives 12, so the payload is characters 5 to 16.
                            if (_notable.length()<_iindice) {
                                _stemp = "";
                                anywheresoftware.b4a.keywords.Common.LogImpl("838731870","nota troppo grande",0);
                            }else {
                                _stemp = _notable.substring((int) (5),(int) (_iindice+5));
                            };
                        } 
                        catch (Exception e293) {
                            ba.setLastException(e293);
                            _stemp = "";
                            anywheresoftware.b4a.keywords.Common.LogImpl("838731876",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
                        }
                        ;
                        if ((_stemp).equals("") == false) {
                            _funzioni._poslog = "31.13";
                            // A payload starting with TXTT0 is read as a pipe-separated note whose
                            // TMAS, TMA, TMI and TMIS fields give the absolute maximum, maximum,
                            // minimum and absolute minimum. Any other payload is handled as XML.
                            switch (BA.switchObjectToInt(_stemp.substring((int) (0),(int) (5)),"TXTT0")) {
                                case 0: {
                                    _basef = new base();
                                    _basef._initialize(ba);
                                    anywheresoftware.b4a.objects.collections.List _lstr = new anywheresoftware.b4a.objects.collections.List();
                                    _lstr.Initialize();
                                    _lstr = _basef._estrainotetxt(_stemp);
                                    anywheresoftware.b4a.objects.collections.Map _typemap = new anywheresoftware.b4a.objects.collections.Map();
                                    _typemap.Initialize();
                                    _typemap = _basef._popolastrutturatxtt0(_lstr);
                                    _main._sogliamaxassoluta /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMAS")));
                                    _main._sogliamax /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMA")));
                                    _main._sogliamin /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMI")));
                                    _main._sogliaminassoluta /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMIS")));
                                    // A missing or non-numeric field makes parseDouble throw, and
                                    // the outer catch then skips the database update.
                                    tempdl.TempMassima = Double.parseDouble(_main._sogliamax /*String*/ );
                                    tempdl.TempMimina = Double.parseDouble(_main._sogliamin /*String*/ );
                                    tempdl.TempMassimaAssoluta = Double.parseDouble(_main._sogliamaxassoluta /*String*/ );
                                    tempdl.TempMiminaAssoluta = Double.parseDouble(_main._sogliaminassoluta /*String*/ );
                                    break;
                                }
                                // XML payload: the four main thresholds were zeroed above and are
                                // read back after _readxml, so they stay 0 unless that call
                                // changed them.
                                default: {
                                    _basef = new base();
                                    _basef._initialize(ba);
                                    _basef._setlayout(_layout);
                                    _basef._xmlf /*int*/  = (int) (4);
                                    if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"imateriali.txt")==anywheresoftware.b4a.keywords.Common.True) {
                                        anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"imateriali.txt");
                                    };
                                    int _ilmateriali = 0;
                                    int _iilmateriali = 0;
                                    // After "%" the note holds a three-digit length followed by the compressed materials
                                    _ilmateriali = _notable.indexOf("%");
                                    _iilmateriali = _palmofnc._cintmia(ba,_notable.substring((int) (_ilmateriali+1),(int) (_ilmateriali+4)));
                                    final String _smateriali = _notable.substring((int) (_ilmateriali+5),(int) (_iilmateriali+_ilmateriali+5));
                                    if ((_smateriali).equals("") == false) {
                                        // When materials are present, the text after the last
                                        // "</DataLogger>" (13 characters) is cut from the payload
                                        // before it is saved, and the materials are stored
                                        // decompressed in a separate file.
                                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nota2.xml",_stemp.replace(_stemp.substring((int) (_stemp.lastIndexOf("</DataLogger>")+13)),""));
                                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"imateriali.txt",_basef._decomprimi(_smateriali));
                                    }else {
                                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nota2.xml",_stemp);
                                    };
                                    _basef._readxml("nota2.xml");
                                    tempdl.TempMassima = Double.parseDouble(_main._sogliamax /*String*/ );
                                    tempdl.TempMimina = Double.parseDouble(_main._sogliamin /*String*/ );
                                    tempdl.TempMassimaAssoluta = Double.parseDouble(_main._sogliamaxassoluta /*String*/ );
                                    tempdl.TempMiminaAssoluta = Double.parseDouble(_main._sogliaminassoluta /*String*/ );
                                    break;
                                }
                            }
                        ;
                        };
                    };
                };
            }else {
                // In error-only mode the stored row's thresholds classify a non-zero reading, at the
                // reading's own time.
                tempdl = _leggibleindblocal(_mac);
                if (_ntemperatura!=0) {
                    tempdl.Temperatura = BA.NumberToString(_ntemperatura);
                    tempdl.DataOra = _dataoraerr;};
            };
            if (anywheresoftware.b4a.keywords.Common.Not(_nonconnesso)) {
                _funzioni._poslog = "31.14";
                // Example with TMIS 18, TMI 20, TMA 30 and TMAS 32: 17 is below the absolute
                // minimum (ROSSO), 19 below the minimum (ARANCIONE), 31 above the maximum
                // (ARANCIONE), 33 above the absolute maximum (ROSSO) and 25 stays VERDE. The
                // checks run in this order and set only one flag. With all four thresholds at 0,
                // any reading above 0 counts as over the absolute maximum.
                final double _tmaxass = _palmofnc._cdblmia(ba,tempdl.TempMassimaAssoluta);
                final double _tminass = _palmofnc._cdblmia(ba,tempdl.TempMiminaAssoluta);
                final double _tmax = _palmofnc._cdblmia(ba,tempdl.TempMassima);
                final double _tmin = _palmofnc._cdblmia(ba,tempdl.TempMimina);
                boolean _bmaxass = false;
                boolean _bminass = false;
                boolean _bmax = false;
                boolean _bmin = false;
                if (_ntemperatura<_tminass) {
                    _bminass = anywheresoftware.b4a.keywords.Common.True;
                }else if(_ntemperatura<_tmin) {
                    _bmin = anywheresoftware.b4a.keywords.Common.True;
                }else if(_ntemperatura>_tmaxass) {
                    _bmaxass = anywheresoftware.b4a.keywords.Common.True;
                }else if(_ntemperatura>_tmax) {
                    _bmax = anywheresoftware.b4a.keywords.Common.True;
                };
                _funzioni._poslog = "31.15";
                switch (BA.switchObjectToInt(true,_bmaxass,_bminass,_bmax,_bmin)) {
                    case 0: {
                        tempdl.InfoErr = "Temperatura Massima Assoluta superata";
                        tempdl.Stato = main._statodl.MaxMinAssoluta /*int*/ ;
                        tempdl.Colore = "ROSSO";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    case 1: {
                        tempdl.InfoErr = "Temperatura Mimina Assoluta superata";
                        tempdl.Stato = main._statodl.MaxMinAssoluta /*int*/ ;
                        tempdl.Colore = "ROSSO";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    case 2: {
                        tempdl.InfoErr = "Temperatura Massima superata";
                        tempdl.Stato = main._statodl.MaxMin /*int*/ ;
                        tempdl.Colore = "ARANCIONE";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    case 3: {
                        tempdl.InfoErr = "Temperatura Minima superata";
                        tempdl.Stato = main._statodl.MaxMin /*int*/ ;
                        tempdl.Colore = "ARANCIONE";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    default: {
                        tempdl.Stato = main._statodl.NoErrore /*int*/ ;
                        tempdl.Colore = "VERDE";
                        break;
                    }
                }
            ;
                _funzioni._poslog = "31.16";
                // Normal mode rewrites every column. Error-only mode touches only the error
                // columns, and only when the reading broke a threshold.
                if (anywheresoftware.b4a.keywords.Common.Not(_soloerrore)) {
                    _starter._db._executenonquery("UPDATE DataLogger SET Temperatura='" + tempdl.Temperatura+"',DataOra='"+tempdl.DataOra+"',TemperaturaErr='"+BA.NumberToString((tempdl.TemperaturaErr))+"',DataOraErr='"+tempdl.DataOraErr.replace("'", "''")+"',Colore='"+tempdl.Colore.replace("'", "''")+"',Stato='"+BA.NumberToString((tempdl.Stato))+"',TempMassima='"+BA.NumberToString((tempdl.TempMassima))+"',TempMinima='"+BA.NumberToString((tempdl.TempMimina))+"',TempMassimaAssoluta='"+BA.NumberToString((tempdl.TempMassimaAssoluta))+"',TempMinimaAssoluta='"+BA.NumberToString((tempdl.TempMiminaAssoluta))+"',InfoErr='"+tempdl.InfoErr.replace("'", "''")+"'"+" WHERE Mac='"+_mac.replace("'", "''")+"'");
                }else {
                    if (tempdl.Stato!=main._statodl.NoErrore /*int*/ ) {
                        _starter._db._executenonquery("UPDATE DataLogger SET TemperaturaErr='"+BA.NumberToString((tempdl.TemperaturaErr))+"',DataOraErr='"+tempdl.DataOraErr.replace("'", "''")+"',Stato='"+BA.NumberToString((tempdl.Stato))+"',InfoErr='"+tempdl.InfoErr.replace("'", "''")+"'"+" WHERE Mac='"+_mac.replace("'", "''")+"'");
                    };
                };
            }else {
                _funzioni._poslog = "31.17";
                _starter._db._executenonquery("UPDATE DataLogger SET Colore='BLACK',Stato='"+BA.NumberToString((_main._statodl.NonConnesso /*int*/ ))+"' WHERE Mac='"+_mac.replace("'", "''")+"'");
            };
        } 
        catch (Exception e372) {
			ba.setLastException(e372);
            _funzioni._scrivierrorlog(ba,"GestisciTemperaturaDB");
        }
        return "";
    }
/**
 * Sets up a session. An empty MAC leaves BleManager2 null and starts no scan, giving an instance
 * that is used only for its database and file helpers, as _salvalogdl does. Otherwise scanning
 * starts at once, for _mac or for every device when _mac is "AAAAAAAAAAAA", and _tiposcansione
 * becomes the initial _operazione.
 */
public String  _initialize(BA ba,String _mac,Object _callbackinitialize,String _tiposcansione) throws Exception{
innerInitialize(ba);
if ((_mac).equals("")) { 
_indirizzotempble = "";
_blemanager = (BleManager2)(__c.Null);
 }else {
_timerscan.setEnabled(__c.False);
_statoattuale = _dls.Inizializzato;
_operazione = _tiposcansione;
// The "BLE" prefix ties BleManager2's events to the _ble_* methods of this class.
_blemanager.Initialize(this.ba,"BLE");
_converter.setLittleEndian(__c.True);
new List().Initialize();
_funzioni._poslog /*String*/  = "20.1";
_indirizzotempble = _mac;
if ((_mac).equals("AAAAAAAAAAAA")) { 
_funzioni._scrivierrorlog2(this.ba,"Inizio ricerca massiva dei MAC dei BLE");
 }else {
_funzioni._scrivierrorlog2(this.ba,"Devo cercare: "+_indirizzotempble);
 };
_scannerizza();
_funzioni._poslog /*String*/  = "20.2";
// characteristic UUIDs by name, for the BLE and the BlueLog devices
_lecharacteristics.Initialize();
_lecharacteristics.Put((Object)("Battery Status"),(Object)("00002a19-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Read Index"),(Object)("0000fff5-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Read Data"),(Object)("0000fff6-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Acquisition Start"),(Object)("00002a08-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Date And Time"),(Object)("00002a0c-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Rate"),(Object)("00002a21-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Temperature"),(Object)("0000fff1-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Temperature Configuration"),(Object)("00002902-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Calibration Information"),(Object)("0000fff7-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Notes zero"),(Object)("0000fff8-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Notes more"),(Object)("0000fff9-0000-1000-8000-00805f9b34fb"));
_lecharacteristics.Put((Object)("Temperature BlueLog"),(Object)("4f460001-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Read Index BlueLog"),(Object)("4f460001-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Calibration Information BlueLog"),(Object)("4f460002-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("BuzzerLed BlueLog"),(Object)("4f460003-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Notes BlueLog"),(Object)("4f460003-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Rate BlueLog"),(Object)("4f460005-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Acquisition Start BlueLog"),(Object)("4f460005-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Temperature Configuration BlueLog"),(Object)("4f460006-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Sensor Configuration BlueLog"),(Object)("4f460007-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Date And Time BlueLog"),(Object)("4f460009-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("InizioTemperature BlueLog"),(Object)("4f46000a-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Read Data BlueLog"),(Object)("4f46000b-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Current Data BlueLog"),(Object)("4f46000c-6357-4391-af80-a7adcca8026d"));
_lecharacteristics.Put((Object)("Battery Status BlueLog"),(Object)("4f462a19-6357-4391-af80-a7adcca8026d"));
_funzioni._poslog /*String*/  = "20.3";
// The same caller receives both Initialize_Finish and the disconnect event until _disconnect names
// another target.
_percallbackinitialize = _callbackinitialize;
_percallbackdisconnect = _callbackinitialize;
_indexpassaggio = (int) (0);
 };
return "";
}
/**
 * Loads the DataLogger row for a MAC. With several rows the last one wins; with none, an
 * initialized empty record is returned; on an error the result is null.
 */
public main._ible  _leggibleindblocal(String _datalogger) throws Exception{
main._ible _a = null;
SQL.CursorWrapper _c = null;
int _nn = 0;
try {
_funzioni._poslog /*String*/  = "33.1";
_a = new main._ible();
_a.Initialize();
_funzioni._poslog /*String*/  = "33.2";
_c = new SQL.CursorWrapper();
// quotes are doubled so the MAC stays a single SQL literal
_c = _starter._db /*androlda*/ ._executequery("SELECT [Mac],[NomeDL],[Temperatura],[DataOra],[TemperaturaErr],[DataOraErr],[Colore],[Stato],[TempMassima],[TempMinima],[TempMassimaAssoluta],[TempMinimaAssoluta],[InfoErr] FROM [DataLogger] WHERE Mac='"+String.valueOf(_palmofnc._cstrmia(ba,_datalogger)).replace("'", "''")+"'");
{
final int step7 = 1;
final int limit7 = (int) (_c.getRowCount()-1);
for (_nn = (int) (0) ; (step7 > 0 && _nn <= limit7) || (step7 < 0 && _nn >= limit7); _nn = ((int)(0 + _nn + step7))) {
_c.setPosition(_nn);
_funzioni._poslog /*String*/  = "33.3";
_a.Mac = /*String*/ _palmofnc._cstrmia(ba,_c.GetString2((int) (0)));
_a.NomeDL = /*String*/ _palmofnc._cstrmia(ba,_c.GetString2((int) (1)));
_a.Temperatura = BA.NumberToString(_palmofnc._cdblmia(ba,_c.GetDouble2((int) (2))));
_a.DataOra = /*String*/ _palmofnc._cstrmia(ba,_c.GetString2((int) (3)));
_a.TemperaturaErr = _palmofnc._cdblmia(ba,_c.GetDouble2((int) (4))) /*double*/ ;
_a.DataOraErr = /*String*/ _palmofnc._cstrmia(ba,_c.GetString2((int) (5)));
_a.Colore = /*String*/ _palmofnc._cstrmia(ba,_c.GetString2((int) (6)));
_a.Stato = (int) (_palmofnc._cintmia(ba,_c.GetInt2((int) (7))));
_a.TempMassima = _palmofnc._cdblmia(ba,_c.GetDouble2((int) (8))) /*double*/ ;
_a.TempMimina = _palmofnc._cdblmia(ba,_c.GetDouble2((int) (9))) /*double*/ ;
_a.TempMassimaAssoluta = _palmofnc._cdblmia(ba,_c.GetDouble2((int) (10))) /*double*/ ;
_a.TempMiminaAssoluta = _palmofnc._cdblmia(ba,_c.GetDouble2((int) (11))) /*double*/ ;
_a.InfoErr = /*String*/ _palmofnc._cstrmia(ba,_c.GetString2((int) (12)));
_a.Refresh = __c.False;
 }
};
_c.Close();
_funzioni._poslog /*String*/  = "33.4";
 } 
       catch (Exception e) {
			ba.setLastException(e);
_funzioni._scrivierrorlog(ba,"LeggiBLEinDBlocal");
_a = (main._ible)(__c.Null);
 };
return _a;
}
/**
 * Reads the first 4 bytes as little-endian seconds since 2000-01-01 local time and stores that
 * date plus one year in main._scadenzacertificato. For example, 86400 s is one day after the base,
 * and the stored value is one year later than that.
 */
public String  _leggicalibrationinformation(byte[] _bt) throws Exception{
long _dt = 0L;
long _datainjan = 0L;
byte[] _calibrationdatatime = null;
int[] _cdt = null;
_funzioni._poslog /*String*/  = "20.23";
_calibrationdatatime = new byte[(int) (4)];
;
_calibrationdatatime[(int) (0)] = _bt[(int) (0)];
_calibrationdatatime[(int) (1)] = _bt[(int) (1)];
_calibrationdatatime[(int) (2)] = _bt[(int) (2)];
_calibrationdatatime[(int) (3)] = _bt[(int) (3)];
_cdt = _converter.IntsFromBytes(_calibrationdatatime);
// the device counts seconds from 2000-01-01
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_datainjan = DateTime.DateParse("2000-01-01 00:00:00");
__c.LogImpl("835979276","DataInJan: "+BA.NumberToString(_datainjan),0);
// DateTime.Add with (1, 0, 0) adds one year. The multiplication by 1000L widens the seconds to
// long before they are added to the base ticks.
_dt = DateTime.Add(_datainjan+(_cdt[(int) (0)]*1000L),(int) (1),(int) (0),(int) (0));
_funzioni._scrividebug(ba,"Calibration Date BLE: "+DateTime.Date(_dt)+"\n");
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_main._scadenzacertificato /*String*/  = DateTime.Date(DateTime.Add(_datainjan+(_cdt[(int) (0)]*1000L),(int) (1),(int) (0),(int) (0)));
return "";
}
/**
 * Reads bytes 6 and 7 as a little-endian 16-bit day count since 2000-01-01 UTC (via 946684800) and
 * stores that date, with no year added, in main._scadenzacertificato. For example, bytes 10 27 are
 * 10000 days, which is 864000000 s or 1810684800 unix seconds.
 */
public String  _leggicalibrationinformationbluelog(byte[] _bt) throws Exception{
long _dt = 0L;
long _giornicalib = 0L;
long _ticksdajan = 0L;
byte[] _calibrationdatatime = null;
int[] _cdt = null;
_funzioni._poslog /*String*/  = "20.23";
_calibrationdatatime = new byte[(int) (4)];
;
// The upper two bytes stay zero, so the little-endian int equals the 16-bit count.
_calibrationdatatime[(int) (0)] = _bt[(int) (6)];
_calibrationdatatime[(int) (1)] = _bt[(int) (7)];
_cdt = _converter.IntsFromBytes(_calibrationdatatime);
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
__c.LogImpl("836044812","giornicalib: "+BA.NumberToString(_cdt[(int) (0)]),0);
// days since 2000-01-01 turned into seconds
_giornicalib = _cdt[(int) (0)]*86400;
__c.LogImpl("836044814","secondiCalib2000: "+BA.NumberToString(_giornicalib),0);
// 946684800 = unix seconds at 2000-01-01 00:00:00 UTC
_giornicalib = _giornicalib+946684800L;
__c.LogImpl("836044816","secondiCalib: "+BA.NumberToString(_giornicalib),0);
_ticksdajan = _giornicalib*1000L;
__c.LogImpl("836044818","ticksDaJan: "+BA.NumberToString(_ticksdajan),0);
_dt = DateTime.Add(_ticksdajan,(int) (0),(int) (0),(int) (0));
_funzioni._scrividebug(ba,"Calibration Date: "+DateTime.Date(_dt)+"\n");
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_main._scadenzacertificato /*String*/  = DateTime.Date(DateTime.Add(_ticksdajan,(int) (0),(int) (0),(int) (0)));
return "";
}
/**
 * Battery level: the first byte read unsigned and stored as text in main._batterialevel.
 */
public String  _leggicaricadispositivo(byte[] _bt) throws Exception{
RandomAccessFile _r = null;
_r = new RandomAccessFile();
_r.Initialize3(_bt,__c.True);
_funzioni._scrividebug(ba,"Carica dispositivo="+__c.SmartStringFormatter("",_r.ReadUnsignedByte((long) (0))));
_main._batterialevel /*String*/  = BA.NumberToString(_r.ReadUnsignedByte((long) (0)));
return "";
}
/**
 * Parses a 7-byte date (year low, year high, month, day, hour, minute, second) into _datefrom
 * through a dd/MM/yyyy string built without zero padding, for example "15/3/yyyy 9:5:0". A short
 * array or an unparseable date falls back to now minus one day.
 */
public String  _leggidata(byte[] _b) throws Exception{
byte _mese = 0;
byte _giorno = 0;
byte _ora = 0;
byte _minuti = 0;
byte _secondi = 0;
int _anno = 0;
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
try {
_funzioni._poslog /*String*/  = "20.25";
_mese = _b[(int) (2)];
_giorno = _b[(int) (3)];
_ora = _b[(int) (4)];
_minuti = _b[(int) (5)];
_secondi = _b[(int) (6)];
_anno = _bytesfromyear(_b);
_datefrom = DateTime.DateParse(BA.NumberToString(_giorno)+"/"+BA.NumberToString(_mese)+"/"+BA.NumberToString(_anno)+" "+BA.NumberToString(_ora)+":"+BA.NumberToString(_minuti)+":"+BA.NumberToString(_secondi));
 } 
       catch (Exception e) {
			ba.setLastException(e);
_funzioni._poslog /*String*/  = "20.26";
// falls back to one day ago
_datefrom = DateTime.DateParse(DateTime.Date(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (-1))));
 };
_funzioni._scrividebug(ba,"Datalogger avviato il: "+DateTime.Date(_datefrom));
return "";
}
public String  _legginote(byte[] _b) throws Exception{
int _n = 0;
String _s = "";
int _lunghezza = 0;
int _x = 0;
byte[] _temptable = null;
_funzioni._poslog /*String*/  = "20.12";
_temptable = new byte[(int) (19)];
;
{
final int step3 = 1;
final int limit3 = (int) (_b.length-1);
for (_n = (int) (1) ; (step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3); _n = ((int)(0 + _n + step3))) {
_temptable[(int) (_n-1)] = _b[_n];
 }
};
// the first block starts with "@nnn@", nnn being the note length
if (_qualeblocco==0) { 
_s = _converter.StringFromBytes(_temptable,"UTF8");
if ((_s.substring((int) (0),(int) (1))).equals("@") && (_s.substring((int) (4),(int) (5))).equals("@")) { 
_lunghezza = (int) (_palmofnc._cintmia(ba,_s.substring((int) (1),(int) (4)))+5);
// Example: "@040@" gives 45 characters; 45 / 19 is 2 with remainder 7, so there are 3 blocks.
_blocchitotali = (int) (_lunghezza/(double)19);
if (_lunghezza%19!=0) { 
_blocchitotali = (int) (_blocchitotali+1);
 };
 }else {
_blocchitotali = (int) (0);
 };
 };
_s = _converter.StringFromBytes(_temptable,"UTF8");
// Without a header, non-empty blocks keep being appended until the read loop's limit of 34 blocks.
if (_blocchitotali==0) { 
if ((_converter.HexFromBytes(_temptable)).equals("00000000000000000000000000000000000000")) { 
_funzioni._poslog /*String*/  = "20.13";
_s = "";
_qualeblocco = (int) (35);
 };
 }else if (_qualeblocco>_blocchitotali-1) { 
_s = "";
_x = (int) (_palmofnc._cintmia(ba,_notable.substring((int) (1),(int) (4))));
// Trimming removes the padding after the last real character of the final block.
_notable = _notable.substring((int) (0),_x+5);
_qualeblocco = (int) (35);
 };
_funzioni._scrividebug(ba,"Nota: "+_s);
_funzioni._poslog /*String*/  = "20.14";
_notable = _notable+_s;
return "";
}
public String  _legginotebluelog(byte[] _b) throws Exception{
int _n = 0;
String _s = "";
int _lunghezza = 0;
byte[] _temptable = null;
try {
_funzioni._poslog /*String*/  = "20.12";
_temptable = new byte[]{(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0),(byte)(0)};
{
final int step3 = 1;
final int limit3 = (int) (_b.length-1);
for (_n = (int) (4) ; (step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3); _n = ((int)(0 + _n + step3))) {
_temptable[(int) (_n-4)] = _b[_n];
 }
};
if (_qualeblocco==0) { 
_s = _converter.StringFromBytes(_temptable,"UTF8");
if ((_s.substring((int) (0),(int) (1))).equals("@")) { 
_lunghezza = (int) (_palmofnc._cintmia(ba,_s.substring((int) (1),(int) (4)))+5);
_blocchitotali = (int) (_lunghezza/(double)16);
if (_lunghezza%16!=0) { 
_blocchitotali = (int) (_blocchitotali+1);
 };
 }else {
_blocchitotali = (int) (0);
_conteggionotebloccate = (int) (_conteggionotebloccate+1);
// after 30 unreadable first blocks a default note is used
if (_conteggionotebloccate==30) { 
_qualeblocco = (int) (35);
_blocchitotali = (int) (1);
_notable = "@136@TXTT0|PP&CASA|OP&LUIGI|PA&LABMED|MT&SI - Plasma - RBCP|CM&|TMAS&32|TMIS&18|TMA&30|TMI&20|DT&14/10/2020 10:14:49|SC&0&0|MA&I123456789012|";
 };
 };
 };
_s = _converter.StringFromBytes(_temptable,"UTF8");
if (_blocchitotali==0) { 
if ((_converter.HexFromBytes(_temptable)).equals("00000000000000000000000000000000")) { 
_funzioni._poslog /*String*/  = "20.13";
_s = "";
_qualeblocco = (int) (35);
 };
 }else {
_qualeblocco = (int) (_qualeblocco+1);
if (_qualeblocco>_blocchitotali) { 
_s = "";
_palmofnc._cintmia(ba,_notable.substring((int) (1),(int) (4)));
_main._nota /*String*/  = _notable;
_qualeblocco = (int) (35);
 };
 };
_funzioni._scrividebug(ba,"Nota: "+_s);
_funzioni._poslog /*String*/  = "20.14";
_notable = _notable+_s;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("835782731",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Parses the rate answer. On the BLE path a first byte of 0 means the logger is stopped. On the
 * other path bytes 0 to 3 are the start time in little-endian seconds since 2000: the raw hex is
 * kept in _dataavviodicontrollo and _datadacuiscaricare, and the reversed hex becomes unix seconds
 * and then ticks. For example, raw "00db7d2e" reverses to "2e7ddb00".
 */
public String  _leggirate(byte[] _bt) throws Exception{
RandomAccessFile _r = null;
byte[] _bt2 = null;
String _sinizio = "";
String _ssinizio = "";
long _numero = 0L;
if ((_main._tipoble /*String*/ ).equals("BLE")) { 
_r = new RandomAccessFile();
_r.Initialize3(_bt,__c.True);
_funzioni._scrividebug(ba,"Rate="+__c.SmartStringFormatter("",_r.ReadUnsignedByte((long) (0))));
_sonofermo = __c.False;
if (_r.ReadUnsignedByte((long) (0))==0) { 
_sonofermo = __c.True;};
 }else {
__c.LogImpl("836306952","Leggo il Rate",0);
_bt2 = new byte[(int) (4)];
;
_bt2[(int) (0)] = _bt[(int) (0)];
_bt2[(int) (1)] = _bt[(int) (1)];
_bt2[(int) (2)] = _bt[(int) (2)];
_bt2[(int) (3)] = _bt[(int) (3)];
_sinizio = _converter.HexFromBytes(_bt2);
// the start time is stored little-endian
_ssinizio = _sinizio.substring((int) (6),(int) (8))+_sinizio.substring((int) (4),(int) (6))+_sinizio.substring((int) (2),(int) (4))+_sinizio.substring((int) (0),(int) (2));
_dataavviodicontrollo = _sinizio;
_datadacuiscaricare = _sinizio;
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// seconds since 2000-01-01 turned into unix seconds
_numero = Bit.ParseInt(_ssinizio,(int) (16))+946684800L;
_inizioacquisizione = _dateutils._unixtimetoticks(ba,_numero);
__c.LogImpl("836306977",DateTime.Date(_inizioacquisizione),0);
// Byte 16 is read as a signed byte, so values above 127 come out negative.
_rate = _bt[(int) (16)];
if (_rate==0) { 
_sonofermo = __c.True;
 };
__c.LogImpl("836306984","Frequenza impostata: "+BA.NumberToString(_rate),0);
 };
return "";
}
/**
 * One reading: Data in ticks, temperature and humidity as text, and DataGreg as the formatted
 * date.
 */
public static class _rilevazione{
public boolean IsInitialized;
public long Data;
public String Temperatura;
public String DataGreg;
public String Umidita;
public void Initialize() {
IsInitialized = true;
Data = 0L;
Temperatura = "";
DataGreg = "";
Umidita = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Parses one BLE Read Data answer and asks for the next block. If BleManager2 is missing, the
 * download ends.
 */
public String  _leggireaddata(byte[] _data) throws Exception{
int _i = 0;
byte[] _timebt = null;
byte[] _tempbt = null;
float[] _temp = null;
int[] _time = null;
long _datalong = 0L;
com.valsatro.tracer.tempble._rilevazione _lur = null;
_funzioni._poslog /*String*/  = "20.15";
if (_blemanager== null) { 
_funzioni._scrivierrorlog2 /*String*/ (ba,"Sono in errore non faccio più nulla");
_hofinitolerilevazioni = __c.True;
 }else {
_funzioni._poslog /*String*/  = "20.16";
// a block of all 0xFF bytes means there are no more readings
if ((_converter.HexFromBytes(_data)).equals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") == false) { 
{
final int step14 = 1;
// Decodes floor(length / 8) records; leftover bytes are ignored, so a 20-byte answer gives 2
// records.
final int limit14 = (int) (__c.Floor(_data.length/(double)8)-1);
// each 8-byte record: 4 bytes time (seconds since 2000-01-01), 4 bytes temperature (float)
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_timebt = new byte[(int) (4)];
;
_tempbt = new byte[(int) (4)];
;
_timebt[(int) (0)] = _data[(int) (0+((_i+1)*8)-8)];
_timebt[(int) (1)] = _data[(int) (1+((_i+1)*8)-8)];
_timebt[(int) (2)] = _data[(int) (2+((_i+1)*8)-8)];
_timebt[(int) (3)] = _data[(int) (3+((_i+1)*8)-8)];
_tempbt[(int) (0)] = _data[(int) (4+((_i+1)*8)-8)];
_tempbt[(int) (1)] = _data[(int) (5+((_i+1)*8)-8)];
_tempbt[(int) (2)] = _data[(int) (6+((_i+1)*8)-8)];
_tempbt[(int) (3)] = _data[(int) (7+((_i+1)*8)-8)];
_funzioni._poslog /*String*/  = "20.17";
_converter.setLittleEndian(__c.True);
_funzioni._poslog /*String*/  = "20.18";
_temp = _converter.FloatsFromBytes(_tempbt);
_time = _converter.IntsFromBytes(_timebt);
__c.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_datalong = __c.DateTime.DateParse("2000-01-01 00:00:00")+1000L*_time[(int) (0)];
_lur = new com.valsatro.tracer.tempble._rilevazione();
_funzioni._poslog /*String*/  = "20.19";
_lur.Data /*long*/  = _datalong;
_lur.Temperatura /*String*/  = BA.NumberToString(__c.Round2(_temp[(int) (0)],_decimalearrotondamentotemperatura));
_funzioni._poslog /*String*/  = "20.20";
__c.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_lur.DataGreg /*String*/  = __c.DateTime.Date(_lur.Data /*long*/ );
// An all-FF time reads as -1, one second before the base date, which formats in local time as this
// string; such empty records are skipped.
if ((_lur.DataGreg /*String*/ ).equals("31/12/1999 23:59:59")==false) { 
_listarilevazioni.Add((Object)(_lur));
 };
_funzioni._poslog /*String*/  = "20.21";
// Updates main's label for the current mission with the running count of readings.
__c.CallSubNew3(ba,(Object)(_main.getObject()),"CambiaColoreLbl",_main._qualemissione /*Integer*/ ,_main._lingua.GetText("Temperature rilevate:")+" "+BA.NumberToString(_listarilevazioni.getSize()));
_funzioni._scrividebug /*String*/  (ba,"Leggi Read Data - "+_indirizzotempble+": "+BA.ObjectToString(_lur));
 }
};
// Each data block issues the next read here and sets the flag false, so the step methods wait
// until the end block arrives.
_ilrichiesto = "Read Data";
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
_hofinitolerilevazioni = __c.False;
 }else {
_funzioni._scrividebug /*String*/  (ba,"Rilevazioni finite");
_funzioni._poslog /*String*/  = "20.22";
_hofinitolerilevazioni = __c.True;
 };
 };
return "";
}

/**
 * Extra sensor values (drop and tilt) with the record time in milliseconds, as text.
 */
public static class _sensorialternativi{
public String Data;
public String Drop;
public boolean IsInitialized;
public String Tilt;
public void Initialize() {
IsInitialized = true;
Data = "";
Tilt = "";
Drop = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Parses one BLUELOG data frame into readings and sensor values. The hex text is cut into 3 rows
 * of 5 bytes, where byte 0 of a row is a type code and bytes 1 to 4 a value. The codes in rows 1
 * and 2 decide whether the time, little-endian seconds since 2000, comes from row 0 or row 1, and
 * values are decoded as little-endian floats. A value of FFFFFFFF means absent, and the last
 * temperature is reused. In polling mode the next read is issued at the end.
 */
public String  _leggireaddatabluelog(byte[] _scaricati) throws Exception{
tempble._sensorialternativi _s = null;
tempble._rilevazione _lastreading = null;
String[][] _mat = null;
dateutils._period _pr = null;
int _p = 0;
String _oradata = "";
String _tempchar = "";
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
funzioni._poslog = "20.15";
if (_blemanager== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("835913734","ERRORE NOTE",0);
funzioni._scrivierrorlog2(ba,"Sono in errore non faccio più nulla");
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.True;
_indexlettura = 1;
 }else {
funzioni._poslog = "20.16";
anywheresoftware.b4a.keywords.Common.LogImpl("835913743","tutti i Dati Scaricati: "+_converter.HexFromBytes(_scaricati),0);
// Nine FF bytes anywhere in the frame mark the end of the stored data.
if (_converter.HexFromBytes(_scaricati).contains("FFFFFFFFFFFFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
Arrays.fill(new String[4], "");
Arrays.fill(new String[4], "");
Arrays.fill(new String[4], "");
_lastreading = new tempble._rilevazione();
_s = new tempble._sensorialternativi();
_mat = new String[3][];
{
int _rows = _mat.length;
for (int _r = 0;_r < _rows;_r++) {
_mat[_r] = new String[5];
Arrays.fill(_mat[_r], "");
}
}
;
_tempchar = _converter.HexFromBytes(_scaricati);
anywheresoftware.b4a.keywords.Common.LogImpl("835913756","Dati Scaricati: "+_tempchar,0);
// the first two hex characters are skipped, then 3 rows of 5 bytes
_p = 4;
for (int _i = 0;_i <= 2 ;_i++) {
for (int _h = 0;_h <= 4 ;_h++) {
_mat[_i][_h] = _tempchar.substring(_p,_p+2);
_oradata = _tempchar.substring(_p,_p+2);
_p = _p+2;
 }
 }
;
_indexreaddata = _indexreaddata+1;
_pr = new dateutils._period();
_pr.Seconds = _indexreaddata*_rate;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
try {
// timestamps are little-endian seconds since 2000-01-01, turned into epoch milliseconds
switch (BA.switchObjectToInt(_mat[1][0],"00","10","08","02","18","80","81","90","92","FF")) {
case 0: case 1: case 2: case 3: case 4:{
switch (BA.switchObjectToInt(_mat[2][0],"80","90","92")) {
case 0:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913781","A",0);
String _datahex = _mat[1][4]+_mat[1][3]+_mat[1][2]+_mat[1][1];
// Example: bytes 00 DB 7D 2E in row 1 give "2E7DDB00", which is 780000000 s after 2000, so Data =
// (946684800 + 780000000) * 1000 ms.
_lastreading.Data = (946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L;
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
 break; }
case 1:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913812","B",0);
String _datahex = _mat[1][4]+_mat[1][3]+_mat[1][2]+_mat[1][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
_lastreading.Temperatura = _ultimatemperatura;
_listarilevazioni.Add(_lastreading);
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
case 2:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913840","C",0);
String _datahex = _mat[1][4]+_mat[1][3]+_mat[1][2]+_mat[1][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
_lastreading.Temperatura = _ultimatemperatura;
_listarilevazioni.Add(_lastreading);
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Tilt = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
default: {
 break; }
}
;
 break; }
case 5:{
switch (BA.switchObjectToInt(_mat[2][0],"00","10","08","02","18","90","92","81","FF")) {
case 0: case 1: case 2: case 3: case 4:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913875","D",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_lastreading.Data = (946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L;
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
 break; }
case 5:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913918","E",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
case 6:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913967","F",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Tilt = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
case 7:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914017","G",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
String[] _dd2 = new String[4];
Arrays.fill(_dd2,"");
_dd2[0] = _mat[2][1];
_dd2[1] = _mat[2][2];
_dd2[2] = _mat[2][3];
_dd2[3] = _mat[2][4];
String _hex2 = "";
for (int _k = 0;_k <= 3;_k++) {
_hex2 = _hex2+_dd2[_k];
}
byte[] _data2 = _converter.HexToBytes(_hex2);
float[] _floats2 = _converter.FloatsFromBytes(_data2);
funzioni._poslog = "20.20";
_lastreading.Umidita = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats2[0],_decimalearrotondamentotemperatura));
funzioni._scrivierrorlog2(ba,"Data: "+BA.NumberToString(_lastreading.Data));
_ultimaumidita = _lastreading.Umidita;
_conteggioumidita = _conteggioumidita+1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura+" Umidità: "+_lastreading.Umidita);
_listarilevazioni.Add(_lastreading);
 break; }
// A final frame whose row 2 code is FF still yields its reading and then marks the end of the
// data.
case 8:{
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_lastreading.Data = (946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L;
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
anywheresoftware.b4a.keywords.Common.LogImpl("835914087","Ho trovato FF quindi ho finito le rilevazioni",0);
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.True;
 break; }
default: {
 break; }
}
;
 break; }
case 6:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914091","H",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Umidita = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
funzioni._scrivierrorlog2(ba,"Data: "+BA.NumberToString(_lastreading.Data));
_ultimaumidita = _lastreading.Umidita;
_conteggioumidita = _conteggioumidita+1;
String[] _dd2 = new String[4];
Arrays.fill(_dd2,"");
_dd2[0] = _mat[2][1];
_dd2[1] = _mat[2][2];
_dd2[2] = _mat[2][3];
_dd2[3] = _mat[2][4];
String _hex2 = "";
for (int _k = 0;_k <= 3;_k++) {
_hex2 = _hex2+_dd2[_k];
}
byte[] _data2 = _converter.HexToBytes(_hex2);
float[] _floats2 = _converter.FloatsFromBytes(_data2);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats2[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura+" Umidità: "+_lastreading.Umidita);
_listarilevazioni.Add(_lastreading);
 break; }
case 7:{
switch (BA.switchObjectToInt(_mat[2][0],"00","10","08","02","18","80","92")) {
case 0: case 1: case 2: case 3: case 4:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914141","I",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
_lastreading.Temperatura = _ultimatemperatura;
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
case 5:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914170","L",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
 break; }
case 6:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914221","M",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Tilt = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
 };
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
default: {
 break; }
}
;
 break; }
case 8:{
switch (BA.switchObjectToInt(_mat[2][0],"00","10","08","02","80","90","18")) {
case 0: case 1: case 2: case 3: case 6:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914272","N",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
_lastreading.Temperatura = _ultimatemperatura;
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Tilt = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
case 4:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914301","O",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Tilt = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_lastreading.Temperatura = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_ultimatemperatura = _lastreading.Temperatura;
_conteggiotemperatura = _conteggiotemperatura+1;
 }else {
_lastreading.Temperatura = _ultimatemperatura;
 };
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
 break; }
case 5:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914353","P",0);
String _datahex = _mat[0][4]+_mat[0][3]+_mat[0][2]+_mat[0][1];
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
_lastreading.Temperatura = _ultimatemperatura;
_listarilevazioni.Add(_lastreading);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura);
if ((_mat[1][1]+_mat[1][2]+_mat[1][3]+_mat[1][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[1][1];
_dd[1] = _mat[1][2];
_dd[2] = _mat[1][3];
_dd[3] = _mat[1][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Tilt = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
 };
if ((_mat[2][1]+_mat[2][2]+_mat[2][3]+_mat[2][4]).toUpperCase().equals("FFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
String[] _dd = new String[4];
Arrays.fill(_dd,"");
_dd[0] = _mat[2][1];
_dd[1] = _mat[2][2];
_dd[2] = _mat[2][3];
_dd[3] = _mat[2][4];
String _hex = "";
for (int _k = 0;_k <= 3;_k++) {
_hex = _hex+_dd[_k];
}
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
_listasensori.Add(_s);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (Double.parseDouble(_s.Data)))+" Drop: "+_s.Drop+" Tilt: "+_s.Tilt);
 };
 break; }
default: {
 break; }
}
;
 break; }
case 9:{
anywheresoftware.b4a.keywords.Common.LogImpl("835914401","Q",0);
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.True;
 break; }
default: {
 break; }
}
;
// The label shows the running temperature count. A decode error above is logged, and the frame's
// remaining values are not stored.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,main.getObject(),"CambiaColoreLbl",main._qualemissione,main._lingua.GetText("Temperature:")+" "+BA.NumberToString(_conteggiotemperatura));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("835914407",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// In polling mode (no notifications), the next frame is requested here.
if (_busonuovometodo==anywheresoftware.b4a.keywords.Common.False) { 
_ilrichiesto = "Read Data BlueLog";
_myreaddata2(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
 };
_indexlettura = _indexlettura+1;
 }else {
funzioni._scrividebug(ba,"Rilevazioni finite");
funzioni._poslog = "20.22";
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.True;
_indexlettura = 1;
 };
 };
return "";
}
    /**
     * Reads a little-endian float at offset 0 and only logs it.
     */
    public String  _leggitemperature(byte[] _leggivalmon) throws Exception{
        RandomAccessFile _rafmon = null;
        float _valmon = 0f;
funzioni._poslog = "20.24";
_rafmon = new RandomAccessFile();
_valmon = 0f;
_rafmon.Initialize3(_leggivalmon,__c.True);
_valmon = (float) (_rafmon.ReadFloat((long) (0)));
_funzioni._scrividebug(ba,"Temperatura="+__c.SmartStringFormatter("",_valmon));
return "";
}
/**
 * Same decode as _leggitemperature; no case in BLE_DataAvailable calls it.
 */
public String  _leggitemperatureconfig(byte[] _leggivalmon) throws Exception{
        RandomAccessFile _rafmon = null;
        float _valmon = 0f;
_rafmon = new RandomAccessFile();
_valmon = 0f;
_rafmon.Initialize3(_leggivalmon,__c.True);
_valmon = (float) (_rafmon.ReadFloat((long) (0)));
_funzioni._scrividebug(ba,"Temperature config="+__c.SmartStringFormatter("",_valmon));
return "";
}
/**
 * Starts the show-temperature flow. With _rispostapasscode true, the full sequence reads notes and
 * data from the start date _datapartenza. With false it jumps to the hand-over step: the BLUELOG
 * path hands over an empty list at once, and the BLE path does so when no data read is pending.
 */
public String  _mostratemp(Object _callback,boolean _rispostapasscode,long _datapartenza) throws Exception{
if ((_main._tipoble).equals("BLE")) {
_operazione = "MostraTemp";
_passaggi.Initialize();
_passaggi.AddAll(__c.ArrayToList(new String[]{"Rate","Notes zero","Notes more","Read Index","Read Data","Read Data","Rate"}));
_mostratempread = _rispostapasscode;
_listarilevazioni.Initialize();
_listasensori.Initialize();
_datefrom = _datapartenza;
if (_rispostapasscode==__c.True) {
_indexpassaggio = (int) (0);
 }else {
_indexpassaggio = (int) (5);
 };
_percallbackmostratemp = _callback;
_faimostratemp();
// Clears the bulk-scan flag, which also lets the scan timeout act again.
_main._bscanmassivoincorso = __c.False;
 }else {
funzioni._poslog = "20.45";
_operazione = "MostraTemp";
// The BlueLog path also keeps the callback as the stop target; the readings go to the initialize
// target's show-temperature event all the same.
_percallbackstopacqui = _callback;
_passaggi.Initialize();
funzioni._poslog = "20.46";
_passaggi.AddAll(__c.ArrayToList(new String[]{"Rate BlueLog","InizioTemperature BlueLog","Read Data BlueLog","Read Data BlueLog","FittiziaTemperature BlueLog","FittiziaNote BlueLog","Notes BlueLog"}));
_mostratempread = _rispostapasscode;
_listarilevazioni.Initialize();
_listasensori.Initialize();
_datefrom = _datapartenza;
if (_rispostapasscode==__c.True) {
_indexpassaggio = (int) (0);
 }else {
_indexpassaggio = (int) (6);
 };
_percallbackmostratemp = _callback;
_faimostratempbluelog();
_main._bscanmassivoincorso = __c.False;
 };
return "";
}
/**
 * Handles the matched device after the scan. It stops scanning and decodes the advertised values
 * according to the device name (TEMPBLE_ or BLUELOG). It then either connects or, for MostraTemp
 * without passcode reading, reports straight away. Any other name is reported to main as
 * incompatible, and errors raise Error_DataLogger.
 */
public String  _mydevicefound(Object[] _name) throws Exception{
try {
String _devicename = BA.ObjectToString(_name[(int) (0)]);
String _deviceaddress = BA.ObjectToString(_name[(int) (1)]);
Map _advdata = new Map();
_advdata.setObject((Map.MyMap)(_name[(int) (2)]));
double _rssi = BA.ObjectToNumber(_name[(int) (3)]);
ByteConverter _tempconverter = new ByteConverter();
_rilevazione _nuovarilevazione = new _rilevazione();
_sensorialternativi _sensori = new _sensorialternativi();
funzioni._poslog = "20.73";
_palmofnc._ilmiolog._writelog(funzioni._poslog,"Ho trovato "+_deviceaddress,_palmofnc._ilmiolog._junk_6);
_timerscan.setEnabled(__c.False);
_blemanager.StopScan();
_funzioni._scrivierrorlog2(ba,"StopScan DeviceFound: BLE="+_palmofnc._cstrmia(ba,_blemanager));
if (_devicename.toUpperCase().contains("TEMPBLE_")) {
__c.LogImpl("837814292","BLE",(int) (0));
main._tipoble = "BLE";
main._nfc_id = "";
main._nfc_serial = "";
main._ble_mac = _deviceaddress;
main._ble_name = _devicename;
List _pkg = new List();
List _split1 = new List();
_pkg.Initialize();
_split1.Initialize();
// Key 22 is the Bluetooth advertising data type for 16-bit service data. At least 11 bytes are
// needed; a shorter array throws into the catch.
byte[] _bytes = (byte[])(_advdata.Get((Object)(22)));
_tempconverter.HexFromBytes((byte[])(_advdata.Get((Object)(22))));
byte _identifier = _bytes[(int) (0)];
byte _packettype = _bytes[(int) (1)];
// service data: bytes 2-5 seconds since 2000-01-01, bytes 6-9 temperature, byte 10 battery
byte[] _epochbytes = {_bytes[(int) (2)],_bytes[(int) (3)],_bytes[(int) (4)],_bytes[(int) (5)]};
byte[] _tempbytes = {_bytes[(int) (6)],_bytes[(int) (7)],_bytes[(int) (8)],_bytes[(int) (9)]};
byte[] _batbytes = {_bytes[(int) (10)]};
_tempconverter.setLittleEndian(__c.True);
float[] _result = _tempconverter.FloatsFromBytes(_tempbytes);
_funzioni._scrivierrorlog2(ba,"Temperatura: "+BA.NumberToString(__c.Round2(_result[(int) (0)],(int) (2))));
_temperaturacorrente = __c.Round2(_result[(int) (0)],(int) (2));
int[] _epoch = _tempconverter.IntsFromBytes(_epochbytes);
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
long _base2000 = DateTime.DateParse("2000-01-01 00:00:00");
long _millisecondi = _epoch[(int) (0)]*1000L;
String _datalettura = DateTime.Date(_millisecondi+_base2000);
_funzioni._scrivierrorlog2(ba,"Data: "+_datalettura+"\n");
RandomAccessFile _rafmon = new RandomAccessFile();
_rafmon.Initialize3(_batbytes,__c.True);
main._batterialevel = BA.NumberToString((_rafmon.ReadUnsignedByte((long) (0))+1544)/545.0);
_funzioni._scrivierrorlog2(ba,"Carica dispositivo="+__c.SmartStringFormatter("",(_rafmon.ReadUnsignedByte((long) (0))+1544)/545.0));
_funzioni._scrivierrorlog2(ba,"Segnale: "+BA.NumberToString(_rssi));
// For MostraTemp without passcode reading the advertised value is enough: no connection is made,
// and the initialize target gets the event with the current list.
if ((_operazione).equals("MostraTemp") && _mostratempread==__c.False) {
_funzioni._scrivierrorlog2(ba,"NomeEventoMostraTemp: "+_nomeeventmostratemp);
_statoattuale = _dls.InOperazione;
__c.CallSubNew2(ba,_percallbackinitialize,_nomeeventmostratemp,(Object)(_listarilevazioni));
 }else {
_statoattuale = _dls.InConnessione;
_funzioni._scrivierrorlog2(ba,"BLE_Connect: "+_indirizzotempble+" - "+_palmofnc._cstrmia(ba,_blemanager));
_blemanager.Connect2(_deviceaddress,__c.False);
 };
 };
if (_devicename.toUpperCase().contains("BLUELOG")) {
main._tipoble = "BLUELOG";
__c.LogImpl("837814362","BLUELOG",(int) (0));
main._nfc_id = "";
main._nfc_serial = "";
main._ble_mac = _deviceaddress;
main._ble_name = _devicename;
List _pkg = new List();
List _split1 = new List();
_pkg.Initialize();
_split1.Initialize();
// The advertised payload is prefixed with "FF" so that it splits into 4 fields of 5 bytes. This
// needs at least 19 payload bytes, and a shorter payload throws into the catch.
if (_advdata.ContainsKey((Object)(-1))) {
__c.LogImpl("837814382","1",(int) (0));
byte[] _leggivalmon = (byte[])(_advdata.Get((Object)(-1)));
__c.LogImpl("837814384","2",(int) (0));
// 4 fields of 5 hex bytes each: field type followed by 4 value bytes
String[][] _campi = new String[4][];
for (int _i = 0; _i < _campi.length; _i++) {
_campi[_i] = new String[5];
Arrays.fill(_campi[_i], "");
 }
__c.LogImpl("837814386","3",(int) (0));
String _hex = "FF"+_converter.HexFromBytes(_leggivalmon);
if (_hex.contains("FFFFFFFFFFFFFFFF")==false) {
__c.LogImpl("837814390","4",(int) (0));
int _pos = 0;
for (int _campo = 0; _campo <= 3; _campo++) {
for (int _byte = 0; _byte <= 4; _byte++) {
_campi[_campo][_byte] = _hex.substring(_pos,_pos+2);
_pos += 2;
 }
 }
__c.LogImpl("837814399","5",(int) (0));
_converter.HexToBytes(_campi[(int) (0)][(int) (4)]);
__c.LogImpl("837814401","6",(int) (0));
__c.LogImpl("837814405","7",(int) (0));
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
String _datahex = _campi[(int) (1)][(int) (4)]+_campi[(int) (1)][(int) (3)]+_campi[(int) (1)][(int) (2)]+_campi[(int) (1)][(int) (1)];
// seconds since 2000-01-01 converted to Unix milliseconds
_nuovarilevazione.Data = (946684800L+Bit.ParseInt(_datahex,(int) (16)))*1000L;
__c.LogImpl("837814410","8",(int) (0));
for (int _campo = 0; _campo <= 3; _campo++) {
// Field type codes are compared as text: "80" fills the temperature, "81" humidity, "92" tilt and
// "90" drop. The humidity case also re-reads the temperature, so it needs an "80" field earlier in
// the frame.
switch (BA.switchObjectToInt(_campi[_campo][(int) (0)],BA.NumberToString(80),BA.NumberToString(81),BA.NumberToString(92),BA.NumberToString(90))) {
case 0: {
__c.LogImpl("837814414","9",(int) (0));
String[] _valore = new String[4];
Arrays.fill(_valore, "");
_valore[0] = _campi[_campo][1];
_valore[1] = _campi[_campo][2];
_valore[2] = _campi[_campo][3];
_valore[3] = _campi[_campo][4];
String _valorehex = "";
for (int _k = 0; _k <= 3; _k++) {
_valorehex = _valorehex+_valore[_k];
 }
byte[] _valorebytes = _converter.HexToBytes(_valorehex);
float[] _valorefloat = _converter.FloatsFromBytes(_valorebytes);
funzioni._poslog = "20.20";
_nuovarilevazione.Temperatura = BA.NumberToString(__c.Round2(_valorefloat[0],_decimalearrotondamentotemperatura));
// A rounded 0.0 leaves _temperaturacorrente unchanged.
if ((_nuovarilevazione.Temperatura).equals(BA.NumberToString(0.0))==false) {
_temperaturacorrente = Double.parseDouble(_nuovarilevazione.Temperatura);
 };
break; }
case 1: {
String[] _valore = new String[4];
Arrays.fill(_valore, "");
_valore[0] = _campi[_campo][1];
_valore[1] = _campi[_campo][2];
_valore[2] = _campi[_campo][3];
_valore[3] = _campi[_campo][4];
String _valorehex = "";
for (int _k = 0; _k <= 3; _k++) {
_valorehex = _valorehex+_valore[_k];
 }
byte[] _valorebytes = _converter.HexToBytes(_valorehex);
float[] _valorefloat = _converter.FloatsFromBytes(_valorebytes);
funzioni._poslog = "20.20";
_nuovarilevazione.Umidita = BA.NumberToString(__c.Round2(_valorefloat[0],_decimalearrotondamentotemperatura));
_temperaturacorrente = Double.parseDouble(_nuovarilevazione.Temperatura);
_umiditacorrente = Double.parseDouble(_nuovarilevazione.Umidita);
_rilevazionecorrente = BA.NumberToString(_temperaturacorrente)+"|"+BA.NumberToString(_umiditacorrente);
break; }
case 2: {
String[] _valore = new String[4];
Arrays.fill(_valore, "");
_valore[0] = _campi[_campo][1];
_valore[1] = _campi[_campo][2];
_valore[2] = _campi[_campo][3];
_valore[3] = _campi[_campo][4];
String _valorehex = "";
for (int _k = 0; _k <= 3; _k++) {
_valorehex = _valorehex+_valore[_k];
 }
byte[] _valorebytes = _converter.HexToBytes(_valorehex);
float[] _valorefloat = _converter.FloatsFromBytes(_valorebytes);
funzioni._poslog = "20.20";
_sensori.Tilt = BA.NumberToString(__c.Round2(_valorefloat[0],_decimalearrotondamentotemperatura));
_tiltcorrente = Double.parseDouble(_sensori.Tilt);
break; }
case 3: {
String[] _valore = new String[4];
Arrays.fill(_valore, "");
_valore[0] = _campi[_campo][1];
_valore[1] = _campi[_campo][2];
_valore[2] = _campi[_campo][3];
_valore[3] = _campi[_campo][4];
String _valorehex = "";
for (int _k = 0; _k <= 3; _k++) {
_valorehex = _valorehex+_valore[_k];
 }
byte[] _valorebytes = _converter.HexToBytes(_valorehex);
float[] _valorefloat = _converter.FloatsFromBytes(_valorebytes);
funzioni._poslog = "20.20";
_sensori.Drop = BA.NumberToString(__c.Round2(_valorefloat[0],_decimalearrotondamentotemperatura));
_dropcorrente = Double.parseDouble(_sensori.Drop);
break; }
default:
break;
 }
 }
__c.LogImpl("837814493","10",(int) (0));
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_funzioni._scrivierrorlog2(ba,"Data: "+DateTime.Date(_nuovarilevazione.Data));
__c.LogImpl("837814496","11",(int) (0));
_funzioni._scrivierrorlog2(ba,"Temperatura: "+BA.NumberToString(_temperaturacorrente));
_funzioni._scrivierrorlog2(ba,"Umidita: "+BA.NumberToString(_umiditacorrente));
_funzioni._scrivierrorlog2(ba,"Drop: "+BA.NumberToString(_dropcorrente));
_funzioni._scrivierrorlog2(ba,"Tilt: "+BA.NumberToString(_tiltcorrente));
 };
 }else {
_funzioni._scrivierrorlog2(ba,"Errore temperatura istantanea");
 };
_funzioni._scrivierrorlog2(ba,"Segnale: "+BA.NumberToString(_rssi));
if ((_operazione).equals("MostraTemp") && _mostratempread==__c.False) {
_funzioni._scrivierrorlog2(ba,"NomeEventoMostraTemp: "+_nomeeventmostratemp);
_statoattuale = _dls.InOperazione;
__c.CallSubNew2(ba,_percallbackinitialize,_nomeeventmostratemp,(Object)(_listarilevazioni));
 }else {
_statoattuale = _dls.InConnessione;
_funzioni._scrivierrorlog2(ba,"BLE_Connect: "+_indirizzotempble+" - "+_palmofnc._cstrmia(ba,_blemanager));
_blemanager.Connect2(_deviceaddress,__c.False);
 };
 };
if (_devicename.toUpperCase().contains("BLUELOG")==false) {
if (_devicename.toUpperCase().contains("TEMPBLE_")==false) {
_funzioni._scrivierrorlog2(ba,"Sto chiamando il main - CambiaColoreCli");
__c.CallSubNew3(ba,main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Dalogger non compatibile"));
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("837814545",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_funzioni._scrivierrorlog(ba,"MyDeviceFound");
__c.CallSubNew(ba,_percallbackinitialize,(Object)("Error_DataLogger"));
 };
return "";
}
/**
 * Asks for a characteristic value; the answer arrives later through BLE_DataAvailable. A failure
 * raises Error_DataLogger on the initialize target, except for the notes characteristic, whose
 * failures are only logged.
 */
public String  _myreaddata2(String _serviceuuid,String _characteristicuuid) throws Exception{
try {
_funzioni._scrividebug(ba,"Read"+" "+_serviceuuid+" - "+_characteristicuuid);
_blemanager.ReadData2(_serviceuuid,_characteristicuuid);
 } 
       catch (Exception e) {
			ba.setLastException(e);
if ((_ilrichiesto).equals("Notes BlueLog") == false) {
_funzioni._scrivierrorlog(ba,"myreaddata2");
__c.CallSubNew(ba,_percallbackinitialize,(Object)("Error_DataLogger"));
 }else {
__c.LogImpl("838600713","Errore nel MyreadData 2 NotesBluelog",(int) (0));
 };
 };
return "";
}

    /**
     * Writes a value; completion arrives later through BLE_WriteComplete. A failure is logged and
     * raises Error_DataLogger but is not rethrown, so the callers' fallback catch blocks react
     * only to SetNotify failures.
     */
    public String _mywritedata(String serviceUuid,String charUuid,byte[] data) throws Exception{
try {
		funzioni._scrividebug(ba,"Write - " + serviceUuid + " - " + charUuid);

		_blemanager.WriteData(serviceUuid, charUuid, data);
		} 
		catch (Exception e) {
			ba.setLastException(e); 
			funzioni._scrivierrorlog(ba,"mywritedata");
			Common.CallSubNew(ba, _percallbackinitialize, "Error_DataLogger");
	    }
		return "";
    }
    /**
     * Dispatches the current step: "BLE" uses the BLE step methods, and any other main._tipoble
     * uses the BLUELOG ones. An operation name outside the four listed does nothing.
     */
    public String _prossimopassaggio() throws Exception{
 funzioni._poslog = "20.62"; 
 if (main._tipoble.equals("BLE")) { 
 switch (BA.switchObjectToInt(_operazione,"Start Acquisition","Download Data","Stop Acquisition","MostraTemp")) {
 case 0:  _faistartacquisition(); break; 
 case 1:  _faidownloaddata(); break; 
 case 2:  _faistopacquisition(); break; 
 case 3:  _faimostratemp(); break; 
 } 
 } else { 
 switch (BA.switchObjectToInt(_operazione,"Start Acquisition","Download Data","Stop Acquisition","MostraTemp")) {
 case 0:  _faistartacquisitionbluelog(); break; 
 case 1:  _faidownloaddatabluelog(); break; 
 case 2:  _faistopacquisitionbluelog(); break; 
 case 3:  _faimostratempbluelog(); break; 
 } 
 } 
 
return "";
    }
    /**
     * Calls getService on the BleManager2 object through JavaObject for the UUID in the list's
     * fourth element and logs each characteristic's UUID and properties. It then writes a fixed
     * 10-byte payload in the Date And Time layout to the characteristic named by _ilrichiesto.
     */
    public String _richiedicharacteristics(anywheresoftware.b4a.objects.collections.List service) throws Exception{
anywheresoftware.b4a.objects.collections.List lecharact = null;
JavaObject targ = null;
JavaObject caract = null;
int i = 0;
byte[] WData = null;

 targ = new JavaObject();
		    targ.setObject(_blemanager);
        caract = new JavaObject() ; 
		    caract.setObject(targ.RunMethod("getService", new Object[]{service.Get(3)}));
		    lecharact = new anywheresoftware.b4a.objects.collections.List();
        lecharact.setObject((java.util.List)(caract.RunMethod("getCharacteristics", (Object[])(Common.Null))));
        caract = new JavaObject();
        for (i = 0; i<= lecharact.getSize()-1; i++) {
          caract.setObject(lecharact.Get(i));
				  Common.LogImpl("836896775", BA.ObjectToString(caract.RunMethod("getUuid", (Object[])(Common.Null))), 0);
				  Common.LogImpl("836896776", BA.ObjectToString(caract.RunMethod("getProperties", (Object[])(Common.Null))), 0);
        }
  
        WData = new byte[10]; 
				    _converter.setLittleEndian(true);
				
				    WData[0] = _yeartobytes(2017)[0]; 
				    WData[1] = _yeartobytes(2017)[1]; 
				    WData[2] = (byte)(6); 
				    WData[3] = (byte)(28); 
				    WData[4] = (byte)(22-6); 
				    WData[5] = (byte)(34); 
				    WData[6] = (byte)(0); 
				    WData[7] = (byte)(50-47); 
				    WData[8] = (byte)(0);
				    WData[9] = (byte)(1);
				
			  _mywritedata(BA.ObjectToString(service.Get(3)), BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)), WData);			
return "";
    }
    /**
     * Deletes every row for the MAC; returns true unless the statement throws.
     */
    public boolean _rimuovidataloggerdb(String mac) throws Exception{
 funzioni._poslog = "32.1";
 try {
				// Quotes in the MAC are doubled so the value stays inside the SQL literal
				starter._db._executenonquery("DELETE FROM DATALOGGER WHERE  Mac='" + String.valueOf(mac).replace("'", "''") + "'");
				return true;
			
 } 
 catch (Exception e) { 
				ba.setLastException(e); 
				funzioni._scrivierrorlog(ba,"RimuoviDataLoggerDB");
				return false;
	    }
    }
    /**
     * Clears the stopped flag so that the BLE stop sequence downloads again without asking.
     */
    public String _riscaricamissione() throws Exception{
 _sonofermo = false; 

return "";
    }
    /** A value as text of a SOAP request's element: its XML special characters escaped. */
    public String _xmltesto(String _testo) {
// & is replaced first so the entities added by the later replacements are not escaped again; for
// example a<b&'c' becomes a&lt;b&amp;&apos;c&apos;.
return _testo.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("'","&apos;");
    }
    /**
     * Writes the loggers flagged DaRimuovere to an XML log, then deletes their rows; index 0 of
     * mylog is skipped. The file goes to Tracer/LogDL on external storage, named
     * yyyyMMddHHmmss_logdl.xml from the current time, and rows are deleted only if every earlier
     * step succeeded.
     */
    public String _salvalogdl(anywheresoftware.b4a.objects.collections.List mylog) throws Exception{
int i = 0;
tempble mytempmeasure = null;
String nomefile = "";
 try {


		funzioni._poslog = "34.1"; 
		mytempmeasure = new tempble();
		funzioni._poslog = "34.2"; 
		// A helper instance with an empty MAC has no BleManager2 and is used only for the database
		// delete.
		mytempmeasure._initialize(ba, "", null, "");
		
		funzioni._poslog = "34.3"; 
		 com.jamesmurty.utils.XMLBuilder root;

		  root = com.jamesmurty.utils.XMLBuilder.create("Root");
		
		funzioni._poslog = "34.4"; 
		for (i=1;i<=mylog.getSize()-1;i++) { 
		  funzioni._poslog = "34.5"; 
		  main._ible item = (main._ible) mylog.Get(i);
		  if (item.DaRimuovere ) { 
        funzioni._poslog = "34.6"; 
        
        com.jamesmurty.utils.XMLBuilder datalogger = root.element("DataLogger");
        datalogger.element("MAC").text(item.Mac);
        DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
        datalogger.element("DATADISCONNESSIONE").text(DateTime.Date(DateTime.getNow()));
        datalogger.element("NOME").text(item.NomeDL);
        datalogger.element("TEMPERATURA").text(item.Temperatura);
        datalogger.element("DATA").text(item.DataOra);
        datalogger.element("TEMPERATURAERR").text(BA.NumberToString(item.TemperaturaErr));
        datalogger.element("DATAERR").text(item.DataOraErr);
        // up() returns to the Root element, so the next DataLogger is added as a sibling.
        root = datalogger.up();
        
       funzioni._poslog = "34.6"; 
      } 
		}

           funzioni._poslog = "34.7"; 
           // File.Exists with an empty file name tests the folder itself.
           if (!Common.File.Exists(Common.File.getDirRootExternal() + "/Tracer","")) { 
             funzioni._poslog = "34.8"; 
             Common.File.MakeDir(Common.File.getDirRootExternal(), "Tracer");
           } 
           
           funzioni._poslog = "34.9"; 
           if (!Common.File.Exists(Common.File.getDirRootExternal() + "/Tracer/LogDL","")) { 
             funzioni._poslog = "34.10"; 
             Common.File.MakeDir(Common.File.getDirRootExternal(), "Tracer/LogDL");

            } 

		  
		      funzioni._poslog = "34.11"; 
		      DateTime.setDateFormat("yyyyMMddHHmmss");
		      nomefile = DateTime.Date(DateTime.getNow()) + "_logdl.xml";
		      
		      funzioni._poslog = "34.12"; 
          Map outputProperties;

		      outputProperties = new Map();
		      
		      outputProperties.Initialize();
		      outputProperties.Put(javax.xml.transform.OutputKeys.METHOD, "xml");
		      outputProperties.Put("{http://xml.apache.org/xslt}indent-amount", "4");
		      outputProperties.Put(javax.xml.transform.OutputKeys.INDENT, "yes");
		      
		      funzioni._poslog = "34.13"; 
		      //And finally write to file
		      Common.File.WriteString(Common.File.getDirRootExternal() + "/Tracer/LogDL", nomefile, root.asString2((java.util.Map)(outputProperties.getObject())));
		      // The flagged rows are deleted from the database only once the file is written.
		      for (i=1;i<=mylog.getSize()-1;i++) {
		        if (((main._ible) mylog.Get(i)).DaRimuovere) mytempmeasure._rimuovidataloggerdb(((main._ible) mylog.Get(i)).Mac);
		      }

		
		      base folder = new base();
		      folder._initialize(ba) ;
		      funzioni._poslog = "34.14"; 
		      folder._refreshfolder2(Common.File.getDirRootExternal() + "/Tracer/LogDL", nomefile);

 } 
 catch (Exception e) { 
				ba.setLastException(e); 
				funzioni._scrivierrorlog(ba,"SalvaLogDL");
 } 
                            
return "";
    }
    /**
     * Starts the scan with a 20-second timeout and sets the state to Scan, which BLE_DeviceFound
     * requires. An unsupported adapter is reported, but the timer and scan are still started.
     * Failures raise Error_DataLogger.
     */
    public String _scannerizza() throws Exception{
 funzioni._poslog = "20.30"; 
 try { 
			  
			  if (BleManager2.STATE_UNSUPPORTED== _blemanager.getState()) { 
			    if (Common.SubExists(ba, _percallbackinitialize,_nomeeventinitialize)) { 
  				Common.CallSubNew2(ba, _percallbackinitialize,_nomeeventinitialize, "Dispositivo non supportato!");
            } else { 
  				Common.LogImpl("836831241", "Impossibile trovare la funzione di callback: " + _nomeeventinitialize, 0);
            } 
			    } 
			  
			  funzioni._poslog = "20.31"; 
			  _timerscan.Initialize(ba,"timscanner",20000);
			  _timerscan.setEnabled(true);
			  
			  funzioni._poslog = "20.32"; 
		    _statoattuale = _dls.Scan; 
		
			  funzioni._scrivierrorlog2(ba,"StartScan");
		    // Scan2 with a null service list scans for all devices, and false turns off duplicate
		    // reports.
		    _blemanager.Scan2((anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(Common.Null))), false);
			  
	  
 } 
 catch (Exception e) { 
			  ba.setLastException(e); 
			  Common.CallSubNew(ba, _percallbackinitialize, "Error_DataLogger");
      } 

return "";
    }
    /**
     * Starts the GetMission request; the returned wrapper lets the caller Wait For the result
     * text.
     */
    public Common.ResumableSubWrapper _scaricacodicimissionearrivati() throws Exception{
ResumableSub_ScaricaCodiciMissioneArrivati rsub = new ResumableSub_ScaricaCodiciMissioneArrivati(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
    }
    /**
     * Empty; the resumable requests receive JobDone through Wait For.
     */
    public void _jobdone(httpjob job) throws Exception{
    }
    public Common.ResumableSubWrapper _scaricacodicimissioneavviati() throws Exception{
ResumableSub_ScaricaCodiciMissioneAvviati rsub = new ResumableSub_ScaricaCodiciMissioneAvviati(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
    }
    public String _setlayout(crealayout2 _mylayout) throws Exception{
 _layout = _mylayout; 
return "";
    }
    public String _setoperazione(String op) throws Exception{
 _operazione = op; 
return "";
    }
    /**
     * Starts logging. Both paths store the callback, rate, start time and note, split the note
     * into blocks and run the first start step.
     */
    public String _startacquisition(long oraacq,int secondi,Object percallback,String note) throws Exception{
 funzioni._poslog = "20.33"; 
 _operazione = "Start Acquisition"; 
 funzioni._scrividebug(ba,"Secondi impostati: " + BA.NumberToString(secondi) + "Nota: " + note);
 if (main._tipoble.equals("BLE")) { 
 _passaggi.Initialize(); 
 _passaggi.AddAll(Common.ArrayToList(new String[]{"Rate","Calibration Information","Date And Time","Acquisition Start","Rate"}));
 _indexpassaggio = (int) (0);
 funzioni._poslog = "20.34"; 
 _percallbackstartacqui = percallback; 
 _acquisitionrate = secondi; 
 _acquisitionstart = oraacq; 
 _notable = note; 
 _qualeblocco = (int) (0);
 			
 funzioni._poslog = "20.35"; 
  			_notab.Initialize();

 			// The note is sent in blocks of 19 bytes
 			byte[] data=_converter.StringToBytes(_notable,"UTF8");
  			_blocchitotali = (int) (data.length / 19.0); 
  			// Example: 40 bytes give 2 blocks of 19 and a third holding the last 2 bytes padded
  			// with zeros; exactly 38 bytes give 2 full blocks. An empty note gives one all-zero
  			// block.
  			if (data.length % 19 !=0) _blocchitotali=_blocchitotali+1;

 			if (_blocchitotali == 0) {
  				funzioni._poslog = "20.36"; 
  				byte[] temp = new byte[19]; _converter.ArrayCopy(data,0,temp,0,data.length);
  				_notab.Add(temp);
            } 
  			else {
  				int offset = 0;
  				funzioni._poslog = "20.37"; 
  				for (int i = 1; i<= _blocchitotali -1;i ++) { 
  					byte[] temp = new byte[19]; _converter.ArrayCopy(data,offset,temp,0,19);
  					_notab.Add(temp);
  					offset = offset + 19; 	
            } 
  				// Bytes in the last block: 40 - 2 * 19 = 2 in the example above.
  				_mancantibyte =(int) (data.length-(_blocchitotali -1)*19);
  				if (_mancantibyte >0) { 
  					byte[] temp = new byte[19]; _converter.ArrayCopy(data,data.length-_mancantibyte,temp,0,_mancantibyte);
  					_notab.Add(temp); 	
            } 
         } 		   
				
	funzioni._poslog = "20.39"; 
  _faistartacquisition();
  } else {
 _passaggi.Initialize(); 
 _passaggi.AddAll(Common.ArrayToList(new String[]{"Date And Time BlueLog","Sensor Configuration BlueLog","Rate BlueLog","BuzzerLed BlueLog","Notes BlueLog","Rate BlueLog","Rate BlueLog","ControlloRate"}));
 _indexpassaggio = (int) (0);
 funzioni._poslog = "20.34"; 
 _percallbackstartacqui = percallback; 
 _acquisitionrate = secondi; 
 _acquisitionstart = oraacq; 
 _notable = note; 
 _qualeblocco = (int) (0);
 			
 funzioni._poslog = "20.35"; 
  			_notab.Initialize();
 
 			// The note is sent in blocks of 16 bytes
 			byte[] data=_converter.StringToBytes(_notable,"UTF8");
  			// Example: 40 bytes give blocks of 16, 16 and 8, and _mancantibyte 8 goes into the
  			// last frame's header.
  			_blocchitotali = (int) (data.length / 16.0); 
  			if (data.length % 16 !=0) _blocchitotali=_blocchitotali+1;
 			// An empty note leaves _mancantibyte at whatever value it held before.
 			if (_blocchitotali == 0) {
  				funzioni._poslog = "20.36"; 
  				// The empty-note block is a 15-byte buffer; full blocks and the last block are 16 bytes.
  				byte[] temp = new byte[15]; _converter.ArrayCopy(data,0,temp,0,data.length);
  				_notab.Add(temp);
      } 
  			else {
  				int offset = 0;
  				funzioni._poslog = "20.37"; 
  				for (int i = 1; i<= _blocchitotali -1;i ++) { 
  					byte[] temp = new byte[16]; _converter.ArrayCopy(data,offset,temp,0,16);
  					_notab.Add(temp);
  					offset = offset + 16 ; 	
      } 
  				_mancantibyte =(int) (data.length-(_blocchitotali -1)*16);
  				if (_mancantibyte >0) { 
  					byte[] temp = new byte[16]; _converter.ArrayCopy(data,data.length-_mancantibyte,temp,0,_mancantibyte);
  					_notab.Add(temp); 	
      } 
   } 		   
    	
  funzioni._poslog = "20.39"; 		
  _faistartacquisitionbluelog();
} 
 
return "";
    }
    /**
     * Stops logging and downloads. _hofinitolerilevazioni starts true, and the step that writes
     * the data request sets it false; the readings then reach StopAcquisition_Finish on the stop
     * target.
     */
    public String _stopacquisition(long oraacq,Object percallback) throws Exception{
 if (main._tipoble.equals("BLE")) { 
 funzioni._poslog = "20.45"; 
 _operazione = "Stop Acquisition"; 
 _percallbackstopacqui = percallback; 
 _passaggi.Initialize(); 		
  funzioni._poslog = "20.46"; 
  _passaggi.AddAll(Common.ArrayToList(new String[]{"Rate","Acquisition Start","Calibration Information","Read Index","Read Data","Fittizia","Rate","Notes zero","Notes more"}));
 _indexpassaggio = (int) (0);
 			_hofinitolerilevazioni = Common.True;
  funzioni._poslog = "20.47"; 
 _faistopacquisition();} else { 
  			funzioni._poslog = "20.45"; 
 _operazione = "Stop Acquisition"; 
 _percallbackstopacqui = percallback; 
 _passaggi.Initialize(); 
  funzioni._poslog = "20.46"; 
  _passaggi.AddAll(Common.ArrayToList(new String[]{"Rate BlueLog","Rate BlueLog","Calibration Information BlueLog","InizioTemperature BlueLog","Read Data BlueLog","FittiziaTemperature BlueLog","FittiziaNote BlueLog","Notes BlueLog"}));
 _indexpassaggio = (int) (0);
 			_hofinitolerilevazioni = Common.True;
  funzioni._poslog = "20.47"; 
 _faistopacquisitionbluelog(); } 		
 
return "";
    }
    /**
     * Fires 20 s after the scan started if no device stopped the timer. During a bulk scan it does
     * nothing and the timer keeps running. Otherwise the state becomes NotFound, scanning stops
     * and Error_DataLogger is raised.
     */
    public String _timscanner_tick() throws Exception{
 if (_timerscan.getEnabled()) {
   if (!main._bscanmassivoincorso) { 
   try { 
        _statoattuale = (int) (_dls.NotFound); 
				_timerscan.setEnabled(false);
				funzioni._scrivierrorlog2(ba,"TimScanner_Tick: BLE=" + BA.ObjectToString(palmofnc._cstrmia(ba,_blemanager)));
				if (_blemanager != null) {
				  funzioni._scrivierrorlog2(ba,"StopScan-TimScanner: BLE=" + BA.ObjectToString(palmofnc._cstrmia(ba,_blemanager)));
    			_blemanager.StopScan();
				} 
				Common.CallSubNew(ba, _percallbackinitialize, "Error_DataLogger");
 } 
 catch (Exception e) { 
			  ba.setLastException(e); 
				funzioni._scrivierrorlog(ba,"timscanner_tick");
 } 
 } 
   } 
return "";
    }
    /**
     * Example: 2024 / 256 - 1 = 6.91, which rounds to 7; the low byte is 2024 - 7 * 256 = 232 (E8)
     * and the high byte 7, matching _bytesfromyear.
     */
    public byte[] _yeartobytes(int year) throws Exception{
 // Low byte first, then high byte
 return new byte[]{BA.numberCast(byte.class, ((int)(year-Common.Round(((float)(year/(double)256)-1))*256))),BA.numberCast(byte.class, Common.Round(((float)(year/(double)256)-1)))};
    }

	/**
	 * Only MyDeviceFound is handled; any other name returns SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		BA.senderHolder.set(sender);
		return BA.fastSubCompare(sub, "MYDEVICEFOUND") ? _mydevicefound((Object[]) args[0])
				: BA.SubDelegator.SubNotFound;
	}

	// Asks the mission web service (SOAP GetMissionStarted) for the missions started today.
	public static class ResumableSub_ScaricaCodiciMissioneAvviati extends BA.ResumableSub {
		public ResumableSub_ScaricaCodiciMissioneAvviati(com.valsatro.tracer.tempble parent) {
			this.parent = parent;
		}
		com.valsatro.tracer.tempble parent;
		String _result = "";
		String _inizioricerca = "";
		String _finericerca = "";
		String _stringavuota = "";
		String _xml = "";
		httpjob _j = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			while (true) {
				try {
					// State machine: 4 returns "" when no service URL is set; 9 builds and posts
					// the SOAP request and suspends on Wait For JobDone; 19 resumes with the job;
					// 10 to 14 pick the body or "ER-WS: " plus the error; 15 releases the job and
					// returns. Any exception jumps to 17, which returns "ER-WS: Generico".
					switch (state) {
						case -1:
							parent.__c.ReturnFromResumableSub(this, null);
							return;
						case 0: 
							state = 1;
							break;
						case 1: 
							state = 18;
							catchState = 17;
							state = 3;
							break;
						case 3: 
							state = 4;
							catchState = 17;
							parent._funzioni._scrivierrorlog2(ba,"Leggo Abbinamento Codice Missione con Codice BLE verso: "+parent._main._webmission);
							break;
							
						case 4:
							state = 9;
							if ((parent._main._webmission).equals("")) { 
								this.state = 6;
							}
							break;
							
						case 6:
							state = 9;
							parent.__c.ReturnFromResumableSub(this, "");
							return;
						case 9:
							state = 10;
							_result = "";
							DateTime.setDateFormat("yyyy-MM-dd");
							// The search window is today from 00:00:01 to 23:59:59 in yyyy-MM-dd;
							// this changes the app-wide date format.
							_inizioricerca = DateTime.Date(DateTime.getNow())+" 00:00:01";
							_finericerca = DateTime.Date(DateTime.getNow())+" 23:59:59";
							_stringavuota = "";
							_xml = "";
							_xml = "";
							_xml = _xml+"<?xml version='1.0' encoding='utf-8'?>";
							_xml = _xml+"<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>";
							_xml = _xml+"<soap:Body>";
							_xml = _xml+"<GetMissionStarted xmlns='http://tempuri.org/'>";
							_xml = _xml+"<user>"+parent._xmltesto(parent._main._webuser)+"</user>";
							_xml = _xml+"<pwd>"+parent._xmltesto(parent._main._webpwd)+"</pwd>";
							_xml = _xml+"<DataFrom>"+_inizioricerca+"</DataFrom>";
							_xml = _xml+"<DataTo>"+_finericerca+"</DataTo>";
							_xml = _xml+"<CodiceDL>"+_stringavuota+"</CodiceDL>";
							_xml = _xml+"<CodiceMissione>"+_stringavuota+"</CodiceMissione>";
							_xml = _xml+"<SedePartenza>"+_stringavuota+"</SedePartenza>";
							_xml = _xml+"</GetMissionStarted>";
							_xml = _xml+"</soap:Body>";
							_xml = _xml+"</soap:Envelope>";
							// single quotes become double quotes (the credentials' own are escaped)
							_xml = _xml.replace("'",BA.ObjectToString(Character.valueOf(parent.__c.Chr(34))));
							_j = new httpjob();
							_j._initialize(ba,"",parent);
							_j._poststring(parent._main._webmission,_xml);
							_j._getrequest().SetContentType("text/xml; charset=utf-8");
							_j._getrequest().SetHeader("SOAPAction","\"http://tempuri.org/GetMissionStarted\"");
							// Suspends until this job's JobDone event; resume is then called again
							// with the job in result[0] and state 19.
							parent.__c.WaitFor("jobdone", ba, this, _j);
							this.state = 19;
							return;
						case 19:
							this.state = 10;
							_j = (httpjob) result[0];
							break;
							
						case 10:
							this.state = 15;
							if (_j._success) { 
								this.state = 12;
							}else {
								this.state = 14;
							}
							break;
							
						case 12:
							this.state = 15;
							parent.__c.LogImpl("836700204", _j._getstring(), 0);
							_result = _j._getstring();
							break;

						case 14:
							this.state = 15;
							parent.__c.LogImpl("836700207", _j._errormessage, 0);
							_result = "ER-WS: "+_j._errormessage;
							break;

						case 15:
							this.state = 18;
							_j._release();
							parent.__c.ReturnFromResumableSub(this, _result);
							return;

						case 17:
							this.state = 18;
							this.catchState = 0;
							parent._funzioni._scrivierrorlog(ba,"GetMissionStarted");
							parent.__c.ReturnFromResumableSub(this, "ER-WS: Generico");
							return;
							
						case 18:
							this.state = -1;
							this.catchState = 0;
							break;
						default:
							break;
					}
				} 
			    catch (Exception e) {
					// catchState 0 means no handler is active, so the exception propagates to the
					// caller.
					if (catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	// Asks the mission web service (SOAP GetMission) for today's missions.
public static class ResumableSub_ScaricaCodiciMissioneArrivati extends BA.ResumableSub {
		public ResumableSub_ScaricaCodiciMissioneArrivati(com.valsatro.tracer.tempble parent) {
			this.parent = parent;
		}
		com.valsatro.tracer.tempble parent;
		String _result = "";
		String _inizioricerca = "";
		String _finericerca = "";
		String _xml = "";
		httpjob _j = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			while (true) {
				try {
					// Same flow as the GetMissionStarted request, but the body carries only the
					// credentials and today's date range.
					switch (state) {
						case -1:
							parent.__c.ReturnFromResumableSub(this, null);
							return;
						case 0: 
							state = 1;
							break;
						case 1: 
							state = 18;
							catchState = 17;
							state = 3;
							break;
						case 3: 
							state = 4;
							catchState = 17;
							parent._funzioni._scrivierrorlog2(ba,"Leggo Abbinamento Codice Missione con Codice BLE verso: "+parent._main._webmission);
							break;
							
						case 4:
							state = 9;
							if ((parent._main._webmission).equals("")) { 
								this.state = 6;
							}
							break;
							
						case 6:
							state = 9;
							parent.__c.ReturnFromResumableSub(this, "");
							return;
						case 9:
							state = 10;
							_result = "";
							DateTime.setDateFormat("yyyy-MM-dd");
							_inizioricerca = DateTime.Date(DateTime.getNow())+" 00:00:01";
							_finericerca = DateTime.Date(DateTime.getNow())+" 23:59:59";
							_xml = "";
							_xml = "";
							_xml = _xml+"<?xml version='1.0' encoding='utf-8'?>";
							_xml = _xml+"<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>";
							_xml = _xml+"<soap:Body>";
							_xml = _xml+"<GetMission xmlns='http://tempuri.org/'>";
							_xml = _xml+"<user>"+parent._xmltesto(parent._main._webuser)+"</user>";
							_xml = _xml+"<pwd>"+parent._xmltesto(parent._main._webpwd)+"</pwd>";
							_xml = _xml+"<DataFrom>"+_inizioricerca+"</DataFrom>";
							_xml = _xml+"<DataTo>"+_finericerca+"</DataTo>";
							_xml = _xml+"</GetMission>";
							_xml = _xml+"</soap:Body>";
							_xml = _xml+"</soap:Envelope>";
							// single quotes become double quotes (the credentials' own are escaped)
							_xml = _xml.replace("'",BA.ObjectToString(Character.valueOf(parent.__c.Chr(34))));
							_j = new httpjob();
							_j._initialize(ba,"",parent);
							_j._poststring(parent._main._webmission,_xml);
							_j._getrequest().SetContentType("text/xml; charset=utf-8");
							_j._getrequest().SetHeader("SOAPAction","\"http://tempuri.org/GetMission\"");
							parent.__c.WaitFor("jobdone", ba, this, _j);
							this.state = 19;
							return;
						case 19:
							this.state = 10;
							_j = (httpjob) result[0];
							break;
							
						case 10:
							this.state = 15;
							if (_j._success) { 
								this.state = 12;
							}else {
								this.state = 14;
							}
							break;
							
						case 12:
							this.state = 15;
							parent.__c.LogImpl("836765737", _j._getstring(), 0);
							_result = _j._getstring();
							break;

						case 14:
							this.state = 15;
							parent.__c.LogImpl("836765740", _j._errormessage, 0);
							_result = "ER-WS: "+_j._errormessage;
							break;

						case 15:
							this.state = 18;
							_j._release();
							parent.__c.ReturnFromResumableSub(this, _result);
							return;

						case 17:
							this.state = 18;
							this.catchState = 0;
							parent._funzioni._scrivierrorlog(ba,"GetMission");
							parent.__c.ReturnFromResumableSub(this, "ER-WS: Generico");
							return;
							
						case 18:
							this.state = -1;
							this.catchState = 0;
							break;
						default:
							break;
					}
				} 
			    catch (Exception e) {
					if (catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

// Runs one step of the BlueLog stop-acquisition sequence, chosen by indexpassaggio.
public static class ResumableSub_faiStopAcquisitionBlueLog extends BA.ResumableSub {
public ResumableSub_faiStopAcquisitionBlueLog(com.valsatro.tracer.tempble parent) {
this.parent = parent;
}
com.valsatro.tracer.tempble parent;
byte[] _payload = null;
String _stringadainviare = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            // Each call builds a new instance at state 0, so only Sleep resumes an existing one.
            // Steps that return before state 110 leave the cursor unchanged, and those that reach
            // 110 advance it by one.
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._percallbackstopacqui,"AvanzaProgress")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._percallbackstopacqui,"AvanzaProgress");
 if (true) break;

case 4:
this.state = 5;
parent._funzioni._poslog = "20.48";
if (true) break;

case 5:
this.state = 110;
// Steps: 0 reads the rate (start time), 1 writes the start time and 16 zero bytes to the rate
// characteristic, 2 reads calibration, 3 sends the download command, 4 issues a polling read, 5
// waits for the end of data, 6 writes a fixed notes command, 7 reads the note blocks, and later
// indexes hand the list to StopAcquisition_Finish.
switch (BA.switchObjectToInt(parent._indexpassaggio,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
this.state = 7;
;break; }
case 1: {
this.state = 9;
;break; }
case 2: {
this.state = 28;
break; }
case 3: {
this.state = 30;
;break; }
case 4: {
this.state = 55;
;break; }
case 5: {
this.state = 73;
;break; }
case 6: {
this.state = 81;
;break; }
case 7: {
this.state = 89;
;break; }
default: {
this.state = 103;
;break; }
}
;
if (true) break;

case 7:
this.state = 110;
parent._ilrichiesto = BA.ObjectToString(parent._passaggi.Get(parent._indexpassaggio));
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
parent._qualeblocco = (int) (0);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (parent._listarilevazioni.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("837355537","Inizializzo la lista delle rilevazioni",0);
parent._listarilevazioni.Initialize();
 if (true) break;

case 14:
this.state = 15;
parent._listarilevazioni.Clear();
 if (true) break;

case 15:
this.state = 20;
if (parent._listasensori.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("837355543","Inizializzo la lista dei sensori",0);
parent._listasensori.Initialize();
 if (true) break;

case 19:
this.state = 20;
parent._listasensori.Clear();
 if (true) break;

case 20:
this.state = 21;
parent._ilrichiesto = BA.ObjectToString(parent._passaggi.Get(parent._indexpassaggio));
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
_payload = new byte[(int) (20)];
// Start time (4 bytes) followed by 16 zero bytes, 20 bytes in all.
_stringadainviare = parent._datadacuiscaricare+"00000000000000000000000000000000";
_payload = parent._converter.HexToBytes(_stringadainviare);
 if (true) break;

case 21:
this.state = 26;
this.catchState = 25;
this.state = 23;
if (true) break;

case 23:
this.state = 26;
this.catchState = 25;
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("837355561",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 26:
this.state = 110;
this.catchState = 0;
parent._hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 28:
this.state = 110;
parent._ilrichiesto = BA.ObjectToString(parent._passaggi.Get(parent._indexpassaggio));
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
 if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 36;
if (parent._listarilevazioni.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
parent._listarilevazioni.Initialize();
 if (true) break;

case 35:
this.state = 36;
parent._listarilevazioni.Clear();
 if (true) break;

case 36:
this.state = 41;
if (parent._listasensori.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
parent._listasensori.Initialize();
 if (true) break;

case 40:
this.state = 41;
parent._listasensori.Clear();
 if (true) break;

case 41:
this.state = 42;
parent._ilrichiesto = BA.ObjectToString(parent._passaggi.Get(parent._indexpassaggio));
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
_payload = new byte[(int) (12)];
// Download command: the start time, FFFFFFFF and 4 zero bytes, 12 bytes in all.
_stringadainviare = parent._datadacuiscaricare+"ffffffff00000000";
_payload = parent._converter.HexToBytes(_stringadainviare);
 if (true) break;

case 42:
this.state = 53;
this.catchState = 52;
this.state = 44;
if (true) break;

case 44:
this.state = 45;
this.catchState = 52;
 if (true) break;

case 45:
this.state = 50;
this.catchState = 49;
this.state = 47;
 if (true) break;

case 47:
this.state = 50;
this.catchState = 49;
// Newer firmware: enable notifications on the read characteristic
parent._blemanager.SetNotify(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)("Read Data BlueLog"))),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("837355598","Attivazione Nuovo Metodo OK",0);
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
parent._busonuovometodo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("837355601","Sto Usando il nuovo metodo di scarico dati",0);
 if (true) break;

case 49:
this.state = 50;
this.catchState = 52;
parent._busonuovometodo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("837355606","Sto Usando un BlueLog con Firmware inferiore a 9",0);
anywheresoftware.b4a.keywords.Common.LogImpl("837355607",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
 if (true) break;

case 50:
this.state = 53;
this.catchState = 52;
 if (true) break;

case 52:
this.state = 53;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("837355613",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 53:
this.state = 110;
this.catchState = 0;
parent._hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 55:
this.state = 56;
parent._ilrichiesto = BA.ObjectToString(parent._passaggi.Get(parent._indexpassaggio));
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
 if (true) break;

case 56:
this.state = 71;
// With data pending, this step issues a read in polling mode only and then advances; step 5 does
// the waiting.
if (parent._hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 58;
}else {
this.state = 70;
}if (true) break;

case 58:
this.state = 59;
 if (true) break;

case 59:
this.state = 68;
this.catchState = 67;
this.state = 61;
 if (true) break;

case 61:
this.state = 62;
this.catchState = 67;
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
if (true) break;

case 62:
this.state = 65;
if (parent._busonuovometodo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
 if (true) break;

case 65:
this.state = 68;
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("837355630",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 68:
this.state = 71;
this.catchState = 0;
 if (true) break;

case 70:
this.state = 71;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
return;

case 71:
this.state = 110;
 if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
this.state = 79;
if (parent._hofinitolerilevazioni==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 76;
}else {
this.state = 78;
}if (true) break;

case 76:
this.state = 79;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
return;

case 78:
this.state = 79;
return;

case 79:
this.state = 110;
 if (true) break;

case 81:
this.state = 82;
parent._ilrichiesto = "Notes BlueLog";
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto+" Scrivo");
_payload = new byte[(int) (20)];
_stringadainviare = "0300000000000000000000000000000000000000";
_payload = parent._converter.HexToBytes(_stringadainviare);
 if (true) break;

case 82:
this.state = 87;
this.catchState = 86;
this.state = 84;
 if (true) break;

case 84:
this.state = 87;
this.catchState = 86;
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
 if (true) break;

case 86:
this.state = 87;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("837355659",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 87:
this.state = 110;
this.catchState = 0;
 if (true) break;

case 89:
this.state = 90;
parent._funzioni._poslog = "20.70";
parent._ilrichiesto = BA.ObjectToString(parent._passaggi.Get(parent._indexpassaggio));
parent._funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto+" Leggo");
 if (true) break;

case 90:
this.state = 101;
this.catchState = 100;
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
this.catchState = 100;
anywheresoftware.b4a.keywords.Common.LogImpl("837355670","QualeBlocco: "+BA.NumberToString(parent._qualeblocco),0);
if (true) break;

case 93:
this.state = 98;
// Sleeps 100 ms, reads the next note block and returns without advancing. Each answer re-enters
// this step through _prossimopassaggio until the parser pushes _qualeblocco past 33.
if (parent._qualeblocco<34) { 
this.state = 95;
}else {
this.state = 97;
}if (true) break;

case 95:
this.state = 98;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 111;
return;
case 111:
this.state = 98;
anywheresoftware.b4a.keywords.Common.DoEvents();
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
return;

case 97:
this.state = 98;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
return;

case 98:
this.state = 101;
 if (true) break;

case 100:
this.state = 101;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("837355693",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
return;

case 101:
this.state = 110;
this.catchState = 0;
 if (true) break;

case 103:
this.state = 104;
// After the callback, state 110 still runs, so the cursor ends at 1, not 0.
parent._sonofermo = anywheresoftware.b4a.keywords.Common.False;
parent._funzioni._poslog = "20.51";
parent._indexpassaggio = (int) (0);
if (true) break;

case 104:
this.state = 109;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._percallbackstopacqui,parent._nomeeventstopacqui)) { 
this.state = 106;
}else {
this.state = 108;
}if (true) break;

case 106:
this.state = 109;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._percallbackstopacqui,parent._nomeeventstopacqui,(Object)(parent._listarilevazioni));
 if (true) break;

case 108:
this.state = 109;
parent._funzioni._scrivierrorlog2(ba,"Impossibile trovare la funzione di callback: "+parent._nomeeventstopacqui);
 if (true) break;

case 109:
this.state = 110;
 if (true) break;

case 110:
this.state = -1;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
 if (true) break;

}
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}

// Runs one step of the BlueLog download, selected by _indexpassaggio.
public static class ResumableSub_faiDownloadDataBlueLog extends BA.ResumableSub {
byte[] _payload = null;
String _stringadainviare = "";
tempble parent;

public ResumableSub_faiDownloadDataBlueLog(tempble parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        while (true) {
        // Inner loop: continue moves to the next state within the same call, while break leaves
        // the switch and returns. Steps that break before state 87 leave the cursor unchanged, so
        // the next event runs them again.
        switch (state) {
            case -1:
break;

            case 0:
//C
this.state = 1;
funzioni._poslog = "20.48";
if (true) continue;

            case 1:
//select
this.state = 87;
// Steps: 0 reads the rate, 1 reads calibration, 2 clears the lists and sends the download command,
// 3 issues a read in polling mode, 4 waits for the end of data, 5 writes the notes command, 6
// reads the note blocks, and later indexes hand the list to DownloadData_Finish.
switch (parent._indexpassaggio) {
case 0: {
this.state = 3;
if (true) continue;
}
case 1: {
this.state = 5;
if (true) continue;
}
case 2: {
this.state = 7;
if (true) continue;
}
case 3: {
this.state = 32;
if (true) continue;
}
case 4: {
this.state = 50;
if (true) continue;
}
case 5: {
this.state = 58;
if (true) continue;
}
case 6: {
this.state = 66;
if (true) continue;
}
default: {
this.state = 80;
if (true) continue;
}
}

            case 3:
//C
this.state = 87;
parent._ilrichiesto = "Rate BlueLog";
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
parent._qualeblocco = (int) (0);
if (true) continue;

            case 5:
//C
this.state = 87;
parent._ilrichiesto = "Calibration Information BlueLog";
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
if (true) continue;

            case 7:
//C
this.state = 8;
parent._ilrichiesto = "InizioTemperature BlueLog";
if (true) continue;

            case 8:
//if
this.state = 13;
if (parent._listarilevazioni.IsInitialized()==Common.False) { 
this.state = 10;
}else {
this.state = 12;
}if (true) continue;

            case 10:
//C
this.state = 13;
parent._listarilevazioni.Initialize();
if (true) continue;

            case 12:
//C
this.state = 13;
parent._listarilevazioni.Clear();
if (true) continue;

            case 13:
//if
this.state = 18;
if (parent._listasensori.IsInitialized()==Common.False) { 
this.state = 15;
}else {
this.state = 17;
}if (true) continue;

            case 15:
//C
this.state = 18;
parent._listasensori.Initialize();
if (true) continue;

            case 17:
//C
this.state = 18;
parent._listasensori.Clear();
if (true) continue;

            case 18:
//C
this.state = 19;
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
_payload = new byte[(int) (12)];
// Example: start "00db7d2e" gives 00 DB 7D 2E FF FF FF FF 00 00 00 00.
_stringadainviare = parent._datadacuiscaricare+"ffffffff00000000";
_payload = parent._converter.HexToBytes(_stringadainviare);
if (true) continue;

            case 19:
//try
this.state = 30;
this.catchState = 29;
this.state = 21;
if (true) continue;

            case 21:
//C
this.state = 22;
this.catchState = 29;
if (true) continue;

            case 22:
//try
this.state = 27;
this.catchState = 26;
this.state = 24;
if (true) continue;

            case 24:
//C
this.state = 27;
this.catchState = 26;
// Firmware 9 and later: enable notifications on the read characteristic
parent._blemanager.SetNotify(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)("Read Data BlueLog"))),Common.True);
Common.LogImpl("837421126","Attivazione Nuovo Metodo OK",0);
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
parent._busonuovometodo = Common.True;
Common.LogImpl("837421129","Sto Usando il nuovo metodo di scarico dati",0);
if (true) continue;

            case 26:
//C
this.state = 27;
this.catchState = 29;
// Older firmware: fall back to polling reads
parent._busonuovometodo = Common.False;
Common.LogImpl("837421134","Sto Usando un BlueLog con Firmware inferiore a 9",0);
Common.LogImpl("837421135",BA.ObjectToString(Common.LastException(ba)),0);
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
if (true) continue;

            case 27:
//C
this.state = 30;
this.catchState = 29;
if (true) continue;

            case 29:
//C
this.state = 30;
this.catchState = 0;
Common.LogImpl("837421141",BA.ObjectToString(Common.LastException(ba)),0);
if (true) continue;

            case 30:
//C
this.state = 87;
this.catchState = 0;
parent._hofinitolerilevazioni = Common.False;
if (true) continue;

            case 32:
//C
this.state = 33;
parent._ilrichiesto = "Read Data BlueLog";
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
if (true) continue;

            case 33:
//if
this.state = 48;
if (parent._hofinitolerilevazioni==Common.False) { 
this.state = 35;
}else {
this.state = 47;
}if (true) continue;

            case 35:
//C
this.state = 36;
if (true) continue;

            case 36:
//try
this.state = 45;
this.catchState = 44;
this.state = 38;
if (true) continue;

            case 38:
//C
this.state = 39;
this.catchState = 44;
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto);
if (true) continue;

            case 39:
//if
this.state = 42;
if (parent._busonuovometodo==Common.False) { 
this.state = 41;
}if (true) continue;

            case 41:
//C
this.state = 42;
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
if (true) continue;

            case 42:
//C
this.state = 45;
if (true) continue;

            case 44:
//C
this.state = 45;
this.catchState = 0;
Common.LogImpl("837421159",BA.ObjectToString(Common.LastException(ba)),0);
if (true) continue;

            case 45:
//C
this.state = 48;
this.catchState = 0;
if (true) continue;

            case 47:
//C
this.state = 48;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
if (true) break;

            case 48:
//C
this.state = 87;
if (true) continue;

            case 50:
//C
this.state = 51;
if (true) continue;

            case 51:
//if
this.state = 56;
// Returns without advancing while records are pending; each record event re-enters this step.
if (parent._hofinitolerilevazioni) { 
this.state = 53;
}else {
this.state = 55;
}if (true) continue;

            case 53:
//C
this.state = 56;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
if (true) break;

            case 55:
//C
this.state = 56;
if (true) break;

            case 56:
//C
this.state = 87;
if (true) continue;

            case 58:
//C
this.state = 59;
parent._ilrichiesto = "Notes BlueLog";
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto+" Scrivo");
_payload = new byte[(int) (20)];
_stringadainviare = "0300000000000000000000000000000000000000";
_payload = parent._converter.HexToBytes(_stringadainviare);
if (true) continue;

            case 59:
//try
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) continue;

            case 61:
//C
this.state = 64;
this.catchState = 63;
parent._mywritedata(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))),_payload);
if (true) continue;

            case 63:
//C
this.state = 64;
this.catchState = 0;
Common.LogImpl("837421189",BA.ObjectToString(Common.LastException(ba)),0);
if (true) continue;

            case 64:
//C
this.state = 87;
this.catchState = 0;
if (true) continue;

            case 66:
//C
this.state = 67;
parent._ilrichiesto = "Notes BlueLog";
funzioni._poslog = "20.70";
funzioni._scrividebug(ba,"Il richiesto: "+parent._ilrichiesto+" Leggo");
if (true) continue;

            case 67:
//try
this.state = 78;
this.catchState = 77;
this.state = 69;
if (true) continue;

            case 69:
//C
this.state = 70;
this.catchState = 77;
Common.LogImpl("837421201","QualeBlocco: "+BA.NumberToString(parent._qualeblocco),0);
if (true) continue;

            case 70:
//if
this.state = 75;
// 34 caps the number of note reads; _legginotebluelog sets 35 when the note is complete.
if (parent._qualeblocco<34) { 
this.state = 72;
}else {
this.state = 74;
}if (true) continue;

            case 72:
//C
this.state = 75;
Common.Sleep(ba,this,(int) (100));
this.state = 88;
if (true) break;

            case 74:
//C
this.state = 75;
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
if (true) break;

            case 75:
//C
this.state = 78;
if (true) continue;

            case 77:
//C
this.state = 78;
this.catchState = 0;
Common.LogImpl("837421224",BA.ObjectToString(Common.LastException(ba)),0);
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
if (true) break;

            case 78:
//C
this.state = 87;
this.catchState = 0;
if (true) continue;

            case 80:
//C
this.state = 81;
funzioni._poslog = "20.71";
parent._indexpassaggio = (int) (0);
if (true) continue;

            case 81:
//if
this.state = 86;
// The note text goes to main._nota before the event. This path returns at state 86, so the cursor
// stays at 0.
if (Common.SubExists(ba,parent._percallbackdownloaddata,parent._nomeeventdownloaddata)) { 
this.state = 83;
}else {
this.state = 85;
}if (true) continue;

            case 83:
//C
this.state = 86;
main._nota = parent._notable;
Common.CallSubNew2(ba,parent._percallbackdownloaddata,parent._nomeeventdownloaddata,(Object)(parent._listarilevazioni));
if (true) continue;

            case 85:
//C
this.state = 86;
Common.LogImpl("837421239","Impossibile trovare la funzione di callback: "+parent._nomeeventdownloaddata,0);
if (true) continue;

            case 86:
//C
this.state = 87;
if (true) break;

            case 87:
//C
this.state = -1;
// Shared exit for the steps that advance: the cursor moves on one step.
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
if (true) continue;

            case 88:
//C
// Resumed after Sleep: read the next notes block
this.state = 75;
Common.DoEvents();
parent._myreaddata2(parent._ilserviziobluelog,BA.ObjectToString(parent._lecharacteristics.Get((Object)(parent._ilrichiesto))));
if (true) break;

            default:
continue;
            }
        return;
        }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
}

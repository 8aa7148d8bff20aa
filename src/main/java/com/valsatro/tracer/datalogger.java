/*
 * Drives an NFC temperature datalogger through one shared tag object. Each high-level action
 * method (_datastop, _datamissionget2, _datamissioninfo, _datamissionset, _datamissionsetnoinfo)
 * runs a chain of _dataloggernfc steps and stops at the first one that returns false, reporting
 * the error through subs on main. A single _dataloggernfc step works in one of three ways. A Stato
 * step opens the tag and caches its memory in _bytedl. A write step sends a packet built by
 * _getinfodl and then polls a status block. A read step parses cached bytes through the external
 * NFCMemory and NFCCommand classes via JavaObject. Results are kept in public fields (the
 * _mission_get*, _reserved_* and _datalogger_* groups) rather than returned, and the error is left
 * in _nfcerrornumber and _nfcerrortext.
 */
package com.valsatro.tracer;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NFC;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example.frmconfigurazioneftp;
import b4a.example.frmftp;
import b4a.example.funzioniftp;
import b4a.example.gpslocator;
import b4a.example.palmofnc;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Any other method needs _initialize to have run first, because every field below gets its value
 * from _class_globals, which innerInitialize triggers.
 */
public class datalogger extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub lookup table shared by all instances; it is loaded from the first instance's class and then
 * reused, so later instances skip the reflection scan.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA context only once per instance but always runs _class_globals, so calling it
 * again resets every field to its default; in shell mode the globals sub is invoked by reflection
 * instead of through raiseEvent2.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.valsatro.tracer.datalogger");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.valsatro.tracer.datalogger.class).invoke(this, new Object[] {null});
}else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Holds the numeric action codes passed as _azione; _class_globals sets them to 0 through 8.
 * Calling Initialize on _azioneenum afterwards would zero every code, so every action would
 * compare equal to Info and to the first case of each dispatch.
 */
public static class _azionetype{
public boolean IsInitialized;
public int Info;
public int Start;
public int Stop;
public int SetMission;
public int Stato;
public int Reserved;
public int GetMission;
public int GetInfo;
public int ControllaStart;
public void Initialize() {
IsInitialized = true;
Info = 0;
Start = 0;
Stop = 0;
SetMission = 0;
Stato = 0;
Reserved = 0;
GetMission = 0;
GetInfo = 0;
ControllaStart = 0;
}
@Override
		public String toString() {
			  return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action codes used by every dispatcher in this class; each method compares _azione against these
 * fields.
 */
public datalogger._azionetype _azioneenum = null;
/**
 * Set to 0 by _getinfodl, then to 32 by _fun_info or to 64 by _fun_mission.
 */
public int _posbyte = 0;
/**
 * Cache of the tag memory written by the Stato and ControllaStart reads, with the leading status
 * byte stripped. Bytes 0-113 feed the NFCReserved parser and bytes from 256 on feed NFCMission, so
 * both parsers see whatever the last read stored.
 */
public byte[] _bytedl = null;
/**
 * Block copied by the GetInfo step; _fun_getinfo parses all 128 bytes.
 */
public byte[] _bytedlinfo = null;
public boolean _lholetta = false;
/**
 * Start packet parameters written by _fun_start and later compared by _fun_getmission_light
 * against what the tag reports; _initialize sets the period from its argument, using 300 when
 * given 0.
 */
public long _start_period = 0L;
public int _start_checkperiod = 0;
public int _start_flags = 0;
/**
 * Six strings that _fun_mission writes, in this order, as the mission's fields list.
 */
public String _mission_field01 = "";
public String _mission_field02 = "";
public String _mission_field03 = "";
public String _mission_field04 = "";
public String _mission_field05 = "";
public String _mission_field06 = "";
/**
 * Threshold temperatures that _fun_mission converts through NFCReserved.GetTriggerValue and stores
 * as 16-bit values.
 */
public double _mission_setmaximum = 0;
public double _mission_setabsolutemaximum = 0;
public double _mission_setminimum = 0;
public double _mission_setabsoluteminimum = 0;
public long _mission_setignorefirst = 0L;
public long _mission_setignorelast = 0L;
public int _reserved_model = 0;
public int _reserved_version = 0;
public int _reserved_company = 0;
public long _reserved_serialh = 0L;
public long _reserved_seriall = 0L;
public byte _reserved_limit = 0;
public String _reserved_calibration = "";
public String _reserved_expiry = "";
public String _reserved_serialstring = "";
/**
 * Results of _fun_getmission and _fun_getmission_light; a temperature extreme keeps its previous
 * value whenever the tag reports a raw 0 for it.
 */
public int _mission_getsize = 0;
public String _mission_getepoch = "";
public long _mission_getstart = 0L;
public long _mission_getperiod = 0L;
public int _mission_getflags = 0;
public int _mission_gettrigger = 0;
public int _mission_getcheckperiod = 0;
public long _mission_getstop = 0L;
public double _mission_gettemperaturevalue = 0;
public double _mission_getabsoluteminimum = 0;
public double _mission_getminimum = 0;
public double _mission_getmaximum = 0;
public double _mission_getabsolutemaximum = 0;
public int _mission_getactivationenergy = 0;
public long _mission_getlength = 0L;
public long _mission_getignorefirst = 0L;
public long _mission_getignorelast = 0L;
public double _mission_getstartlatitude = 0;
public double _mission_getstartlongitude = 0;
public double _mission_getstoplatitude = 0;
public double _mission_getstoplongitude = 0;
/**
 * Fields and records from the last full mission read; the records list holds tempble._rilevazione
 * items and is cleared before each refill.
 */
public anywheresoftware.b4a.objects.collections.List _mission_getfields = null;
public anywheresoftware.b4a.objects.collections.List _mission_getrecords = null;
public int _info_stato = 0;
/**
 * False after a write command, which makes _dataloggernfc poll the status block until the
 * datalogger acknowledges; true means no wait is needed.
 */
public boolean _info_richiestastatusdl = false;
/**
 * Running state derived from the stop flag in _fun_getinfo; _datastop clears it before sending
 * Stop.
 */
public boolean _datalogger_avviato = false;
public String _datalogger_batteria = "";
public String _datalogger_epoch = "";
public String _datalogger_time = "";
public long _datalogger_totalacq = 0L;
public byte _datalogger_readerror = 0;
public double _datalogger_getread1 = 0;
/**
 * Error text and code of the last step. Callers check code 2415 to show ErroreDemo instead of the
 * generic message.
 */
public String _nfcerrortext = "";
public int _nfcerrornumber = 0;
public String _dataleggerid = "";
/**
 * Label of the step in progress, embedded in the text for error 2411.
 */
public String _azioneattuale = "";
public boolean _sonoindebug = false;
/**
 * Tag handle that only the Stato step initializes; every later step reuses it.
 */
public NFC.NfcvWrapper _nfcvtag = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblperc = null;
public palmofnc _palmofnc = null;
public gpslocator _gpslocator = null;
public dateutils _dateutils = null;
public frmftp _frmftp = null;
public funzioniftp _funzioniftp = null;
public frmconfigurazioneftp _frmconfigurazioneftp = null;
public main _main = null;
public funzioni _funzioni = null;
public frmmonitor _frmmonitor = null;
public httputilsservice _httputilsservice = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
/**
 * Records the sender and always reports SubNotFound, so no sub of this class can be reached by
 * name through this delegator.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
	}
/**
 * Resets every field to its default and assigns the action codes. It runs from innerInitialize,
 * before _initialize applies its own settings.
 */
public String  _class_globals() throws Exception{
_azioneenum = new datalogger._azionetype();
_azioneenum.Info = (int) (0);
_azioneenum.Start = (int) (1);
_azioneenum.Stop = (int) (2);
_azioneenum.SetMission = (int) (3);
_azioneenum.Stato = (int) (4);
_azioneenum.Reserved = (int) (5);
_azioneenum.GetMission = (int) (6);
_azioneenum.GetInfo = (int) (7);
_azioneenum.ControllaStart = (int) (8);
_posbyte = (int) (0);
// 8188 bytes hold the 114-byte reserved area read from offset 0 and the 7932-byte mission area
// that starts at offset 256 (256 + 7932 = 8188).
_bytedl = new byte[(int) (8188)];
;
_bytedlinfo = new byte[(int) (128)];
;
_lholetta = anywheresoftware.b4a.keywords.Common.False;
_start_period = (long) (60);
_start_checkperiod = (int) (5);
_start_flags = (int) (64);
_mission_field01 = "";
_mission_field02 = "";
_mission_field03 = "";
_mission_field04 = "";
_mission_field05 = "";
_mission_field06 = "";
_mission_setmaximum = 0;
_mission_setabsolutemaximum = 0;
_mission_setminimum = 0;
_mission_setabsoluteminimum = 0;
_mission_setignorefirst = (long) (0);
_mission_setignorelast = (long) (0);
_reserved_model = (int) (0);
_reserved_version = (int) (0);
_reserved_company = (int) (0);
_reserved_serialh = (long) (0);
_reserved_seriall = (long) (0);
_reserved_limit = (byte) (0);
_reserved_calibration = "";
_reserved_expiry = "";
_reserved_serialstring = "";
_mission_getsize = (int) (0);
_mission_getepoch = "";
_mission_getstart = (long) (0);
_mission_getperiod = (long) (0);
_mission_getflags = (int) (0);
_mission_gettrigger = (int) (0);
_mission_getcheckperiod = (int) (0);
_mission_getstop = (long) (0);
_mission_gettemperaturevalue = 0;
_mission_getabsoluteminimum = 0;
_mission_getminimum = 0;
_mission_getmaximum = 0;
_mission_getabsolutemaximum = 0;
_mission_getactivationenergy = (int) (0);
_mission_getlength = (long) (0);
_mission_getignorefirst = (long) (0);
_mission_getignorelast = (long) (0);
_mission_getstartlatitude = 0;
_mission_getstartlongitude = 0;
_mission_getstoplatitude = 0;
_mission_getstoplongitude = 0;
_mission_getfields = new anywheresoftware.b4a.objects.collections.List();
_mission_getrecords = new anywheresoftware.b4a.objects.collections.List();
_info_stato = (int) (0);
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.False;
_datalogger_avviato = anywheresoftware.b4a.keywords.Common.False;
_datalogger_batteria = "";
_datalogger_epoch = "";
_datalogger_time = "";
_datalogger_totalacq = (long) (0);
_datalogger_readerror = (byte) (0);
_datalogger_getread1 = 0;
_nfcerrortext = "";
_nfcerrornumber = (int) (0);
_dataleggerid = "";
_azioneattuale = "";
_sonoindebug = anywheresoftware.b4a.keywords.Common.False;
_nfcvtag = new NFC.NfcvWrapper();
_lblperc = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Logs the state cached by the last _fun_getinfo call. It does no NFC traffic, so values stay
 * empty or stale until a GetInfo step has run.
 */
public String  _datainfoshow() throws Exception{
if (_datalogger_avviato==anywheresoftware.b4a.keywords.Common.True) { 
_mylog("Il Datalogger è avviato");
 }else {
_mylog("Il Datalogger è fermo");
 };
_mylog("Batteria: "+_datalogger_batteria);
_mylog("Data: "+_datalogger_epoch);
_mylog("Nr Temperature acquisite: "+BA.NumberToString(_datalogger_totalacq));
_mylog("Stato acquisizione temperature: "+BA.NumberToString(_datalogger_readerror));
return "";
}
/**
 * Entry point for one user action. It always runs a Stato step first, which opens the tag, checks
 * the licence and device identity and caches the tag memory; only then does it dispatch to the
 * chain for the requested action. Action codes other than Stop, GetMission, SetMission and Info
 * return false after the Stato step, without further NFC traffic.
 */
public boolean  _dataloggeract(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
if (_dataloggernfc(_azioneenum.Stato,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.False) { 
_refreshprogress(_progressbar,(int) (20));
// In a Stato step, 2415 comes only from the licence check, which sets no error text, so main gets
// its dedicated ErroreDemo sub instead of the formatted message.
if (_nfcerrornumber==2415) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"ErroreDemo");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
 };
_refreshprogress(_progressbar,(int) (100));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
// switchObjectToInt returns the index of the matching value: Stop gives case 0, GetMission 1,
// SetMission 2 and Info 3.
switch (BA.switchObjectToInt(_azione,_azioneenum.Stop,_azioneenum.GetMission,_azioneenum.SetMission,_azioneenum.Info)) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-1),(Object)("Invio comando di Stop"));
_refreshprogress(_progressbar,(int) (25));
if (true) return _datastop(_azione,_act,_attesa,_lblreceived,_progressbar);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-1),(Object)("Invio comando di Lettura Temperature"));
// -1 resets the bar to 0 before it is moved to 25.
_refreshprogress(_progressbar,(int) (-1));
_refreshprogress(_progressbar,(int) (25));
if (true) return _datamissionget2(_azione,_act,_attesa,_lblreceived,_progressbar);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"avanzaprogress");
// SetMission skips the Info and GetInfo steps and builds the mission packet from the memory that
// the Stato step just cached in _bytedl.
if (true) return _datamissionsetnoinfo(_azione,_act,_attesa,_lblreceived,_progressbar);
 break; }
case 3: {
_refreshprogress(_progressbar,(int) (25));
if (true) return _datamissioninfo(_azione,_act,_attesa,_lblreceived,_progressbar);
 break; }
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
 };
return false;
}
/**
 * Performs one NFC step for _azione and returns true only when its final status is 0. On false,
 * _nfcerrornumber and usually _nfcerrortext describe the failure. Reads store the tag bytes after
 * the leading status byte. Writes send the packet from _getinfodl, sleep _attesa ms and then poll.
 * Any exception becomes 2414, with the exception text as its message.
 */
public boolean  _dataloggernfc(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
int _err = 0;
byte[] _startadd = null;
byte[] _count = null;
anywheresoftware.b4a.agraham.threading.Threading _threads = null;
int _ii = 0;
byte[] _txtdata = null;
byte[] _comando = null;
long _durata = 0L;
try { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"AvanzaProgress");
// Default read range for the Stato step: a start address and a two-byte count, both handed to
// readTag as they are.
_startadd = new byte[]{(byte) (0x00),(byte) (0x00)};
_count = new byte[]{(byte) (7),(byte) (-1)};
// Threading.Sleep blocks the calling thread, so every wait in this method stalls it.
_threads = new anywheresoftware.b4a.agraham.threading.Threading();
_threads.Initialise(ba,"");
// Clear the previous step's error so that a successful step leaves no stale code behind.
_nfcerrornumber = (int) (0);
_nfcerrortext = "";
// Only the Stato step initializes the tag from the activity's starting intent; every other step
// depends on a Stato step having run earlier on this instance.
if (_azione==_azioneenum.Stato) { 
_ii = 0;
// up to three attempts to open the tag and read its system info
while (_ii!=3) {
try { 
funzioni._scrividebug(ba,"INIZIALIZZO NFC");
_ii = _ii+1;
_nfcvtag.Initialize(_act.GetStartingIntent().getObject());
_nfcvtag.SetDebug(_sonoindebug);
// Success sets _ii to 3 to leave the loop. A false result or an exception on the third attempt
// fails with 2413.
if (_nfcvtag.getSystemInfo()==anywheresoftware.b4a.keywords.Common.True) { 
_ii = 3;
 }else {
if (_ii==3) { 
_nfcerrornumber = (int) (2413);
_nfcerrortext = _stringtoerrnumber(_nfcerrornumber);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 } 
       catch (Exception e51) {
			ba.setLastException(e51); 
if (_ii==3) { 
_nfcerrornumber = (int) (2413);
_nfcerrortext = _stringtoerrnumber(_nfcerrornumber);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
;
 };
// Runs for every step, not only Stato: clears main's BLE identity fields and publishes the tag
// UID.
_main._ble_mac = "";
_main._ble_name = "";
_main._nfc_id = _nfcvtag.getUid();
funzioni._scrividebug(ba,"DATALOGGERID: "+_main._nfc_id);
// without a licence only the first datalogger ever read may be used
if (_main._licenzaattiva==anywheresoftware.b4a.keywords.Common.False) { 
// On first use this UID is written to disporfid.txt. Afterwards, when _tracerlite is 0, a
// different UID (compared case-insensitively) fails with 2415 and no error text.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"disporfid.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"disporfid.txt",_main._nfc_id);
 }else {
if (_main._tracerlite==0) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"disporfid.txt").toLowerCase()).equals(_main._nfc_id.toLowerCase())==anywheresoftware.b4a.keywords.Common.False) { 
_nfcerrornumber = (int) (2415);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 };
_err = 0;
// Placeholder so _txtdata is non-null; each case replaces it.
_txtdata = new byte[]{(byte) (0x00),(byte) (0x00)};
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.True;
// Index order is Stato 0, Info 1, GetInfo 2, Stop 3, Start 4, GetMission 5, SetMission 6,
// ControllaStart 7. An unmatched code reaches the default with _err still 0 and no polling, so it
// returns true.
switch (BA.switchObjectToInt(_azione,_azioneenum.Stato,_azioneenum.Info,_azioneenum.GetInfo,_azioneenum.Stop,_azioneenum.Start,_azioneenum.GetMission,_azioneenum.SetMission,_azioneenum.ControllaStart)) {
case 0: {
_azioneattuale = "Stato";
_mylog("STATO");
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.True;
// When main has a mission selected, the read uses a different count.
if (_main._qualemissione>0) { 
_startadd = new byte[]{(byte) (0x00),(byte) (0x00)};
_count = new byte[]{(byte) (0),(byte) (-1)};
 };
_nfcvtag.readTag(_startadd,_count);
_txtdata = _nfcvtag.getReadData();
// A null read becomes 240, which _stringtoerrnumber reports as Block empty.
if (_txtdata!= null) { 
// The status byte is signed, so a status of 0xF0 arrives as -16; _stringtoerrnumber adds 256 to
// negative values before matching them.
_err = _txtdata[(int) (0)];
 }else {
_err = (int) (240);
 };
if (_err==0) { 
// the first byte is the read status, the rest is the tag memory
for (int i = 1; i <= _txtdata.length-1; i++) {
_bytedl[i-1] = _txtdata[i];
}
// Called with false, _fun_reserved only checks the serial pattern and returns true for an accepted
// device; a rejected device turns a good read into error 280 (Datalogger not valid).
if (_fun_reserved(anywheresoftware.b4a.keywords.Common.False)==anywheresoftware.b4a.keywords.Common.False) { 
_err = (int) (280);};
_refreshprogress(_progressbar,(int) (0));
 }else {
_mylog("Errore read: "+BA.NumberToString(_err));
 };
 break; }
case 1: {
_azioneattuale = "Info";
_mylog("INFO");
_refreshprogress(_progressbar,(int) (0));
_comando = _getinfodl(_azioneenum.Info);
// Info, Stop and Start packets are handed to WriteFromByte with 128 and SetMission with 256; the
// first byte of the result is the write status.
_txtdata = _nfcvtag.WriteFromByte((int) (128),_comando);
_err = _txtdata[(int) (0)];
// False arms the acknowledgement polling that follows the switch.
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.False;
_refreshprogress(_progressbar,(int) (0));
// _attesa ms give the datalogger time before the first poll.
_threads.Sleep(_attesa);
 break; }
case 2: {
_azioneattuale = "Get Info";
_mylog("GET INFO");
_refreshprogress(_progressbar,(int) (0));
// GetInfo reads from start address 0x0020, the same address the polling loop reads, and copies the
// bytes into _bytedlinfo before parsing them.
_startadd = new byte[]{(byte) (0x00),(byte) (0x20)};
_count = new byte[]{(byte) (0),(byte) (32)};
_nfcvtag.readTag(_startadd,_count);
_txtdata = _nfcvtag.getReadData();
if (_txtdata!= null) { 
_err = _txtdata[(int) (0)];
 }else {
_err = (int) (5000);
 };
if (_err==0) { 
for (int i = 1; i <= _txtdata.length-1; i++) {
// _bytedlinfo holds 128 bytes, so this read may return at most 129 bytes including the status
// byte.
_bytedlinfo[i-1] = _txtdata[i];
}
// Fills the _datalogger_* fields. Its boolean result is not checked, so a parse failure does not
// fail the step.
_getinfodl(_azioneenum.GetInfo);
 };
_refreshprogress(_progressbar,(int) (0));
 break; }
case 3: {
_azioneattuale = "Stop";
_mylog("STOP");
_refreshprogress(_progressbar,(int) (0));
_comando = _getinfodl(_azioneenum.Stop);
_txtdata = _nfcvtag.WriteFromByte((int) (128),_comando);
_err = _txtdata[(int) (0)];
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.False;
_refreshprogress(_progressbar,(int) (0));
_threads.Sleep(_attesa);
 break; }
case 4: {
_azioneattuale = "Start";
_mylog("START");
_refreshprogress(_progressbar,(int) (0));
_comando = _getinfodl(_azioneenum.Start);
_txtdata = _nfcvtag.WriteFromByte((int) (128),_comando);
_err = _txtdata[(int) (0)];
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.False;
_refreshprogress(_progressbar,(int) (0));
_threads.Sleep(_attesa);
 break; }
case 5: {
_azioneattuale = "Get Mission";
_mylog("GET MISSION");
_refreshprogress(_progressbar,(int) (0));
// GetMission does no NFC traffic. It parses the memory cached by the preceding Stato step through
// _fun_reserved(true) and leaves _err at 0, so the step succeeds even when the device is not
// recognized and nothing is parsed.
_getinfodl(_azioneenum.Reserved);
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.True;
_refreshprogress(_progressbar,(int) (0));
 break; }
case 6: {
_azioneattuale = "Set Mission";
_mylog("SET MISSION");
_refreshprogress(_progressbar,(int) (0));
_comando = _getinfodl(_azioneenum.SetMission);
// The packet from _fun_mission has already been padded to whole 4-byte blocks.
_txtdata = _nfcvtag.WriteFromByte((int) (256),_comando);
_err = _txtdata[(int) (0)];
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.False;
_refreshprogress(_progressbar,(int) (0));
 break; }
case 7: {
_azioneattuale = "Controllo Avvio";
_mylog("CONTROLLO AVVIO");
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.True;
_startadd = new byte[]{(byte) (0x00),(byte) (0x00)};
// ControllaStart rereads the start of memory into _bytedl and returns the verdict of
// _fun_getmission_light directly, skipping both the polling and the final status check.
_count = new byte[]{(byte) (0),(byte) (71)};
_nfcvtag.readTag(_startadd,_count);
_txtdata = _nfcvtag.getReadData();
if (_txtdata!= null) { 
_err = _txtdata[(int) (0)];
 }else {
_err = (int) (5000);
 };
if (_err==0) { 
for (int i = 1; i <= _txtdata.length-1; i++) {
_bytedl[i-1] = _txtdata[i];
}
if (true) return _fun_getmission_light();
 };
 break; }
default: {
 break; }
}
;
// after a write, poll the status block until the datalogger acknowledges the command or 10 s pass
if (_info_richiestastatusdl==anywheresoftware.b4a.keywords.Common.False && _err==0) { 
// Each poll first waits 1000 ms, so about ten reads fit before this deadline.
_durata = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+10000L;
while (_info_richiestastatusdl==anywheresoftware.b4a.keywords.Common.False) {
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_durata) { 
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.True;
_mylog("Errore uscito: "+BA.NumberToString(_err));
 }else {
funzioni._scrividebug(ba,"Leggo la memoria");
_threads.Sleep((int) (1000));
_startadd = new byte[]{(byte) (0x00),(byte) (0x20)};
_count = new byte[]{(byte) (0),(byte) (1)};
_nfcvtag.readTag(_startadd,_count);
_txtdata = _nfcvtag.getReadData();
if (_txtdata!= null) { 
// A failed read or an unexpected status does not end the loop. _err keeps the latest value until
// status 3 arrives or the deadline passes, so a timeout returns whichever error was seen last.
_err = _txtdata[(int) (0)];
if (_err==0) { 
// Status byte 1 gives 2411, 2 gives 2412, 3 ends polling with _err left at 0, and any other value
// gives 2415.
switch (BA.switchObjectToInt(_txtdata[(int) (1)],(byte) (1),(byte) (2),(byte) (3))) {
case 0: {
_err = (int) (2411);
 break; }
case 1: {
_err = (int) (2412);
 break; }
case 2: {
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.True;
 break; }
default: {
_err = (int) (2415);
 break; }
}
;
 };
 }else {
_err = (int) (240);
 };
 };
 }
;
 };
// With _err at 0 the bar advances and the step succeeds; any other value is stored with its text
// for the caller's message.
if (_err==0) { 
_refreshprogress(_progressbar,(int) (0));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_nfcerrornumber = _err;
_nfcerrortext = _stringtoerrnumber(_err);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e205) {
			ba.setLastException(e205);
// Any exception thrown anywhere in the step ends up as 2414, with the exception string as its
// text.
_nfcerrornumber = (int) (2414);
_nfcerrortext = _stringtoerrnumber((int) (2414));
_mylog("Eccezione gestita: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public String  _lblperc_click() throws Exception{
return "";
}
/**
 * Runs the GetMission step, which parses the memory cached by the Stato step that _dataloggeract
 * ran just before. On success it copies the sixth mission field to main's _nota and hands the
 * record list to main's DownloadData_Finish.
 */
public boolean  _datamissionget2(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
if (_dataloggernfc(_azioneenum.GetMission,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_mission_getfields.getSize()>0) { 
_main._nota = "";
// Index 5 is the sixth field, the slot _fun_mission fills from _mission_field06; once the list is
// non-empty it must hold at least six entries.
_main._nota = BA.ObjectToString(_mission_getfields.Get((int) (5)));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_main.getObject(),"DownloadData_Finish",(Object)(_mission_getrecords));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (_nfcerrornumber==2415) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"ErroreDemo");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Sends Info, waits for the acknowledgement, then reads the info block with GetInfo. The
 * ErroreDemo branch is taken only when the first step fails.
 */
public boolean  _datamissioninfo(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
if (_dataloggernfc(_azioneenum.Info,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.GetInfo,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (_nfcerrornumber==2415) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"ErroreDemo");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Full start sequence: Info, GetInfo, SetMission, Start, and finally ControllaStart to confirm
 * that the tag holds the epoch, period and check period just written. Each failure stops the chain
 * and shows its message with code -2. A ControllaStart failure gets its own text, because a false
 * verdict from that step leaves _nfcerrornumber at 0.
 */
public boolean  _datamissionset(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
if (_dataloggernfc(_azioneenum.Info,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.GetInfo,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.SetMission,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.Start,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.ControllaStart,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
// On success the code passed with the label text is _azioneenum.Start, which is 1.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(_azioneenum.Start),(Object)(_main._lingua.GetText("Missione avviata con successo")));
_refreshprogress(_progressbar,(int) (100));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore missione non avviata, data di avvio errata"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Same chain as _datamissionset without the Info and GetInfo steps, so _fun_mission builds on the
 * reserved and mission bytes cached by the last Stato or ControllaStart read.
 */
public boolean  _datamissionsetnoinfo(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
if (_dataloggernfc(_azioneenum.SetMission,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
funzioni._scrivierrorlog2(ba,"mission ok");
if (_dataloggernfc(_azioneenum.Start,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.ControllaStart,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(_azioneenum.Start),(Object)(_main._lingua.GetText("Missione avviata con successo")));
_refreshprogress(_progressbar,(int) (100));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore missione non avviata, data di avvio errata"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Marks the datalogger as stopped locally before any traffic, then sends Info, reads GetInfo and
 * finally sends _azione, which _dataloggeract passes as Stop. The flag stays false even if a step
 * fails.
 */
public boolean  _datastop(int _azione,anywheresoftware.b4a.objects.ActivityWrapper _act,int _attesa,anywheresoftware.b4a.objects.LabelWrapper _lblreceived,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-1),(Object)(_main._lingua.GetText("Invio Comando di Stop")));
_refreshprogress(_progressbar,(int) (50));
_datalogger_avviato = anywheresoftware.b4a.keywords.Common.False;
if (_dataloggernfc(_azioneenum.Info,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azioneenum.GetInfo,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
if (_dataloggernfc(_azione,_act,_attesa,_lblreceived,_progressbar)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-1),(Object)(_main._lingua.GetText("DataLogger fermato con successo, attendere...")));
_refreshprogress(_progressbar,(int) (100));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (_nfcerrornumber==2415) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"ErroreDemo");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_main.getObject(),"CambiaColoreLbl",(Object)(-2),(Object)("Errore: "+BA.NumberToString(_nfcerrornumber)+" = "+_nfcerrortext+", allontana e riavvicina il datalogger dal dispositivo"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Parses the 128-byte info block cached in _bytedlinfo with an NFCPacketInfo. It also loads the
 * reserved area of _bytedl into an NFCReserved, which turns the raw reading into a temperature.
 * Returns false only when a call throws, leaving the fields set so far in place.
 */
public boolean  _fun_getinfo() throws Exception{
JavaObject _jo = null;
byte[] _buffer = null;
JavaObject _b4afulli = null;
short _flagstopped = (short) 0;
byte _lettura_ok = (byte) 0;
String _flags = "";
String _flagstop = "";
int _nrepoint = 0;
stringfunctions _azz = null;
JavaObject _b4afulli2 = null;
byte[] _buffer2 = null;
long _value = 0L;
try { 
_mylog("Fun_GetInfo");
_jo = new JavaObject();
// _jo wraps this instance so that JavaObject calls can reach MostraGregoriano.
_jo.InitializeContext(ba).setObject(this);
_buffer = new byte[(int) (128)];
;
for (int i = 0; i <= _buffer.length-1; i++) {
_buffer[i] = _bytedlinfo[i];
}
_b4afulli = new JavaObject();
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCCommand.NFCPacketInfo",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
// The stopped-bit mask and the OK read status are constants read from the packet class.
_flagstopped = (short) (int) (BA.ObjectToNumber(_b4afulli.GetField("FLAG_STOPPED")));
_lettura_ok = (byte) (int) (BA.ObjectToNumber(_b4afulli.GetField("READ_OK")));
_mylog("setData");
_b4afulli.RunMethod("setData",new Object[]{(Object)(_buffer)});
_mylog("getFlags");
// Flags and mask become 16-character binary strings. Prefixing sixteen zeros and keeping the last
// 16 characters also covers the empty string that _inttobin returns for 0.
_flags = "0000000000000000"+_inttobin((int) (BA.ObjectToNumber(_b4afulli.RunMethod("getFlags",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)))));
_flags = _flags.substring((int) (_flags.length()-16));
_flagstop = "0000000000000000"+_inttobin(_flagstopped);
_flagstop = _flagstop.substring((int) (_flagstop.length()-16));
// 1-based position of the "stopped" bit inside the 16-bit flags string
_nrepoint = _flagstop.indexOf("1")+1;
// Example with a mask of 64: binary 1000000 pads to 0000000001000000 and indexOf gives 9, so
// position 10 of the flags string decides, and a 1 there means stopped. A mask with no set bit
// gives position 0 and leaves _datalogger_avviato unchanged.
if (_nrepoint>0) { 
_azz = new stringfunctions();
_azz._initialize(ba);
if ((_azz._vvvv5(_flags,_nrepoint,(int) (1))).equals("1")) { 
_datalogger_avviato = anywheresoftware.b4a.keywords.Common.False;
 }else {
_datalogger_avviato = anywheresoftware.b4a.keywords.Common.True;
 };
 };
_b4afulli2 = new JavaObject();
_buffer2 = new byte[(int) (114)];
;
for (int i = 0; i <= _buffer2.length-1; i++) {
_buffer2[i] = _bytedl[i];
}
_b4afulli2.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCReserved",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_b4afulli2.RunMethod("Set",new Object[]{(Object)(_buffer2)});
_mylog("getRead1");
_value = BA.ObjectToLongNumber(_b4afulli.RunMethod("getRead1",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getTemperatureValue");
// getRead1 is a raw value; NFCReserved, loaded with the first 114 cached bytes, turns it into a
// temperature.
_datalogger_getread1 = BA.ObjectToNumber(_b4afulli2.RunMethod("getTemperatureValue",new Object[]{(Object)(_value)}));
// Rounds to two decimals without grouping, so 21.456 becomes 21.46.
_datalogger_getread1 = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_datalogger_getread1,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
anywheresoftware.b4a.keywords.Common.LogImpl("834013270","La Temperatura è:"+BA.NumberToString(_datalogger_getread1),0);
_mylog("getBattery");
_datalogger_batteria = BA.ObjectToString(_b4afulli.RunMethod("getBattery",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog(_datalogger_batteria);
_mylog("getEpoch");
// The epoch object goes through MostraGregoriano, so it has to be a GregorianCalendar.
_datalogger_epoch = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_b4afulli.RunMethod("getEpoch",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))}));
_mylog("Epoch: "+_datalogger_epoch);
_mylog("getTotalAcq");
_datalogger_totalacq = BA.ObjectToLongNumber(_b4afulli.RunMethod("getTotalAcq",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getReadError1");
_datalogger_readerror = (byte) (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getReadError1",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
// A read status other than READ_OK is only logged; the method still returns true.
if (_datalogger_readerror!=_lettura_ok) { 
_mylog("Errore: "+BA.NumberToString(_datalogger_readerror));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e69) {
			ba.setLastException(e69);
_mylog(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Parses the full mission area cached in _bytedl into the _mission_get* fields, the field list and
 * the record list. The return value is always null. Errors inside the try are only logged, which
 * leaves the fields partly updated.
 */
public byte[]  _fun_getmission() throws Exception{
JavaObject _jo = null;
JavaObject _b4afulli = null;
JavaObject _b4afulli2 = null;
JavaObject _muylist = null;
byte[] _buffer2 = null;
byte[] _buffer3 = null;
long _value = 0L;
List _mylistrecords2 = null;
tempble._rilevazione _record = null;
double _valy = 0;
_mylog("Fun_GetMission");
_b4afulli = new JavaObject();
_b4afulli2 = new JavaObject();
_muylist = new JavaObject();
_buffer2 = new byte[(int) (114)];
;
for (int i = 0; i <= _buffer2.length-1; i++) {
_buffer2[i] = _bytedl[i];
}
_b4afulli2.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCReserved",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_mylog("Set");
_b4afulli2.RunMethod("Set",new Object[]{(Object)(_buffer2)});
new stringfunctions()._initialize(ba);
// the mission area starts at byte 256 of the tag memory
_buffer3 = new byte[(int) (7932)];
;
for (int i = 0; i <= _buffer3.length-1; i++) {
_buffer3[i] = _bytedl[(int) (i+256)];
}
// The NFCReserved load and this NFCMission constructor sit outside the try, so failures here
// propagate to the caller.
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCMission",new Object[]{(Object)(_buffer3)});
try { 
_jo = new JavaObject();
_jo.InitializeContext(ba).setObject(this);
_mylog("getSize");
_mission_getsize = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getSize",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getEpoch");
_mission_getepoch = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_b4afulli.RunMethod("getEpoch",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))}));
_mylog("getFlags");
_mission_getflags = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getFlags",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getTrigger");
_mission_gettrigger = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getTrigger",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getCheckPeriod");
_mission_getcheckperiod = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getCheckPeriod",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getStop");
_mission_getstop = BA.ObjectToLongNumber(_b4afulli.RunMethod("getStop",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getAbsoluteMinimum");
_value = BA.ObjectToLongNumber(_b4afulli.RunMethod("getAbsoluteMinimum",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
// A raw 0 skips the conversion and keeps the previous value of this extreme.
if (_value!=0) { 
_mission_getabsoluteminimum = BA.ObjectToNumber(_b4afulli2.RunMethod("getTemperatureValue",new Object[]{(Object)(_value)}));};
_mylog("getMinimum");
_value = BA.ObjectToLongNumber(_b4afulli.RunMethod("getMinimum",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
if (_value!=0) { 
_mission_getminimum = BA.ObjectToNumber(_b4afulli2.RunMethod("getTemperatureValue",new Object[]{(Object)(_value)}));};
_mylog("getMaximum");
_value = BA.ObjectToLongNumber(_b4afulli.RunMethod("getMaximum",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
if (_value!=0) { 
_mission_getmaximum = BA.ObjectToNumber(_b4afulli2.RunMethod("getTemperatureValue",new Object[]{(Object)(_value)}));};
_mylog("getAbsoluteMaximum");
_value = BA.ObjectToLongNumber(_b4afulli.RunMethod("getAbsoluteMaximum",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
if (_value!=0) { 
_mission_getabsolutemaximum = BA.ObjectToNumber(_b4afulli2.RunMethod("getTemperatureValue",new Object[]{(Object)(_value)}));};
_mylog("getActivationEnergy");
_mission_getactivationenergy = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getActivationEnergy",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getLength");
_mission_getlength = BA.ObjectToLongNumber(_b4afulli.RunMethod("getLength",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getIgnoreFirst");
_mission_getignorefirst = BA.ObjectToLongNumber(_b4afulli.RunMethod("getIgnoreFirst",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getIgnoreLast");
_mission_getignorelast = BA.ObjectToLongNumber(_b4afulli.RunMethod("getIgnoreLast",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getStartLatitude");
_mission_getstartlatitude = BA.ObjectToNumber(_b4afulli.RunMethod("getStartLatitude",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getStartLongitude");
_mission_getstartlongitude = BA.ObjectToNumber(_b4afulli.RunMethod("getStartLongitude",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getStopLatitude");
_mission_getstoplatitude = BA.ObjectToNumber(_b4afulli.RunMethod("getStopLatitude",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getStopLongitude");
_mission_getstoplongitude = BA.ObjectToNumber(_b4afulli.RunMethod("getStopLongitude",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mission_getfields.Initialize();
_mylog("getFields");
_mission_getfields.setObject((java.util.List)(_b4afulli.RunMethod("getFields",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylistrecords2 = new List();
_mylistrecords2.Initialize();
_mylog("getRecords");
// getRecords receives the reserved parser so that it can convert the raw samples.
_mylistrecords2.setObject((java.util.List)(_b4afulli.RunMethod("getRecords",new Object[]{(Object)(_b4afulli2.getObject())})));
// Guards the case where the list has not been initialized yet, since _class_globals only creates
// it.
if (_mission_getrecords.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mission_getrecords.Initialize();};
_mission_getrecords.Clear();
// Each raw record becomes a tempble._rilevazione with Data 0, the value rounded to one decimal as
// text (4.26 gives 4.3) and the time formatted by MostraGregoriano.
for (int i = 0; i <= _mylistrecords2.getSize()-1; i++) {
_record = new tempble._rilevazione();
_record.Initialize();
// _muylist is pointed at each record object in turn, so that getValue and getWhen run on that
// record.
_muylist.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)).setObject(_mylistrecords2.Get(i));
_valy = BA.ObjectToNumber(_muylist.RunMethod("getValue",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_valy = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_valy,(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False));
_record.Data = (long) (0);
_record.Temperatura = BA.NumberToString(_valy);
_record.DataGreg = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_muylist.RunMethod("getWhen",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))}));
_mission_getrecords.Add((Object)(_record));
}
 } 
       catch (Exception e108) {
			ba.setLastException(e108);
_mylog(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return null;
}
/**
 * Reads only the mission header, from 1024 bytes at offset 256 of _bytedl, and decides whether the
 * start just sent took effect. Returns true only when every check below passes, and false on any
 * exception.
 */
public boolean  _fun_getmission_light() throws Exception{
JavaObject _jo = null;
JavaObject _b4afulli = null;
byte[] _buffer3 = null;
boolean _go = false;
_mylog("Fun_GetMission");
_b4afulli = new JavaObject();
new stringfunctions()._initialize(ba);
_buffer3 = new byte[(int) (1024)];
;
for (int i = 0; i <= _buffer3.length-1; i++) {
_buffer3[i] = _bytedl[(int) (i+256)];
}
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCMission",new Object[]{(Object)(_buffer3)});
try { 
_jo = new JavaObject();
_jo.InitializeContext(ba).setObject(this);
_mylog("getSize");
_mission_getsize = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getSize",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getEpoch");
_mission_getepoch = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_b4afulli.RunMethod("getEpoch",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))}));
_mylog("getFlags");
_mission_getflags = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getFlags",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getTrigger");
_mission_gettrigger = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getTrigger",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getCheckPeriod");
_mission_getcheckperiod = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getCheckPeriod",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getStop");
_mission_getstop = BA.ObjectToLongNumber(_b4afulli.RunMethod("getStop",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getPeriod");
_mission_getperiod = BA.ObjectToLongNumber(_b4afulli.RunMethod("getPeriod",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getStart");
_mission_getstart = BA.ObjectToLongNumber(_b4afulli.RunMethod("getStart",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
// the mission counts as started only if it matches what was just written
if ((_datalogger_epoch.trim()).equals(_mission_getepoch.trim())==anywheresoftware.b4a.keywords.Common.False) { 
_go = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Changes the app-wide DateTime format as a side effect. The fixed date is parsed with that format
// and compared with now, so a device clock earlier than that date fails the check.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
if (anywheresoftware.b4a.keywords.Common.DateTime.DateParse("05/12/2018")>anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
funzioni._scrivierrorlog2(ba,"Controllo DataLogger, La data inserita: "+_mission_getepoch+" non è valida");
_go = anywheresoftware.b4a.keywords.Common.False;
 }else {
_go = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Each of these checks can turn a true verdict to false: the check period and period must equal
// what _fun_start wrote, and getStart must be 0.
if (_mission_getcheckperiod!=_start_checkperiod) { 
_go = anywheresoftware.b4a.keywords.Common.False;
 };
if (_start_period!=_mission_getperiod) { 
_go = anywheresoftware.b4a.keywords.Common.False;
 };
if (_mission_getstart!=0) { 
_go = anywheresoftware.b4a.keywords.Common.False;
 };
// Both log lines are written whatever the verdict, so the error log records every start check.
funzioni._scrivierrorlog2(ba,"Controllo DataLogger, Avviato il: "+_mission_getepoch+", con CheckPeriod: "+BA.NumberToString(_mission_getcheckperiod)+", Stato Avviato: "+BA.ObjectToString(_go));
funzioni._scrivierrorlog2(ba,"Size: "+BA.NumberToString(_mission_getsize)+", Start: "+BA.NumberToString(_mission_getstart)+" , Flags: "+BA.NumberToString(_mission_getflags)+" , Trigger: "+BA.NumberToString(_mission_gettrigger)+", Stop: "+BA.NumberToString(_mission_getstop)+", Period:"+BA.NumberToString(_mission_getperiod));
if (true) return _go;
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
_mylog(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Builds the Info command. It returns a fixed five-byte packet and sets _posbyte to 32; the
 * NFCPacketInfo data fetched here is not part of the result.
 */
public byte[]  _fun_info() throws Exception{
JavaObject _b4afulli = null;
byte[] _data = null;
byte[] _data2 = null;
_mylog("Fun_info");
_b4afulli = new JavaObject();
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCCommand.NFCPacketInfo",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_mylog("getData");
_data = (byte[]) (_b4afulli.RunMethod("getData",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_data2 = new byte[]{(byte) (0x01),(byte) (0x00),(byte) (0x00),(byte) (0xFB),(byte) (0x03)};
_posbyte = (int) (32);
if (true) return _data2;
return null;
}
/**
 * Builds the SetMission packet from the cached tag memory. The reserved area converts the
 * threshold temperatures. The mission area at offset 256 takes the six fields, thresholds and
 * ignore counts, and its serialized bytes are padded to whole blocks.
 */
public byte[]  _fun_mission() throws Exception{
int _i = 0;
JavaObject _b4afulli = null;
JavaObject _b4afulli2 = null;
byte[] _buffer2 = null;
byte[] _buffer3 = null;
List _mylist = null;
short _valueabsolutemax = (short) 0;
short _valuemax = (short) 0;
short _valuemin = (short) 0;
short _valueabsolutemin = (short) 0;
int _size = 0;
byte[] _bytex = null;
int _blocchi = 0;
byte[] _data = null;
_mylog("Fun_Mission");
_b4afulli = new JavaObject();
_b4afulli2 = new JavaObject();
_buffer2 = new byte[(int) (114)];
;
for (int i = 0; i <= _buffer2.length-1; i++) {
_buffer2[i] = _bytedl[i];
}
_b4afulli2.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCReserved",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_mylog("Set");
_b4afulli2.RunMethod("Set",new Object[]{(Object)(_buffer2)});
new stringfunctions()._initialize(ba);
_buffer3 = new byte[(int) (7932)];
;
for (int i = 0; i <= _buffer3.length-1; i++) {
_buffer3[i] = (byte) (0);
_buffer3[i] = _bytedl[(int) (i+256)];
}
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCMission",new Object[]{(Object)(_buffer3)});
_mylist = new List();
_mylist.Initialize();
_mylist.Add((Object)(_mission_field01));
_mylist.Add((Object)(_mission_field02));
_mylist.Add((Object)(_mission_field03));
_mylist.Add((Object)(_mission_field04));
_mylist.Add((Object)(_mission_field05));
_mylist.Add((Object)(_mission_field06));
_mylog("setFields");
_b4afulli.RunMethod("setFields",new Object[]{_mylist.getObject()});
// If a conversion throws, only the absolute minimum is reset to 0; conversions already done keep
// their values and the remaining ones stay 0.
try { 
_mylog("GetTriggerValue");
_valuemax = (short) (int) (BA.ObjectToNumber(_b4afulli2.RunMethod("GetTriggerValue",new Object[]{(Object)(_mission_setmaximum)})));
_mylog("GetTriggerValue");
_valueabsolutemax = (short) (int) (BA.ObjectToNumber(_b4afulli2.RunMethod("GetTriggerValue",new Object[]{(Object)(_mission_setabsolutemaximum)})));
_mylog("GetTriggerValue");
_valuemin = (short) (int) (BA.ObjectToNumber(_b4afulli2.RunMethod("GetTriggerValue",new Object[]{(Object)(_mission_setminimum)})));
_mylog("GetTriggerValue");
_valueabsolutemin = (short) (int) (BA.ObjectToNumber(_b4afulli2.RunMethod("GetTriggerValue",new Object[]{(Object)(_mission_setabsoluteminimum)})));
 } 
       catch (Exception e30) {
			ba.setLastException(e30);
_mylog(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
_valueabsolutemin = (short) (0);
 };
_mylog("setMaximum");
_b4afulli.RunMethod("setMaximum",new Object[]{(Object)(_valuemax)});
_mylog("setAbsoluteMaximum");
_b4afulli.RunMethod("setAbsoluteMaximum",new Object[]{(Object)(_valueabsolutemax)});
_mylog("setMinimum");
_b4afulli.RunMethod("setMinimum",new Object[]{(Object)(_valuemin)});
_mylog("setAbsoluteMinimum");
_b4afulli.RunMethod("setAbsoluteMinimum",new Object[]{(Object)(_valueabsolutemin)});
_mylog("setIgnoreFirst");
_b4afulli.RunMethod("setIgnoreFirst",new Object[]{(Object)(_mission_setignorefirst)});
_mylog("setIgnoreLast");
_b4afulli.RunMethod("setIgnoreLast",new Object[]{(Object)(_mission_setignorelast)});
_mylog("getSize");
_size = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getSize",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("Get");
_bytex = (byte[]) (_b4afulli.RunMethod("Get",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
// round up to whole 4-byte blocks and pad the tail with 0xFF
_blocchi = (int) (_size/4.0);
_data = new byte[(_size%4>0 ? _blocchi+1 : _blocchi)*4];
// _i continues from the copy loop into the padding loop, so padding starts right after the last
// copied byte.
for (_i = 0; _i <= _size-1; _i++) {
_data[_i] = _bytex[_i];
}
for (; _i <= _data.length-1; _i++) {
_data[_i] = (byte) (0xff);
}
_posbyte = (int) (64);
if (true) return _data;
return null;
}
/**
 * Parses the reserved area of the cached memory into the _reserved_* fields, publishes the
 * certificate expiry and serial on main, and decides whether the device is accepted. Acceptance
 * needs the high serial to equal 778 and the two characters _vvvv5 takes from position 9 of the
 * low serial's hex to read 2B, ignoring case. With _getmission true, an accepted device also has
 * its mission parsed, but the method then returns false; with false, it returns true.
 */
public boolean  _fun_reserved(boolean _getmission) throws Exception{
JavaObject _b4afulli = null;
byte[] _buffer2 = null;
boolean _lettimessione = false;
stringfunctions _azz = null;
JavaObject _jo = null;
ByteConverter _byc = null;
ByteConverter _byc2 = null;
String _deviceid = "";
String _testemp = "";
_mylog("Fun_Reserved, getMission: "+BA.ObjectToString(_getmission));
_b4afulli = new JavaObject();
_buffer2 = new byte[(int) (114)];
;
for (int i = 0; i <= _buffer2.length-1; i++) {
_buffer2[i] = _bytedl[i];
}
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCMemory.NFCReserved",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_mylog("Set");
_b4afulli.RunMethod("Set",new Object[]{(Object)(_bytedl)});
_mylog("getModel");
_reserved_model = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getModel",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getVersion");
_reserved_version = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getVersion",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getCompany");
_reserved_company = (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getCompany",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_mylog("getSerialH");
_reserved_serialh = BA.ObjectToLongNumber(_b4afulli.RunMethod("getSerialH",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getSerialL");
_reserved_seriall = BA.ObjectToLongNumber(_b4afulli.RunMethod("getSerialL",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("getLimit");
_reserved_limit = (byte) (int) (BA.ObjectToNumber(_b4afulli.RunMethod("getLimit",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_jo = new JavaObject();
_jo.InitializeContext(ba).setObject(this);
_mylog("getCalibration");
_reserved_calibration = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_b4afulli.RunMethod("getCalibration",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))}));
_mylog("getExpiry");
_reserved_expiry = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_b4afulli.RunMethod("getExpiry",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))}));
_main._scadenzacertificato = _reserved_expiry;
_byc = new ByteConverter();
// The high serial becomes a 16-digit hex string from its 8 bytes, and every run of nine zeros is
// then removed from it.
_reserved_serialstring = _byc.HexFromBytes(_byc.LongsToBytes(new long[]{_reserved_serialh}));
_reserved_serialstring = _reserved_serialstring.replace("000000000","");
_main._ble_mac = "";
_main._ble_name = "";
// Only this high serial can lead to acceptance; the low serial's hex, minus runs of eight zeros,
// is appended and published as main's _nfc_serial.
if (_reserved_serialh==778) { 
_byc2 = new ByteConverter();
_azz = new stringfunctions();
_deviceid = _byc2.HexFromBytes(_byc2.LongsToBytes(new long[]{_reserved_seriall}));
_reserved_serialstring = _reserved_serialstring+_deviceid.replace("00000000","");
_azz._initialize(ba);
_testemp = _azz._vvvv5(_deviceid,(int) (9),(int) (2));
_main._nfc_serial = _reserved_serialstring;
if (_testemp.toUpperCase().equals("2B")) { 
if (_getmission) { 
_fun_getmission();
_lettimessione = anywheresoftware.b4a.keywords.Common.False;
 }else {
_lettimessione = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_lettimessione = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_lettimessione = anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _lettimessione;
return false;
}
/**
 * Builds the Start command from the configured period, check period and flags, with the current
 * time as epoch. It keeps that epoch as text in _datalogger_epoch for _fun_getmission_light to
 * compare. The packet comes back in a 32-byte array, so getData must return at most 32 bytes.
 */
public byte[]  _fun_start() throws Exception{
JavaObject _b4afulli = null;
JavaObject _jo = null;
byte[] _data = null;
byte[] _data2 = null;
Object[] _dataora = null;
_mylog("Fun_Start");
_b4afulli = new JavaObject();
_jo = new JavaObject();
_jo.InitializeContext(ba).setObject(this);
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCCommand.NFCPacketStart",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_mylog("getData");
_data = (byte[]) (_b4afulli.RunMethod("getData",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_mylog("setPeriod");
_b4afulli.RunMethod("setPeriod",new Object[]{(Object)(_start_period)});
_mylog("setCheckPeriod");
_b4afulli.RunMethod("setCheckPeriod",new Object[]{(Object)(_start_checkperiod)});
_mylog("setFlags");
_b4afulli.RunMethod("setFlags",new Object[]{(Object)(_start_flags)});
_mylog("setEpoch");
// day, month, year, hour, minute for CreaIlGregoriano
_dataora = new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))};
// CreaIlGregoriano runs twice with the same arguments, once for the text kept here and once for
// the packet; both have zero seconds, so they match to the minute.
_datalogger_epoch = BA.ObjectToString(_jo.RunMethod("MostraGregoriano",new Object[]{_jo.RunMethod("CreaIlGregoriano",_dataora)}));
_b4afulli.RunMethod("setEpoch",new Object[]{_jo.RunMethod("CreaIlGregoriano",_dataora)});
funzioni._scrivierrorlog2(ba,"Datalogger Avviato con data: "+_datalogger_epoch+", ChechPeriod: "+BA.NumberToString(_start_checkperiod)+", Period: "+BA.NumberToString(_start_period));
_mylog("getData");
_data = (byte[]) (_b4afulli.RunMethod("getData",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_data2 = new byte[(int) (32)];
;
for (int ii = 0; ii <= _data.length-1; ii++) {
_data2[ii] = _data[ii];
}
// Byte 31 is set to 0xFF even if getData filled it.
_data2[(int) (31)] = (byte) (0xff);
if (true) return _data2;
return null;
}
/**
 * Copies the Stop packet into a 5-byte array; a shorter packet leaves trailing zeros and a longer
 * one throws.
 */
public byte[]  _fun_stop() throws Exception{
JavaObject _b4afulli = null;
byte[] _data = null;
byte[] _data2 = null;
_mylog("Fun_Stop");
_b4afulli = new JavaObject();
_b4afulli.InitializeNewInstance("com.fenvania.device.nfcmemory.NFCCommand.NFCPacketStop",(Object[]) (anywheresoftware.b4a.keywords.Common.Null));
_mylog("getData");
_data = (byte[]) (_b4afulli.RunMethod("getData",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_data2 = new byte[(int) (5)];
;
for (int ii = 0; ii <= _data.length-1; ii++) {
_data2[ii] = _data[ii];
}
if (true) return _data2;
return null;
}
/**
 * Maps an action code to a packet builder or parser. Info, Stop, Start and SetMission return the
 * bytes to write. Reserved, GetMission and GetInfo only update fields and return null, and so does
 * any other code.
 */
public byte[]  _getinfodl(int _azione) throws Exception{
_posbyte = (int) (0);
if (_azione==_azioneenum.Info) {
if (true) return _fun_info();
}else if(_azione==_azioneenum.Stop) {
if (true) return _fun_stop();
}else if(_azione==_azioneenum.Start) {
if (true) return _fun_start();
}else if(_azione==_azioneenum.SetMission) {
if (true) return _fun_mission();
}else {
if (_azione==_azioneenum.Reserved) { 
_fun_reserved(anywheresoftware.b4a.keywords.Common.True);};
if (_azione==_azioneenum.GetMission) { 
_fun_getmission();};
if (_azione==_azioneenum.GetInfo) { 
_fun_getinfo();};
if (true) return (byte[])(anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Must run once before use. It builds the context, which resets all fields, then applies the debug
 * flag, the period (300 when 0 is passed), check period 5 and flags 64.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _periodo,boolean _indebugdl) throws Exception{
innerInitialize(_ba);
_sonoindebug = _indebugdl;
if (_periodo==0) { 
_periodo = (int) (300);};
_start_period = _periodo;
_start_checkperiod = (int) (5);
_start_flags = (int) (64);
_mission_field02 = "";
_mission_field03 = "";
_mission_field04 = "";
_mission_field05 = "";
_mission_field06 = "";
_mission_setmaximum = 0;
_mission_setabsolutemaximum = 0;
_mission_setminimum = 0;
_mission_setabsoluteminimum = 0;
_mission_setignorefirst = (long) (0);
_mission_setignorelast = (long) (0);
_reserved_model = (int) (0);
_reserved_version = (int) (0);
_reserved_company = (int) (0);
_reserved_serialh = (long) (0);
_reserved_seriall = (long) (0);
_reserved_limit = (byte) (0);
_reserved_calibration = "";
_reserved_expiry = "";
_reserved_serialstring = "";
_mission_getsize = (int) (0);
_mission_getepoch = "";
_mission_getstart = (long) (0);
_mission_getperiod = (long) (0);
_mission_getflags = (int) (0);
_mission_gettrigger = (int) (0);
_mission_getcheckperiod = (int) (0);
_mission_getstop = (long) (0);
_mission_gettemperaturevalue = 0;
_mission_getabsoluteminimum = 0;
_mission_getminimum = 0;
_mission_getmaximum = 0;
_mission_getabsolutemaximum = 0;
_mission_getactivationenergy = (int) (0);
_mission_getlength = (long) (0);
_mission_getignorefirst = (long) (0);
_mission_getignorelast = (long) (0);
_mission_getstartlatitude = 0;
_mission_getstartlongitude = 0;
_mission_getstoplatitude = 0;
_mission_getstoplongitude = 0;
_mission_getfields.Initialize();
_mission_getrecords.Initialize();
_datalogger_avviato = anywheresoftware.b4a.keywords.Common.False;
_datalogger_batteria = "";
_datalogger_epoch = "";
_datalogger_totalacq = (long) (0);
_datalogger_readerror = (byte) (0);
_datalogger_getread1 = 0;
_info_stato = (int) (0);
_info_richiestastatusdl = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds the binary digits by repeated halving, placing each remainder in front of the string. The
 * long cast truncates each halving: 6 gives remainders 0, 1, 1, read back as 110, and 0 gives an
 * empty string.
 */
public String  _inttobin(long _dec) throws Exception{
String _bin = "";
_bin = "";
while (_dec!=0) {
_bin = BA.NumberToString(_dec%2)+_bin;
_dec = (long) (_dec/(double)2);
 }
;
if (true) return _bin;
return "";
}
public String  _mylog(String _testo) throws Exception{
_palmofnc._ilmiolog._writelog("DL",_testo,_palmofnc._ilmiolog._junk_6);
return "";
}
/**
 * 0 advances from the current value, -1 resets to 0 and any other value is set directly. DoEvents
 * lets the UI repaint during the blocking NFC work, and any exception is only logged.
 */
public String  _refreshprogress(anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar,int _valore) throws Exception{
int _i = 0;
try { 
_i = 0;
// 0 means "advance": +5, slowing to +1 past 90
if (_valore==0) { 
_i = (int) (_progressbar.getProgress()+5);
// Example: at 50 the bar goes to 55; at 88 the step would reach 93, so it moves to 89 instead.
if (_i>90) { 
_i = (int) (_progressbar.getProgress()+1);};
 }else {
_i = _valore;
 };
if (_i==-1) { 
_i = (int) (0);
 };
_progressbar.setProgress(_i);
anywheresoftware.b4a.keywords.Common.DoEvents();
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("834603020",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Maps a status or internal code to text and logs it. Negative values, such as a signed status
 * byte, get 256 added first, so -16 is matched as 240 (Block empty). 2413 and 2414 take the last
 * exception's text, and anything unmatched, including 2415, gives Unknown error followed by the
 * last exception.
 */
public String  _stringtoerrnumber(int _numberparameter) throws Exception{
String _errore = "";
_errore = "";
if (_numberparameter<0) { 
_numberparameter = _numberparameter+256;};
switch (BA.switchObjectToInt(_numberparameter,(int) (254),(int) (253),(int) (252),(int) (251),(int) (250),(int) (249),(int) (248),(int) (247),(int) (246),(int) (245),(int) (244),(int) (243),(int) (-1),(int) (242),(int) (241),(int) (240),(int) (239),(int) (280),(int) (2411),(int) (2412),(int) (2413),(int) (2414),(int) (0x1),(int) (0x2),(int) (0x3),(int) (0xf),(int) (0x10),(int) (0x11),(int) (0x12),(int) (0x13),(int) (0x14),(int) (0xa1),(int) (0xa2),(int) (0xb0))) {
case 0: {
_errore = "Error on Write Start";
 break; }
case 1: {
_errore = "Error on Write Close";
 break; }
case 2: {
_errore = "Error on Write Connect";
 break; }
case 3: {
_errore = "Error on Write Transceive";
 break; }
case 4: {
_errore = "Error on Read Start";
 break; }
case 5: {
_errore = "Error on Read Connect";
 break; }
case 6: {
_errore = "Error on Read Close";
 break; }
case 7: {
_errore = "Error on Read Transceive";
 break; }
case 8: {
_errore = "Error on Read Start";
 break; }
case 9: {
_errore = "Error on Read Connect";
 break; }
case 10: {
_errore = "Error on Read Close";
 break; }
case 11: {
_errore = "Error on Read Transceive";
 break; }
case 12: {
_errore = "DataLogger Not Found";
 break; }
case 13: {
_errore = "Timeout DataLoggerACT on Read";
 break; }
case 14: {
_errore = "Timeout DataLoggerACT";
 break; }
case 15: {
_errore = "Block empty";
 break; }
case 16: {
_errore = "Read Error";
 break; }
case 17: {
_errore = "Datalogger not valid";
 break; }
case 18: {
_errore = "Datalagger not complete last cmd ("+_azioneattuale.toUpperCase()+") from program";
 break; }
case 19: {
_errore = "Datalagger wait command";
 break; }
case 20: {
_errore = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
 break; }
case 21: {
_errore = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
 break; }
case 22: {
_errore = "Command Not supported";
 break; }
case 23: {
_errore = "";
 break; }
case 24: {
_errore = "Option Not supported";
 break; }
case 25: {
_errore = "Unknown error";
 break; }
case 26: {
_errore = "Block Not available (out of range)";
 break; }
case 27: {
_errore = "Block already locked (can’t be locked again)";
 break; }
case 28: {
_errore = "Block already locked – contents can’t be changed";
 break; }
case 29: {
_errore = "Programming was unsuccessful";
 break; }
case 30: {
_errore = "Locking/Kill was unsuccessful";
 break; }
case 31: {
_errore = "Start block must be even";
 break; }
case 32: {
_errore = "One Or both blocks already locked";
 break; }
case 33: {
_errore = "Read Access denied";
 break; }
default: {
_errore = "Unknown error ("+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba))+")";
 break; }
}
;
_mylog(_errore);
if (true) return _errore;
return "";
}
/**
 * Logs a start packet at fixed offsets and needs at least 27 bytes (up to offset 0x1A). Bytes
 * print as signed values, so any above 127 show as negative.
 */
public String  _traducilostart(byte[] _datastart) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("835323905","******************",0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323907","Action="+BA.NumberToString(_datastart[(int) (0x0)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323910","Type="+BA.NumberToString(_datastart[(int) (0x1)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323913","length="+BA.NumberToString(_datastart[(int) (0x2)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323916","Epoch="+BA.NumberToString(_datastart[(int) (0x3)])+" "+BA.NumberToString(_datastart[(int) (0x4)])+" "+BA.NumberToString(_datastart[(int) (0x5)])+" "+BA.NumberToString(_datastart[(int) (0x6)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323919","Start="+BA.NumberToString(_datastart[(int) (0x3)])+" "+BA.NumberToString(_datastart[(int) (0x4)])+" "+BA.NumberToString(_datastart[(int) (0x5)])+" "+BA.NumberToString(_datastart[(int) (0x6)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323922","Period="+BA.NumberToString(_datastart[(int) (0x7)])+" "+BA.NumberToString(_datastart[(int) (0x8)])+" "+BA.NumberToString(_datastart[(int) (0x9)])+" "+BA.NumberToString(_datastart[(int) (0xa)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323925","Flags="+BA.NumberToString(_datastart[(int) (0xb)])+" "+BA.NumberToString(_datastart[(int) (0xc)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323928","Time="+BA.NumberToString(_datastart[(int) (0xd)])+" "+BA.NumberToString(_datastart[(int) (0xe)])+" "+BA.NumberToString(_datastart[(int) (0xf)])+" "+BA.NumberToString(_datastart[(int) (0x10)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323931","Trigger="+BA.NumberToString(_datastart[(int) (0x11)])+" "+BA.NumberToString(_datastart[(int) (0x12)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323934","checkTrigger="+BA.NumberToString(_datastart[(int) (0x13)])+" "+BA.NumberToString(_datastart[(int) (0x14)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323937","Stop="+BA.NumberToString(_datastart[(int) (0x15)])+" "+BA.NumberToString(_datastart[(int) (0x16)])+" "+BA.NumberToString(_datastart[(int) (0x17)])+" "+BA.NumberToString(_datastart[(int) (0x18)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323940","checksum="+BA.NumberToString(_datastart[(int) (0x19)])+" "+BA.NumberToString(_datastart[(int) (0x1a)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("835323942","******************",0);
return "";
}
/**
 * Parses and reformats a date-time text with the same pattern; on a parse error the input comes
 * back unchanged. Either way the app-wide DateTime format is left at that pattern.
 */
public String  _uppadata(String _stringadata) throws Exception{
long _data = 0L;
try { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_data = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_stringadata);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_stringadata = anywheresoftware.b4a.keywords.Common.DateTime.Date(_data);
 } 
       catch (Exception e8) {
			ba.setLastException(e8); };
if (true) return _stringadata;
return "";
}
/**
 * Builds a calendar from the given fields with zero seconds. set does not clear milliseconds, so
 * they keep the current time's value.
 */
public GregorianCalendar  CreaIlGregoriano(int _giorno, int _mese, int _anno, int _ore, int _minuti)
{
    GregorianCalendar c = new GregorianCalendar();
    // The month argument is 1-based, while Calendar months start at 0.
    c.set(_anno, _mese-1, _giorno, _ore, _minuti, 0);
    return c;
}
/**
 * Formats as dd/MM/yyyy HH:mm:ss, zero-padding each field below 10 and printing the year as it is.
 * The AM_PM set is overwritten by setTime and HOUR_OF_DAY gives 24-hour values, so an hour of 14
 * stays 14 and 9 becomes 09.
 */
public String  MostraGregoriano(GregorianCalendar c)
{
    Calendar c1 = Calendar.getInstance();
    c1.set(Calendar.AM_PM, Calendar.PM);
    c1.setTime(c.getTime());
    int anno = c1.get(Calendar.YEAR);
    int mese = c1.get(Calendar.MONTH)+1;
    int giorno = c1.get(Calendar.DAY_OF_MONTH);
    int ore = c1.get(Calendar.HOUR_OF_DAY);
    int minuti = c1.get(Calendar.MINUTE);
    int secondi = c1.get(Calendar.SECOND);
    String s, s1, s3, s4, s5;
	if (giorno <= 9)
		s = "0"+giorno;
	else
		s = Integer.toString(giorno);

	if (mese <= 9)
		s1 = "0"+mese;
	else
		s1 = Integer.toString(mese);
	if (ore <= 9)
		s4 = "0"+ore;
	else
		s4 = Integer.toString(ore);
	if (minuti <= 9)
		s5 = "0"+minuti;
	else
		s5 = Integer.toString(minuti);	    
	if (secondi <= 9)
		s3 = "0"+secondi;
	else
		s3 = Integer.toString(secondi);	    	   

  return s+"/"+s1+"/"+anno+" "+s4+":"+s5+":"+s3;
}
}

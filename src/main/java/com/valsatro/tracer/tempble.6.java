package com.valsatro.tracer;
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

import b4a.example.dateutils;
import b4a.example.palmofnc;

public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public tempble._lostato _dls = null;
public Object _percallbackinitialize = null;
public Object _percallbackdisconnect = null;
public int _indexpassaggio = 0;
public ByteConverter _converter = null;
public long _datefrom = 0L;
public BleManager2 _blemanager = null;
public String _operazione = "";
public Map _lecharacteristics = null;
public String _indirizzotempble = "";
public int _blocchitotali = 0;
public String _notable = "";
public int _qualeblocco = 0;
public boolean _sonofermo = false;
public Timer _timerscan = null;
public int _statoattuale = 0;
public int _rate = 0;
public long _inizioacquisizione = 0;
public int _conteggionotebloccate = 0;
public String _datadacuiscaricare = "";
public String _dataavviodicontrollo = "";
public palmofnc _palmofnc = null;
public dateutils _dateutils = null;
public main _main = null;
public funzioni _funzioni = null;
public starter _starter = null;
public String  _initialize(BA ba,String _mac,Object _callbackinitialize,String _tiposcansione) throws Exception{
innerInitialize(ba);
// An empty MAC leaves BLE, the timer and the characteristic map untouched, with the manager set to
// null.
if ((_mac).equals("")) { 
_indirizzotempble = "";
_blemanager = (BleManager2)(__c.Null);
 }else {
// The scan timer is stopped before a new scan starts.
_timerscan.setEnabled(__c.False);
_statoattuale = _dls.Inizializzato;
_operazione = _tiposcansione;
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
// Some BlueLog names share one UUID, such as Temperature and Read Index. Looking a name up from a
// UUID is therefore not unique.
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
_percallbackinitialize = _callbackinitialize;
// Both callbacks point at the same object.
_percallbackdisconnect = _callbackinitialize;
_indexpassaggio = (int) (0);
 };
return "";
}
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
// Each row overwrites the same object, so the last matching row wins. With no rows, an empty
// initialised object is returned.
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
// On any failure the caller gets null, not a partial record.
_a = (main._ible)(__c.Null);
 };
return _a;
}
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
// Relies on the little-endian setting made in _initialize; with the other byte order the seconds
// count would be wrong.
_cdt = _converter.IntsFromBytes(_calibrationdatatime);
// the device counts seconds from 2000-01-01
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Parsed in the device's time zone, so the base is local midnight, not UTC.
_datainjan = DateTime.DateParse("2000-01-01 00:00:00");
__c.LogImpl("835979276","DataInJan: "+BA.NumberToString(_datainjan),0);
// Multiplying by 1000L keeps the result in long arithmetic. The added year makes the stored value
// one year after calibration.
_dt = DateTime.Add(_datainjan+(_cdt[(int) (0)]*1000L),(int) (1),(int) (0),(int) (0));
_funzioni._scrividebug(ba,"Calibration Date BLE: "+DateTime.Date(_dt)+"\n");
// The date format is shared state, so it is put back to the day-first form used elsewhere in this
// class.
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_main._scadenzacertificato /*String*/  = DateTime.Date(DateTime.Add(_datainjan+(_cdt[(int) (0)]*1000L),(int) (1),(int) (0),(int) (0)));
return "";
}
public String  _leggicalibrationinformationbluelog(byte[] _bt) throws Exception{
long _dt = 0L;
long _giornicalib = 0L;
long _ticksdajan = 0L;
byte[] _calibrationdatatime = null;
int[] _cdt = null;
_funzioni._poslog /*String*/  = "20.23";
_calibrationdatatime = new byte[(int) (4)];
;
// Only two bytes are copied and the upper two stay zero. With little-endian order this reads an
// unsigned 16-bit day count.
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
// Unlike the BLE variant, no year is added here, so the stored value is the calibration date
// itself.
_main._scadenzacertificato /*String*/  = DateTime.Date(DateTime.Add(_ticksdajan,(int) (0),(int) (0),(int) (0)));
return "";
}
public String  _leggicaricadispositivo(byte[] _bt) throws Exception{
RandomAccessFile _r = null;
_r = new RandomAccessFile();
_r.Initialize3(_bt,__c.True);
_funzioni._scrividebug(ba,"Carica dispositivo="+__c.SmartStringFormatter("",_r.ReadUnsignedByte((long) (0))));
// Byte 0 is read unsigned, 0 to 255.
_main._batterialevel /*String*/  = BA.NumberToString(_r.ReadUnsignedByte((long) (0)));
return "";
}
public String  _leggidata(byte[] _b) throws Exception{
byte _mese = 0;
byte _giorno = 0;
byte _ora = 0;
byte _minuti = 0;
byte _secondi = 0;
int _anno = 0;
// Set before parsing so the day-first string built below matches the parser.
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
try {
_funzioni._poslog /*String*/  = "20.25";
_mese = _b[(int) (2)];
_giorno = _b[(int) (3)];
_ora = _b[(int) (4)];
_minuti = _b[(int) (5)];
_secondi = _b[(int) (6)];
// The year comes from _bytesfromyear. Month, day and time each come from one signed byte, at
// indexes 2 to 6.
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
// Byte 0 of each packet is skipped, so a packet may hold at most 20 bytes.
_temptable[(int) (_n-1)] = _b[_n];
 }
};
// the first block starts with "@nnn@", nnn being the note length
if (_qualeblocco==0) { 
_s = _converter.StringFromBytes(_temptable,"UTF8");
if ((_s.substring((int) (0),(int) (1))).equals("@") && (_s.substring((int) (4),(int) (5))).equals("@")) { 
_lunghezza = (int) (_palmofnc._cintmia(ba,_s.substring((int) (1),(int) (4)))+5);
// The note length plus the five header characters, rounded up to whole 19-byte blocks: "@100@"
// gives 105, and 105/19 truncates to 5 with remainder 10, so 6 blocks.
_blocchitotali = (int) (_lunghezza/(double)19);
if (_lunghezza%19!=0) { 
_blocchitotali = (int) (_blocchitotali+1);
 };
 }else {
_blocchitotali = (int) (0);
 };
 };
_s = _converter.StringFromBytes(_temptable,"UTF8");
if (_blocchitotali==0) { 
if ((_converter.HexFromBytes(_temptable)).equals("00000000000000000000000000000000000000")) { 
_funzioni._poslog /*String*/  = "20.13";
_s = "";
_qualeblocco = (int) (35);
 };
 }else if (_qualeblocco>_blocchitotali-1) { 
_s = "";
_x = (int) (_palmofnc._cintmia(ba,_notable.substring((int) (1),(int) (4))));
// Cuts the joined blocks to the declared length plus header, dropping padding from the last block:
// "@100@" keeps 105 characters.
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
// Skips the first four bytes of the packet. More than 20 bytes would overrun the 16-byte table and
// end in the catch below.
for (_n = (int) (4) ; (step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3); _n = ((int)(0 + _n + step3))) {
_temptable[(int) (_n-4)] = _b[_n];
 }
};
if (_qualeblocco==0) { 
_s = _converter.StringFromBytes(_temptable,"UTF8");
if ((_s.substring((int) (0),(int) (1))).equals("@")) { 
_lunghezza = (int) (_palmofnc._cintmia(ba,_s.substring((int) (1),(int) (4)))+5);
// Same rounding with 16-byte blocks: "@136@" gives 141, which is 8 full blocks plus 13 bytes, so 9
// blocks.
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
_main._nota /*String*/  = "@136@TXTT0|PP&CASA|OP&LUIGI|PA&LABMED|MT&SI - Plasma - RBCP|CM&|TMAS&32|TMIS&18|TMA&30|TMI&20|DT&14/10/2020 10:14:49|SC&0&0|MA&I123456789012|";
 };
 };
 };
_s = _converter.StringFromBytes(_temptable,"UTF8");
if (_blocchitotali==0) { 
if ((_converter.HexFromBytes(_temptable)).equals("00000000000000000000000000000000000000")) { 
_funzioni._poslog /*String*/  = "20.13";
_s = "";
_qualeblocco = (int) (35);
 };
 }else {
// Advanced before the test, so the note is published once the block after the last counted one
// arrives.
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
// A rate of zero means the logger is not acquiring.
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
// Both fields keep the hex as read, not the reversed form.
_dataavviodicontrollo = _sinizio;
_datadacuiscaricare = _sinizio;
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// seconds since 2000-01-01 turned into unix seconds
_numero = Bit.ParseInt(_ssinizio,(int) (16))+946684800L;
_inizioacquisizione = _dateutils._unixtimetoticks(ba,_numero);
__c.LogImpl("836306977",DateTime.Date(_inizioacquisizione),0);
// Java bytes are signed, so a rate above 127 is stored as a negative value. The packet needs at
// least 17 bytes.
_rate = _bt[(int) (16)];
if (_rate==0) { 
_sonofermo = __c.True;
 };
__c.LogImpl("836306984","Frequenza impostata: "+BA.NumberToString(_rate),0);
 };
return "";
}
}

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
import b4a.example.palmofnc;
import java.util.Arrays;

public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static class _sensorialternativi{
        public boolean IsInitialized;
        public String Data;
        public String Tilt;
        public String Drop;

        public void Initialize() {
            IsInitialized = true;
            Data = "";
            Tilt = "";
            Drop = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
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
        }
    }
    public Common __c = null;
    public _lostato _dls = null;
    public Object _percallbackinitialize = null;
    public Object _percallbackstopacqui = null;
    public Object _percallbackmostratemp = null;
    public String _nomeeventmostratemp = "";
    public List _passaggi = null;
    public int _indexpassaggio = 0;
    public ByteConverter _converter = null;
    public long _datefrom = 0L;
    public int _decimalearrotondamentotemperatura = 0;
    public BleManager2 _blemanager = null;
    public String _operazione = "";
    public String _ilrichiesto = "";
    public String _indirizzotempble = "";
    public List _listarilevazioni = null;
    public double _temperaturacorrente = 0;
    public anywheresoftware.b4a.objects.Timer _timerscan = null;
    public boolean _mostratempread = false;
    public int _statoattuale = 0;
    public List _listasensori = null;
    public double _umiditacorrente = 0;
    public double _tiltcorrente = 0;
    public double _dropcorrente = 0;
    public String _rilevazionecorrente = "";
    public palmofnc _palmofnc = null;
    public main _main = null;
    public funzioni _funzioni = null;
    public String  _leggitemperature(byte[] _leggivalmon) throws Exception{
        RandomAccessFile _rafmon = null;
        float _valmon = 0f;
funzioni._poslog = "20.24";
_rafmon = new RandomAccessFile();
_valmon = 0f;
// True selects little-endian, so the first 4 bytes are read as a float; the value is only logged
// and the method always returns "".
_rafmon.Initialize3(_leggivalmon,__c.True);
_valmon = (float) (_rafmon.ReadFloat((long) (0)));
_funzioni._scrividebug(ba,"Temperatura="+__c.SmartStringFormatter("",_valmon));
return "";
}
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
public String  _mostratemp(Object _callback,boolean _rispostapasscode,long _datapartenza) throws Exception{
if ((_main._tipoble).equals("BLE")) {
_operazione = "MostraTemp";
_passaggi.Initialize();
_passaggi.AddAll(__c.ArrayToList(new String[]{"Rate","Notes zero","Notes more","Read Index","Read Data","Read Data","Rate"}));
_mostratempread = _rispostapasscode;
_listarilevazioni.Initialize();
_listasensori.Initialize();
_datefrom = _datapartenza;
// The start index points into the step list above. Index 5 is the second "Read Data", so the last
// read and "Rate" run when no passcode reply is requested.
if (_rispostapasscode==__c.True) {
_indexpassaggio = (int) (0);
 }else {
_indexpassaggio = (int) (5);
 };
_percallbackmostratemp = _callback;
_faimostratemp();
// The bulk-scan flag is cleared as soon as the operation starts, not when it finishes.
_main._bscanmassivoincorso = __c.False;
 }else {
funzioni._poslog = "20.45";
_operazione = "MostraTemp";
// The BlueLog path stores the callback both here and as the show-temperature callback.
_percallbackstopacqui = _callback;
_passaggi.Initialize();
funzioni._poslog = "20.46";
_passaggi.AddAll(__c.ArrayToList(new String[]{"Rate BlueLog","Rate BlueLog","InizioTemperature BlueLog","Read Data BlueLog","FittiziaTemperature BlueLog","FittiziaNote BlueLog","Notes BlueLog"}));
_mostratempread = _rispostapasscode;
_listarilevazioni.Initialize();
_listasensori.Initialize();
_datefrom = _datapartenza;
if (_rispostapasscode==__c.True) {
_indexpassaggio = (int) (0);
 }else {
// Index 6 is "Notes BlueLog", the last step, so only the notes are read. The step order must stay
// fixed because these indexes depend on it.
_indexpassaggio = (int) (6);
 };
_percallbackmostratemp = _callback;
_faimostratempbluelog();
_main._bscanmassivoincorso = __c.False;
 };
return "";
}
/**
 * The array holds name, address, advertisement map and RSSI in that order. Map key 22 (0x16) is
 * service data and key -1 is manufacturer data.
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
// The scan stops on the first device reported, before its name is checked, so an incompatible
// logger also ends the scan.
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
byte[] _bytes = (byte[])(_advdata.Get((Object)(22)));
_tempconverter.HexFromBytes((byte[])(_advdata.Get((Object)(22))));
byte _identifier = _bytes[(int) (0)];
// The TempBLE service data needs at least 11 bytes; a shorter payload throws on the index and ends
// in the catch below, which sends "Error_DataLogger".
byte _packettype = _bytes[(int) (1)];
// service data: bytes 2-5 seconds since 2000-01-01, bytes 6-9 temperature, byte 10 battery
byte[] _epochbytes = {_bytes[(int) (2)],_bytes[(int) (3)],_bytes[(int) (4)],_bytes[(int) (5)]};
byte[] _tempbytes = {_bytes[(int) (6)],_bytes[(int) (7)],_bytes[(int) (8)],_bytes[(int) (9)]};
byte[] _batbytes = {_bytes[(int) (10)]};
// Little-endian must be set before both FloatsFromBytes and IntsFromBytes read the temperature and
// the seconds count.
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
// A raw byte of 0..255 maps to about 2.83..3.30; for example raw 100 gives (100 + 1544) / 545 =
// 3.017.
main._batterialevel = BA.NumberToString((_rafmon.ReadUnsignedByte((long) (0))+1544)/545.0);
_funzioni._scrivierrorlog2(ba,"Carica dispositivo="+__c.SmartStringFormatter("",(_rafmon.ReadUnsignedByte((long) (0))+1544)/545.0));
_funzioni._scrivierrorlog2(ba,"Segnale: "+BA.NumberToString(_rssi));
// When the passcode read is not requested, the collected list goes straight to the callback event
// and no connection is made.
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
// The "FF" prefix takes the first hex slot, so field 0 is FF plus four data bytes. Reading 4 x 5
// bytes needs 40 hex characters, so at least 19 data bytes; fewer makes substring throw into the
// catch.
String _hex = "FF"+_converter.HexFromBytes(_leggivalmon);
// Sixteen F characters, four bytes of 0xFF, mark an empty reading. Parsing is skipped, but the
// connect or callback below still runs.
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
// The bytes are reversed, so the seconds count is little-endian. For example bytes 10 0E 00 00
// give 00000E10, which is 3600.
String _datahex = _campi[(int) (1)][(int) (4)]+_campi[(int) (1)][(int) (3)]+_campi[(int) (1)][(int) (2)]+_campi[(int) (1)][(int) (1)];
// seconds since 2000-01-01 converted to Unix milliseconds
_nuovarilevazione.Data = (946684800L+Bit.ParseInt(_datahex,(int) (16)))*1000L;
__c.LogImpl("837814410","8",(int) (0));
for (int _campo = 0; _campo <= 3; _campo++) {
// The type is compared as hex text, so "80" means byte 0x80 and not decimal 80: 80 is temperature,
// 81 humidity, 92 tilt and 90 drop. Other type bytes are ignored.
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
// A temperature of exactly 0.0 leaves the previous current temperature in place.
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
// This joins both values with "|", for example "21.5|48.2".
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
// Only a name matching neither family reaches here; -2 and the message go to main's label.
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
public String  _myreaddata2(String _serviceuuid,String _characteristicuuid) throws Exception{
try {
_funzioni._scrividebug(ba,"Read"+" "+_serviceuuid+" - "+_characteristicuuid);
_blemanager.ReadData2(_serviceuuid,_characteristicuuid);
 } 
       catch (Exception e) {
			ba.setLastException(e);
// A failed read during the "Notes BlueLog" step is only logged and does not raise
// "Error_DataLogger".
if ((_ilrichiesto).equals("Notes BlueLog") == false) {
_funzioni._scrivierrorlog(ba,"myreaddata2");
__c.CallSubNew(ba,_percallbackinitialize,(Object)("Error_DataLogger"));
 }else {
__c.LogImpl("838600713","Errore nel MyreadData 2 NotesBluelog",(int) (0));
 };
 };
return "";
}
}

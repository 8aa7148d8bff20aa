package com.valsatro.tracer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = null;
public int _decimalearrotondamentotemperatura = 0;
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public String _ilrichiesto = "";
public anywheresoftware.b4a.objects.collections.Map _lecharacteristics = null;
public String _ilservizio = "";
public String _indirizzotempble = "";
public boolean _hofinitolerilevazioni = false;
public anywheresoftware.b4a.objects.collections.List _listarilevazioni = null;
public com.valsatro.tracer.main _main = null;
public com.valsatro.tracer.funzioni _funzioni = null;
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
public String  _leggireaddata(byte[] _data) throws Exception{
int _i = 0;
byte[] _timebt = null;
byte[] _tempbt = null;
float[] _temp = null;
int[] _time = null;
long _datalong = 0L;
com.valsatro.tracer.tempble._rilevazione _lur = null;
_funzioni._poslog /*String*/  = "20.15";
// Without a manager, the reading is flagged as finished so callers stop waiting.
if (_blemanager== null) { 
_funzioni._scrivierrorlog2 /*String*/ (ba,"Sono in errore non faccio più nulla");
_hofinitolerilevazioni = __c.True;
 }else {
_funzioni._poslog /*String*/  = "20.16";
// a block of all 0xFF bytes means there are no more readings
if ((_converter.HexFromBytes(_data)).equals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") == false) { 
{
final int step14 = 1;
// The limit is the index of the last whole 8-byte record. A 20-byte block gives limit 1, so two
// records are read and the trailing 4 bytes are ignored. Fewer than 8 bytes gives -1, and the loop
// does not run.
final int limit14 = (int) (__c.Floor(_data.length/(double)8)-1);
// each 8-byte record: 4 bytes time (seconds since 2000-01-01), 4 bytes temperature (float)
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_timebt = new byte[(int) (4)];
;
_tempbt = new byte[(int) (4)];
;
// The offset (i+1)*8-8 equals i*8, so record 2 starts at byte 16.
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
// DateParse relies on the format set just above. Multiplying by 1000L keeps the sum in long
// milliseconds.
_datalong = __c.DateTime.DateParse("2000-01-01 00:00:00")+1000L*_time[(int) (0)];
_lur = new com.valsatro.tracer.tempble._rilevazione();
_funzioni._poslog /*String*/  = "20.19";
_lur.Data /*long*/  = _datalong;
_lur.Temperatura /*String*/  = BA.NumberToString(__c.Round2(_temp[(int) (0)],_decimalearrotondamentotemperatura));
_funzioni._poslog /*String*/  = "20.20";
__c.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_lur.DataGreg /*String*/  = __c.DateTime.Date(_lur.Data /*long*/ );
// A time field of 0xFFFFFFFF reads as -1 and formats as one second before 2000-01-01. Such an
// entry is dropped.
if ((_lur.DataGreg /*String*/ ).equals("31/12/1999 23:59:59")==false) { 
_listarilevazioni.Add((Object)(_lur));
 };
_funzioni._poslog /*String*/  = "20.21";
__c.CallSubNew3(ba,(Object)(_main.getObject()),"CambiaColoreLbl",_main._qualemissione /*Integer*/ ,_main._lingua.GetText("Temperature rilevate:")+" "+BA.NumberToString(_listarilevazioni.getSize()));
_funzioni._scrividebug /*String*/  (ba,"Leggi Read Data - "+_indirizzotempble+": "+BA.ObjectToString(_lur));
 }
};
_ilrichiesto = "Read Data";
// This requests the next block. The flag stays false until an all-0xFF block arrives.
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
}

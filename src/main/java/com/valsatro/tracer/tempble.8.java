package com.valsatro.tracer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import java.util.Arrays;

public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public ByteConverter _converter = null;
    public int _decimalearrotondamentotemperatura = 0;
    public BleManager2 _blemanager = null;
    public String _ilrichiesto = "";
    public Map _lecharacteristics = null;
    public boolean _hofinitolerilevazioni = false;
    public List _listarilevazioni = null;
    public String _ilserviziobluelog = "";
    public List _listasensori = null;
    public int _rate = 0;
    public int _indexreaddata = 0;
    /**
     * Last decoded temperature. It survives across calls and stands in for records that carry no
     * temperature.
     */
    public String _ultimatemperatura = "";
    public String _ultimaumidita = "";
    public int _conteggiotemperatura = 0;
    public int _conteggioumidita = 0;
    public int _indexlettura = 0;
    public boolean _busonuovometodo = false;
    public main _main = null;
    public funzioni _funzioni = null;

/**
 * One drop/tilt sample, with Data holding epoch milliseconds as a string. Initialize sets the
 * strings to "". A bare new, as used in _leggireaddatabluelog, leaves them null and IsInitialized
 * false, so an unset Drop or Tilt is logged as null.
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
 * One reading, with Data in epoch milliseconds and Temperatura and Umidita as rounded number
 * strings. Umidita is set only by the humidity layouts, so after a bare new it otherwise stays
 * null.
 */
public static class _rilevazione{
public long Data;
public String DataGreg;
public boolean IsInitialized;
public String Temperatura;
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
 * Decodes one downloaded packet of three 5-byte records, each a tag byte plus a 4-byte payload.
 * Readings are appended to _listarilevazioni and drop/tilt samples to _listasensori. The method
 * sets _hofinitolerilevazioni when the data ends and always returns "".
 */
public String  _leggireaddatabluelog(byte[] _scaricati) throws Exception{
tempble._sensorialternativi _s = null;
tempble._rilevazione _lastreading = null;
String[][] _mat = null;
dateutils._period _pr = null;
int _p = 0;
String _oradata = "";
String _tempchar = "";
// The finished flag is cleared on every call and set again only by the end-of-data paths below.
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.False;
funzioni._poslog = "20.15";
// Without a BLE manager nothing can be read, so the download is ended at once and the packet
// counter is reset.
if (_blemanager== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("835913734","ERRORE NOTE",0);
funzioni._scrivierrorlog2(ba,"Sono in errore non faccio più nulla");
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.True;
_indexlettura = 1;
 }else {
funzioni._poslog = "20.16";
anywheresoftware.b4a.keywords.Common.LogImpl("835913743","tutti i Dati Scaricati: "+_converter.HexFromBytes(_scaricati),0);
// A run of nine 0xFF bytes anywhere in the packet is taken as the end of the data. Nothing is
// parsed and the download is marked finished.
if (_converter.HexFromBytes(_scaricati).contains("FFFFFFFFFFFFFFFFFF")==anywheresoftware.b4a.keywords.Common.False) { 
Arrays.fill(new String[4], "");
Arrays.fill(new String[4], "");
Arrays.fill(new String[4], "");
// New objects are made for each packet, so entries already added to the lists are not changed by
// later packets.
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
// _indexreaddata grows by one per parsed packet, and the period's seconds are its product with
// _rate. For example, the third packet at rate 60 gives 180.
_indexreaddata = _indexreaddata+1;
_pr = new dateutils._period();
_pr.Seconds = _indexreaddata*_rate;
// DateTime's format is shared static state, so setting it here also changes how any other code
// formats dates.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
try {
// timestamps are little-endian seconds since 2000-01-01, turned into epoch milliseconds
switch (BA.switchObjectToInt(_mat[1][0],"00","10","08","02","18","80","81","90","92","ff")) {
case 0: case 1: case 2: case 3: case 4:{
switch (BA.switchObjectToInt(_mat[2][0],"80","90","92")) {
case 0:{
anywheresoftware.b4a.keywords.Common.LogImpl("835913781","A",0);
String _datahex = _mat[1][4]+_mat[1][3]+_mat[1][2]+_mat[1][1];
_lastreading.Data = (946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L;
// A payload of FFFFFFFF means this record has no temperature. The reading then reuses the last
// decoded temperature, and _conteggiotemperatura is not incremented, so every timestamp still
// yields one reading. Before any temperature has been decoded, the fallback is "".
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
// The four payload bytes are decoded in stored order, unlike the timestamp bytes, which are
// reversed. The float byte order is whatever _converter is set to. Four bytes give one float,
// hence index 0.
byte[] _data = _converter.HexToBytes(_hex);
float[] _floats = _converter.FloatsFromBytes(_data);
funzioni._poslog = "20.20";
// Every value, including humidity, drop and tilt, is rounded to _decimalearrotondamentotemperatura
// decimals and kept as a string.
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
// Data goes into _s as a string and back through Double.parseDouble. Millisecond values of this
// size stay far below 2^53, so the round trip is exact.
_s.Data = BA.NumberToString((946684800L+anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_datahex,16))*1000L);
_lastreading.Data = (long) (Double.parseDouble(_s.Data));
// This record carries no new temperature, so the reading repeats _ultimatemperatura to keep one
// row per timestamp.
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
// With tag "80" in row 1, row 0 holds the timestamp and row 1 the temperature. Row 2's tag then
// decides whether row 2 adds a drop ("90"), tilt ("92") or humidity ("81") value, adds nothing
// ("00" to "18"), or ends the download ("FF").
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
// No FFFFFFFF check in this layout: both payloads are always decoded and both counters always
// advance.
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
// _ultimaumidita is updated here, but no path in this method uses it as a fallback for missing
// humidity.
_ultimaumidita = _lastreading.Umidita;
_conteggioumidita = _conteggioumidita+1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
funzioni._scrividebug(ba,"Data: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastreading.Data)+" Temperatura: "+_lastreading.Temperatura+" Umidità: "+_lastreading.Umidita);
_listarilevazioni.Add(_lastreading);
 break; }
// Row 2 tagged "FF" stores the row-1 reading first and only then marks the download finished.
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
// Tag "81" in row 1: row 1 is read as humidity and row 2 as temperature, both without an FFFFFFFF
// check.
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
// With tag "90" in row 1, the timestamp is in row 0, and row 2's tag selects how rows 1 and 2 are
// read.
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
_s.Drop = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_floats[0],_decimalearrotondamentotemperatura));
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
case 8:{
// With tag "92" in row 1, the timestamp is in row 0, and row 2's tag selects how rows 1 and 2 are
// read.
switch (BA.switchObjectToInt(_mat[2][0],"00","10","08","02","80","90")) {
case 0: case 1: case 2: case 3:{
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
// This tag only ends the download; no reading or sample is stored for this packet.
_hofinitolerilevazioni = anywheresoftware.b4a.keywords.Common.True;
 break; }
default: {
 break; }
}
;
// Runs for every packet that gets through the switch without an exception, unknown tags included,
// and passes the running temperature count to main's CambiaColoreLbl.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,main.getObject(),"CambiaColoreLbl",main._qualemissione,main._lingua.GetText("Temperature:")+" "+BA.NumberToString(_conteggiotemperatura));
 } 
       catch (Exception e) {
			// Any exception while decoding is logged and swallowed, so a malformed packet still
			// leads to the next read request and to the index increment below.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("835914407",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Unless _busonuovometodo is set, each packet requests the next one through the "Read Data
// BlueLog" characteristic. This runs even when a tag above has set _hofinitolerilevazioni.
if (_busonuovometodo==anywheresoftware.b4a.keywords.Common.False) { 
_ilrichiesto = "Read Data BlueLog";
_myreaddata2(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)));
 };
// _indexlettura counts handled packets; both finishing paths reset it to 1 instead.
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
}

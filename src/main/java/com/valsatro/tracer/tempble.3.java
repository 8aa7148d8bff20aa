package com.valsatro.tracer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Drives device start-up as a step machine. Each call to a start method runs only the step chosen
 * by _indexpassaggio and then advances it by one, so the method must be called again for every
 * further step. Both sequences reset the index to 0 before calling the completion sub
 * _nomeeventstartacqui on _percallbackstartacqui.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _percallbackstartacqui = null;
public String _nomeeventstartacqui = "";
public anywheresoftware.b4a.objects.collections.List _passaggi = null;
public int _indexpassaggio = 0;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = null;
public long _acquisitionstart = 0L;
public int _acquisitionrate = 0;
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public String _ilrichiesto = "";
public anywheresoftware.b4a.objects.collections.Map _lecharacteristics = null;
public String _ilservizio = "";
public anywheresoftware.b4a.objects.collections.List _notab = null;
public int _qualeblocco = 0;
public boolean _sonofermo = false;
public int _mancantibyte = 0;
public String _ilserviziobluelog = "";
public String _secondidal2000hex = "";
public String _secondidal2000invertito = "";
public int _rate = 0;
public boolean _busonuovometodo = false;
public String _dataavviodicontrollo = "";
public String _secondi2000aggiuntodieciinvertito = "";
public com.valsatro.tracer.funzioni _funzioni = null;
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
// The progress sub is called once per call, before the current step runs.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_percallbackstartacqui,"AvanzaProgress")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_percallbackstartacqui,"AvanzaProgress");};
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(Object)(_indexpassaggio==0),(Object)(_indexpassaggio==1),(Object)(_indexpassaggio==2),(Object)(_indexpassaggio==3),(Object)(_indexpassaggio==4))) {
case 0: {
_funzioni._poslog = BA.ObjectToString("20.53");
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
// The characteristic key is always "Rate", whatever the list holds at this index.
_ilrichiesto = "Rate";
// In avvio azzero la frequenza di acquisizione
_nb = new byte[(int) (2)];
;
_nb[(int) (0)] = (byte) (0);
_nb[(int) (1)] = (byte) (0);
try {
// Write errors are only logged. The index still advances, so the sequence goes on with the next
// step.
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
// After the date fields, bytes 8 and 9 are fixed at 0 and 1.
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
// This step reads _acquisitionstart, so it must be set first. The layout is the previous step's
// without the weekday and the two trailing bytes.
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
if (_acquisitionrate<256) { 
_datidainviare[(int) (0)] = (byte) (_acquisitionrate);
_datidainviare[(int) (1)] = (byte) (0);
 }else {
// Example: a rate of 1000 gives LSB 232 and MSB 3. The byte cast keeps only the low 8 bits, so
// rates above 65535 lose their high part.
_lsb = (int) (_acquisitionrate%256);
_msb = (int) (_acquisitionrate/(double)256);
_datidainviare[(int) (0)] = (byte) (_lsb);
_datidainviare[(int) (1)] = (byte) (_msb);
 };
// Java bytes are signed, so an LSB of 232 is logged as -24.
anywheresoftware.b4a.keywords.Common.LogImpl("837552231","Lsb=["+BA.NumberToString(_datidainviare[(int) (0)])+"] - Msb=["+BA.NumberToString(_datidainviare[(int) (1)])+"]",0);
try {
_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))),_datidainviare);
_myreaddata2(_ilservizio,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 } 
       catch (Exception e98) {
			ba.setLastException(e98);
anywheresoftware.b4a.keywords.Common.LogImpl("837552237",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 break; }
default: {
// When _sonofermo is set the sequence stops: the index goes back to 0 and the completion sub is
// not called.
if (_sonofermo) { 
_indexpassaggio = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("837552244","Qualcosa \u00e8 andato storto nell'avvio",0);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("837552247","Avvio andato a buon fine",0);
_funzioni._poslog /*String*/  = "20.58";
if (_qualeblocco<_notab.getSize()) { 
_funzioni._poslog /*String*/  = "20.59";
// Blocco da inviare: numero del blocco seguito dai suoi dati
_arrbytes = (byte[])(_notab.Get(_qualeblocco));
// This holds the block number plus at most 19 data bytes. A longer entry throws out of bounds, and
// this write has no try/catch, so the exception reaches the caller.
_temp = new byte[(int) (20)];
;
// The byte cast keeps only the low 8 bits, so block 256 is sent as 0.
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
_mywritedata(_ilservizio,"0000fff8-0000-1000-8000-00805f9b34fb",_temp);
_qualeblocco = (int) (_qualeblocco+1);
// Returning here skips the index increment, so later calls stay in this branch until every entry
// of _notab is sent. _qualeblocco is never reset in this method, so it must be 0 before a new
// start.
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
// Step 7 reads this as 8 hex digits, so it must be filled again before step 7 or substring throws.
_dataavviodicontrollo = "";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
// This changes the format for every later DateTime.Date call, not only the ones here.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Secondi trascorsi dal 01/01/2000 (946684800 = secondi dal 1970 al 2000)
_secondiadadesso = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000.0)-946684800L);
anywheresoftware.b4a.keywords.Common.LogImpl("837617686","Data corrente: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(((_secondiadadesso+946684800L))*1000L),0);
_secondidal2000hex = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) (_secondiadadesso));
// Ordine dei byte invertito (little endian)
_secondidal2000invertito = _secondidal2000hex.substring((int) (6))+_secondidal2000hex.substring((int) (4),(int) (6))+_secondidal2000hex.substring((int) (2),(int) (4))+_secondidal2000hex.substring((int) (0),(int) (2));
// The start time is now plus 10 seconds. Its reversed hex is kept for the step 5 payload and the
// step 7 check.
anywheresoftware.b4a.keywords.Common.LogImpl("837617690","Data di Avvio: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(((_secondiadadesso+10)+946684800L)*1000L),0);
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
case 1: {
_funzioni._poslog = BA.ObjectToString("20.561");
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
// The fixed payloads are sent unchanged.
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
case 4: {
_funzioni._poslog /*String*/  = "20.58";
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
if (_qualeblocco<_notab.getSize()) { 
_funzioni._poslog /*String*/  = "20.59";
_arrbytes = (byte[])(_notab.Get(_qualeblocco));
_temp = new byte[(int) (20)];
;
// Bytes 0 and 1 are fixed at 2 and 0, byte 2 is the block number and byte 3 the length marker.
// Data starts at byte 4, so an entry may hold at most 16 bytes.
_temp[(int) (0)] = (byte) (2);
_temp[(int) (1)] = (byte) (0);
anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_qualeblocco);
BA.NumberToString(_qualeblocco);
_temp[(int) (2)] = (byte) (_qualeblocco);
// Byte 3: 128+mancantiByte per l'ultimo blocco, 16 per gli altri
if (_qualeblocco==_notab.getSize()-1) { 
_temp[(int) (3)] = (byte) (_mancantibyte+128);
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
// The payload is the start time (4 bytes), four 0xff bytes, eight zero bytes, the frequency (2
// bytes), then 01 01, 20 bytes in all.
_valoredaavviare = _secondi2000aggiuntodieciinvertito+"ffffffff"+"0000000000000000"+_frequenzainvertita+"0101";
_nb = _converter.HexToBytes(_valoredaavviare);
try {
// Notifications are enabled before the write. If that or the write throws, _busonuovometodo stays
// false and the write is tried once more without notifications. A second failure is only logged.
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
case 6: {
_ilrichiesto = ""+BA.ObjectToString(_passaggi.Get(_indexpassaggio));
_funzioni._scrividebug(ba,"Il richiesto: "+_ilrichiesto);
_myreaddata2(_ilserviziobluelog,BA.ObjectToString(_lecharacteristics.Get((Object)(_ilrichiesto))));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
anywheresoftware.b4a.keywords.Common.LogImpl("837617897","Rate: "+BA.NumberToString(_rate),0);
// The device's reversed bytes are put back in reading order before parsing as base 16.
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
// Returning here leaves the index at 7 and skips the completion sub, so the next call repeats the
// check.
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
}

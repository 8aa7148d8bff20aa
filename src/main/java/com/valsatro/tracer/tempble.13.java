package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * BLE handling for BlueLog devices: the class fields, the resumable sub that runs
 * the BlueLog data download step by step, and the small helper types for readings,
 * sensor data and state constants.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * One reading. Initialize sets the string fields to "" rather than leaving them null.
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
	 * Initialize sets every field to 0.
	 */
	public static class _lostato{
		public boolean IsInitialized;
		public int Inizializzato;
		public int Scan;
		public int Found;
		public int InConnessione;
		public int Connesso;
		public int InDisconnessione;
		public int Disconnesso;
		public int InOperazione;
		public int NotFound;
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
		}}
public Common __c = null;
public Object _percallbackdownloaddata = null;
public String _nomeeventdownloaddata = "";
public int _indexpassaggio = 0;
public ByteConverter _converter = null;
public BleManager2 _blemanager = null;
public String _ilrichiesto = "";
public Map _lecharacteristics = null;
public boolean _hofinitolerilevazioni = false;
public List _listarilevazioni = null;
public String _notable = "";
public int _qualeblocco = 0;
public String _ilserviziobluelog = "";
public List _listasensori = null;
public String _datadacuiscaricare = "";
public boolean _busonuovometodo = false;
public main _main = null;
public funzioni _funzioni = null;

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

    // Each call runs one step and returns. An exception inside a try region jumps to its
    // catchState case, and one raised outside any try (catchState 0) reaches the caller.
    while (true) {
        try {

        while (true) {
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
// Block counter starts at 0 when the download begins, before step 6 checks it against 34.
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
// The lists are reused across downloads. They are created the first time and emptied afterwards,
// so results never mix.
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
_stringadainviare = parent._datadacuiscaricare+"ffffffff00000000";
// The 12-byte array is replaced by the converted string. For an 8-hex-digit start value the result
// is 4 + 8 = 12 bytes.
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
// Inner try. Its failure chooses the older path, while a failure in the outer try is only logged.
this.catchState = 26;
this.state = 24;
if (true) continue;

            case 24:
//C
this.state = 27;
// _busonuovometodo becomes true only if both SetNotify and the write succeed.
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
// The write is repeated because this catch is also reached when _mywritedata itself threw after
// notify was enabled.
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
// Cleared so that steps 3 and 4 wait until it is set to true again.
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
// With notifications active, nothing is read here, because the data comes through notify.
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
// This exits with break rather than continue, so case 87 is skipped and the index is advanced only
// once, here.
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
// Returns without advancing, so the next call repeats step 4 until _hofinitolerilevazioni becomes
// true.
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
// 40 hex digits give 20 bytes, matching the array allocated above.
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
// Step 6 keeps reading until _qualeblocco reaches 34, then moves on.
if (parent._qualeblocco<34) { 
this.state = 72;
}else {
this.state = 74;
}if (true) continue;

            case 72:
//C
this.state = 75;
Common.Sleep(ba,this,(int) (100));
// Sleep returns at once. Case 88 continues after 100 ms, reads one block and returns, leaving
// _indexpassaggio unchanged so step 6 runs again.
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
// A failure while reading notes still advances, so the download never stops in step 6.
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
// Any index outside 0 to 6 ends the download and reports the readings.
parent._indexpassaggio = (int) (0);
if (true) continue;

            case 81:
//if
this.state = 86;
// The callback is called only if the target sub exists; otherwise it is only logged.
if (Common.SubExists(ba,parent._percallbackdownloaddata,parent._nomeeventdownloaddata)) { 
this.state = 83;
}else {
this.state = 85;
}if (true) continue;

            case 83:
//C
this.state = 86;
// Set before the callback so it can read the notes.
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
// This exits with break, skipping case 87, so the index reset to 0 above is kept for the next
// download.
if (true) break;

            case 87:
//C
this.state = -1;
// Normal exit of every step. The index advances by one so the next call runs the following step.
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

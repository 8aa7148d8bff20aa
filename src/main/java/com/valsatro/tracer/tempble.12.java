package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the state of a BlueLog session: the ordered step names in passaggi, the current step
 * index, and the flags and lists that the steps share.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public Object _percallbackstopacqui = null;
    public String _nomeeventstopacqui = "";
    public List _passaggi = null;
    public int _indexpassaggio = 0;
    public ByteConverter _converter = null;
    public BleManager2 _blemanager = null;
    public String _ilrichiesto = "";
    public Map _lecharacteristics = null;
    public boolean _hofinitolerilevazioni = false;
    public List _listarilevazioni = null;
    public int _qualeblocco = 0;
    public boolean _sonofermo = false;
    public String _ilserviziobluelog = "";
    public List _listasensori = null;
    public String _datadacuiscaricare = "";
    public boolean _busonuovometodo = false;
    public funzioni _funzioni = null;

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
// Steps 0 to 7 map to their handlers. Any other index ends the sequence and fires the stop
// callback.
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
// HexToBytes replaces the array allocated above, so the payload is half as long as the hex string.
// For example, 8 hex digits of date plus 32 zeros make 40 hex digits, which is 20 bytes.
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
// This is cleared whether or not the write threw, so step 4 keeps reading until the flag is set
// again.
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
// For example, 8 hex digits of date plus "ffffffff00000000" make 24 hex digits, which is 12 bytes.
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
// This is set only after the write returns. If SetNotify or the write throws, the fallback below
// runs instead.
parent._busonuovometodo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("837355601","Sto Usando il nuovo metodo di scarico dati",0);
 if (true) break;

case 49:
this.state = 50;
this.catchState = 52;
// A throw from the write above also lands here, so the same payload can be sent a second time and
// the flag ends false.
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
// With the new method the data arrives by notification, so only the old method issues an explicit
// read here.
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
// This path increments the index itself and returns before the common exit, so the index advances
// by one, not two.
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

// The index is left unchanged, so the next call repeats step 5 until hofinitolerilevazioni is
// true.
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
// This is a fixed 20-byte command: 0x03 followed by 19 zero bytes. It is written to "Notes
// BlueLog", not to a characteristic named in passaggi.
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
// Below 34 the index stays the same, so each call re-reads the same step. Only step 0 resets
// qualeblocco here.
if (parent._qualeblocco<34) { 
this.state = 95;
}else {
this.state = 97;
}if (true) break;

case 95:
this.state = 98;
// The 100 ms pause and DoEvents come before the read. The resume re-enters at state 111.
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
// A failed read still moves on, so one bad block does not stall the sequence.
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
parent._prossimopassaggio();
return;

case 101:
this.state = 110;
this.catchState = 0;
 if (true) break;

case 103:
this.state = 104;
parent._sonofermo = anywheresoftware.b4a.keywords.Common.False;
parent._funzioni._poslog = "20.51";
// The common exit adds one after this, so the index ends at 1.
parent._indexpassaggio = (int) (0);
if (true) break;

case 104:
this.state = 109;
// The final list of readings goes to the caller's named sub. If that sub is missing, only an error
// log is written.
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
// Paths that end here advance the index but do not call prossimopassaggio. Moving to the next step
// is left to whoever calls again.
parent._indexpassaggio = (int) (parent._indexpassaggio+1);
 if (true) break;

}
        } 
        catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates to the caller.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
}

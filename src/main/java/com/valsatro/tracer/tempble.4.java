package com.valsatro.tracer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Runs the stop sequence one step per call to faiStopAcquisition, with indexPassaggio naming the
 * step. passaggi must hold a key for every index from 0 to 8. Each key is looked up in
 * leCharacteristics to pick the characteristic to read or write.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public Object _percallbackstopacqui = null;
	public String _nomeeventstopacqui = "";
	public List _passaggi = null;
	public int _indexpassaggio = 0;
	public long _datefrom = 0L;
	public String _ilrichiesto = "";
	public Map _lecharacteristics = null;
	public String _ilservizio = "";
	public boolean _hofinitolerilevazioni = false;
	public List _listarilevazioni = null;
	public String _notable = "";
	public int _qualeblocco = 0;
	public boolean _sonofermo = false;
	public List _listasensori = null;
	public main _main = null;
	public funzioni _funzioni = null;
	/**
	 * AvanzaProgress is called on every call when the callback object has it, before the step
	 * runs. poslog is overwritten at each marked step, so it holds the last marker reached.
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
			// Step 0 also empties both result lists, initialising them on first use, so nothing
			// from an earlier run reaches the callback.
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
			// If the logger is already stopped and the user does not answer positively, the
			// current ListaRilevazioni goes to the stop callback and the index stays at 3. A
			// positive answer clears sonoFermo and falls through to write the start date.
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
				// Bytes 0 and 1 come from yeartobytes. Bytes 2 to 6 are month, day, hour, minute
				// and second, and each is small enough for one byte. For 3 March at 14:05:09 they
				// are 3, 3, 14, 5, 9.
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
					// A failed write is only logged. hofinitolerilevazioni is still cleared and
					// the index still advances to step 4.
					ba.setLastException(e23);
					 //BA.debugLineNum = 113;BA.debugLine="Log(LastException)";
					__c.LogImpl("837290070",BA.ObjectToString(__c.LastException(ba)),(int) (0));
				};
				 //BA.debugLineNum = 117;BA.debugLine="hofinitolerilevazioni=False";
				_hofinitolerilevazioni = __c.False;
				break; }
			// With hofinitolerilevazioni false the read is issued again and the increment after
			// the switch moves on to step 5. With it true the index is raised here and the return
			// skips that later increment.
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
			// This step always returns. The index moves only when hofinitolerilevazioni is true;
			// otherwise the next call runs step 5 again.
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
			case 6: {
				 //BA.debugLineNum = 139;BA.debugLine="poslog=\"20.50\"";
				_funzioni._poslog /*String*/  = "20.50";
				 //BA.debugLineNum = 141;BA.debugLine="ilRichiesto=passaggi.Get(indexPassaggio)";
				_ilrichiesto = BA.ObjectToString(_passaggi.Get(_indexpassaggio));
				 //BA.debugLineNum = 142;BA.debugLine="Dim data(2) As Byte";
				final byte[] _data = new byte[(int) (2)];
				// This step writes two zero bytes and then advances, whatever the write leads to.
				;
				 //BA.debugLineNum = 143;BA.debugLine="data(0)=0";
				_data[(int) (0)] = (byte) (0);
				 //BA.debugLineNum = 144;BA.debugLine="data(1)=0";
				_data[(int) (1)] = (byte) (0);
				 //BA.debugLineNum = 146;BA.debugLine="myWritedata(ilServizio,BA.ObjectToString(leChara";
				_mywritedata(_ilservizio,BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)),_data);
				break; }
			// qualeblocco is reset only when the read call returns without throwing. If it throws,
			// step 8 counts on from the old value.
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
			// Each repeat lowers the index by one so the increment after the switch leaves it at
			// 8. Step 7 sets qualeblocco to 0, so step 8 issues 33 reads (qualeblocco 1 to 33) and
			// moves on only when qualeblocco reaches 34.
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
			// Any index outside 0 to 8 ends the run. The index is set to 0 here, and the increment
			// after the switch leaves it at 1. Main.nota is set only when the callback exists.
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
// Every step that does not return early advances by one here. The returns in steps 3, 4 and 5 skip
// this, so the index stays where those branches left it.
;
		 //BA.debugLineNum = 179;BA.debugLine="indexPassaggio=indexPassaggio+1";
		_indexpassaggio = (int) (_indexpassaggio+1);
		 //BA.debugLineNum = 181;BA.debugLine="End Sub";
		return "";
	}
	public void _faistopacquisitionbluelog() throws Exception{
		new ResumableSub_faiStopAcquisitionBlueLog(this).resume(ba, null);
	}
}

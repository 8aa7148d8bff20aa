package com.valsatro.tracer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example.palmofnc;

import com.jamesmurty.utils.XMLBuilder;

public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public _lostato _dls = null;
    public Object _percallbackinitialize = null;
    public String _nomeeventinitialize = "";
    public Object _percallbackstartacqui = null;
    public Object _percallbackstopacqui = null;
    public List _passaggi = null;
    public int _indexpassaggio = 0;
    public ByteConverter _converter = null;
    public long _acquisitionstart = 0L;
    public int _acquisitionrate = 0;
    public BleManager2 _blemanager = null;
    public String _operazione = "";
    public String _ilrichiesto = "";
    public Map _lecharacteristics = null;
    public boolean _hofinitolerilevazioni = false;
    public int _blocchitotali = 0;
    public String _notable = "";
    public List _notab = null;
    public int _qualeblocco = 0;
    public boolean _sonofermo = false;
    public Timer _timerscan = null;
    public crealayout2 _layout = null;
    public int _statoattuale = 0;
    public int _mancantibyte = 0;
    public palmofnc _palmofnc = null;
    public main _main = null;
    public funzioni _funzioni = null;
    public starter _starter = null;

    /**
     * Write failures are logged and reported through Error_DataLogger on the initialize callback.
     * The method still returns "", so callers cannot tell whether the write succeeded.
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
     * Routes the current operation to the BLE or BlueLog handler. The operation name must match
     * one of the four strings exactly; any other value does nothing.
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
    public String _richiedicharacteristics(anywheresoftware.b4a.objects.collections.List service) throws Exception{
anywheresoftware.b4a.objects.collections.List lecharact = null;
JavaObject targ = null;
JavaObject caract = null;
int i = 0;
byte[] WData = null;

 targ = new JavaObject();
		    targ.setObject(_blemanager);
        caract = new JavaObject() ; 
		    // Index 3 of the service entry is used as the service UUID, both here and for the
		    // write below.
		    caract.setObject(targ.RunMethod("getService", new Object[]{service.Get(3)}));
		    lecharact = new anywheresoftware.b4a.objects.collections.List();
        lecharact.setObject((java.util.List)(caract.RunMethod("getCharacteristics", (Object[])(Common.Null))));
        caract = new JavaObject();
        // Logs the UUID and properties of every characteristic of the service.
        for (i = 0; i<= lecharact.getSize()-1; i++) {
          caract.setObject(lecharact.Get(i));
				  Common.LogImpl("836896775", BA.ObjectToString(caract.RunMethod("getUuid", (Object[])(Common.Null))), 0);
				  Common.LogImpl("836896776", BA.ObjectToString(caract.RunMethod("getProperties", (Object[])(Common.Null))), 0);
        }
  
        // Fixed 10-byte payload, little-endian, whose first two bytes are the year 2017 as 225, 7.
        WData = new byte[(int) (0 + 10)] ; 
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
				
			  // The characteristic UUID is looked up in lecharacteristics under the name in
			  // ilrichiesto.
			  _mywritedata(BA.ObjectToString(service.Get(3)), BA.ObjectToString(_lecharacteristics.Get(_ilrichiesto)), WData);			
return "";
    }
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
    public String _riscaricamissione() throws Exception{
 // Clears the stopped flag.
 _sonofermo = false; 

return "";
    }
    public String _salvalogdl(anywheresoftware.b4a.objects.collections.List mylog) throws Exception{
int i = 0;
tempble mytempmeasure = null;
String nomefile = "";
 try {


		funzioni._poslog = "34.1"; 
		mytempmeasure = new tempble();
		funzioni._poslog = "34.2"; 
		mytempmeasure._initialize(ba, "", null, "");
		
		funzioni._poslog = "34.3"; 
		 com.jamesmurty.utils.XMLBuilder root;

		  root = com.jamesmurty.utils.XMLBuilder.create("Root");
		
		funzioni._poslog = "34.4"; 
		// Starts at index 1, so the item at index 0 is never saved or removed.
		for (i=1;i<=mylog.getSize()-1;i++) { 
		  funzioni._poslog = "34.5"; 
		  main._ible item = (main._ible) mylog.Get(i);
		  // Only entries flagged DaRimuovere are written to the XML and deleted from the database.
		  if (item.DaRimuovere ) { 
        funzioni._poslog = "34.6"; 
        
        com.jamesmurty.utils.XMLBuilder datalogger = root.element("DataLogger");
        datalogger.element("MAC").text(item.Mac);
        datalogger.element("DATADISCONNESSIONE").text(DateTime.Date(DateTime.getNow()));
        DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
        datalogger.element("NOME").text(item.NomeDL);
        datalogger.element("TEMPERATURA").text(item.Temperatura);
        datalogger.element("DATA").text(item.DataOra);
        datalogger.element("TEMPERATURAERR").text(BA.NumberToString(item.TemperaturaErr));
        datalogger.element("DATAERR").text(item.DataOraErr);
        root = datalogger.up().up();
        
       funzioni._poslog = "34.6"; 
      // Each database row is deleted as its entry is added, before the file is written. A later
      // failure leaves those rows already removed.
      mytempmeasure._rimuovidataloggerdb(item.Mac);
      } 
		}

           funzioni._poslog = "34.7"; 
           // Tracer is created first so that LogDL can be made inside it.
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
		      DateTime.setDateFormat("yyyyMMddhhmmss");
		      nomefile = DateTime.Date(DateTime.getNow()) + "_logdl.xml";
		      
		      funzioni._poslog = "34.12"; 
          Map outputProperties;

		      outputProperties = new Map();
		      
		      outputProperties.Initialize();
		      // Output is indented XML with 4 spaces per level.
		      outputProperties.Put(javax.xml.transform.OutputKeys.METHOD, "xml");
		      outputProperties.Put("{http://xml.apache.org/xslt}indent-amount", "4");
		      outputProperties.Put(javax.xml.transform.OutputKeys.INDENT, "yes");
		      
		      funzioni._poslog = "34.13"; 
		      //And finally write to file
		      Common.File.WriteString(Common.File.getDirRootExternal() + "/Tracer/LogDL", nomefile, root.asString2((java.util.Map)(outputProperties.getObject())));

		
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
    public String _scannerizza() throws Exception{
 funzioni._poslog = "20.30"; 
 try { 
			  
			  // An unsupported adapter is reported to the callback, but the scan is still started
			  // below.
			  if (BleManager2.STATE_UNSUPPORTED== _blemanager.getState()) { 
			    if (Common.SubExists(ba, _percallbackinitialize,_nomeeventinitialize)) { 
  				Common.CallSubNew2(ba, _percallbackinitialize,_nomeeventinitialize, "Dispositivo non supportato!");
            } else { 
  				Common.LogImpl("836831241", "Impossibile trovare la funzione di callback: " + _nomeeventinitialize, 0);
            } 
			    } 
			  
			  funzioni._poslog = "20.31"; 
			  // A 20-second timeout. If it fires before the scan is stopped, the device counts as
			  // not found.
			  _timerscan.Initialize(ba,"timscanner",20000);
			  _timerscan.setEnabled(true);
			  
			  funzioni._poslog = "20.32"; 
		    _statoattuale = _dls.Scan; 
		
			  funzioni._scrivierrorlog2(ba,"StartScan");
		    // A null service list means no UUID filter. false disables duplicate reports.
		    _blemanager.Scan2((anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(Common.Null))), false);
			  
	  
 } 
 catch (Exception e) { 
			  ba.setLastException(e); 
			  Common.CallSubNew(ba, _percallbackinitialize, "Error_DataLogger");
      } 

return "";
    }
    public Common.ResumableSubWrapper _scaricacodicimissionearrivati() throws Exception{
// The resumable sub starts at once, and the wrapper lets the caller wait for it to finish.
ResumableSub_ScaricaCodiciMissioneArrivati rsub = new ResumableSub_ScaricaCodiciMissioneArrivati(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
    }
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
    public String _startacquisition(long oraacq,int secondi,Object percallback,String note) throws Exception{
 funzioni._poslog = "20.33"; 
 _operazione = "Start Acquisition"; 
 funzioni._scrividebug(ba,"Secondi impostati: " + BA.NumberToString(secondi) + "Nota: " + note);
 if (main._tipoble.equals("BLE")) { 
 _passaggi.Initialize(); 
 // The steps run in this order, starting at index 0. "Rate" appears twice, so a step's position in
 // the list matters, not just its name.
 _passaggi.AddAll(Common.ArrayToList(new String[]{"Rate","Calibration Information","Date And Time","Acquisition Start","Rate"}));
 _indexpassaggio = (int) (0);
 funzioni._poslog = "20.34"; 
 _percallbackstartacqui = percallback; 
 _acquisitionrate = secondi; 
 _acquisitionstart = oraacq; 
 _notable = note; 
 _qualeblocco = (int) (0);
 			
 String note8 = _notable;
 funzioni._poslog = "20.35"; 
  			_notab.Initialize();

 			// The note is sent in blocks of 19 bytes
 			byte[] data=_converter.StringToBytes(note8,"UTF8");
  			// Block count is the note's UTF-8 length divided by 19, rounded up. For 40 bytes:
  			// 40/19 gives 2, the remainder of 2 adds one more, so there are 3 blocks.
  			_blocchitotali = (int) (data.length / 19.0); 
  			if (data.length % 19 !=0) _blocchitotali=_blocchitotali+1;

 			// An empty note still yields one zero-filled 19-byte block, so at least one notes
 			// block is always queued.
 			if (_blocchitotali == 0) {
  				funzioni._poslog = "20.36"; 
  				byte[] temp = new byte[(int) (0 + 19)] ; _converter.ArrayCopy(data,0,temp,0,(int) (data.length));
  				_notab.Add(temp);
            } 
  			else {
  				int offset = 0;
  				funzioni._poslog = "20.37"; 
  				// Every block but the last is a full 19-byte slice, so the loop runs blocchitotali
  				// - 1 times.
  				for (int i = 1; i<= _blocchitotali -1;i ++) { 
  					byte[] temp = new byte[(int) (0 + 19)] ; _converter.ArrayCopy(data,offset,temp,0,(int) (19));
  					_notab.Add(temp);
  					offset = offset + 19; 	
            } 
  				// Bytes left for the last block, from 1 to 19. For 40 bytes this is 40 - 2*19 = 2,
  				// copied into a 19-byte buffer whose tail stays zero.
  				_mancantibyte =(int) (data.length-(_blocchitotali -1)*19);
  				if (_mancantibyte >0) { 
  					byte[] temp = new byte[(int) (0 + 19)] ; _converter.ArrayCopy(data,(int) (data.length-_mancantibyte),temp,0,(int) (_mancantibyte));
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
 			
 String note8 = _notable;
 funzioni._poslog = "20.35"; 
  			_notab.Initialize();
 
 			// The note is sent in blocks of 16 bytes
 			byte[] data=_converter.StringToBytes(note8,"UTF8");
  			// Same splitting as the BLE branch but with 16-byte blocks. For 20 bytes there are 2
  			// blocks: one full block and a last one with 4 bytes.
  			_blocchitotali = (int) (data.length / 16.0); 
  			if (data.length % 16 !=0) _blocchitotali=_blocchitotali+1;
 			if (_blocchitotali == 0) {
  				funzioni._poslog = "20.36"; 
  				// The empty-note block and the last block are 15-byte buffers, while full blocks
  				// are 16 bytes.
  				byte[] temp = new byte[(int) (0 + 15)] ; _converter.ArrayCopy(data,0,temp,0,(int) (data.length));
  				_notab.Add(temp);
      } 
  			else {
  				int offset = 0;
  				funzioni._poslog = "20.37"; 
  				for (int i = 1; i<= _blocchitotali -1;i ++) { 
  					byte[] temp = new byte[(int) (0 + 16)] ; _converter.ArrayCopy(data,offset,temp,0,(int) (16));
  					_notab.Add(temp);
  					offset = offset + 16 ; 	
      } 
  				_mancantibyte =(int) (data.length-(_blocchitotali -1)*16);
  				if (_mancantibyte >0) { 
  					byte[] temp = new byte[(int) (0 + 15)] ; _converter.ArrayCopy(data,(int) (data.length-_mancantibyte),temp,0,(int) (_mancantibyte));
  					_notab.Add(temp); 	
      } 
   } 		   
    	
  funzioni._poslog = "20.39"; 		
  _faistartacquisitionbluelog();
} 
 
return "";
    }
    public String _stopacquisition(long oraacq,Object percallback) throws Exception{
 if (main._tipoble.equals("BLE")) { 
 funzioni._poslog = "20.45"; 
 _operazione = "Stop Acquisition"; 
 _percallbackstopacqui = percallback; 
 _passaggi.Initialize(); 		
  funzioni._poslog = "20.46"; 
  // Stop steps for BLE loggers. The index restarts at 0 and the flag below marks the readings as
  // finished before the first step runs.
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
    public String _timscanner_tick() throws Exception{
 // Does nothing once the timer is disabled or while a mass scan is running, so a shared scan is
 // not stopped.
 if (_timerscan.getEnabled()) {
   if (!main._bscanmassivoincorso) { 
   try { 
        // Sets the state, stops the timer and the scan, and then reports Error_DataLogger so the
        // caller sees the timeout.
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
     * Builds the year low byte first, then high byte. For 2017: 2017/256 - 1 = 6.88, which rounds
     * to 7, so the high byte is 7 and the low byte is 2017 - 7*256 = 225.
     */
    public byte[] _yeartobytes(int year) throws Exception{
 // Low byte first, then high byte
 return new byte[]{BA.numberCast(byte.class, ((int)(year-Common.Round(((float)(year/(double)256)-1))*256))),BA.numberCast(byte.class, Common.Round(((float)(year/(double)256)-1)))};
    }

	@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		// The sender is stored before dispatch so the called sub can read it. Only MYDEVICEFOUND
		// is routed; other names get SubNotFound.
		BA.senderHolder.set(sender);
		return BA.fastSubCompare(sub, "MYDEVICEFOUND") ? _mydevicefound((Object[]) args[0])
				: BA.SubDelegator.SubNotFound;
	}
}

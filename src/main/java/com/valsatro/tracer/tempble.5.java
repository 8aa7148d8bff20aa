package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.palmofnc;

/**
 * Keeps a logger's stored temperature record in step with new readings and with the thresholds
 * carried in _notable.
 */
public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String _notable = "";
    public crealayout2 _layout = null;
    public base _basef = null;
    public palmofnc _palmofnc = null;
    public main _main = null;
    public funzioni _funzioni = null;
    public starter _starter = null;

    /**
     * Updates or creates the DataLogger row for one MAC. It classifies the reading against the
     * four thresholds and writes colour, state and error fields. It always returns "".
     */
    public String _gestiscitemperaturadb(boolean _nonconnesso, double _ntemperatura, String _mac, String _nomedl, boolean _soloerrore, String _dataoraerr) throws Exception {
        main._ible tempdl = null;
        int _iloop = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdl = null;
        String _stemp = "";
        _funzioni._scrivierrorlog2(ba, ("Aggiorno:" + _mac) + ", " + _nomedl);
        try {
            // _poslog is updated at each step, so its value shows which step was last reached
            // before a failure.
            _funzioni._poslog = "31.1";
            tempdl = new main._ible();
            tempdl.Initialize();
            if (anywheresoftware.b4a.keywords.Common.Not(_soloerrore)) {
                // _iloop first holds the row count and is then reused as the loop index.
                _iloop = _palmofnc._cintmia(ba,_starter._db._selectcampo("SELECT COUNT(*) AS c FROM DataLogger WHERE Mac='" + _palmofnc._cstrmia(ba,_mac).replace("'", "''") + "'",(int) (1)));
                _funzioni._poslog = "31.2";
                // The date format is global. Avviato is stamped in sortable form, then the format
                // is switched back before DataOra, so other code keeps the day-first format.
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                tempdl.Avviato = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
                tempdl.DataOra = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
                tempdl.Mac = _mac;
                tempdl.NomeDL = _nomedl;
                // Only exactly one stored row loads the existing record. A count of 0, or
                // duplicates such as 2, take the insert branch.
                if (_iloop==1) {
                    _funzioni._poslog = "31.3";
                    _rsdl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _rsdl = _starter._db._executequery("SELECT [Mac],[NomeDL],[Temperatura],[DataOra],[TemperaturaErr],[DataOraErr],[Colore],[Stato],[TempMassima],[TempMinima],[TempMassimaAssoluta],[TempMinimaAssoluta],[InfoErr] FROM [DataLogger] WHERE Mac='" + _palmofnc._cstrmia(ba,_main._ble_mac /*String*/ ).replace("'", "''") + "'");
                    _funzioni._poslog = "31.4";
                    {
                        final int step270 = 1;
                        final int limit270 = (int) (_rsdl.getRowCount()-1);
                        _iloop = (int) (0) ;
                        // Every returned row overwrites the same record, so the last row wins.
                        // Columns 2 and 3 are not read, so Temperatura and DataOra keep their new
                        // values.
                        for (;_iloop <= limit270 ;_iloop = _iloop + step270 ) {
                            _funzioni._poslog = "31.5";
                            _rsdl.setPosition(_iloop);
                            tempdl.Mac = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (0)));
                            tempdl.NomeDL = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (1)));
                            tempdl.TemperaturaErr = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (4)));
                            tempdl.DataOraErr = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (5)));
                            tempdl.Colore = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (6)));
                            tempdl.Stato = (int) (_palmofnc._cintmia(ba,_rsdl.GetInt2((int) (7))));
                            tempdl.TempMassima = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (8)));
                            tempdl.TempMimina = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (9)));
                            tempdl.TempMassimaAssoluta = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (10)));
                            tempdl.TempMiminaAssoluta = _palmofnc._cdblmia(ba,_rsdl.GetDouble2((int) (11)));
                            tempdl.InfoErr = _palmofnc._cstrmia(ba,_rsdl.GetString2((int) (12)));
                        }
                    }
                    ;
                    _rsdl.Close();
                    _funzioni._poslog = "31.6";
                    // A reading of 0 is treated as no reading and does not replace the
                    // temperature.
                    if (_ntemperatura!=0) {
                        tempdl.Temperatura = BA.NumberToString(_ntemperatura);
                    };
                }else {
                    _funzioni._poslog = "31.7";
                    if (anywheresoftware.b4a.keywords.Common.Not(_nonconnesso)) {
                        _funzioni._poslog = "31.9";
                        if (_ntemperatura!=0) {
                            tempdl.Temperatura = BA.NumberToString(_ntemperatura);
                        };
                        tempdl.Stato = 0;
                    }else {
                        _funzioni._poslog = "31.8";
                        // A disconnected logger is stored with temperature 0 and the not-connected
                        // state.
                        tempdl.Temperatura = BA.NumberToString(0);
                        tempdl.Stato = main._statodl.NonConnesso /*int*/ ;
                    };
                    _funzioni._poslog = "31.10";
                    tempdl.TemperaturaErr = 0;
                    tempdl.DataOraErr = "";
                    tempdl.Colore = "VERDE";
                    tempdl.InfoErr = "";
                    tempdl.TempMassima = 0;
                    tempdl.TempMassimaAssoluta = 0;
                    tempdl.TempMimina = 0;
                    tempdl.TempMiminaAssoluta = 0;
                    _funzioni._poslog = "31.11";
                    // Values must follow the table's column order, with Avviato last. Stato is
                    // inserted as '0' and colour VERDE. The UPDATE below then writes the computed
                    // state.
                    _starter._db._executenonquery("INSERT INTO DataLogger VALUES ('" + tempdl.Mac.replace("'", "''")+"','"+tempdl.NomeDL.replace("'", "''")+"','"+tempdl.Temperatura+"','"+tempdl.DataOra+"','"+BA.NumberToString(0)+"','','VERDE','0','"+BA.NumberToString((tempdl.TempMassima))+"','"+BA.NumberToString((tempdl.TempMimina))+"','"+BA.NumberToString((tempdl.TempMassimaAssoluta))+"','"+BA.NumberToString((tempdl.TempMiminaAssoluta))+"','','"+tempdl.Avviato+"')");
                };
                if ((_notable).equals("") == false) {
                    // Thresholds are taken from the note only for a connected logger whose four
                    // stored thresholds are all 0.
                    if ((anywheresoftware.b4a.keywords.Common.Not(_nonconnesso) && tempdl.TempMassima==0 && tempdl.TempMassimaAssoluta==0 && tempdl.TempMimina==0 && tempdl.TempMiminaAssoluta==0)) {
                        _funzioni._poslog = "31.12";
                        // The shared thresholds are reset first, so a note that yields nothing
                        // leaves them at 0.
                        _main._sogliamax /*String*/  = BA.NumberToString(0);
                        _main._sogliamin /*String*/  = BA.NumberToString(0);
                        _main._sogliamaxassoluta /*String*/  = BA.NumberToString(0);
                        _main._sogliaminassoluta /*String*/  = BA.NumberToString(0);
                        _stemp = "";
                        try {
                            // The note carries the payload length in characters 1-3; the payload starts at index 5
                            final int _ileggonota = (int)(Double.parseDouble(_notable.substring((int) (1),(int) (4))));
                            int _iindice = (int) (0);
                            _iindice = _ileggonota;
                            if (_notable.length()<_iindice) {
                                _stemp = "";
                                anywheresoftware.b4a.keywords.Common.LogImpl("838731870","nota troppo grande",0);
                            }else {
                                _stemp = _notable.substring((int) (5),(int) (_iindice+5));
                            };
                        } 
                        catch (Exception e293) {
                            ba.setLastException(e293);
                            _stemp = "";
                            anywheresoftware.b4a.keywords.Common.LogImpl("838731876",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
                        }
                        ;
                        if ((_stemp).equals("") == false) {
                            _funzioni._poslog = "31.13";
                            // A payload shorter than five characters throws here. The outer catch
                            // then skips every database write for this call.
                            switch (BA.switchObjectToInt(_stemp.substring((int) (0),(int) (5)),"TXTT0")) {
                                case 0: {
                                    _basef = new base();
                                    _basef._initialize(ba);
                                    anywheresoftware.b4a.objects.collections.List _lstr = new anywheresoftware.b4a.objects.collections.List();
                                    _lstr.Initialize();
                                    _lstr = _basef._estrainotetxt(_stemp);
                                    anywheresoftware.b4a.objects.collections.Map _typemap = new anywheresoftware.b4a.objects.collections.Map();
                                    _typemap.Initialize();
                                    _typemap = _basef._popolastrutturatxtt0(_lstr);
                                    _main._sogliamaxassoluta /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMAS")));
                                    _main._sogliamax /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMA")));
                                    _main._sogliamin /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMI")));
                                    _main._sogliaminassoluta /*String*/  = BA.ObjectToString(_typemap.Get((Object)("TMIS")));
                                    tempdl.TempMassima = Double.parseDouble(_main._sogliamax /*String*/ );
                                    tempdl.TempMimina = Double.parseDouble(_main._sogliamin /*String*/ );
                                    tempdl.TempMassimaAssoluta = Double.parseDouble(_main._sogliamaxassoluta /*String*/ );
                                    tempdl.TempMiminaAssoluta = Double.parseDouble(_main._sogliaminassoluta /*String*/ );
                                    break;
                                }
                                default: {
                                    _basef = new base();
                                    _basef._initialize(ba);
                                    _basef._setlayout(_layout);
                                    _basef._xmlf /*int*/  = (int) (4);
                                    // Removed first so that no materials file from an earlier note
                                    // is left behind when this note carries none.
                                    if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"imateriali.txt")==anywheresoftware.b4a.keywords.Common.True) {
                                        anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"imateriali.txt");
                                    };
                                    int _ilmateriali = 0;
                                    int _iilmateriali = 0;
                                    // After "%" the note holds a three-digit length followed by the compressed materials
                                    _ilmateriali = _notable.indexOf("%");
                                    _iilmateriali = _palmofnc._cintmia(ba,_notable.substring((int) (_ilmateriali+1),(int) (_ilmateriali+4)));
                                    final String _smateriali = _notable.substring((int) (_ilmateriali+5),(int) (_iilmateriali+_ilmateriali+5));
                                    if ((_smateriali).equals("") == false) {
                                        // The text after the last "</DataLogger>" (13 characters)
                                        // is stripped, so the XML file ends at its closing tag.
                                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nota2.xml",_stemp.replace(_stemp.substring((int) (_stemp.lastIndexOf("</DataLogger>")+13)),""));
                                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"imateriali.txt",_basef._decomprimi(_smateriali));
                                    }else {
                                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nota2.xml",_stemp);
                                    };
                                    _basef._readxml("nota2.xml");
                                    // The thresholds are read back from main after _readxml. They
                                    // keep the "0" set above unless that call changes them.
                                    tempdl.TempMassima = Double.parseDouble(_main._sogliamax /*String*/ );
                                    tempdl.TempMimina = Double.parseDouble(_main._sogliamin /*String*/ );
                                    tempdl.TempMassimaAssoluta = Double.parseDouble(_main._sogliamaxassoluta /*String*/ );
                                    tempdl.TempMiminaAssoluta = Double.parseDouble(_main._sogliaminassoluta /*String*/ );
                                    break;
                                }
                            }
                        ;
                        };
                    };
                };
            }else {
                // In error-only mode nothing is read from the database. A non-zero reading only
                // records itself as the error value and time.
                if (_ntemperatura!=0) {
                    tempdl.TemperaturaErr = _ntemperatura;
                    tempdl.DataOraErr = _dataoraerr;};
            };
            if (anywheresoftware.b4a.keywords.Common.Not(_nonconnesso)) {
                _funzioni._poslog = "31.14";
                final double _tmaxass = _palmofnc._cdblmia(ba,tempdl.TempMassimaAssoluta);
                final double _tminass = _palmofnc._cdblmia(ba,tempdl.TempMiminaAssoluta);
                final double _tmax = _palmofnc._cdblmia(ba,tempdl.TempMassima);
                final double _tmin = _palmofnc._cdblmia(ba,tempdl.TempMimina);
                boolean _bmaxass = false;
                boolean _bminass = false;
                boolean _bmax = false;
                boolean _bmin = false;
                // The checks run in a fixed priority: absolute minimum, minimum, absolute maximum,
                // maximum. Only one flag is ever set. With min 2, max 8, absolute min 0 and
                // absolute max 10, a reading of 9 sets _bmax and 11 sets _bmaxass. With all four
                // at 0, any positive reading counts as absolute maximum, any negative one as
                // absolute minimum, and 0 is no error.
                if (_ntemperatura<_tminass) {
                    _bminass = anywheresoftware.b4a.keywords.Common.True;
                }else if(_ntemperatura<_tmin) {
                    _bmin = anywheresoftware.b4a.keywords.Common.True;
                }else if(_ntemperatura>_tmaxass) {
                    _bmaxass = anywheresoftware.b4a.keywords.Common.True;
                }else if(_ntemperatura>_tmax) {
                    _bmax = anywheresoftware.b4a.keywords.Common.True;
                };
                _funzioni._poslog = "31.15";
                // switchObjectToInt returns the position of the first argument equal to true, so
                // the case numbers follow the order _bmaxass, _bminass, _bmax, _bmin.
                switch (BA.switchObjectToInt(true,_bmaxass,_bminass,_bmax,_bmin)) {
                    case 0: {
                        tempdl.InfoErr = "Temperatura Massima Assoluta superata";
                        tempdl.Stato = main._statodl.MaxMinAssoluta /*int*/ ;
                        tempdl.Colore = "ROSSO";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    case 1: {
                        tempdl.InfoErr = "Temperatura Mimina Assoluta superata";
                        tempdl.Stato = main._statodl.MaxMinAssoluta /*int*/ ;
                        tempdl.Colore = "ROSSO";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    case 2: {
                        tempdl.InfoErr = "Temperatura Massima superata";
                        tempdl.Stato = main._statodl.MaxMin /*int*/ ;
                        tempdl.Colore = "ARANCIONE";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    case 3: {
                        tempdl.InfoErr = "Temperatura Minima superata";
                        tempdl.Stato = main._statodl.MaxMin /*int*/ ;
                        tempdl.Colore = "ARANCIONE";
                        tempdl.DataOraErr = tempdl.DataOra;
                        tempdl.TemperaturaErr = Double.parseDouble(tempdl.Temperatura);
                        break;
                    }
                    default: {
                        tempdl.Stato = main._statodl.NoErrore /*int*/ ;
                        tempdl.Colore = "VERDE";
                        break;
                    }
                }
            ;
                _funzioni._poslog = "31.16";
                // A full update rewrites every column. In error-only mode the row is touched only
                // when the reading is out of range, and only the error columns change.
                if (anywheresoftware.b4a.keywords.Common.Not(_soloerrore)) {
                    _starter._db._executenonquery("UPDATE DataLogger SET Temperatura='" + tempdl.Temperatura+"',DataOra='"+tempdl.DataOra+"',TemperaturaErr='"+BA.NumberToString((tempdl.TemperaturaErr))+"',DataOraErr='"+tempdl.DataOraErr.replace("'", "''")+"',Colore='"+tempdl.Colore.replace("'", "''")+"',Stato='"+BA.NumberToString((tempdl.Stato))+"',TempMassima='"+BA.NumberToString((tempdl.TempMassima))+"',TempMinima='"+BA.NumberToString((tempdl.TempMimina))+"',TempMassimaAssoluta='"+BA.NumberToString((tempdl.TempMassimaAssoluta))+"',TempMinimaAssoluta='"+BA.NumberToString((tempdl.TempMiminaAssoluta))+"',InfoErr='"+tempdl.InfoErr.replace("'", "''")+"'"+" WHERE Mac='"+_mac.replace("'", "''")+"'");
                }else {
                    if (tempdl.Stato!=main._statodl.NoErrore /*int*/ ) {
                        _starter._db._executenonquery("UPDATE DataLogger SET TemperaturaErr='"+BA.NumberToString((tempdl.TemperaturaErr))+"',DataOraErr='"+tempdl.DataOraErr.replace("'", "''")+"',Stato='"+BA.NumberToString((tempdl.Stato))+"',InfoErr='"+tempdl.InfoErr.replace("'", "''")+"'"+" WHERE Mac='"+_mac.replace("'", "''")+"'");
                    };
                };
            }else {
                _funzioni._poslog = "31.17";
                // For a disconnected logger only colour and state change, and the other columns
                // keep their last values.
                _starter._db._executenonquery("UPDATE DataLogger SET Colore='BLACK',Stato='"+BA.NumberToString((_main._statodl.NonConnesso /*int*/ ))+"' WHERE Mac='"+_mac.replace("'", "''")+"'");
            };
        } 
        catch (Exception e372) {
			// Any failure, including the parse errors above, is logged under this method's name.
			// The caller still receives "".
			ba.setLastException(e372);
            _funzioni._scrivierrorlog(ba,"GestisciTemperaturaDB");
        }
        return "";
    }

}

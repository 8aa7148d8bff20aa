/*
 * Helper class for a tracing app that holds shared routines: it checks and reads dates from
 * Italian tax codes, packs text into hex-derived characters and back, formats dates, plays sounds,
 * asks the media scanner to index files, and pulls lists and maps out of SOAP replies through
 * xml2map. Its main job is SAX parsing of files in the internal folder, where _readxml feeds one
 * parser and the field _xmlf picks the branch that both Parser_StartElement and Parser_EndElement
 * take. Branch 1 builds _profilo records into _readxmllist. Branches 2 to 4 write settings and
 * data-logger values into fields of main. Callers must run _initialize first and set _xmlf before
 * each _readxml call.
 */
package com.valsatro.tracer;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class base extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Flat record for one profile, filled by Parser_EndElement when a closing profilo tag arrives;
     * every value is kept as text, thresholds and second counts included.
     */
    public static class _profilo {
        public boolean IsInitialized;
        public String nome_profilo;
        public String id_profilo;
        public String descrizione_profilo;
        public String codice_mittente;
        public String mittente;
        public String operatore_mittente;
        public String destinatario;
        public String materiale_movimentato;
        public String soglia_massima_assoluta;
        public String soglia_massima;
        public String soglia_minima;
        public String soglia_minima_assoluta;
        public String frequenza_campionatura;
        public String secondi_iniziali_da_ignorare;
        public String secondi_finali_da_ignorare;

        /**
         * Marks the record initialized and sets every text field to "", so a field the XML never
         * supplies reads as empty rather than null.
         */
        public void Initialize() {
            IsInitialized = true;
            nome_profilo = "";
            id_profilo = "";
            descrizione_profilo = "";
            codice_mittente = "";
            mittente = "";
            operatore_mittente = "";
            destinatario = "";
            materiale_movimentato = "";
            soglia_massima_assoluta = "";
            soglia_massima = "";
            soglia_minima = "";
            soglia_minima_assoluta = "";
            frequenza_campionatura = "";
            secondi_iniziali_da_ignorare = "";
            secondi_finali_da_ignorare = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Working values for the profile being parsed; Parser_EndElement sets them one tag at a time,
     * copies them into a _profilo when the profile closes, and then clears them, so they never
     * carry over from one profile to the next.
     */
    public String _nome_profilo = "";
    public String _id_profilo = "";
    public String _descrizione_profilo = "";
    public String _codice_mittente = "";
    public String _mittente = "";
    public String _operatore_mittente = "";
    public String _destinatario = "";
    public String _materiale_movimentato = "";
    public String _soglia_massima_assoluta = "";
    public String _soglia_massima = "";
    public String _soglia_minima = "";
    public String _soglia_minima_assoluta = "";
    public String _frequenza_campionatura = "";
    public String _secondi_iniziali_da_ignorare = "";
    public String _secondi_finali_da_ignorare = "";
    /**
     * Profiles collected by the last parse in mode 1; it is reset by _readxml and again when a
     * root tag opens.
     */
    public anywheresoftware.b4a.objects.collections.List _readxmllist = null;
    /**
     * Folders on the external root; _isdebug creates the first one if it is absent.
     */
    public String _mypath_ok = "";
    public String _mypath_er = "";
    public String _nome_file = "";
    /**
     * Its events use the prefix "Parser", which is how _parser_startelement and _parser_endelement
     * receive the elements.
     */
    public anywheresoftware.b4a.objects.SaxParser _parser = null;
    public anywheresoftware.b4a.objects.collections.List _templist = null;
    /**
     * Parse mode read by both parser handlers: 1 profiles, 2 app settings, 3 licence site, 4
     * data-logger values. Any other value, including the 0 set by _initialize, makes both handlers
     * ignore every element.
     */
    public int _xmlf = 0;
    /**
     * Used by mode 4 to map XML tag names to field names; _class_globals creates a new one and
     * _setlayout can replace it.
     */
    public crealayout2 _layout = null;
    public b4a.example.palmofnc _palmofnc = null;
    public b4a.example.gpslocator _gpslocator = null;
    public b4a.example.dateutils _dateutils = null;
    public b4a.example.frmftp _frmftp = null;
    public b4a.example.funzioniftp _funzioniftp = null;
    public b4a.example.frmconfigurazioneftp _frmconfigurazioneftp = null;
    public main _main = null;
    public funzioni _funzioni = null;
    public frmmonitor _frmmonitor = null;
    public httputilsservice _httputilsservice = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates the BA only on the first call, and loads the sub table from the class only while the
     * static table is still null, so later instances reuse it; it then runs _class_globals to set
     * the field defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valsatro.tracer.base");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", base.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Static, so the sub lookup table is built once and shared by every instance of this class.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Records the sender, then answers SubNotFound for every method name, so no sub is dispatched
     * from here.
     */
    @Override
    public Object callSub(final String __method, final Object __p, final Object[] __args) throws Exception {
        BA.senderHolder.set(__p);
        return BA.SubDelegator.SubNotFound;
    }

/**
 * Returns true only for a non-empty 16-character code whose last character matches the check
 * character computed from the first 15.
 */
public boolean  _check_codicefiscale(String _cf) throws Exception{
int _d = 0;
String[] _pari;
String[] _dispari;
int _valore = 0;
String _codicemio = "";
String _lettera = "";
stringfunctions _stringfunc = null;
// Character values for odd and even positions, indexed by Asc(char) - Asc("0")
_dispari = anywheresoftware.b4a.keywords.Common.Regex.Split("\\+","1+0+5+7+9+13+15+17+19+21+0+0+0+0+0+0+0+1+0+5+7+9+13+15+17+19+21+2+4+18+20+11+3+6+8+12+14+16+10+22+25+24+23");
_pari = anywheresoftware.b4a.keywords.Common.Regex.Split("\\+","0+1+2+3+4+5+6+7+8+9+0+0+0+0+0+0+0+0+1+2+3+4+5+6+7+8+9+10+11+12+13+14+15+16+17+18+19+20+21+22+23+24+25");
// Any other length, the empty string included, returns false without building a sum.
if ((_cf).equals("") == false && _cf.length()==16) { 
_cf = _cf.toUpperCase();
_stringfunc = new stringfunctions();
{
final int step27 = 1;
final int limit27 = (int) (15);
_d = (int) (1) ;
for (;(step27 > 0 && _d <= limit27) || (step27 < 0 && _d >= limit27) ;_d = ((int)(0 + _d + step27))  ) {
// Positions are counted from 1, so even positions use _pari and odd positions use _dispari;
// _valore starts at 0 and accumulates one table value per position.
if (_d%2==0) { 
_lettera = _stringfunc._vvvv5(_cf,_d,(int) (1));
// The character's code minus the code of "0" becomes the table index: digits give 0 to 9 and "A"
// to "Z" give 17 to 42, which fits the 43 entries in each table.
_lettera = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_lettera))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")));
_valore = (int) (_valore+(double)(Double.parseDouble(_pari[(int)(Double.parseDouble(_lettera))])));
 }else {
_lettera = _stringfunc._vvvv5(_cf,_d,(int) (1));
_lettera = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_lettera))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")));
_valore = (int) (_valore+(double)(Double.parseDouble(_dispari[(int)(Double.parseDouble(_lettera))])));
 };
 }
};
// Expected check character, compared with the last character of the code
_valore = (int) (_valore%26);
// The remainder is shifted onto the letters, for example a sum of 27 gives 27 % 26 = 1 and 1 + 65
// = 66, the code of "B"; the value is kept as text and parsed back for the comparison.
_codicemio = BA.NumberToString(_valore+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("A")));
// The result of _vvvvv7 with a count of 1 is what gets compared to the computed letter.
_lettera = _stringfunc._vvvvv7(_cf,1L);
if (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_lettera))==(double)(Double.parseDouble(_codicemio))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Sets every field to its starting value; _initialize runs it through innerInitialize, so each new
 * instance begins with empty profile values, new lists, a new parser and a new layout.
 */
public String  _class_globals() throws Exception{
_nome_profilo = "";
_id_profilo = "";
_descrizione_profilo = "";
_codice_mittente = "";
_mittente = "";
_operatore_mittente = "";
_destinatario = "";
_materiale_movimentato = "";
_soglia_massima_assoluta = "";
_soglia_massima = "";
_soglia_minima = "";
_soglia_minima_assoluta = "";
_frequenza_campionatura = "";
_secondi_iniziali_da_ignorare = "";
_secondi_finali_da_ignorare = "";
_readxmllist = new anywheresoftware.b4a.objects.collections.List();
// Both paths end with "/", so file names can be appended directly.
_mypath_ok = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/pht/";
_mypath_er = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/pht/err/";
_nome_file = "";
_parser = new anywheresoftware.b4a.objects.SaxParser();
_templist = new anywheresoftware.b4a.objects.collections.List();
_xmlf = (int) (0);
_layout = new crealayout2();
return "";
}
/**
 * Packs text by reading it as pairs of hex digits and turning each pair into one character, which
 * halves the length; any failure is logged with code 99 and yields "".
 */
public String  _compressione(String _contenuto) throws Exception{
String _a = "";
String _b = "";
int _elab = 0;
int _l1 = 0;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
try {
// After upper-casing, "I" becomes "A" and "|" becomes "F", so those two characters can be read as
// hex digits.
_contenuto = _contenuto.toUpperCase().replace("I","A").replace("|","F");
// Pad to an even length so the text splits into two-digit hex pairs
if (_palmofnc._cintmia(ba,(double)(_contenuto.length()/(double)2))*2!=_contenuto.length()) { 
_contenuto = _contenuto+"F";
 };
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
{
final int step31 = 2;
final int limit31 = _contenuto.length();
_l1 = (int) (0) ;
// The loop runs up to the length itself; the guard on the next line skips that last pass, so only
// full pairs are read.
for (;(step31 > 0 && _l1 <= limit31) || (step31 < 0 && _l1 >= limit31) ;_l1 = ((int)(0 + _l1 + step31))  ) {
if (_l1<=_contenuto.length()-1) { 
_a = _contenuto.substring(_l1,(int) (_l1+2));
// Each pair is parsed in base 16, for example "12AB" gives 18 and 171, two characters; a pair with
// a non-hex character throws and falls through to the catch.
_elab = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_a,(int) (16));
_b = _b+anywheresoftware.b4a.keywords.Common.Chr(_palmofnc._cintmia(ba,_elab));
 };
 }
};
if (true) return _b;
 } 
       catch (Exception e) {
			// The error is stored as the BA's last exception before logging, and the caller
			// receives "" instead of a partial result.
			ba.setLastException(e);
_palmofnc._ilmiolog._writelog("99","Materiali non compressi",_palmofnc._ilmiolog._fatal_0);
if (true) return "";
 };
return "";
}
/**
 * Reverses _compressione: every character is written back as two hex digits, and the digit swaps
 * are then undone; empty input or any error returns "", with errors logged under code 100.
 */
public String  _decomprimi(String _contenuto) throws Exception{
int _l1 = 0;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _a = "";
String _b = "";
String _c = "";
try {
if (_contenuto.length()<=0) { 
if (true) return "";
 };
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Each character becomes the last two hex digits of its code
{
final int step71 = 1;
final int limit71 = (int) (_contenuto.length()-1);
_l1 = (int) (0) ;
for (;(step71 > 0 && _l1 <= limit71) || (step71 < 0 && _l1 >= limit71) ;_l1 = ((int)(0 + _l1 + step71))  ) {
_a = _contenuto.substring(_l1,(int) (_l1+1));
// The character code is turned into int bytes and then into a hex string, of which only the tail
// is kept.
_b = _bc.HexFromBytes(_bc.IntsToBytes(new int[]{anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_a))}));
// length - 3 + 1 keeps the last two hex digits, for example a code of 18 gives "12", so codes
// above 255 lose their higher digits.
_c = _c+_b.substring((int) (_b.length()-3+1));
 }
};
// "A" maps back to "I" and "F" back to "|", so a pad "F" added by _compressione comes back as a
// trailing "|".
if (true) return _c.replace("A","I").replace("F","|");
 } 
       catch (Exception e) {
			ba.setLastException(e);
_palmofnc._ilmiolog._writelog("100","Materiali non decompressi",_palmofnc._ilmiolog._fatal_0);
if (true) return "";
 };
return "";
}
/**
 * Cuts the text at each "|" into a new list; "a||b" gives "a", "" and "b", a trailing "|" adds no
 * empty last item ("a|b|" gives two items), and empty input gives an empty list.
 */
public anywheresoftware.b4a.objects.collections.List  _estrainotetxt(String _stringa) throws Exception{
anywheresoftware.b4a.objects.collections.List _temp = null;
int _q = 0;
_temp = new anywheresoftware.b4a.objects.collections.List();
_temp.Initialize();
// Splits the text on "|"
while (_stringa.length()>0) {
_q = _stringa.indexOf("|");
if (_q==-1) { 
_temp.Add((Object)(_stringa));
_stringa = "";
 }else {
_temp.Add((Object)(_stringa.substring((int) (0),_q)));
_stringa = _stringa.substring((int) (_q+1));
 };
 }
;
if (true) return _temp;
return null;
}
/**
 * The required first call; it builds the BA and the globals, then sets _xmlf to 0 so no parse mode
 * is active.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_xmlf = (int) (0);
return "";
}
/**
 * Returns true when the UTC offset at any sampled date is lower than the offset now, which happens
 * when the current offset includes a daylight-saving shift.
 */
public boolean  _isdaylightineffect() throws Exception{
long _n = 0L;
double _std = 0;
int _i = 0;
_std = anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset();
_n = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
{
final int step147 = 2;
final int limit147 = (int) (11);
_i = (int) (0) ;
for (;(step147 > 0 && _i <= limit147) || (step147 < 0 && _i >= limit147) ;_i = ((int)(0 + _i + step147))  ) {
// The step adds i times 30 days after each test, so the samples fall at now, now again, then 60,
// 180, 360 and 600 days ahead; the loop runs six times, for i = 0, 2, 4, 6, 8 and 10.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_n)<_std) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
_n = (long) (_n+_i*86400000L*30L);
 }
};
return false;
}
/**
 * Checks for the marker file palmo.txt in the pht folder, first creating that folder on the
 * external root if it is absent, so later writes there can succeed.
 */
public boolean  _isdebug() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_mypath_ok,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pht");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_mypath_ok,"palmo.txt")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Formats a tick value as day/month/year; 0 means the current time. Setting the DateTime format
 * here changes it for every later DateTime.Date call in the app.
 */
public String  _mostra_data(long _data) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
if (_data==0) { 
_data = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.Date(_data);
return "";
}
/**
 * Same as _mostra_data but with the given pattern, formatted through main's formatter with main's
 * locale; it also leaves the pattern set as the app-wide DateTime format.
 */
public String  _mostra_data_formato(long _data,String _formato) throws Exception{
_main._dt.Initialize2(_main._locale);
_main._dt.setPattern(_formato);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formato);
if (_data==0) { 
_data = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
if (true) return _main._dt.Format(_data);
return "";
}
/**
 * Builds "dd/MM/yy" text from the birth fields of a tax code; empty input returns "", and input
 * shorter than 11 characters throws from substring.
 */
public String  _nascitafromcf(String _inputstring) throws Exception{
String _dataita = "";
String _cod1 = "";
String _cod2 = "";
String _cod3 = "";
if ((_inputstring).equals("")) { 
if (true) return _dataita;
 };
_inputstring = _inputstring.toUpperCase();
// Month letter, year and day taken from the tax code
_cod1 = _inputstring.substring((int) (8),(int) (9));
// Zero-based, the year is the two characters at 6 to 7 and the day the two at 9 to 10.
_cod2 = _inputstring.substring((int) (6),(int) (8));
_cod3 = _inputstring.substring((int) (9),(int) (11));
// Maps the twelve month letters to "01" to "12" in order; any other letter is left as it is in the
// result.
switch (BA.switchObjectToInt(_cod1,"A","B","C","D","E","H","L","M","P","R","S","T")) {
case 0:
_cod1 = "01";
 break;
case 1:
_cod1 = "02";
 break;
case 2:
_cod1 = "03";
 break;
case 3:
_cod1 = "04";
 break;
case 4:
_cod1 = "05";
 break;
case 5:
_cod1 = "06";
 break;
case 6:
_cod1 = "07";
 break;
case 7:
_cod1 = "08";
 break;
case 8:
_cod1 = "09";
 break;
case 9:
_cod1 = "10";
 break;
case 10:
_cod1 = "11";
 break;
case 11:
_cod1 = "12";
 break;
}
;
// A woman's code carries the day of birth plus 40.
if (_palmofnc._cintmia(ba,_cod3)>40) { 
// The day is reduced by 40 and padded to two digits, for example 41 becomes "01", so "80", "A",
// "41" give "01/01/80"; days up to 40 keep their raw two characters.
_cod3 = anywheresoftware.b4a.keywords.Common.NumberFormat2(_palmofnc._cintmia(ba,_cod3)-40,(int) (2),(int) (0),(int) (0),false);
 };
_dataita = _cod3+"/"+_cod1+"/"+_cod2;
if (true) return _dataita;
return "";
}
/**
 * Closing-tag handler for _parser, fed by _readxml; the text of each element is routed to a field
 * chosen by _xmlf.
 */
public String  _parser_endelement(String _namespace,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
_profilo _tipoprofilo = null;
switch (_xmlf) {
case 1: {
// Parents lists the enclosing element names, so this only takes a Versione found somewhere inside
// root.
if (_parser.Parents.IndexOf((Object)("root"))>-1) { 
if (_name.equals("Versione")) { 
_main._trasportovers = _text.ToString();
 };
 };
// Tag names are compared in lower case, so "Mittente" and "MITTENTE" both fill _mittente.
switch (BA.switchObjectToInt(_name.toLowerCase(),"nome_profilo","id_profilo","descrizione_profilo","codice_mittente","mittente","operatore_mittente","destinatario","materiale_movimentato","soglia_massima_assoluta","soglia_massima","soglia_minima","soglia_minima_assoluta","frequenza_campionatura","secondi_iniziali_da_ignorare","secondi_finali_da_ignorare","profilo")) {
case 0:
_nome_profilo = _text.ToString();
 break;
case 1:
_id_profilo = _text.ToString();
 break;
case 2:
_descrizione_profilo = _text.ToString();
 break;
case 3:
_codice_mittente = _text.ToString();
 break;
case 4:
_mittente = _text.ToString();
 break;
case 5:
_operatore_mittente = _text.ToString();
 break;
case 6:
_destinatario = _text.ToString();
 break;
case 7:
_materiale_movimentato = _text.ToString();
 break;
case 8:
_soglia_massima_assoluta = _text.ToString();
 break;
case 9:
_soglia_massima = _text.ToString();
 break;
case 10:
_soglia_minima = _text.ToString();
 break;
case 11:
_soglia_minima_assoluta = _text.ToString();
 break;
case 12:
_frequenza_campionatura = _text.ToString();
 break;
case 13:
_secondi_iniziali_da_ignorare = _text.ToString();
 break;
case 14:
_secondi_finali_da_ignorare = _text.ToString();
 break;
// Because the values are copied into a new record before being cleared, each entry in _readxmllist
// keeps its own strings.
case 15:
// End of a profile: store it and reset the collected values
_tipoprofilo = new _profilo();
_tipoprofilo.Initialize();
_tipoprofilo.nome_profilo = _nome_profilo;
_tipoprofilo.id_profilo = _id_profilo;
_tipoprofilo.descrizione_profilo = _descrizione_profilo;
_tipoprofilo.codice_mittente = _codice_mittente;
_tipoprofilo.mittente = _mittente;
_tipoprofilo.operatore_mittente = _operatore_mittente;
_tipoprofilo.destinatario = _destinatario;
_tipoprofilo.materiale_movimentato = _materiale_movimentato;
_tipoprofilo.soglia_massima_assoluta = _soglia_massima_assoluta;
_tipoprofilo.soglia_massima = _soglia_massima;
_tipoprofilo.soglia_minima = _soglia_minima;
_tipoprofilo.soglia_minima_assoluta = _soglia_minima_assoluta;
_tipoprofilo.frequenza_campionatura = _frequenza_campionatura;
_tipoprofilo.secondi_iniziali_da_ignorare = _secondi_iniziali_da_ignorare;
_tipoprofilo.secondi_finali_da_ignorare = _secondi_finali_da_ignorare;
_readxmllist.Add((Object)(_tipoprofilo));
_nome_profilo = "";
_id_profilo = "";
_descrizione_profilo = "";
_codice_mittente = "";
_mittente = "";
_operatore_mittente = "";
_destinatario = "";
_materiale_movimentato = "";
_soglia_massima_assoluta = "";
_soglia_massima = "";
_soglia_minima = "";
_soglia_minima_assoluta = "";
_frequenza_campionatura = "";
_secondi_iniziali_da_ignorare = "";
_secondi_finali_da_ignorare = "";
 break;
}
;
 break;
}
case 2: {
// Mode 2 tests every tag name independently, so each setting matched here overwrites its field in
// main, and a tag that appears twice keeps its last value.
if (_name.toLowerCase().equals("lingua")) { 
_main._lalingua = _text.ToString();
 };
if (_name.toLowerCase().equals("stampa")) { 
_main._qstampa = (int) (_palmofnc._cintmia(ba,_text.ToString())+0);
 };
if (_name.toLowerCase().equals("tipologia")) { 
_main._tipoapp = _palmofnc._cintmia(ba,_text.ToString());
// Values outside 0 to 2 fall back to 0.
if (_main._tipoapp <0 || _main._tipoapp >=3) { 
_main._tipoapp = (int) (0);
 };
 };
if (_name.toLowerCase().equals("debug")) { 
_main._debug = _text.ToString();
 };
if (_name.toLowerCase().equals("debugdim")) { 
_main._debugdim = _text.ToString();
 };
if (_name.toLowerCase().equals("nolayout")) { 
_main._nolayout = _palmofnc._cintmia(ba,_text.ToString());
 };
if (_name.toLowerCase().equals("avviamissione")) { 
// An empty tag enables the option with 1; otherwise the number is converted.
if (_text.ToString().equals("")) { 
_main._avviamissione = (int) ((double)(Double.parseDouble("1")));
 }else {
_main._avviamissione = _palmofnc._cintmia(ba,_text.ToString());
 };
 };
if (_name.toLowerCase().equals("finemissione")) { 
_main._finemissione = _palmofnc._cintmia(ba,_text.ToString());
 };
if (_name.toLowerCase().equals("frequenza")) { 
_main._frequenzamon = _palmofnc._cintmia(ba,_text.ToString());
 };
if (_name.toLowerCase().equals("monitor")) { 
_main._monitor = _palmofnc._cintmia(ba,_text.ToString());
 };
if (_name.toLowerCase().equals("webmission")) { 
_main._webmission = _text.ToString();
 };
if (_name.toLowerCase().equals("webuser")) { 
_main._webuser = _text.ToString();
 };
if (_name.toLowerCase().equals("webpwd")) { 
_main._webpwd = _text.ToString();
 };
if (_name.toLowerCase().equals("nocontrolladatalogger")) { 
_main._nocontrolladatalogger = _text.ToString();
 };
if (_name.toLowerCase().equals("cancellafinemissioneday")) { 
_main._cancellafinemissioneday = _palmofnc._cintmia(ba,_text.ToString());
 };
if (_name.toLowerCase().equals("multimission")) { 
_main._multimission = _text.ToString();
 };
if (_name.toLowerCase().equals("noazzerable")) { 
_main._noazzerable = _text.ToString();
 };
if (_name.toLowerCase().equals("layoutnote")) { 
_main._layoutnote = _text.ToString().toUpperCase();
 };
if (_name.toLowerCase().equals("finemissmultipla")) { 
_main._finemissmultipla = (int) (_palmofnc._cdblmia(ba,_text.ToString().toUpperCase()));
// This reads _tipoapp as set so far, and end tags fire in document order, so tipologia must come
// before finemissmultipla in the file for it to take effect.
if (_main._tipoapp ==1) { 
_main._finemissmultipla = (int) (0);
 };
// A non-zero value becomes the (negative) minimum RSSI and enables the option
if (_main._finemissmultipla !=0) { 
// For example 70 or -70 both give _rssiminimo = -70 and set _finemissmultipla to 1, while 0 leaves
// the option off with _rssiminimo 0.
if (_main._finemissmultipla >0) { 
_main._rssiminimo = (int) (_main._finemissmultipla *-1);
 }else {
_main._rssiminimo = _main._finemissmultipla ;
 };
_main._finemissmultipla = (int) (1);
 }else {
_main._rssiminimo = (int) (0);
 };
 };
if (_name.toLowerCase().equals("azienda")) { 
_main._azienda = _text.ToString().toUpperCase();
 };
if (_name.toLowerCase().equals("webday")) { 
_main._webday = _palmofnc._cintmia(ba,_text.ToString());
 };
if (_name.toLowerCase().equals("tracerlite")) { 
_main._tracerlite = _palmofnc._cintmia(ba,_text.ToString());
 };
 break;
}
case 3: {
// Only a site tag nested in Configuration is checked: one specific site value turns _licenzaattiva
// off, and any other value turns it on.
if (_parser.Parents.IndexOf((Object)("Configuration"))>-1) { 
switch (BA.switchObjectToInt(_name.toLowerCase(),"site")) {
case 0:
switch (BA.switchObjectToInt(_text.ToString().toLowerCase(),"vendor-site.example")) {
case 0:
_main._licenzaattiva = anywheresoftware.b4a.keywords.Common.False;
 break;
default:
_main._licenzaattiva = anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
 break;
}
;
 };
 break;
}
case 4: {
// Unlike the other modes, these tag names are matched case-sensitively.
if (_parser.Parents.IndexOf((Object)("DataLogger"))>-1) { 
switch (BA.switchObjectToInt(_name,"TMAS","TMIS","TMA","TMI","DT","SC")) {
case 0:
_main._sogliamaxassoluta = _text.ToString();
 break;
case 1:
_main._sogliaminassoluta = _text.ToString();
 break;
case 2:
_main._sogliamax = _text.ToString();
 break;
case 3:
_main._sogliamin = _text.ToString();
 break;
case 4:
_main._dataspedizione = _text.ToString();
 break;
case 5:
_main._secondiignora = _text.ToString();
 break;
default:
// Every other tag goes through the layout's name mapping, and only when _nolayout is 0; with any
// other value those tags are ignored.
if (_main._nolayout ==0) { 
switch (BA.switchObjectToInt(_layout._getnamefromxmlname(_name),"PUNTOPARTENZA","OPERATORE","PUNTOARRIVO","CODICESIGILLO","CONTENITORETERZIARIO","CONTENITORESECONDARIO","NRPROVETTE","NRSACCHE","LISTAPROVETTE","MATERIALE","MATERIALEMOVIMENTATO","CODICEMITTENTE")) {
case 0:
_main._mittente = _text.ToString();
 break;
case 1:
_main._operatore = _text.ToString();
 break;
case 2:
_main._destinatario = _text.ToString();
 break;
case 3:
_main._codsigillo = _text.ToString();
 break;
case 4:
_main._contenitoreterziario = _text.ToString();
 break;
case 5:
_main._contenitoresecondario = _text.ToString();
 break;
case 6:
_main._numeroprovette = _text.ToString();
 break;
case 7:
_main._numerosacche = _text.ToString();
 break;
case 8:
// Test-tube entries are appended, not overwritten; the list is reset when a DataLogger element
// opens.
_main._codicesacca.Add((Object)(_text.ToString()));
 break;
case 9:
_main._materialemovimentatoxml = _text.ToString();
 break;
case 10:
// MATERIALE and MATERIALEMOVIMENTATO fill the same field, so whichever closes last wins.
_main._materialemovimentatoxml = _text.ToString();
 break;
case 11:
_main._codicemittentexml = _text.ToString();
 break;
}
;
 };
 break;
}
;
 };
 break;
}
}
;
return "";
}
/**
 * Opening-tag handler for _parser; it only prepares state for _parser_endelement in modes 1 and 4,
 * and modes 2 and 3 do nothing here.
 */
public String  _parser_startelement(String _namespace,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
switch (_xmlf) {
case 1: {
switch (BA.switchObjectToInt(_name.toLowerCase(),"root","profilo")) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("843057159","resetto",0);
// A root tag empties the profile list, or creates it if it is not yet initialized, so each parsed
// root starts a fresh list.
if (_readxmllist.IsInitialized()) { 
_readxmllist.Clear();
 }else {
_readxmllist.Initialize();
 };
 break;
case 1:
// An opening profilo tag clears the working values, so a field missing from one profile cannot
// inherit the previous profile's value.
anywheresoftware.b4a.keywords.Common.LogImpl("843057162","resetto 2",0);
_nome_profilo = "";
_id_profilo = "";
_descrizione_profilo = "";
_codice_mittente = "";
_mittente = "";
_operatore_mittente = "";
_destinatario = "";
_materiale_movimentato = "";
_soglia_massima_assoluta = "";
_soglia_massima = "";
_soglia_minima = "";
_soglia_minima_assoluta = "";
_frequenza_campionatura = "";
_secondi_iniziali_da_ignorare = "";
_secondi_finali_da_ignorare = "";
 break;
}
;
if (true) break;
}

case 2: {
 break;
}
case 3: {
 break;
}
case 4: {
// Unlike the DataLogger check in the closing handler, this name is compared in lower case.
if (_name.toLowerCase().equals("datalogger")) { 
if (_main._codicesacca.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_main._codicesacca.Initialize();
 }else {
_main._codicesacca.Clear();
 };
 };
 break;
}
}
;
return "";
}
/**
 * Plays Errore.wav from the assets when _errore is true, otherwise ok.wav, each time with a newly
 * created player.
 */
public String  _playaudio(boolean _errore) throws Exception{
anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
String _nome_audio = "";
if (_errore) { 
_nome_audio = "Errore.wav";
 }else {
_nome_audio = "ok.wav";
 };
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mp.Initialize2(ba,"MP");
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nome_audio);
_mp.Play();
return "";
}
/**
 * Builds a map from text entries, split at the first "&" only, so "A&B&C" gives key "A" and value
 * "B&C"; a repeated key keeps the last value.
 */
public anywheresoftware.b4a.objects.collections.Map  _popolastrutturatxtt0(anywheresoftware.b4a.objects.collections.List _listatemp2) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
int _i = 0;
String _v = "";
int _p = 0;
String _chiave = "";
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_tempmap.Initialize();
// Each entry is "key&value"; entries without "&" map to themselves
{
final int step47 = 1;
final int limit47 = (int) (_listatemp2.getSize()-1);
_i = (int) (0) ;
for (;(step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47) ;_i = ((int)(0 + _i + step47))  ) {
_v = BA.ObjectToString(_listatemp2.Get(_i));
_p = _v.indexOf("&");
if (_p==-1) { 
_tempmap.Put((Object)(_v),(Object)(_v));
 }else {
_chiave = _v.substring((int) (0),_p);
_tempmap.Put((Object)(_chiave),(Object)(_v.substring((int) (_p+1))));
 };
 }
};
if (true) return _tempmap;
return null;
}
/**
 * Walks Envelope, Body, GetMissionResponse and GetMissionResult in the parsed SOAP reply and fills
 * the caller's list with the first field of every BA_Mission entry; any error is logged, and the
 * list keeps whatever was added before it.
 */
public String  _popololistamissioniarrivate(String _hrisposta,anywheresoftware.b4a.objects.collections.List _listanumerimissioni) throws Exception{
xml2map _xmappa = null;
anywheresoftware.b4a.objects.collections.Map _dati = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _GetMissionResponse = null;
anywheresoftware.b4a.objects.collections.Map _GetMissionResult = null;
anywheresoftware.b4a.objects.collections.List _listaelementinmappa = null;
int _i = 0;
String _nextentry = "";
String[] _listasplittata = null;
try { 
_xmappa = new xml2map();
_xmappa._initialize(ba);
_dati = new anywheresoftware.b4a.objects.collections.Map();
_dati = _xmappa._parse(_hrisposta);
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dati.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_envelope.Get((Object)("Body")))));
_GetMissionResponse = new anywheresoftware.b4a.objects.collections.Map();
_GetMissionResponse.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_body.Get((Object)("GetMissionResponse")))));
_GetMissionResult = new anywheresoftware.b4a.objects.collections.Map();
_GetMissionResult.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_GetMissionResponse.Get((Object)("GetMissionResult")))));
_listaelementinmappa = new anywheresoftware.b4a.objects.collections.List();
_listaelementinmappa.Initialize();
// A single entry comes as one map, not as a list of them.
Object _voci = _GetMissionResult.Get((Object)("BA_Mission"));
// A single map is wrapped in a one-item list so the loop below treats one entry and many the same
// way.
_listaelementinmappa.setObject(_voci instanceof java.util.List ? (java.util.List) _voci : java.util.Arrays.asList(_voci));
// The caller's list is re-initialized, so earlier contents are dropped.
_listanumerimissioni.Initialize();
{
final int step15 = 1;
final int limit15 = (int) (_listaelementinmappa.getSize()-1);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_nextentry = BA.ObjectToString(_listaelementinmappa.Get(_i));
// The entry's map text has its labels, braces and spaces stripped, for example "{CodiceMission=12,
// Codice_DL=7}" becomes "12,7".
_nextentry = _nextentry.replace("CodiceMission=","").replace("Codice_DL=","").replace("{","").replace("}","").replace(" ","");
_listasplittata = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_nextentry);
// Index 0 keeps the first value, "12" in that example; which field that is depends on the order in
// which the map prints its keys.
_listanumerimissioni.Add((Object)(_listasplittata[(int) (0)]));
 }
};
 } 
       catch (Exception e88) {
			ba.setLastException(e88);
anywheresoftware.b4a.keywords.Common.LogImpl("844040227",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Same path as _popololistamissioniarrivate but through GetMissionStartedResponse and
 * BA_MissionStarted; it keeps the second comma field of each entry instead of the first.
 */
public String  _popololistamissioniavviate(String _hrisposta,anywheresoftware.b4a.objects.collections.List _listanumerimissioni) throws Exception{
xml2map _xmappa = null;
anywheresoftware.b4a.objects.collections.Map _dati = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _GetMissionResponse = null;
anywheresoftware.b4a.objects.collections.Map _GetMissionResult = null;
anywheresoftware.b4a.objects.collections.List _listaelementinmappa = null;
int _i = 0;
String _nextentry = "";
String[] _listasplittata = null;
try { 
_xmappa = new xml2map();
_xmappa._initialize(ba);
_dati = new anywheresoftware.b4a.objects.collections.Map();
_dati = _xmappa._parse(_hrisposta);
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dati.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_envelope.Get((Object)("Body")))));
_GetMissionResponse = new anywheresoftware.b4a.objects.collections.Map();
_GetMissionResponse.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_body.Get((Object)("GetMissionStartedResponse")))));
_GetMissionResult = new anywheresoftware.b4a.objects.collections.Map();
_GetMissionResult.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_GetMissionResponse.Get((Object)("GetMissionStartedResult")))));
_listaelementinmappa = new anywheresoftware.b4a.objects.collections.List();
_listaelementinmappa.Initialize();
// A single entry comes as one map, not as a list of them.
Object _voci = _GetMissionResult.Get((Object)("BA_MissionStarted"));
_listaelementinmappa.setObject(_voci instanceof java.util.List ? (java.util.List) _voci : java.util.Arrays.asList(_voci));
_listanumerimissioni.Initialize();
{
final int step16 = 1;
final int limit16 = (int) (_listaelementinmappa.getSize()-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16))  ) {
_nextentry = BA.ObjectToString(_listaelementinmappa.Get(_i));
_nextentry = _nextentry.replace("CodiceMission=","").replace("Codice_DL=","").replace("{","").replace("}","").replace(" ","");
_listasplittata = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_nextentry);
// An entry that yields no comma throws here, and the catch leaves the list with the items added
// before it.
_listanumerimissioni.Add((Object)(_listasplittata[(int) (1)]));
 }
};
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("843974688",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Reads BA_AbbinamentoBLECodiceBorsa entries from the SOAP reply into two maps, each the reverse
 * of the other; errors are logged, and both maps keep the pairs stored before the failure.
 */
public String  _popolomapabbinadlct(String _hrisposta,anywheresoftware.b4a.objects.collections.Map _mappait,anywheresoftware.b4a.objects.collections.Map _mappatd) throws Exception{
xml2map _xmappa = null;
anywheresoftware.b4a.objects.collections.Map _dati = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _GetMissionResponse = null;
anywheresoftware.b4a.objects.collections.Map _GetMissionResult = null;
anywheresoftware.b4a.objects.collections.List _listaelementinmappa = null;
int _i = 0;
String _nextentry = "";
String[] _listasplittata = null;
try { 
_xmappa = new xml2map();
_xmappa._initialize(ba);
_dati = new anywheresoftware.b4a.objects.collections.Map();
_dati = _xmappa._parse(_hrisposta);
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dati.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_envelope.Get((Object)("Body")))));
_GetMissionResponse = new anywheresoftware.b4a.objects.collections.Map();
_GetMissionResponse.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_body.Get((Object)("GetAbbinamentoBLECodiceBorsaResponse")))));
_GetMissionResult = new anywheresoftware.b4a.objects.collections.Map();
_GetMissionResult.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_GetMissionResponse.Get((Object)("GetAbbinamentoBLECodiceBorsaResult")))));
_listaelementinmappa = new anywheresoftware.b4a.objects.collections.List();
_listaelementinmappa.Initialize();
// A single entry comes as one map, not as a list of them.
Object _voci = _GetMissionResult.Get((Object)("BA_AbbinamentoBLECodiceBorsa"));
_listaelementinmappa.setObject(_voci instanceof java.util.List ? (java.util.List) _voci : java.util.Arrays.asList(_voci));
// Both output maps are re-initialized, so earlier pairs are dropped.
_mappait.Initialize();
_mappatd.Initialize();
new anywheresoftware.b4a.objects.collections.List().Initialize();
// Fills both directions: bag code -> BLE and BLE -> bag code
{
final int step17 = 1;
final int limit17 = (int) (_listaelementinmappa.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
_nextentry = BA.ObjectToString(_listaelementinmappa.Get(_i));
_nextentry = _nextentry.replace("CodiceBorsa=","").replace("BLE=","").replace("{","").replace("}","").replace(" ","");
_listasplittata = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_nextentry);
// For an entry printed as "{CodiceBorsa=X1, BLE=Y2}", _mappait gets X1 to Y2 and _mappatd gets Y2
// to X1; a duplicate code keeps its last partner.
_mappait.Put((Object)(_listasplittata[(int) (0)]),(Object)(_listasplittata[(int) (1)]));
_mappatd.Put((Object)(_listasplittata[(int) (1)]),(Object)(_listasplittata[(int) (0)]));
 }
};
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
anywheresoftware.b4a.keywords.Common.LogImpl("843909160",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Parses a file from the internal folder, with results depending on _xmlf, which must be set
 * beforehand; a missing file does nothing.
 */
public String  _readxml(String _nomefile) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_nomefile)) { 
// Only profile mode clears the profile list up front, so a file that has no root element still
// cannot leave old profiles in it.
if (_xmlf==1) { 
_readxmllist.Initialize();
_readxmllist.Clear();
 };
_parser.Initialize(ba);
_templist.Initialize();
_templist.Clear();
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_nomefile).getObject()));
// Parsing runs synchronously: every start and end element reaches the two handlers above before
// this returns and the stream is closed.
_parser.Parse((java.io.InputStream)(_in.getObject()),"Parser");
_in.Close();
 };
return "";
}
/**
 * Asks the media scanner, by broadcast, to scan the given path, which is sent as a file URI.
 */
public String  _refreshfolder(String _percorso) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.objects.IntentWrapper _i1 = null;
_ph = new anywheresoftware.b4a.phone.Phone();
_i1 = new anywheresoftware.b4a.objects.IntentWrapper();
_i1.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_percorso);
anywheresoftware.b4a.phone.Phone.SendBroadcastIntent((android.content.Intent)(_i1.getObject()));
return "";
}
/**
 * Gets one file indexed: below SDK 19 it broadcasts a mount intent for the file's URI, and from 19
 * on it calls the media scanner directly.
 */
public String  _refreshfolder2(String _folder,String _filename) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.objects.IntentWrapper _i1 = null;
anywheresoftware.b4j.object.JavaObject _ctx = null;
String[] _a = null;
anywheresoftware.b4j.object.JavaObject _jo2 = null;
_ph = new anywheresoftware.b4a.phone.Phone();
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<19) { 
_i1 = new anywheresoftware.b4a.objects.IntentWrapper();
_i1.Initialize("android.intent.action.MEDIA_MOUNTED","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_filename));
anywheresoftware.b4a.phone.Phone.SendBroadcastIntent((android.content.Intent)(_i1.getObject()));
 }else { 
// Newer versions: ask MediaScannerConnection to scan the file
_ctx = new anywheresoftware.b4j.object.JavaObject();
_ctx.setObject(_ctx.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext"));
_a = new String[(int) (1)];
_a[(int) (0)] = anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_filename);
_jo2 = new anywheresoftware.b4j.object.JavaObject();
_jo2.InitializeStatic("android.media.MediaScannerConnection");
// The arguments are the application context taken from BA, a one-element array of paths, and null
// for both the MIME types and the callback.
_jo2.RunMethod("scanFile",new Object[]{_ctx.getObject(),(Object)(_a),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null});
 };
return "";
}
/**
 * Sets _main._bcodiciesatti to true when some BA_AbbinamentoCodiceNomeCliente entry contains both
 * codes as text, and to false otherwise.
 */
public String  _ricavocodiciscaricati(String _risposta,String _codicea,String _codiceb) throws Exception{
xml2map _xmappa = null;
anywheresoftware.b4a.objects.collections.Map _dati = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _GetAbbinamento = null;
anywheresoftware.b4a.objects.collections.Map _GetAbbinamentoResult = null;
anywheresoftware.b4a.objects.collections.List _listaelementinmappa = null;
int _i = 0;
Object _trovato = null;
String _testo = "";
anywheresoftware.b4a.keywords.Common.LogImpl("844105730","RicavoCodiciScaricati",0);
// The flag is cleared before parsing, so a failed parse or an empty reply leaves it false.
_main._bcodiciesatti = anywheresoftware.b4a.keywords.Common.False;
try { 
_xmappa = new xml2map();
_xmappa._initialize(ba);
_dati = new anywheresoftware.b4a.objects.collections.Map();
_dati = _xmappa._parse(_risposta);
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_dati.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_envelope.Get((Object)("Body")))));
_GetAbbinamento = new anywheresoftware.b4a.objects.collections.Map();
_GetAbbinamento.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_body.Get((Object)("GetAbbinamentoCodiceNomeClienteResponse")))));
_GetAbbinamentoResult = new anywheresoftware.b4a.objects.collections.Map();
_GetAbbinamentoResult.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)(_GetAbbinamento.Get((Object)("GetAbbinamentoCodiceNomeClienteResult")))));
_listaelementinmappa = new anywheresoftware.b4a.objects.collections.List();
_listaelementinmappa.Initialize();
// The entry value is cast straight to a list; a value of any other type throws, the catch logs it,
// and the flag stays false.
_listaelementinmappa.setObject((java.util.List)((java.util.List)(_GetAbbinamentoResult.Get((Object)("BA_AbbinamentoCodiceNomeCliente")))));
{
final int step49 = 1;
final int limit49 = (int) (_listaelementinmappa.getSize()-1);
_i = (int) (0) ;
for (;(step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49) ;_i = ((int)(0 + _i + step49))  ) {
_trovato = _listaelementinmappa.Get(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("844105749",BA.ObjectToString(_trovato),0);
anywheresoftware.b4a.keywords.Common.LogImpl("844105750",_codicea,0);
anywheresoftware.b4a.keywords.Common.LogImpl("844105751",_codiceb,0);
_testo = BA.ObjectToString(_trovato);
anywheresoftware.b4a.keywords.Common.LogImpl("844105754",_testo,0);
// The test is a plain substring check on the entry's text, so a code contained in a longer value
// also matches, and an empty code matches every entry.
if (_testo.contains(_codicea) && _testo.contains(_codiceb)) { 
_main._bcodiciesatti = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("844105758","Ho trovato entrambi i codici..."+BA.ObjectToString(_main._bcodiciesatti),0);
// The first entry that matches ends the search.
if (true) break;
 };
 }
};
 } 
       catch (Exception e69) {
			ba.setLastException(e69);
anywheresoftware.b4a.keywords.Common.LogImpl("844105773",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _scrivixml(String _pfileapp) throws Exception{
return "";
}
/**
 * Replaces the layout that mode 4 of _parser_endelement uses to map tag names.
 */
public String  _setlayout(crealayout2 _lylayout) throws Exception{
_layout = _lylayout;
return "";
}
/**
 * Returns what _vvvv5 gives for the text and the two numbers, or "" if that call throws.
 */
public String  _spezzatesto(String _lineastatusciffrata,int _inizio,int _fine) throws Exception{
stringfunctions _stringfunc = null;
try { 
_stringfunc = new stringfunctions();
if (true) return _stringfunc._vvvv5(_lineastatusciffrata,_inizio,_fine);
 } 
       catch (Exception e3) {
			// The exception is stored as the BA's last exception and not logged; the caller sees
			// only the empty string.
			ba.setLastException(e3);
if (true) return "";
 };
return "";
}
}

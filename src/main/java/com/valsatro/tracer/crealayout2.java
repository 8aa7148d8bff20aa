/*
 * Turns an XML description of form layouts into Android views and keeps the values entered into
 * them. _leggilayout reads the file through SAX callbacks into _ilayout, a list of layouts made of
 * rows made of objects. _disegnalayout draws one layout into the host panel as rows sized in
 * percent inside a scroll view, holding labels, list panels and spinners. Touches open a numeric
 * keypad or an edit keyboard, and their confirm and delete callbacks validate the text, store it
 * in _ivalori, recolour or redraw the control, run the form subs listed for the field and then
 * open the next automatic field. The selection fields _sellayout, _selriga and _seloggetto are
 * shared by many methods, so callers must set them before storing or reading through the
 * selected-object helpers.
 */
package com.valsatro.tracer;

import adr.stringfunctions.stringfunctions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example.frmconfigurazioneftp;
import b4a.example.frmftp;
import b4a.example.funzioniftp;
import b4a.example.gpslocator;
import b4a.example.libtastiera;
import b4a.example.mymsgbox;
import b4a.example.palmofnc;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds one form session: the parsed layouts, the drawn controls and the stored values. An
 * instance goes through _initialize, or innerInitialize and then _initialize2, before use, because
 * the BA context and every list field are created there.
 */
public class crealayout2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Map from sub name to method, shared by every instance: the first instance fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Type codes compared with each object's TipoValore: N numeric, T text, C and NV.
     * _disegnalayout draws only N, T or empty types, so objects with the other codes get no
     * control.
     */
    public crealayout2._tipovalo _tipovalore = null;
    /**
     * Duplicate policy for list entries, compared with ControlloValoreLista: 0 allows duplicates,
     * 1 refuses them with a message, 2 offers to remove the existing entry.
     */
    public crealayout2._tvallista _valorelista = null;
    /**
     * _layout records in XML order, each holding its rows; _sellayout indexes into this list.
     */
    public List _ilayout = null;
    /**
     * While parsing, it collects the rows of the layout being read. After _disegnalayout it holds
     * the rows of the drawn layout, and every lookup by name or by selection searches only here.
     */
    public List _lerighe = null;
    /**
     * Objects of the row being parsed; they move into a _riga and the list is cleared when the
     * riga element ends.
     */
    public List _listaoggetti = null;
    /**
     * Stored values, one _varandvaluelayout per control name. They survive layout changes until
     * _resetvalue or an initialize call clears them.
     */
    public List _ivalori = null;
    public SaxParser _parser2 = null;
    /**
     * Accumulators for the oggetto element being parsed: _parser2_startelement resets them, and
     * the end of oggetto copies them into a new _oggetto.
     */
    public String _tipo1 = "";
    public String _tipovalore1 = "";
    public String _nome1 = "";
    public int _altezza1 = 0;
    public int _posx1 = 0;
    public int _posy1 = 0;
    public int _larghezza1 = 0;
    public int _fontsize1 = 0;
    public String _testo1 = "";
    public String _allineamentotesto1 = "";
    public Object _valoreminimo1 = null;
    public Object _valoremassimo1 = null;
    public String _decimali1 = "";
    public String _mask1 = "";
    public String _maskgroup1 = "";
    public List _takegroup1 = null;
    public int _calcolato1 = 0;
    public List _funzione1 = null;
    public int _immutabile1 = 0;
    public String _confermacalcolato1 = "";
    public int _posauto1 = 0;
    public int _barcode1 = 0;
    public String _gruppo1 = "";
    public String _nomelayout1 = "";
    public String _errorevalidazione1 = "";
    public int _richiesto1 = 0;
    public int _auto1 = 0;
    public String _xmlname1 = "";
    public int _controllovalorelista1 = 0;
    public String _messaggiovalorelista1 = "";
    /**
     * Height percentage of the row being parsed, taken from its altriga element.
     */
    public int _altezzarow = 0;
    /**
     * Nine-patch drawable names for normal named labels, spinners and calculated labels. An empty
     * name means a plain background colour.
     */
    public String _ninetxtp = "";
    public String _ninecombo = "";
    public String _ninetxtcalcolato = "";
    /**
     * _lact hosts the keyboards, _ilpanel receives the drawn layout, and _laform is the object
     * whose subs are called (name_Load, name_ItemClick, field functions).
     */
    public ActivityWrapper _lact = null;
    public PanelWrapper _ilpanel = null;
    public Object _laform = null;
    /**
     * Keyboards are created on first use in _mostratastierino.
     */
    public libtastiera _tastiera = null;
    public libtastieraedit2 _tastieraedit = null;
    /**
     * Current layout, row and object indexes. The selected-object helpers read through _selriga
     * and _seloggetto, and _disegnalayout leaves both at -1 when it finishes.
     */
    public int _sellayout = 0;
    public int _selriga = 0;
    public int _seloggetto = 0;
    /**
     * Queue of form subs to run after a confirmation. _lanciafunzione walks it with _sefunzionepos
     * as the cursor, which is -1 before the first sub.
     */
    public List _selfunzioni = null;
    public int _sefunzionepos = 0;
    /**
     * Name of the field whose confirmation started the running function chain; empty while no
     * chain runs.
     */
    public String _padrefunzione = "";
    /**
     * Text of the last confirmation. _tastiera_conferma2 stores and shows this value, not an
     * argument.
     */
    public String _tastiera_testo = "";
    /**
     * True while confirmations come from a chained function; this skips the overwrite prompt for
     * calculated labels.
     */
    public boolean _calcolodafunzione = false;
    /**
     * When set, _tastiera_conferma uses the saved _tastiera_testo in place of its argument.
     * _tastiera_conferma3 sets it.
     */
    public boolean _hoconfermato = false;
    /**
     * Count of automatic steps taken. _getinfofromaautoobject returns the first object whose
     * posauto exceeds it.
     */
    public int _selposauto = 0;
    /**
     * Rows entered into the open list since it was selected. From the second row on, the edit
     * keyboard shows the last entry.
     */
    public int _righelistasessione = 0;
    /**
     * Set when the last confirmation failed validation. It stops _lanciafunzione from opening the
     * next keyboard once the chain runs out.
     */
    public boolean _erroreconferma = false;
    /**
     * Set when a maskgroup capture replaced this field's own text, so _tastiera_conferma keeps the
     * captured text in _tastiera_testo.
     */
    public boolean _usagruppo = false;
    public boolean _tastierinoattivo = false;
    /**
     * _valorematch holds the list text to replace or remove, or the last validated text.
     * _valorematch2 holds the original text of a list row opened for editing.
     */
    public String _valorematch = "";
    public String _valorematch2 = "";
    /**
     * Stops _leggilayout from reading the XML again while the host panel stays initialized.
     */
    public boolean _xmlletto = false;
    /**
     * Set when a list entry failed its mask, as opposed to being refused as a duplicate.
     */
    public boolean _veroerrorematch = false;
    /**
     * Sub name and object handed to the edit keyboard when it is created.
     */
    public String _barcodeevent = "";
    public Object _barcodeapp = null;
    /**
     * Selection saved when a list row is opened for editing, and -1 otherwise. The confirm paths
     * test _tmprigasel >= 0 to decide whether to use _valorematch2.
     */
    public int _tmpseloggetto = 0;
    public int _tmprigasel = 0;
    public palmofnc _palmofnc = null;
    public gpslocator _gpslocator = null;
    public dateutils _dateutils = null;
    public frmftp _frmftp = null;
    public funzioniftp _funzioniftp = null;
    public frmconfigurazioneftp _frmconfigurazioneftp = null;
    public main _main = null;
    public funzioni _funzioni = null;
    public frmmonitor _frmmonitor = null;
    public httputilsservice _httputilsservice = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates the BA context once per instance and loads the sub table once per process. It then
     * runs _class_globals, directly by reflection in shell mode and as a raised event otherwise.
     * Every list and type field is created there, so nothing else in the class works before this
     * has run.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.valsatro.tracer.crealayout2");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", crealayout2.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Stores a value for the selected object in _ivalori, keyed by the control's tag. The control
     * decides the record kind: 0 for label text, 1 for list entries, 2 for a spinner's index and
     * item. A record that already has that name is updated by its own stored kind; otherwise a new
     * record is added. Returns false on an exception, and also when an existing grouped label was
     * updated, in which case all label records of the group get the error flag.
     */
    public boolean _addvsetvalueinselvar(String _value, boolean _inerror, String _valorematch) throws Exception {
        boolean _risultato;
        try {
            boolean _aggiunto = false;
            // With an out-of-range selection this is null, the next line throws, and the catch
            // turns the call into false.
            crealayout2._oggetto _obj = (crealayout2._oggetto) _getinfofromselobject();
            int _tipo = -1;
            String _nomeogg = "";
            if (_obj.Ilcontrollo instanceof TextView) {
                LabelWrapper _lbl = new LabelWrapper();
                _lbl.setObject((TextView) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _lbl.getTag());
                _tipo = 0;
                // Numeric labels store a dot separator, e.g. 3,5 becomes 3.5, so later parsing
                // sees one format.
                if (_obj.TipoValore.equals(_tipovalore.Numerico)) {
                    _value = _value.replace(",", ".");
                }
            }
            if (_obj.Ilcontrollo instanceof ViewGroup) {
                PanelWrapper _fv = new PanelWrapper();
                _fv.setObject((ViewGroup) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _fv.getTag());
                _tipo = 1;
            }
            // A spinner is also a ViewGroup, so the check above has already set kind 1. This check
            // comes last so that kind 2 wins for spinners.
            SpinnerWrapper _sp;
            if (_obj.Ilcontrollo instanceof SpinnerWrapper.B4ASpinner) {
                _sp = new SpinnerWrapper();
                _sp.setObject((SpinnerWrapper.B4ASpinner) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _sp.getTag());
                _tipo = 2;
            } else {
                _sp = null;
            }
            Common.LogImpl("831522846", "Valido e addo: " + _valorematch + " " + _nomeogg + " " + _value, 0);
            // Controls without a tag are not stored at all.
            if (!_nomeogg.equals("")) {
                _aggiunto = true;
                int _limit = _ivalori.getSize() - 1;
                // Every record with this name is updated, and finding even one means no new record
                // is added.
                for (int _indice = 0; _indice <= _limit; _indice++) {
                    crealayout2._varandvaluelayout _varleva = (crealayout2._varandvaluelayout) _ivalori.Get(_indice);
                    if (_varleva.Nome.equals(_nomeogg)) {
                        _aggiunto = false;
                        switch (BA.switchObjectToInt(_varleva.tipo, 0, 1, 2)) {
                            case 0:
                                _varleva.Valore = _value;
                                _varleva.InErrore = _inerror;
                                _varleva.Valorematch = _valorematch;
                                break;
                            case 1:
                                if (!_varleva.Lista.IsInitialized()) {
                                    _varleva.Lista.Initialize();
                                    _varleva.Lista.Clear();
                                }
                                // Invalid entries never enter the list. When the text equals
                                // _valorematch, which _validavalore sets to the entered text for
                                // lists, a non-blank entry is appended. When the two differ, a row
                                // is being edited: for example [A, B] with old text B and new text
                                // C becomes [A, C].
                                if (!_inerror) {
                                    if (!_valorematch.equals(_value)) {
                                        // replaces the previously matched value with the new one
                                        int _limit2 = _varleva.Lista.getSize() - 1;
                                        for (int _a = 0; _a <= _limit2; _a++) {
                                            if (_varleva.Lista.Get(_a).equals(_valorematch)) {
                                                _varleva.Lista.Set(_a, _value);
                                                break;
                                            }
                                        }
                                    } else if (!_value.trim().equals("")) {
                                        _varleva.InErrore = _inerror;
                                        _varleva.Lista.Add(_value);
                                    }
                                }
                                break;
                            case 2:
                                // The spinner record is rebuilt on each call as [selected index,
                                // selected item], which _getvaluefromvar reads with kinds 2 and 3.
                                if (!_varleva.Lista.IsInitialized()) {
                                    _varleva.Lista.Initialize();
                                }
                                _varleva.Lista.Clear();
                                _varleva.InErrore = _inerror;
                                _varleva.Lista.Add(_sp.getSelectedIndex());
                                _varleva.Lista.Add(_sp.getSelectedItem());
                                break;
                            default:
                                break;
                        }
                        _ivalori.Set(_indice, _varleva);
                    }
                }
                // A new record takes the kind found from the control. A new list record starts
                // empty and receives the value only when it is valid.
                if (_aggiunto) {
                    crealayout2._varandvaluelayout _varleva = new crealayout2._varandvaluelayout();
                    _varleva.Initialize();
                    _varleva.Nome = _nomeogg;
                    _varleva.tipo = _tipo;
                    _varleva.InErrore = _inerror;
                    switch (BA.switchObjectToInt(_varleva.tipo, 0, 1, 2)) {
                        case 0:
                            _varleva.Valore = _value;
                            _varleva.Valorematch = _valorematch;
                            break;
                        case 1:
                            _varleva.Valore = "";
                            _varleva.Lista.Initialize();
                            _varleva.Lista.Clear();
                            if (!_inerror) {
                                _varleva.InErrore = _inerror;
                                _varleva.Lista.Add(_value);
                            }
                            break;
                        case 2:
                            _varleva.Valore = "";
                            if (!_varleva.Lista.IsInitialized()) {
                                _varleva.Lista.Initialize();
                            }
                            _varleva.Lista.Clear();
                            _varleva.InErrore = _inerror;
                            _varleva.Lista.Add(_sp.getSelectedIndex());
                            _varleva.Lista.Add(_sp.getSelectedItem());
                            break;
                        default:
                            break;
                    }
                    _ivalori.Add(_varleva);
                }
            }
            // Also reached for an untagged control, because _aggiunto then stays false. The
            // group's error flags are updated, and the false result makes _tastiera_conferma skip
            // recolouring.
            if (!_obj.Gruppo.equals("") && _obj.Tipo.equals("lbl") && !_aggiunto) {
                _updategroupobject(_obj.Gruppo, _inerror);
                return false;
            }
            _risultato = true;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831522960", BA.ObjectToString(Common.LastException(ba)), 0);
            _risultato = false;
        }
        return _risultato;
    }

    /**
     * Applies the same storage rules as _addvsetvalueinselvar, but to an object passed in and with
     * a validity flag instead of an error flag. The maskgroup path of _validavalore uses it to
     * fill other fields. Here Valorematch is always cleared, and list records only append a valid
     * value and never replace one.
     */
    public boolean _addvsetvalueobj(crealayout2._oggetto _obj, String _value, boolean _valido) throws Exception {
        boolean _risultato;
        try {
            boolean _aggiunto = false;
            int _tipo = -1;
            String _nomeogg = "";
            if (_obj.Ilcontrollo instanceof TextView) {
                LabelWrapper _lbl = new LabelWrapper();
                _lbl.setObject((TextView) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _lbl.getTag());
                _tipo = 0;
                if (_obj.TipoValore.equals(_tipovalore.Numerico)) {
                    _value = _value.replace(",", ".");
                }
            }
            if (_obj.Ilcontrollo instanceof ViewGroup) {
                PanelWrapper _fv = new PanelWrapper();
                _fv.setObject((ViewGroup) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _fv.getTag());
                _tipo = 1;
            }
            SpinnerWrapper _sp;
            if (_obj.Ilcontrollo instanceof SpinnerWrapper.B4ASpinner) {
                _sp = new SpinnerWrapper();
                _sp.setObject((SpinnerWrapper.B4ASpinner) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _sp.getTag());
                _tipo = 2;
            } else {
                _sp = null;
            }
            // the third argument tells whether the value is valid, so the error flag is its negation
            boolean _inerrore;
            if (_valido) {
                _inerrore = false;
            } else {
                _inerrore = true;
            }
            if (!_nomeogg.equals("")) {
                _aggiunto = true;
                int _limit = _ivalori.getSize() - 1;
                for (int _indice = 0; _indice <= _limit; _indice++) {
                    crealayout2._varandvaluelayout _varleva = (crealayout2._varandvaluelayout) _ivalori.Get(_indice);
                    if (_varleva.Nome.equals(_nomeogg)) {
                        _aggiunto = false;
                        switch (BA.switchObjectToInt(_varleva.tipo, 0, 1, 2)) {
                            case 0:
                                _varleva.Valore = _value;
                                _varleva.InErrore = _inerrore;
                                _varleva.Valorematch = "";
                                break;
                            case 1:
                                if (!_varleva.Lista.IsInitialized()) {
                                    _varleva.Lista.Initialize();
                                    _varleva.Lista.Clear();
                                }
                                if (!_inerrore) {
                                    _varleva.InErrore = _inerrore;
                                    _varleva.Lista.Add(_value);
                                }
                                break;
                            case 2:
                                if (!_varleva.Lista.IsInitialized()) {
                                    _varleva.Lista.Initialize();
                                }
                                _varleva.Lista.Clear();
                                _varleva.InErrore = _inerrore;
                                _varleva.Lista.Add(_sp.getSelectedIndex());
                                _varleva.Lista.Add(_sp.getSelectedItem());
                                break;
                            default:
                                break;
                        }
                        _ivalori.Set(_indice, _varleva);
                    }
                }
                if (_aggiunto) {
                    crealayout2._varandvaluelayout _varleva = new crealayout2._varandvaluelayout();
                    _varleva.Initialize();
                    _varleva.Nome = _nomeogg;
                    _varleva.tipo = _tipo;
                    _varleva.InErrore = _inerrore;
                    switch (BA.switchObjectToInt(_varleva.tipo, 0, 1, 2)) {
                        case 0:
                            _varleva.Valore = _value;
                            _varleva.Valorematch = "";
                            break;
                        case 1:
                            _varleva.Valore = "";
                            _varleva.Lista.Initialize();
                            _varleva.Lista.Clear();
                            if (!_inerrore) {
                                _varleva.InErrore = _inerrore;
                                _varleva.Lista.Add(_value);
                            }
                            break;
                        case 2:
                            _varleva.Valore = "";
                            if (!_varleva.Lista.IsInitialized()) {
                                _varleva.Lista.Initialize();
                            }
                            _varleva.Lista.Clear();
                            _varleva.InErrore = _inerrore;
                            _varleva.Lista.Add(_sp.getSelectedIndex());
                            _varleva.Lista.Add(_sp.getSelectedItem());
                            break;
                        default:
                            break;
                    }
                    _ivalori.Add(_varleva);
                }
            }
            if (!_obj.Gruppo.equals("") && _obj.Tipo.equals("lbl") && !_aggiunto) {
                _updategroupobject(_obj.Gruppo, _inerrore);
                return false;
            }
            _risultato = true;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831588482", BA.ObjectToString(Common.LastException(ba)), 0);
            _risultato = false;
        }
        return _risultato;
    }

    /**
     * Resets every field to its starting value and creates the lists; innerInitialize runs it. The
     * type and duplicate codes are assigned directly without calling their Initialize methods, so
     * IsInitialized stays false on both records.
     */
    public String _class_globals() throws Exception {
        _tipovalore = new crealayout2._tipovalo();
        _tipovalore.Numerico = "N";
        _tipovalore.calcolato = "C";
        _tipovalore.Testo = "T";
        _tipovalore.Nascosto = "NV";
        _valorelista = new crealayout2._tvallista();
        _valorelista.DoppioConsenti = 0;
        _valorelista.DoppioNonConSenti = 1;
        _valorelista.DoppioCancella = 2;
        _ilayout = new List();
        _lerighe = new List();
        _listaoggetti = new List();
        _ivalori = new List();
        _parser2 = new SaxParser();
        _tipo1 = "";
        _tipovalore1 = "";
        _nome1 = "";
        _altezza1 = 0;
        _posx1 = 0;
        _posy1 = 0;
        _larghezza1 = 0;
        _fontsize1 = 0;
        _testo1 = "";
        _allineamentotesto1 = "";
        _valoreminimo1 = new Object();
        _valoremassimo1 = new Object();
        _decimali1 = "";
        _mask1 = "";
        _maskgroup1 = "";
        _takegroup1 = new List();
        _calcolato1 = 0;
        _funzione1 = new List();
        _immutabile1 = 0;
        _confermacalcolato1 = "";
        _posauto1 = 0;
        _barcode1 = 0;
        _gruppo1 = "";
        _nomelayout1 = "";
        _errorevalidazione1 = "";
        _richiesto1 = 0;
        _auto1 = 0;
        _xmlname1 = "";
        _controllovalorelista1 = 0;
        _messaggiovalorelista1 = "";
        _altezzarow = 0;
        _ninetxtp = "";
        _ninecombo = "";
        _ninetxtcalcolato = "";
        _lact = new ActivityWrapper();
        _ilpanel = new PanelWrapper();
        _laform = new Object();
        _tastiera = new libtastiera();
        _tastieraedit = new libtastieraedit2();
        _sellayout = 0;
        _selriga = 0;
        _seloggetto = 0;
        _selfunzioni = new List();
        _sefunzionepos = 0;
        _padrefunzione = "";
        _tastiera_testo = "";
        _calcolodafunzione = false;
        _hoconfermato = false;
        _selposauto = 0;
        _righelistasessione = 0;
        _erroreconferma = false;
        _usagruppo = false;
        _tastierinoattivo = false;
        _valorematch = "";
        _valorematch2 = "";
        _xmlletto = false;
        _veroerrorematch = false;
        _barcodeevent = "";
        _barcodeapp = new Object();
        _tmpseloggetto = 0;
        _tmprigasel = 0;
        return "";
    }

    /**
     * Turns automatic field advance off by writing auto on the current layout record. Throws if
     * _ilayout has no entry at _sellayout.
     */
    public String _disableauto() throws Exception {
        crealayout2._layout _leva = (crealayout2._layout) _ilayout.Get(_sellayout);
        _leva.auto = 0;
        _ilayout.Set(_sellayout, _leva);
        Common.LogImpl("830998532", "Automatismo Disattivato", 0);
        return "";
    }

    /**
     * Draws one layout into _ilpanel, replacing its content; the layout is chosen by index or,
     * when the index is negative, by name. Each row becomes a white panel whose top and height are
     * percentages of the panel height, and each object's box is a percentage of its row. Controls
     * are bound back into the object records through Ilcontrollo, and every drawn label and
     * spinner is stored through _validaadda. Lists are then refilled from stored values and the
     * selection is cleared. Nothing happens while _ilpanel is not initialized.
     */
    public String _disegnalayout(int _indice, String _nomeindice) throws Exception {
        int _xy = 0;
        int _yy = 0;
        if (_ilpanel.IsInitialized()) {
            _ilpanel.RemoveAllViews();
            // A negative index with an empty name draws nothing and leaves the panel empty.
            if (_indice >= 0 || !_nomeindice.equals("")) {
                // A name that matches no layout leaves the index negative: no rows are copied,
                // nothing is drawn, and _sellayout later takes that negative value.
                if (_indice < 0 && !_nomeindice.equals("")) {
                    int _limit = _ilayout.getSize() - 1;
                    for (int _i = 0; _i <= _limit; _i++) {
                        if (((crealayout2._layout) _ilayout.Get(_i)).Nome.equals(_nomeindice)) {
                            _indice = _i;
                            break;
                        }
                    }
                }
                // _lerighe is refilled from the chosen layout's rows, so lookups by name
                // afterwards see only this layout.
                _lerighe.Clear();
                if (_indice >= 0 && _indice <= _ilayout.getSize() - 1) {
                    crealayout2._layout _leva = (crealayout2._layout) _ilayout.Get(_indice);
                    int _limit = _leva.Righe.getSize() - 1;
                    for (int _i = 0; _i <= _limit; _i++) {
                        _lerighe.Add(_leva.Righe.Get(_i));
                    }
                }
                // Restarts the automatic counter; labels that already have stored values advance
                // it again below.
                _selposauto = 0;
                // A holder panel as tall as the host. The rows are placed in it, and it is later
                // put inside a scroll view.
                PanelWrapper _buttonpanel = new PanelWrapper();
                _buttonpanel.Initialize(this.ba, "");
                _buttonpanel.setTag("CRELAYOUT");
                _buttonpanel.setWidth(_ilpanel.getWidth());
                _buttonpanel.setHeight(_ilpanel.getHeight());
                int _limitrighe = _lerighe.getSize() - 1;
                for (int _i = 0; _i <= _limitrighe; _i++) {
                    crealayout2._riga _leva = (crealayout2._riga) _lerighe.Get(_i);
                    // A height of 1 percent is raised to 2 on the row record itself, and the next
                    // row's top reads the raised value.
                    if (_leva.altezza == 1) {
                        _leva.altezza = 2;
                    }
                    PanelWrapper _il = new PanelWrapper();
                    // _xy is the running top in percent: the previous row's top plus its height.
                    // With heights 10 and 20, the third row starts at 30 percent.
                    if (_i == 0) {
                        _xy = 0;
                    } else {
                        _xy = ((crealayout2._riga) _lerighe.Get(_i - 1)).altezza + _xy;
                    }
                    _il.Initialize(this.ba, "");
                    _il.setColor(Colors.White);
                    // _yy sums the row heights in pixels and becomes the scroll content height.
                    // With an 800 pixel panel, a 10 percent row adds 80.
                    _yy = (int) (_yy + _leva.altezza * _buttonpanel.getHeight() / 100.0);
                    _il.setTag(_i);
                    // The row panel's tag is its index; _refreshlistaselected later finds row
                    // panels by these numeric tags.
                    _buttonpanel.AddView(_il.getObject(), 0, (int) (_buttonpanel.getHeight() * _xy / 100.0),
                            _buttonpanel.getWidth(), (int) (_leva.altezza * _buttonpanel.getHeight() / 100.0));
                    int _limitoggetti = _leva.oggetti.getSize() - 1;
                    for (int _j = 0; _j <= _limitoggetti; _j++) {
                        crealayout2._oggetto _ol = (crealayout2._oggetto) _leva.oggetti.Get(_j);
                        // Only numeric, text or untyped objects are drawn. The other type codes
                        // get no control and no value record here.
                        if (_ol.TipoValore.equals(_tipovalore.Numerico)
                                || _ol.TipoValore.equals(_tipovalore.Testo) || _ol.TipoValore.equals("")) {
                            // position and size are percentages of the row panel
                            int _y = (int) (_ol.posy * _il.getHeight() / 100.0);
                            // For example, posx 10 and larghezza 50 on a 480 pixel row give x 48
                            // and width 240.
                            int _x = (int) (_ol.posx * _il.getWidth() / 100.0);
                            int _h = (int) (_ol.altezza * _il.getHeight() / 100.0);
                            int _w = (int) (_ol.larghezza * _il.getWidth() / 100.0);
                            // Selecting the object here lets _getvaluefromselvar and _validaadda,
                            // which work on the selection, act on it.
                            _selriga = _i;
                            _seloggetto = _j;
                            switch (BA.switchObjectToInt(_ol.Tipo, "lbl", "lst", "combo")) {
                                case 0: {
                                    LabelWrapper _la = new LabelWrapper();
                                    _la.Initialize(this.ba, "label");
                                    _il.AddView(_la.getObject(), _x, _y, _w, _h);
                                    palmofnc._singleline(this.ba, _la.getObject());
                                    _la.setTextColor(Colors.Black);
                                    _la.setTag(_ol.Nome);
                                    _la.setColor(Colors.White);
                                    _la.setText(BA.ObjectToCharSequence(_ol.testo));
                                    // Reads through the control already stored on the record,
                                    // which here is still the view from an earlier drawing. On the
                                    // first drawing it is a plain Object, so nothing is found.
                                    Object[] _valore = (Object[]) _getvaluefromselvar();
                                    if (_valore != null) {
                                        // decimali sets both the minimum and maximum fraction
                                        // digits. The parser defaults it to 0, so parseDouble gets
                                        // a number unless the XML gives text that is not a number.
                                        if (_ol.TipoValore.equals(_tipovalore.Numerico)) {
                                            String _valstr = palmofnc._cstrmia(this.ba, _valore[0]);
                                            double _d = palmofnc._cdblmia(this.ba, _valstr);
                                            int _mindec = (int) Double.parseDouble(_ol.decimali);
                                            int _maxdec = (int) Double.parseDouble(_ol.decimali);
                                            _la.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_d, 1, _mindec,
                                                    _maxdec, false)));
                                        } else {
                                            _la.setText(BA.ObjectToCharSequence(_valore[0]));
                                        }
                                        // A stored value flagged as in error is shown in red.
                                        if (_valore[1].equals(true)) {
                                            _la.setTextColor(Colors.Red);
                                        }
                                        // Each label drawn with a stored value moves the automatic
                                        // counter one step on, so automatic advance starts past
                                        // those fields.
                                        _selposauto++;
                                    }
                                    palmofnc._setlabeltextsize(this.ba, _la, _ol.fontsize);
                                    switch (BA.switchObjectToInt(_ol.allineamentotesto, "C", "R")) {
                                        case 0:
                                            _la.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                                            break;
                                        case 1:
                                            _la.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
                                            break;
                                        default:
                                            _la.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
                                            break;
                                    }
                                    // Named labels get the calculated or the normal nine-patch, or
                                    // a plain colour when no name was given at initialization.
                                    // Unnamed labels stay white.
                                    if (!_ol.Nome.equals("")) {
                                        if (_ol.calcolato == 1) {
                                            if (_ninetxtcalcolato.equals("")) {
                                                _la.setColor(Colors.ARGB(82, 239, 140, 6));
                                            } else {
                                                palmofnc._setninepatchdrawable(this.ba,
                                                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                                        (View) _la.getObject()), _ninetxtcalcolato);
                                            }
                                        } else if (_ninetxtp.equals("")) {
                                            _la.setColor(Colors.White);
                                        } else {
                                            palmofnc._setninepatchdrawable(this.ba,
                                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                                    (View) _la.getObject()), _ninetxtp);
                                        }
                                    }
                                    _ol.Ilcontrollo = _la.getObject();
                                    _leva.oggetti.Set(_j, _ol);
                                    // The stored value, looked up by name ignoring case, replaces
                                    // the text. A missing value becomes the string null through
                                    // ObjectToString and is skipped.
                                    if (!_ol.Nome.equals("")) {
                                        String _vaazz = BA.ObjectToString(_getvaluefromvar(_ol.Nome, 0));
                                        if (!_vaazz.equals("null")) {
                                            _la.setText(BA.ObjectToCharSequence(_vaazz));
                                        }
                                    }
                                    // Records the shown text as this field's value. A row height
                                    // of 0 stores it as valid without checking.
                                    _validaadda(_la.getText(), _ol, _leva.altezza);
                                    break;
                                }
                                // A list becomes a panel tagged with the object name; its click
                                // events use the name lst.
                                case 1: {
                                    PanelWrapper _ll = new PanelWrapper();
                                    _ll.Initialize(this.ba, "lst");
                                    _ll.setTag(_ol.Nome);
                                    _il.AddView(_ll.getObject(), _x, _y, _w, _h);
                                    _ol.Ilcontrollo = _ll.getObject();
                                    int _ytmp = 0;
                                    int _progressivo = 0;
                                    // fills the list area with empty 30dip rows
                                    while (Common.DipToCurrent(30) + _ytmp <= _h) {
                                        PanelWrapper _ppl = new PanelWrapper();
                                        _ppl.Initialize(this.ba, "");
                                        _ppl.setTag(_ol.Nome + "_" + BA.NumberToString(_progressivo));
                                        // Odd rows get a light grey background and even rows
                                        // white.
                                        if (_progressivo % 2 > 0) {
                                            _ppl.setColor(Colors.ARGB(255, 245, 245, 245));
                                        } else {
                                            _ppl.setColor(Colors.White);
                                        }
                                        _ll.AddView(_ppl.getObject(), 0, _ytmp, _ll.getWidth(), Common.DipToCurrent(30));
                                        LabelWrapper _lbllst = new LabelWrapper();
                                        _lbllst.Initialize(this.ba, "lbllst");
                                        palmofnc._singleline(this.ba, _lbllst.getObject());
                                        _lbllst.setTextColor(Colors.Black);
                                        _lbllst.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                                        _lbllst.setTag(_ol.Nome + "_" + BA.NumberToString(_progressivo));
                                        _ppl.AddView(_lbllst.getObject(), 0, 0, _ll.getWidth(), Common.DipToCurrent(30));
                                        _progressivo++;
                                        _ytmp += Common.DipToCurrent(30);
                                    }
                                    _leva.oggetti.Set(_j, _ol);
                                    // The list starts with the lstd nine-patch; _listaselezionata
                                    // switches the chosen list to lsta.
                                    palmofnc._setninepatchdrawable(this.ba,
                                            (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                            (View) _ol.Ilcontrollo), "lstd");
                                    break;
                                }
                                // Spinner item clicks use the event name spi. If the form has a
                                // sub named after the object plus _Load, it receives the spinner
                                // so it can fill it.
                                case 2: {
                                    SpinnerWrapper _spi = new SpinnerWrapper();
                                    _spi.Initialize(this.ba, "spi");
                                    _spi.setTag(_ol.Nome);
                                    _il.AddView(_spi.getObject(), _x, _y, _w, _h);
                                    _spi.setTextColor(Colors.Black);
                                    _spi.setDropdownBackgroundColor(Colors.White);
                                    _spi.setDropdownTextColor(Colors.Black);
                                    // The text size comes from palmofnc, using the object's font
                                    // size and the spinner's width.
                                    _spi.setTextSize(palmofnc._setctrltextsize(this.ba, palmofnc._ilfont,
                                            _ol.fontsize, _spi.getWidth(), "1234567890abc", 0));
                                    _ol.Ilcontrollo = _spi.getObject();
                                    if (!_ol.Nome.equals("") && !_ninecombo.equals("")) {
                                        palmofnc._setninepatchdrawable(this.ba,
                                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                                (View) _spi.getObject()), _ninecombo);
                                    }
                                    if (Common.SubExists(this.ba, _laform, _ol.Nome + "_Load")) {
                                        Common.CallSubNew2(this.ba, _laform, _ol.Nome + "_Load", _spi);
                                    }
                                    _leva.oggetti.Set(_j, _ol);
                                    // The spinner record stores [index, item]; the empty text
                                    // argument plays no part for spinners.
                                    _validaadda("", _ol, _leva.altezza);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    // The row record keeps its drawn panel.
                    _leva.ilPannello = _il;
                    _lerighe.Set(_i, _leva);
                }
                _sellayout = _indice;
                // The scroll content is as tall as the summed row heights, so rows beyond the host
                // height scroll.
                ScrollViewWrapper _g = new ScrollViewWrapper();
                _g.Initialize(this.ba, _yy);
                _g.getPanel().AddView(_buttonpanel.getObject(), 0, 0, _ilpanel.getWidth(), _yy);
                _ilpanel.AddView(_g.getObject(), 0, 0, _ilpanel.getWidth(), _ilpanel.getHeight());
                // With everything drawn, each list is refilled from its stored entries. The
                // selection points at it because _refreshlistaselected works on the selection.
                int _limitk = _lerighe.getSize() - 1;
                for (int _k = 0; _k <= _limitk; _k++) {
                    crealayout2._riga _ler = (crealayout2._riga) _lerighe.Get(_k);
                    int _limitkndice = _ler.oggetti.getSize() - 1;
                    for (int _kndice = 0; _kndice <= _limitkndice; _kndice++) {
                        if (((crealayout2._oggetto) _ler.oggetti.Get(_kndice)).Tipo.equals("lst")) {
                            _selriga = _k;
                            _seloggetto = _kndice;
                            _refreshlistaselected(false);
                        }
                    }
                }
                // The selection is left invalid, so the selected-object helpers return null until
                // a control is chosen.
                _selriga = -1;
                _seloggetto = -1;
            }
        }
        return "";
    }

    /**
     * Moves to the next layout only when no stored or required field is in error. Result codes: 0
     * means no layouts, 2 a field in error, 1 no layout after the current one, and 3 that the next
     * layout was drawn.
     */
    public Object _disegnalayoutavanti() throws Exception {
        // result: (success, code, message)
        Object[] _err = new Object[3];
        for (int _i = 0; _i < _err.length; _i++) {
            _err[_i] = new Object();
        }
        if (_ilayout.getSize() == 0) {
            _err[0] = false;
            _err[1] = 0;
            _err[2] = "No Layout";
            Common.LogImpl("830670858", "No Layout", 0);
        } else {
            Object[] _ev = (Object[]) _getvarvalueinerror();
            // The message names the field and the state from _getvarvalueinerror: 1 for a stored
            // value flagged in error, 2 for a required field that is missing or invalid.
            if (_ev[0].equals(true)) {
                _err[0] = false;
                _err[1] = 2;
                _err[2] = "Il campo " + BA.ObjectToString(_ev[1]) + " \u00e8 in stato " + BA.ObjectToString(_ev[2]);
                Common.LogImpl("830670874",
                        "Il campo " + BA.ObjectToString(_ev[1]) + " \u00e8 in stato " + BA.ObjectToString(_ev[2]), 0);
            } else if (_sellayout + 1 >= _ilayout.getSize()) {
                _err[0] = false;
                _err[1] = 1;
                _err[2] = "Non ho pi\u00f9 layout";
                Common.LogImpl("830670884", "Non ho pi\u00f9 layout", 0);
            } else {
                _err[0] = true;
                _err[1] = 3;
                _err[2] = "";
                _sellayout++;
                _disegnalayout(_sellayout, "");
            }
        }
        return _err;
    }

    /**
     * Draws the previous layout without any validation. Returns false at the first layout or when
     * there are no layouts.
     */
    public boolean _disegnalayoutindietro() throws Exception {
        boolean _risultato = false;
        if (_ilayout.getSize() == 0) {
            Common.LogImpl("830736386", "Non ho layout", 0);
        } else {
            if (_sellayout > 0) {
                _sellayout--;
                _disegnalayout(_sellayout, "");
                _risultato = true;
            }
        }
        return _risultato;
    }

    /**
     * Turns automatic advance on for the current layout; the preconditions are the same as for
     * _disableauto.
     */
    public String _enabledauto() throws Exception {
        crealayout2._layout _leva = (crealayout2._layout) _ilayout.Get(_sellayout);
        _leva.auto = 1;
        _ilayout.Set(_sellayout, _leva);
        Common.LogImpl("830932996", "Automatismo Attivato", 0);
        return "";
    }

    /**
     * Tells whether another named label of the same group already holds a value: numeric labels
     * count when above 0 and text labels when not empty. Values are read from _ivalori by name,
     * and only labels of the drawn layout are checked. Used to excuse a required or out-of-range
     * field when a group partner is filled.
     */
    public boolean _findobbgrupobject(String _gruppo, String _excludename) throws Exception {
        boolean _ret = false;
        int _limit = _lerighe.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._riga _xriga = (crealayout2._riga) _lerighe.Get(_indice);
            int _limit2 = _xriga.oggetti.getSize() - 1;
            for (int _a = 0; _a <= _limit2; _a++) {
                crealayout2._oggetto _xogg = (crealayout2._oggetto) _xriga.oggetti.Get(_a);
                if (!_xogg.Nome.equals("") && _xogg.Gruppo.equals(_gruppo) && _xogg.Tipo.equals("lbl")
                        && !_xogg.Nome.equals(_excludename)) {
                    switch (BA.switchObjectToInt(_xogg.TipoValore, _tipovalore.Numerico, _tipovalore.Testo)) {
                        case 0:
                            // For example, a numeric partner storing 0 does not count, while one
                            // storing 2.5 does.
                            if (palmofnc._cdblmia(ba, _getvaluefromvar(_xogg.Nome, 0)) > 0.0) {
                                _ret = true;
                            }
                            break;
                        case 1:
                            if (!palmofnc._cstrmia(ba, _getvaluefromvar(_xogg.Nome, 0)).equals("")) {
                                _ret = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return _ret;
    }

    /**
     * Reads the auto flag of the current layout record: 0 means off and anything else means on.
     */
    public boolean _getauto() throws Exception {
        boolean _ret;
        if (((crealayout2._layout) _ilayout.Get(_sellayout)).auto == 0) {
            _ret = false;
        } else {
            _ret = true;
        }
        return _ret;
    }

    /**
     * Returns true when the field should be accepted despite failing a check, which happens when a
     * group partner holds a value. _validavalore returns this result directly. An ungrouped field
     * gives false, and any exception gives true.
     */
    public boolean _getifveryerror(crealayout2._oggetto _obj) throws Exception {
        boolean _ret = false;
        try {
            if (!_obj.Gruppo.equals("")) {
                if (_findobbgrupobject(_obj.Gruppo, _obj.Nome)) {
                    _ret = true;
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("833161229", BA.ObjectToString(Common.LastException(ba)), 0);
            _ret = true;
        }
        return _ret;
    }

    /**
     * Finds the next field for automatic advance: the first named object, in row order, whose
     * posauto exceeds _selposauto and whose height is above 0. Objects keep the parser default
     * posauto of -1 unless it is set, so they are not chosen. For example, with _selposauto 1 and
     * labels numbered 1, 2 and 3 in that row order, the one with 2 is returned. Returns null when
     * none is left.
     */
    public crealayout2._oggetto _getinfofromaautoobject() throws Exception {
        int _limit = _lerighe.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._riga _riga = (crealayout2._riga) _lerighe.Get(_indice);
            int _limit2 = _riga.oggetti.getSize() - 1;
            for (int _xxx = 0; _xxx <= _limit2; _xxx++) {
                crealayout2._oggetto _og = (crealayout2._oggetto) _riga.oggetti.Get(_xxx);
                Common.LogImpl("832112646",
                        "Nome" + _og.Nome + " " + BA.NumberToString(_og.posauto) + " "
                        + BA.NumberToString(_og.altezza), 0);
                if (!_og.Nome.equals("") && _og.posauto > _selposauto && _og.altezza > 0) {
                    return _og;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive name match over the drawn layout's objects; the first match wins and
     * null means none.
     */
    public crealayout2._oggetto _getinfofromnameobject(String _nomeobj) throws Exception {
        int _limit = _lerighe.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._riga _riga = (crealayout2._riga) _lerighe.Get(_indice);
            int _limit2 = _riga.oggetti.getSize() - 1;
            for (int _xxx = 0; _xxx <= _limit2; _xxx++) {
                crealayout2._oggetto _og = (crealayout2._oggetto) _riga.oggetti.Get(_xxx);
                if (_og.Nome.equals(_nomeobj)) {
                    return _og;
                }
            }
        }
        return null;
    }

    /**
     * Returns the selected object record, or null when _selriga or _seloggetto is out of range,
     * such as -1 after drawing.
     */
    public Object _getinfofromselobject() throws Exception {
        Object _ret;
        try {
            _ret = (crealayout2._oggetto) ((crealayout2._riga) _lerighe.Get(_selriga)).oggetti.Get(_seloggetto);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831260682", BA.ObjectToString(Common.LastException(ba)), 0);
            _ret = null;
        }
        return _ret;
    }

    /**
     * Maps an XML field name to the object name, searching every layout and not only the drawn
     * one. The first match is returned, and an empty string means no match or an exception.
     */
    public String _getnamefromxmlname(String _xmlnamevar) throws Exception {
        String _valore;
        try {
            _valore = "";
            int _limit = _ilayout.getSize() - 1;
            for (int _indice = 0; _indice <= _limit; _indice++) {
                crealayout2._layout _lay = (crealayout2._layout) _ilayout.Get(_indice);
                int _limit2 = _lay.Righe.getSize() - 1;
                for (int _xxx = 0; _xxx <= _limit2; _xxx++) {
                    crealayout2._riga _riga = (crealayout2._riga) _lay.Righe.Get(_xxx);
                    int _limit3 = _riga.oggetti.getSize() - 1;
                    for (int _xxxx = 0; _xxxx <= _limit3; _xxxx++) {
                        crealayout2._oggetto _og = (crealayout2._oggetto) _riga.oggetti.Get(_xxxx);
                        if (_og.XmlName.equals(_xmlnamevar)) {
                            _valore = _og.Nome;
                            break;
                        }
                    }
                    if (!_valore.equals("")) {
                        break;
                    }
                }
                if (!_valore.equals("")) {
                    return _valore;
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831195160", BA.ObjectToString(Common.LastException(ba)), 0);
            _valore = "";
        }
        return _valore;
    }

    /**
     * Reads the selected control's stored value by its tag: the text for a label record, or the
     * underlying entry list for a list record. Spinner records, untagged controls and exceptions
     * such as an invalid selection all give null.
     */
    public Object _getvaluefromselvar() throws Exception {
        Object _ret;
        try {
            // result: (value or list, in error)
            Object[] _value = new Object[2];
            for (int _i = 0; _i < _value.length; _i++) {
                _value[_i] = new Object();
            }
            crealayout2._oggetto _obj = (crealayout2._oggetto) _getinfofromselobject();
            String _nomeogg = "";
            if (_obj.Ilcontrollo instanceof TextView) {
                LabelWrapper _lbl = new LabelWrapper();
                _lbl.setObject((TextView) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _lbl.getTag());
            }
            if (_obj.Ilcontrollo instanceof ViewGroup) {
                PanelWrapper _pnl = new PanelWrapper();
                _pnl.setObject((ViewGroup) _obj.Ilcontrollo);
                _nomeogg = palmofnc._cstrmia(ba, _pnl.getTag());
            }
            if (!_nomeogg.equals("")) {
                int _limit = _ivalori.getSize() - 1;
                for (int _ind = 0; _ind <= _limit; _ind++) {
                    crealayout2._varandvaluelayout _vtmp = (crealayout2._varandvaluelayout) _ivalori.Get(_ind);
                    if (_vtmp.Nome.equals(_nomeogg)) {
                        switch (BA.switchObjectToInt(_vtmp.tipo, 0, 1)) {
                            case 0:
                                _value[0] = _vtmp.Valore;
                                _value[1] = _vtmp.InErrore;
                                return _value;
                            case 1:
                                _value[0] = _vtmp.Lista.getObject();
                                _value[1] = _vtmp.InErrore;
                                return _value;
                            default:
                                break;
                        }
                    }
                }
            }
            _ret = null;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831326249", BA.ObjectToString(Common.LastException(ba)), 0);
            _ret = null;
        }
        return _ret;
    }

    // tipo: 0 value, 1 list, 2 first list item, 3 second list item, 4 object text
    public Object _getvaluefromvar(String _nomevar, int _tipo) throws Exception {
        Object _ret;
        try {
            int _limit = _ivalori.getSize() - 1;
            for (int _ind = 0; _ind <= _limit; _ind++) {
                crealayout2._varandvaluelayout _vtmp = (crealayout2._varandvaluelayout) _ivalori.Get(_ind);
                if (_vtmp.Nome.toUpperCase().equals(_nomevar.toUpperCase())) {
                    switch (_tipo) {
                        case 0:
                            // Numeric fields are returned with a dot separator, e.g. 1,25 becomes
                            // 1.25.
                            return _getinfofromnameobject(_vtmp.Nome).TipoValore.equals(_tipovalore.Numerico)
                                    ? _vtmp.Valore.replace(",", ".") : _vtmp.Valore;
                        case 1:
                            if (_vtmp.Lista.IsInitialized()) {
                                return _vtmp.Lista.getObject();
                            }
                            break;
                        case 2:
                            if (_vtmp.Lista.IsInitialized()) {
                                return _vtmp.Lista.Get(0);
                            }
                            break;
                        case 3:
                            if (_vtmp.Lista.IsInitialized()) {
                                return _vtmp.Lista.Get(1);
                            }
                            break;
                        case 4: {
                            // Kind 4 returns the object's configured text, not its stored value.
                            crealayout2._oggetto _obj = _getinfofromnameobject(_vtmp.Nome);
                            return _obj.TipoValore.equals(_tipovalore.Numerico)
                                    ? _obj.testo.replace(",", ".") : _obj.testo;
                        }
                        default:
                            break;
                    }
                }
            }
            _ret = null;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831064107", BA.ObjectToString(Common.LastException(ba)), 0);
            _ret = null;
        }
        return _ret;
    }

    /**
     * Finds the first reason the current values cannot be accepted. The first pass looks at stored
     * records flagged in error; one counts unless its object is grouped and a group partner holds
     * a value. The second pass requires every required named object of the drawn layout to have a
     * record: labels must pass _validavalore on their shown text, and lists must hold a non-empty
     * entry. When everything passes, the result is (false, empty, 0).
     */
    public Object _getvarvalueinerror() throws Exception {
        // result: (in error, field name, state)
        Object[] _ret = new Object[3];
        for (int _i = 0; _i < _ret.length; _i++) {
            _ret[_i] = new Object();
        }
        int _limit = _ivalori.getSize() - 1;
        for (int _ind = 0; _ind <= _limit; _ind++) {
            crealayout2._varandvaluelayout _val = (crealayout2._varandvaluelayout) _ivalori.Get(_ind);
            if (_val.InErrore) {
                _ret[0] = true;
                _ret[1] = _val.Nome;
                _ret[2] = 1;
                crealayout2._oggetto _obj = _getinfofromnameobject(_val.Nome);
                // A record whose field is not on the drawn layout is skipped. Since the final
                // lines reset the array, such a record alone does not block.
                if (_obj == null) {
                    continue;
                }
                if (_obj.Gruppo.equals("")) {
                    return _ret;
                }
                // A grouped field is excused when another label in its group has a value.
                if (!_findobbgrupobject(_obj.Gruppo, _obj.Nome)) {
                    return _ret;
                }
            }
        }
        int _nonrichiesti = 0;
        int _connome = 0;
        int _limitrighe = _lerighe.getSize() - 1;
        for (int _xxxx = 0; _xxxx <= _limitrighe; _xxxx++) {
            crealayout2._riga _riga = (crealayout2._riga) _lerighe.Get(_xxxx);
            int _limitoggetti = _riga.oggetti.getSize() - 1;
            for (int _xxx = 0; _xxx <= _limitoggetti; _xxx++) {
                crealayout2._oggetto _obj = (crealayout2._oggetto) _riga.oggetti.Get(_xxx);
                if (!_obj.Nome.equals("")) {
                    _connome++;
                    if (_obj.richiesto == 1) {
                        boolean _seok = false;
                        int _limitvalori = _ivalori.getSize() - 1;
                        for (int _ind = 0; _ind <= _limitvalori; _ind++) {
                            crealayout2._varandvaluelayout _val = (crealayout2._varandvaluelayout) _ivalori.Get(_ind);
                            if (_val.Nome.equals(_obj.Nome)) {
                                _seok = true;
                                // For labels, the text currently shown is validated, not the
                                // stored value.
                                if (_obj.Ilcontrollo instanceof TextView) {
                                    LabelWrapper _lbl = new LabelWrapper();
                                    _lbl.setObject((TextView) _obj.Ilcontrollo);
                                    if (!_validavalore(_lbl.getText(), _obj)) {
                                        _ret[0] = true;
                                        _ret[1] = _obj.Nome;
                                        _ret[2] = 2;
                                        return _ret;
                                    }
                                }
                                if (_obj.Ilcontrollo instanceof ViewGroup) {
                                    // A list passes when it has at least one entry that is not an
                                    // empty string.
                                    if (_val.Lista.IsInitialized()) {
                                        boolean _vuota = true;
                                        int _limitlista = _val.Lista.getSize() - 1;
                                        for (int _vv = 0; _vv <= _limitlista; _vv++) {
                                            if (!_val.Lista.Get(_vv).equals("")) {
                                                _vuota = false;
                                                break;
                                            }
                                        }
                                        if (_val.Lista.getSize() > 0 && !_vuota) {
                                            continue;
                                        }
                                    }
                                    _ret[0] = true;
                                    _ret[1] = _obj.Nome;
                                    _ret[2] = 2;
                                    return _ret;
                                }
                            }
                        }
                        if (!_seok) {
                            _ret[0] = true;
                            _ret[1] = _obj.Nome;
                            _ret[2] = 2;
                            return _ret;
                        }
                    } else {
                        _nonrichiesti++;
                    }
                }
            }
        }
        _ret[0] = false;
        _ret[1] = "";
        _ret[2] = 0;
        return _ret;
    }

    /**
     * Maps an object name to its XML name across all layouts. The result is empty when the name is
     * unknown. It is also empty when the match has no XmlName, in which case the search goes on
     * into later layouts.
     */
    public String _getxmlnamefromvar(String _nomevar) throws Exception {
        String _valore;
        try {
            _valore = "";
            int _limit = _ilayout.getSize() - 1;
            for (int _indice = 0; _indice <= _limit; _indice++) {
                crealayout2._layout _lay = (crealayout2._layout) _ilayout.Get(_indice);
                int _limit2 = _lay.Righe.getSize() - 1;
                for (int _xxx = 0; _xxx <= _limit2; _xxx++) {
                    crealayout2._riga _riga = (crealayout2._riga) _lay.Righe.Get(_xxx);
                    int _limit3 = _riga.oggetti.getSize() - 1;
                    for (int _xxxx = 0; _xxxx <= _limit3; _xxxx++) {
                        crealayout2._oggetto _og = (crealayout2._oggetto) _riga.oggetti.Get(_xxxx);
                        if (_og.Nome.equals(_nomevar)) {
                            _valore = _og.XmlName;
                            break;
                        }
                    }
                    if (!_valore.equals("")) {
                        break;
                    }
                }
                if (!_valore.equals("")) {
                    return _valore;
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("831129625", BA.ObjectToString(Common.LastException(ba)), 0);
            _valore = "";
        }
        return _valore;
    }

    /**
     * Sets up the BA context after construction. It records the nine-patch names for normal
     * labels, calculated labels and spinners, and the barcode sub and object for the edit
     * keyboard, then empties the stored values. Must run before _leggilayout.
     */
    public String _initialize(BA _ba, String _ninetxt, String _ninetextcalcolato, String _imgcombo, String _barcodesub,
            Object _barcodeobj) throws Exception {
        innerInitialize(_ba);
        _ninetxtp = _ninetxt;
        _ninetxtcalcolato = _ninetextcalcolato;
        _ninecombo = _imgcombo;
        _ivalori.Initialize();
        _ivalori.Clear();
        _sefunzionepos = -1;
        _hoconfermato = false;
        _xmlletto = false;
        _barcodeevent = _barcodesub;
        _barcodeapp = _barcodeobj;
        return "";
    }

    /**
     * Applies the same settings as _initialize and empties the stored values, but does not rebuild
     * the BA context, so the instance must already be initialized.
     */
    public String _initialize2(String _ninetxt, String _ninetextcalcolato, String _imgcombo, String _barcodesub,
            Object _barcodeobj) throws Exception {
        _ninetxtp = _ninetxt;
        _ninetxtcalcolato = _ninetextcalcolato;
        _ninecombo = _imgcombo;
        _ivalori.Initialize();
        _ivalori.Clear();
        _sefunzionepos = -1;
        _hoconfermato = false;
        _xmlletto = false;
        _barcodeevent = _barcodesub;
        _barcodeapp = _barcodeobj;
        return "";
    }

    /**
     * Click on a drawn label (event name label). Opens the keyboard for that field, or for the
     * next automatic field when automatic mode is on.
     */
    public String _label_click() throws Exception {
        try {
            if (Common.Sender(ba) instanceof TextView) {
                _mostratastierino(0, Common.Sender(ba));
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("832309254", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Runs the next queued form sub of the current chain; a sub the form lacks is skipped by
     * calling this method again. After a sub runs, the chain goes no further until _lanciafunzione
     * is called again. When the queue is used up and the last confirmation was valid, the chain
     * state is cleared. The keyboard then reopens: tipo 1, the next automatic field, for labels
     * and tipo 3, the next row, for lists.
     */
    public String _lanciafunzione() throws Exception {
        if (_selfunzioni.IsInitialized()) {
            _sefunzionepos++;
            if (_sefunzionepos < _selfunzioni.getSize()) {
                // Marks the coming confirmations as function-driven, so calculated labels are not
                // guarded by a prompt.
                _calcolodafunzione = true;
                crealayout2._tfunzione _tmpfunz = (crealayout2._tfunzione) _selfunzioni.Get(_sefunzionepos);
                _padrefunzione = _tmpfunz.Padre;
                if (Common.SubExists(ba, _laform, _tmpfunz.Nome)) {
                    Common.CallSubNew(ba, _laform, _tmpfunz.Nome);
                } else {
                    _lanciafunzione();
                }
            } else if (!_erroreconferma) {
                _selfunzioni.Initialize();
                _selfunzioni.Clear();
                _padrefunzione = "";
                _calcolodafunzione = false;
                _tastierinoattivo = false;
                crealayout2._oggetto _semanda = (crealayout2._oggetto) _getinfofromselobject();
                if (_semanda != null) {
                    if (_semanda.Tipo.equals("lbl")) {
                        _mostratastierino(1, _semanda.Ilcontrollo);
                    } else if (_semanda.Tipo.equals("lst")) {
                        _mostratastierino(3, _semanda.Ilcontrollo);
                    }
                }
            }
        }
        return "";
    }

    /**
     * A click on a list row label selects the list, the same as a click on the list panel.
     */
    public String _lbllst_click() throws Exception {
        _listaselezionata();
        return "";
    }

    /**
     * A long click on a list row opens that row for editing (tipo 4).
     */
    public String _lbllst_longclick() throws Exception {
        if (Common.Sender(ba) instanceof TextView) {
            _mostratastierino(4, Common.Sender(ba));
        }
        return "";
    }

    /**
     * Binds the form, host panel and activity, then parses the XML file from the internal
     * directory. A repeat call is ignored once the XML has been read while the host panel is still
     * initialized, so only an uninitialized panel causes a full re-read.
     */
    public String _leggilayout(String _xmlfile, Object _frm, PanelWrapper _xpl, ActivityWrapper _xact) throws Exception {
        if (_xmlletto && _ilpanel.IsInitialized()) {
            return "";
        }
        _laform = _frm;
        _ilpanel = _xpl;
        _lact = _xact;
        _readxml(_xmlfile);
        _xmlletto = true;
        return "";
    }

    /**
     * Works out which list was touched from the sender: a list panel carries the object name as
     * its tag, and for a row label the part of its tag before the first underscore is used. Every
     * list panel goes back to the lstd nine-patch, the touched one gets lsta, it becomes the
     * selection and its keyboard opens with tipo 2.
     */
    public String _listaselezionata() throws Exception {
        PanelWrapper _pnllista = new PanelWrapper();
        String _nomelista;
        if (Common.Sender(ba) instanceof ViewGroup) {
            _pnllista.setObject((ViewGroup) Common.Sender(ba));
            _nomelista = palmofnc._cstrmia(ba, _pnllista.getTag());
        } else if (Common.Sender(ba) instanceof TextView) {
            LabelWrapper _lblriga = new LabelWrapper();
            _lblriga.setObject((TextView) Common.Sender(ba));
            String _tagriga = palmofnc._cstrmia(ba, _lblriga.getTag());
            if (!_tagriga.equals("")) {
                // label tags are "name_index"
                String[] _parti = Regex.Split("_", _tagriga);
                _nomelista = _parti.length >= 1 ? _parti[0] : "";
            } else {
                _nomelista = "";
            }
        } else {
            _nomelista = "";
        }
        if (!_nomelista.equals("")) {
            int _limit = _lerighe.getSize() - 1;
            for (int _indice = 0; _indice <= _limit; _indice++) {
                crealayout2._riga _riga = (crealayout2._riga) _lerighe.Get(_indice);
                int _limit2 = _riga.oggetti.getSize() - 1;
                for (int _indicea = 0; _indicea <= _limit2; _indicea++) {
                    crealayout2._oggetto _ol = (crealayout2._oggetto) _riga.oggetti.Get(_indicea);
                    if (_ol.Ilcontrollo instanceof ViewGroup) {
                        palmofnc._setninepatchdrawable(ba,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _ol.Ilcontrollo), "lstd");
                        if (_ol.Nome.equals(_nomelista)) {
                            // For a label sender the wrapper is still empty, so the list panel
                            // itself is taken.
                            if (!_pnllista.IsInitialized()) {
                                _pnllista.setObject((ViewGroup) _ol.Ilcontrollo);
                            }
                            palmofnc._setninepatchdrawable(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _pnllista.getObject()), "lsta");
                            _selriga = _indice;
                            _seloggetto = _indicea;
                            _mostratastierino(2, _ol.Ilcontrollo);
                        }
                    }
                }
            }
        }
        return "";
    }

    public String _lst_click() throws Exception {
        _listaselezionata();
        return "";
    }

    /**
     * Long clicks on the list panel itself do nothing.
     */
    public String _lst_longclick() throws Exception {
        return "";
    }

    // tipo: 0 label clicked, 1 next automatic field, 2 list selected, 3 list continued, 4 list row edit
    public String _mostratastierino(int _tipo, Object _xlbl) throws Exception {
        crealayout2._layout _mylay = (crealayout2._layout) _ilayout.Get(_sellayout);
        crealayout2._oggetto _semanda = new crealayout2._oggetto();
        LabelWrapper _lbl = new LabelWrapper();
        PanelWrapper _pnl = new PanelWrapper();
        _tastierinoattivo = false;
        String _posizione = "";
        String _tipovaloreorig = "";
        switch (_tipo) {
            case 0: {
                _lbl.setObject((TextView) _xlbl);
                if (!palmofnc._cstrmia(ba, _lbl.getTag()).equals("")) {
                    crealayout2._oggetto _trova = _getinfofromnameobject(palmofnc._cstrmia(ba, _lbl.getTag()));
                    crealayout2._oggetto _auto = _getinfofromaautoobject();
                    // In automatic mode the clicked field is ignored in favour of the next
                    // automatic one, and the counter advances.
                    if (_mylay.auto == 1 && _auto != null) {
                        if (_setposobjectfromname(_auto.Nome)) {
                            _selposauto++;
                            _semanda = _auto;
                        }
                    } else if (_setposobjectfromname(_trova.Nome)) {
                        _semanda = _trova;
                    }
                }
                break;
            }
            case 1: {
                crealayout2._oggetto _auto = _getinfofromaautoobject();
                Common.LogImpl("832243755", BA.NumberToString(_mylay.auto), 0);
                if (_mylay.auto == 1 && _auto != null) {
                    if (_setposobjectfromname(_auto.Nome)) {
                        _lbl.setObject((TextView) _auto.Ilcontrollo);
                        _selposauto++;
                        _semanda = _auto;
                    }
                    // When this field already holds a value other than 0 or empty, a nested call
                    // processes the next automatic field instead. _selposauto has already moved past
                    // this one.
                    String _trovato = BA.ObjectToString(_getvaluefromvar(_auto.Nome, 0));
                    if (!_trovato.equals("0") && !_trovato.equals("")) {
                        return _mostratastierino(1, Common.Null);
                    }
                    break;
                }
                Common.LogImpl("832243774", "Non ho pi\u00f9 automatismi da gestire", 0);
                return "";
            }
            // Opening a list starts a new entry session, so _righelistasessione goes back to 0.
            case 2:
                if (_xlbl instanceof ViewGroup) {
                    _pnl.setObject((ViewGroup) _xlbl);
                    String _key = palmofnc._cstrmia(ba, _pnl.getTag());
                    if (!_key.equals("")) {
                        crealayout2._oggetto _trova = _getinfofromnameobject(_key);
                        if (_trova != null && _setposobjectfromname(_trova.Nome)) {
                            _righelistasessione = 0;
                            _semanda = _trova;
                        }
                    }
                }
                break;
            case 3:
                // Continuing a list happens only in automatic mode; otherwise no keyboard opens.
                if (_mylay.auto == 1) {
                    crealayout2._oggetto _trova = (crealayout2._oggetto) _getinfofromselobject();
                    if (_trova != null) {
                        _pnl.setObject((ViewGroup) _trova.Ilcontrollo);
                        _semanda = _trova;
                    }
                    break;
                }
                return "";
            case 4:
                if (Common.Sender(ba) instanceof TextView) {
                    LabelWrapper _ll = new LabelWrapper();
                    _ll.setObject((TextView) Common.Sender(ba));
                    // For example, the tag Codes_3 gives the suffix _3, the object name Codes and
                    // row position 3. Rows with blank text cannot be edited.
                    String _nomecontrollo = palmofnc._cstrmia(ba, _ll.getTag()).trim();
                    _posizione = BA.NumberToString(0);
                    if (_nomecontrollo.length() > 0) {
                        String _suffisso = _nomecontrollo.substring(_nomecontrollo.indexOf("_"));
                        String _nomeoggetto = _nomecontrollo.replace(_suffisso, "");
                        _posizione = _suffisso.replace("_", "");
                        if (!_nomeoggetto.equals("") && !_ll.getText().trim().equals("")) {
                            _semanda = _getinfofromnameobject(_nomeoggetto);
                            _setposobjectfromname(_nomeoggetto);
                            // The real type is kept so case U can put it back. The record is
                            // shared with the layout, so the U value must not stay in place.
                            _tipovaloreorig = _semanda.TipoValore;
                            // temporary type that selects the row editing keyboard
                            _semanda.TipoValore = "U";
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Reset here so that only the row-edit branch below leaves a saved selection and original
        // text behind.
        _tmpseloggetto = -1;
        _tmprigasel = -1;
        _valorematch2 = "";
        if (_semanda.IsInitialized) {
            switch (BA.switchObjectToInt(_semanda.TipoValore.toUpperCase(), "N", "T", "U")) {
                case 0:
                    if (_semanda.immutabile == 0) {
                        // The keypad is created once over the activity with the event prefix
                        // Tastiera, matching this class's _tastiera_* handlers.
                        if (!_tastiera.IsInitialized()) {
                            _tastiera._initialize(ba,
                                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _lact.getObject()), this, "Tastiera");
                        }
                        _calcolodafunzione = false;
                        _hoconfermato = false;
                        _tastierinoattivo = true;
                        switch (BA.switchObjectToInt(_semanda.Tipo, "lbl", "lst")) {
                            case 0:
                                // A label starts from its stored value; a list starts empty and
                                // passes the list panel's tag.
                                _tastiera._startkeyboard(BA.ObjectToString(_getvaluefromvar(_semanda.Nome, 0)),
                                        _semanda.Nome);
                                break;
                            case 1:
                                _tastiera._startkeyboard("", BA.ObjectToString(_pnl.getTag()));
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 1:
                    if (_semanda.immutabile == 0) {
                        // Created once with the prefix TastieraEdit, matching the _tastieraedit_*
                        // handlers, together with the barcode sub and object given at
                        // initialization.
                        if (!_tastieraedit.IsInitialized()) {
                            _tastieraedit._initialize(ba,
                                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _lact.getObject()), this, "TastieraEdit", _barcodeevent, _barcodeapp);
                        }
                        _tastierinoattivo = true;
                        _calcolodafunzione = false;
                        _hoconfermato = false;
                        switch (BA.switchObjectToInt(_semanda.Tipo, "lbl", "lst")) {
                            case 0: {
                                String _xmlnamevar = _semanda.XmlName;
                                // The XML name identifies the field to the keyboard, falling back
                                // to the object name.
                                if (_xmlnamevar.trim().equals("")) {
                                    _xmlnamevar = _semanda.Nome;
                                }
                                _tastieraedit._startkeyboard(BA.ObjectToString(_getvaluefromvar(_semanda.Nome, 0)),
                                        _xmlnamevar, _semanda.Barcode, false, "", 0, 0);
                                break;
                            }
                            case 1: {
                                List _valorimemoria = new List();
                                _valorimemoria.setObject((java.util.List) _getvaluefromvar(_semanda.Nome, 1));
                                String _valorepresente = "";
                                int _lunghezza = 0;
                                // The last stored entry is shown only from the second row of this
                                // session on, and _lunghezza passes how many entries exist.
                                if (_valorimemoria.IsInitialized() && _valorimemoria.getSize() > 0) {
                                    _valorepresente = _righelistasessione == 0 ? ""
                                            : BA.ObjectToString(_valorimemoria.Get(_valorimemoria.getSize() - 1));
                                    _lunghezza = _valorimemoria.getSize();
                                }
                                String _xmlnamevar = _semanda.XmlName;
                                if (_xmlnamevar.trim().equals("")) {
                                    _xmlnamevar = _semanda.Nome;
                                }
                                _tastieraedit._startkeyboard("", _xmlnamevar, _semanda.Barcode, true, _valorepresente,
                                        _righelistasessione, _lunghezza);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    break;
                case 2: {
                    // Restores the real type at once, so U does not outlast this call.
                    _semanda.TipoValore = _tipovaloreorig;
                    if (!_tastieraedit.IsInitialized()) {
                        _tastieraedit._initialize(ba,
                                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _lact.getObject()), this, "TastieraEdit", _barcodeevent, _barcodeapp);
                    }
                    _tastierinoattivo = true;
                    _calcolodafunzione = false;
                    _hoconfermato = false;
                    List _valorimemoria = new List();
                    _valorimemoria.setObject((java.util.List) _getvaluefromvar(_semanda.Nome, 1));
                    String _xmlnamevar = _semanda.XmlName;
                    if (_xmlnamevar.trim().equals("")) {
                        _xmlnamevar = _semanda.Nome;
                    }
                    // A Barcode value of 2 is lowered to 1 on the object record itself before the
                    // keyboard opens.
                    if (_semanda.Barcode == 2) {
                        _semanda.Barcode = 1;
                    }
                    // Saves the selection and the original row text. TastieraEdit_Cancella
                    // restores the selection, and confirmation replaces the stored row equal to
                    // _valorematch2.
                    _tmpseloggetto = _seloggetto;
                    _tmprigasel = _selriga;
                    // The position text is parsed as a double and cut to an int, so 3 reads entry
                    // index 3 of the stored list.
                    _valorematch2 = BA.ObjectToString(_valorimemoria.Get((int) Double.parseDouble(_posizione)));
                    _tastieraedit._startkeyboard(BA.ObjectToString(_valorimemoria.Get((int) Double.parseDouble(_posizione))),
                            _xmlnamevar, _semanda.Barcode, true, "", _righelistasessione, 0);
                    break;
                }
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Builds the layout model as elements close, using the parser's parent list to tell where each
     * element sits. Under listalayout, each nome adds an empty layout record. Inside a layout,
     * property elements fill the accumulators, oggetto builds an object into _listaoggetti, and
     * riga turns the collected objects into a row in _lerighe. When an element closes outside any
     * layout, the collected rows move to the layout named by nomelayout.
     */
    public String _parser2_endelement(String _uri, String _name, StringBuilderWrapper _text) throws Exception {
        if (_parser2.Parents.IndexOf("config") > -1) {
            if (_parser2.Parents.IndexOf("listalayout") > -1) {
                // Layout records come only from these names, and rows are later attached by
                // matching nomelayout against them.
                switch (BA.switchObjectToInt(_name.toLowerCase(), "nome")) {
                    case 0: {
                        crealayout2._layout _a = new crealayout2._layout();
                        _a.Initialize();
                        _a.Righe.Initialize();
                        _a.Righe.Clear();
                        _a.Nome = _text.ToString();
                        _a.auto = 0;
                        _ilayout.Add(_a);
                        break;
                    }
                    default:
                        break;
                }
            }
            if (_parser2.Parents.IndexOf("layout") > -1) {
                switch (BA.switchObjectToInt(_name.toLowerCase(), "nomelayout", "auto", "riga")) {
                    case 0:
                        _nomelayout1 = _text.ToString();
                        break;
                    case 1:
                        _auto1 = palmofnc._cintmia(ba, _text.ToString());
                        break;
                    // The row copies the objects gathered since the previous row and takes its
                    // height from altriga.
                    case 2: {
                        crealayout2._riga _v = new crealayout2._riga();
                        _v.Initialize();
                        _v.altezza = _altezzarow;
                        _v.oggetti.Initialize();
                        int _limit = _listaoggetti.getSize() - 1;
                        for (int _i = 0; _i <= _limit; _i++) {
                            _v.oggetti.Add(_listaoggetti.Get(_i));
                        }
                        _lerighe.Add(_v);
                        _listaoggetti.Clear();
                        break;
                    }
                    default:
                        break;
                }
                // Property elements are read only inside a riga, in any order, as long as each one
                // closes before its oggetto closes.
                if (_parser2.Parents.IndexOf("riga") > -1) {
                    switch (BA.switchObjectToInt(_name.toLowerCase(), "altriga", "tipo", "altezza", "posizionex",
                            "larghezza", "posizioney", "fontsize", "valoreiniziale", "tipovalore", "nome",
                            "allineamentotesto", "valoreminimo", "valoremassimo", "decimali", "errorevalidazione",
                            "richiesto", "mask", "takegroup", "maskgroup", "calcolato", "funzione", "immutabile",
                            "confermacalcolato", "posauto", "barcode", "gruppo", "xmlname", "controllovalorelista",
                            "messaggiovalorelista", "oggetto")) {
                        case 0:
                            _altezzarow = palmofnc._cintmia(ba, _text.ToString());
                            break;
                        case 1:
                            _tipo1 = _text.ToString();
                            break;
                        case 2:
                            // Sizes and positions are parsed as doubles and truncated, e.g. 12.7
                            // becomes 12; empty or non-numeric text throws NumberFormatException.
                            _altezza1 = (int) Double.parseDouble(_text.ToString());
                            break;
                        case 3:
                            _posx1 = (int) Double.parseDouble(_text.ToString());
                            break;
                        case 4:
                            _larghezza1 = (int) Double.parseDouble(_text.ToString());
                            break;
                        case 5:
                            _posy1 = (int) Double.parseDouble(_text.ToString());
                            break;
                        case 6:
                            _fontsize1 = (int) Double.parseDouble(_text.ToString());
                            break;
                        case 7:
                            _testo1 = _text.ToString();
                            break;
                        case 8:
                            _tipovalore1 = _text.ToString();
                            break;
                        case 9:
                            _nome1 = _text.ToString();
                            break;
                        case 10:
                            _allineamentotesto1 = _text.ToString().toUpperCase();
                            break;
                        case 11:
                            // Empty min or max text means no bound; _validavalore tests for null.
                            if (_text.ToString().equals("")) {
                                _valoreminimo1 = null;
                                break;
                            }
                            _valoreminimo1 = palmofnc._cdblmia(ba, _text.ToString());
                            break;
                        case 12:
                            if (_text.ToString().equals("")) {
                                _valoremassimo1 = null;
                                break;
                            }
                            _valoremassimo1 = palmofnc._cdblmia(ba, _text.ToString());
                            break;
                        case 13:
                            _decimali1 = _text.ToString();
                            break;
                        case 14:
                            _errorevalidazione1 = _text.ToString();
                            break;
                        case 15:
                            _richiesto1 = palmofnc._cintmia(ba, _text.ToString());
                            break;
                        case 16:
                            _mask1 = _text.ToString();
                            break;
                        case 17: {
                            // format: "position,name"
                            stringfunctions _imp = new stringfunctions();
                            _imp._initialize(ba);
                            List _aa = _imp._vvvvvv5(_text.ToString(), ",");
                            crealayout2._takegrouplis _xx = new crealayout2._takegrouplis();
                            _xx.Initialize();
                            if (_aa.IsInitialized()) {
                                int _limit = _aa.getSize() - 1;
                                for (int _z = 0; _z <= _limit; _z++) {
                                    switch (_z) {
                                        case 0:
                                            // For example, the text 2,Lot gives position 2 and
                                            // name Lot: capture group 2 goes to the field named
                                            // Lot.
                                            _xx.Posizione = palmofnc._cintmia(ba, _aa.Get(0));
                                            break;
                                        case 1:
                                            _xx.Nome = BA.ObjectToString(_aa.Get(1));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                _xx.Posizione = palmofnc._cintmia(ba, _text.ToString());
                            }
                            _takegroup1.Add(_xx);
                            break;
                        }
                        case 18:
                            _maskgroup1 = _text.ToString();
                            break;
                        case 19:
                            _calcolato1 = palmofnc._cintmia(ba, _text.ToString());
                            break;
                        case 20:
                            // Each funzione element appends one form sub name; the subs run in
                            // document order after the field is confirmed.
                            _funzione1.Add(_text.ToString());
                            break;
                        case 21:
                            _immutabile1 = palmofnc._cintmia(ba, _text.ToString());
                            break;
                        case 22:
                            _confermacalcolato1 = _text.ToString();
                            break;
                        case 23:
                            _posauto1 = palmofnc._cintmia(ba, _text.ToString());
                            break;
                        case 24:
                            _barcode1 = palmofnc._cintmia(ba, _text.ToString());
                            break;
                        case 25:
                            _gruppo1 = _text.ToString();
                            break;
                        case 26:
                            _xmlname1 = _text.ToString();
                            break;
                        case 27:
                            _controllovalorelista1 = palmofnc._cintmia(ba, _text.ToString());
                            // Only 0, 1 and 2 are known policies, so 5, for example, falls back to
                            // 0 and allows duplicates.
                            if (_controllovalorelista1 > 2) {
                                _controllovalorelista1 = 0;
                            }
                            break;
                        case 28:
                            _messaggiovalorelista1 = _text.ToString();
                            break;
                        // The accumulated properties go into a new object with its own takegroup
                        // and function lists, so clearing the accumulators below does not empty
                        // them.
                        case 29: {
                            crealayout2._oggetto _obj = new crealayout2._oggetto();
                            _obj.Initialize();
                            _obj.altezza = _altezza1;
                            _obj.fontsize = _fontsize1;
                            _obj.larghezza = _larghezza1;
                            _obj.Nome = _nome1;
                            _obj.posx = _posx1;
                            _obj.posy = _posy1;
                            _obj.testo = _testo1;
                            _obj.TipoValore = _tipovalore1;
                            _obj.Tipo = _tipo1;
                            _obj.allineamentotesto = _allineamentotesto1;
                            _obj.valoremassimo = _valoremassimo1;
                            _obj.valoreminimo = _valoreminimo1;
                            _obj.decimali = _decimali1;
                            _obj.errorevalidazione = _errorevalidazione1;
                            _obj.richiesto = _richiesto1;
                            _obj.mask = _mask1;
                            _obj.TakeGroup.Initialize();
                            _obj.TakeGroup.Clear();
                            int _limit = _takegroup1.getSize() - 1;
                            for (int _a = 0; _a <= _limit; _a++) {
                                _obj.TakeGroup.Add(_takegroup1.Get(_a));
                            }
                            _obj.maskgroup = _maskgroup1;
                            _obj.calcolato = _calcolato1;
                            _obj.Funzione.Initialize();
                            _obj.Funzione.Clear();
                            int _limit2 = _funzione1.getSize() - 1;
                            for (int _a = 0; _a <= _limit2; _a++) {
                                _obj.Funzione.Add(_funzione1.Get(_a));
                            }
                            _obj.immutabile = _immutabile1;
                            _obj.confermacalcolato = _confermacalcolato1;
                            _obj.posauto = _posauto1;
                            _obj.Barcode = _barcode1;
                            _obj.Gruppo = _gruppo1;
                            _obj.XmlName = _xmlname1;
                            _obj.ControlloValoreLista = _controllovalorelista1;
                            _obj.MessaggioValoreLista = _messaggiovalorelista1;
                            _listaoggetti.Add(_obj);
                            _tipo1 = "";
                            _altezza1 = 0;
                            _posx1 = 0;
                            _larghezza1 = 0;
                            _fontsize1 = 0;
                            _testo1 = "";
                            _tipovalore1 = "";
                            _nome1 = "";
                            _allineamentotesto1 = "";
                            _valoreminimo1 = null;
                            _valoremassimo1 = null;
                            _decimali1 = "";
                            _mask1 = "";
                            _takegroup1.Clear();
                            _maskgroup1 = "";
                            _calcolato1 = 0;
                            _funzione1.Clear();
                            _immutabile1 = 0;
                            _confermacalcolato1 = "";
                            // posauto goes back to -1, which keeps an object out of automatic
                            // advance unless its XML sets a value.
                            _posauto1 = -1;
                            _barcode1 = 0;
                            _gruppo1 = "";
                            _xmlname1 = "";
                            _controllovalorelista1 = 0;
                            _messaggiovalorelista1 = "";
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                // end of a layout: attach the collected rows to it
                int _limit = _ilayout.getSize() - 1;
                // This also runs when elements under listalayout close and when the layout element
                // itself closes, since its parent list no longer contains layout. Matching by
                // _nomelayout1 attaches the rows to the right layout.
                for (int _i = 0; _i <= _limit; _i++) {
                    crealayout2._layout _aa = (crealayout2._layout) _ilayout.Get(_i);
                    // When several layouts share the name, only the first receives the rows,
                    // because _lerighe is cleared after the move.
                    if (_aa.Nome.equals(_nomelayout1)) {
                        _aa.auto = _auto1;
                        int _limit2 = _lerighe.getSize() - 1;
                        for (int _x = 0; _x <= _limit2; _x++) {
                            _aa.Righe.Add(_lerighe.Get(_x));
                        }
                        _lerighe.Clear();
                        _ilayout.Set(_i, _aa);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Resets the accumulators when a layout, riga or oggetto opens, so values do not leak from one
     * element into the next. Object defaults: decimali is 0 so number formatting can parse it, and
     * posauto is -1 so the object is not automatic.
     */
    public String _parser2_startelement(String _uri, String _name, SaxParser.AttributesWrapper _attributes) throws Exception {
        switch (BA.switchObjectToInt(_name.toLowerCase(), "listalayout", "layout", "riga", "oggetto")) {
            case 1:
                _auto1 = 0;
                break;
            case 2:
                _altezzarow = 0;
                break;
            case 3:
                _tipo1 = "";
                _altezza1 = 0;
                _posx1 = 0;
                _larghezza1 = 0;
                _fontsize1 = 0;
                _testo1 = "";
                _tipovalore1 = "";
                _nome1 = "";
                _allineamentotesto1 = "";
                _decimali1 = "0";
                _richiesto1 = 0;
                _errorevalidazione1 = "";
                _mask1 = "";
                _maskgroup1 = "";
                _confermacalcolato1 = "";
                _calcolato1 = 0;
                _immutabile1 = 0;
                if (!_funzione1.IsInitialized()) {
                    _funzione1.Initialize();
                }
                _funzione1.Clear();
                _posauto1 = -1;
                _barcode1 = 0;
                _gruppo1 = "";
                _xmlname1 = "";
                _controllovalorelista1 = 0;
                _messaggiovalorelista1 = "";
                if (!_takegroup1.IsInitialized()) {
                    _takegroup1.Initialize();
                }
                _takegroup1.Clear();
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Parses the layout file from the internal directory into emptied layout and object lists. On
     * any failure the internal copy is deleted and replaced with the asset file of the same name,
     * which is then parsed by calling this method again.
     */
    public String _readxml(String _xmlfile) throws Exception {
        File.InputStreamWrapper _inn = null;
        try {
            _ilayout.Initialize();
            _lerighe.Initialize();
            _listaoggetti.Initialize();
            _listaoggetti.Clear();
            _ilayout.Clear();
            _parser2.Initialize(ba);
            _inn = new File.InputStreamWrapper();
            _inn = File.OpenInput(File.getDirInternal(), _xmlfile);
            _parser2.Parse(_inn.getObject(), "Parser2");
            _inn.Close();
        } catch (Exception e) {
            ba.setLastException(e);
            // The stream is closed before the file is deleted.
            if (_inn != null && _inn.IsInitialized()) {
                _inn.Close();
            }
            // restores the file from the assets and reads it again
            File.Delete(File.getDirInternal(), _xmlfile);
            File.Copy(File.getDirAssets(), _xmlfile, File.getDirInternal(), _xmlfile);
            _readxml(_xmlfile);
            Common.LogImpl("830408723", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Redraws the selected list panel from its stored entries: one 30 dip row per non-empty entry,
     * tagged name_index with the entry's list index, followed by empty rows that fill the list's
     * area. When the entries need more height than the area, the layout's row panels are
     * re-stacked and the scroll content grows. Returns false only when the selected list control
     * has no label or list record.
     */
    public boolean _refreshlistaselected(boolean _aggiungi) throws Exception {
        crealayout2._oggetto _obj = (crealayout2._oggetto) _getinfofromselobject();
        // The area height is the row's percent of the host height, then the object's percent of
        // that, truncated at each step. For example, a 20 percent row on a 1000 pixel host and a
        // 50 percent object give 100 pixels.
        int _altezzalista = (int) ((int) (((crealayout2._riga) _lerighe.Get(_selriga)).altezza
                * _ilpanel.getHeight() / 100.0) * _obj.altezza / 100.0);
        if (_obj.Ilcontrollo instanceof ViewGroup) {
            Object[] _valore = (Object[]) _getvaluefromselvar();
            List _valori = new List();
            if (_valore == null) {
                return false;
            }
            _valori.setObject((java.util.List) _valore[0]);
            if (_valori.IsInitialized()) {
                PanelWrapper _pnlrighe = new PanelWrapper();
                _pnlrighe.setObject((ViewGroup) _obj.Ilcontrollo);
                _pnlrighe.RemoveAllViews();
                int _yy = 0;
                int _ultimo = 0;
                int _limit = _valori.getSize() - 1;
                for (int _i = 0; _i <= _limit; _i++) {
                    // Empty entries get no row, so tags can skip numbers: entries A, empty, B give
                    // rows name_0 and name_2.
                    if (!palmofnc._cstrmia(this.ba, _valori.Get(_i)).equals("")) {
                        PanelWrapper _pnlriga = new PanelWrapper();
                        _pnlriga.Initialize(this.ba, "");
                        _pnlriga.setTag(_obj.Nome + "_" + BA.NumberToString(_i));
                        // The stripes alternate by the number of rows already added, not by entry
                        // index.
                        if (_pnlrighe.getNumberOfViews() % 2 > 0) {
                            _pnlriga.setColor(Colors.ARGB(255, 245, 245, 245));
                        } else {
                            _pnlriga.setColor(Colors.White);
                        }
                        _pnlrighe.AddView(_pnlriga.getObject(), 0, _yy, _pnlrighe.getWidth(), Common.DipToCurrent(30));
                        LabelWrapper _lbllst = new LabelWrapper();
                        _lbllst.Initialize(this.ba, "lbllst");
                        _lbllst.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                        _pnlriga.AddView(_lbllst.getObject(), 0, 0, _pnlriga.getWidth(), Common.DipToCurrent(30));
                        palmofnc._singleline(this.ba, _lbllst.getObject());
                        palmofnc._setlabeltextsize(this.ba, _lbllst, palmofnc._gettextsize(this.ba, 15));
                        _lbllst.setTextColor(Colors.Black);
                        _lbllst.setTag(_obj.Nome + "_" + BA.NumberToString(_i));
                        _lbllst.setText(BA.ObjectToCharSequence(_valori.Get(_i)));
                        _yy = Common.DipToCurrent(30) + _yy;
                        _ultimo = _i;
                    }
                }
                _pnlrighe.setHeight(_yy);
                if (_yy <= _altezzalista) {
                    // fills the remaining space with empty rows
                    _ultimo++;
                    while (Common.DipToCurrent(30) + _yy <= _altezzalista) {
                        PanelWrapper _pnlriga = new PanelWrapper();
                        _pnlriga.Initialize(this.ba, "");
                        _pnlriga.setTag(_obj.Nome + "_" + BA.NumberToString(_ultimo));
                        if (_pnlrighe.getNumberOfViews() % 2 > 0) {
                            _pnlriga.setColor(Colors.ARGB(255, 245, 245, 245));
                        } else {
                            _pnlriga.setColor(Colors.White);
                        }
                        _pnlrighe.AddView(_pnlriga.getObject(), 0, _yy, _pnlrighe.getWidth(), Common.DipToCurrent(30));
                        LabelWrapper _lbllst = new LabelWrapper();
                        _lbllst.Initialize(this.ba, "lbllst");
                        palmofnc._singleline(this.ba, _lbllst.getObject());
                        _lbllst.setTextColor(Colors.Black);
                        _lbllst.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                        _lbllst.setTag(_obj.Nome + "_" + BA.NumberToString(_ultimo));
                        _pnlriga.AddView(_lbllst.getObject(), 0, 0, _pnlrighe.getWidth(), Common.DipToCurrent(30));
                        _yy += Common.DipToCurrent(30);
                        _ultimo++;
                    }
                    _pnlrighe.setHeight(_yy);
                } else {
                    // the list grew beyond its area: re-stack the row panels inside the scroll view
                    PanelWrapper _scwrp = new PanelWrapper();
                    ScrollViewWrapper _sc = new ScrollViewWrapper();
                    // Finds the host's scroll view and, inside it, the holder panel that carries
                    // the row panels.
                    int _limitko = _ilpanel.getNumberOfViews() - 1;
                    for (int _ko = 0; _ko <= _limitko; _ko++) {
                        if (_ilpanel.GetView(_ko).getObjectOrNull() instanceof ScrollView) {
                            _sc.setObject((ScrollView) _ilpanel.GetView(_ko).getObject());
                            if (0 <= _sc.getPanel().getNumberOfViews() - 1) {
                                _scwrp = new PanelWrapper();
                                _scwrp.setObject((ViewGroup) _sc.getPanel().GetView(0).getObject());
                            }
                        }
                    }
                    List _intestazioni = new List();
                    _intestazioni.Initialize();
                    if (_scwrp.IsInitialized()) {
                        int _limitviste = _scwrp.getNumberOfViews() - 1;
                        for (int _ko = 0; _ko <= _limitviste; _ko++) {
                            if (_scwrp.GetView(_ko).getObjectOrNull() instanceof ViewGroup) {
                                PanelWrapper _pgl = new PanelWrapper();
                                _pgl.setObject((ViewGroup) _scwrp.GetView(_ko).getObject());
                                // Row panels are recognised by their numeric tags, the row indexes
                                // set by _disegnalayout.
                                if (Common.IsNumber(palmofnc._cstrmia(this.ba, _pgl.getTag()))) {
                                    _intestazioni.Add(_pgl.getObject());
                                }
                            }
                        }
                        int _limitk = _intestazioni.getSize() - 1;
                        int _incremento = 0;
                        for (int _k = 0; _k <= _limitk; _k++) {
                            PanelWrapper _pgl = new PanelWrapper();
                            _pgl.setObject((ViewGroup) _intestazioni.Get(_k));
                            int _h = _pgl.getHeight();
                            // The selected row grows by one 30 dip step when an entry was added,
                            // or is set to the entry count times 30 dip when rebuilding.
                            if (_k == _selriga) {
                                int _nuovaaltezza;
                                if (_aggiungi) {
                                    _nuovaaltezza = _h + Common.DipToCurrent(30);
                                } else {
                                    _nuovaaltezza = _valori.getSize() * Common.DipToCurrent(30);
                                }
                                _pgl.setHeight(_nuovaaltezza);
                            }
                            int _top;
                            if (_k == 0) {
                                _top = 0;
                            } else {
                                PanelWrapper _pnlprecedente = new PanelWrapper();
                                _pnlprecedente.setObject((ViewGroup) _intestazioni.Get(_k - 1));
                                // Each following row starts 30 dip below the bottom of the one
                                // before it.
                                _top = _pnlprecedente.getTop() + _pnlprecedente.getHeight() + Common.DipToCurrent(30);
                            }
                            _pgl.setTop(_top);
                            _intestazioni.Set(_k, _pgl.getObject());
                            _incremento = Common.DipToCurrent(30) + _incremento;
                        }
                        // The holder grows by 30 dip for each row plus one more, and the scroll
                        // content is set to the same height.
                        _scwrp.setHeight(Common.DipToCurrent(30) + _incremento + _scwrp.getHeight());
                        _sc.getPanel().setHeight(_scwrp.getHeight());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Empties the stored values, creating the list first if it was never initialized.
     */
    public String _resetvalue() throws Exception {
        if (!_ivalori.IsInitialized()) {
            _ivalori.Initialize();
        } else {
            _ivalori.Clear();
        }
        return "";
    }

    /**
     * Selects the first object with this exact name in the drawn layout and returns true. On
     * failure it returns false with _selriga left at the last row index, since the row is assigned
     * before each row is searched, and _seloggetto unchanged.
     */
    public boolean _setposobjectfromname(String _nome) throws Exception {
        int _limit = _lerighe.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._riga _riga = (crealayout2._riga) _lerighe.Get(_indice);
            _selriga = _indice;
            int _limit2 = _riga.oggetti.getSize() - 1;
            for (int _xxx = 0; _xxx <= _limit2; _xxx++) {
                if (((crealayout2._oggetto) _riga.oggetti.Get(_xxx)).Nome.equals(_nome)) {
                    _seloggetto = _xxx;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Spinner selection: selects the spinner's object by its tag and stores [index, item] as its
     * value. Then it forwards the position and value to the form sub named tag plus _ItemClick, if
     * the form has one.
     */
    public String _spi_itemclick(int _position, Object _value) throws Exception {
        SpinnerWrapper _spinner = new SpinnerWrapper();
        _spinner.setObject((SpinnerWrapper.B4ASpinner) Common.Sender(ba));
        String _tag = palmofnc._cstrmia(ba, _spinner.getTag());
        if (!_tag.equals("")) {
            boolean _trovato = false;
            int _limit = _lerighe.getSize() - 1;
            for (int _indice = 0; _indice <= _limit; _indice++) {
                crealayout2._riga _righe = (crealayout2._riga) _lerighe.Get(_indice);
                _selriga = _indice;
                int _limit2 = _righe.oggetti.getSize() - 1;
                for (int _b = 0; _b <= _limit2; _b++) {
                    if (((crealayout2._oggetto) _righe.oggetti.Get(_b)).Nome.equals(_tag)) {
                        _seloggetto = _b;
                        _trovato = true;
                        break;
                    }
                }
                if (_trovato) {
                    break;
                }
            }
            if (_trovato) {
                _addvsetvalueinselvar("", false, "");
                if (Common.SubExists(ba, _laform, _tag + "_ItemClick")) {
                    Common.CallSubNew3(ba, _laform, _tag + "_ItemClick", _position, _value);
                }
            }
        }
        return "";
    }

    /**
     * Removes the entry equal to _valorematch from the selected list's stored entries; when only
     * empty strings remain, the list is emptied. The panel is redrawn, the match and pending text
     * are cleared, and _tastiera_conferma2 carries on as after a confirmation. With empty text and
     * match the storage step adds nothing there, so only the function chain and the next keyboard
     * follow.
     */
    public String _tastiera_cancella() throws Exception {
        Common.LogImpl("832899074", "Sono in Tastiera_Cancella", 0);
        crealayout2._oggetto _obj = (crealayout2._oggetto) _getinfofromselobject();
        Common.LogImpl("832899077", _obj.Nome, 0);
        int _limit = _ivalori.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._varandvaluelayout _vals = (crealayout2._varandvaluelayout) _ivalori.Get(_indice);
            // Only list objects take part; label records are left alone.
            if (_vals.Nome.equals(_obj.Nome) && _obj.Tipo.equals("lst")) {
                Common.LogImpl("832899082", "Oggetto: " + _vals.Nome, 0);
                if (_vals.Lista.IsInitialized()) {
                    Common.LogImpl("832899085", "Devo trovare: " + _valorematch, 0);
                    // Only the first equal entry is removed: removing B from [A, B, B] leaves [A,
                    // B].
                    int _b = _vals.Lista.IndexOf(_valorematch);
                    if (_b >= 0) {
                        Common.LogImpl("832899093", "Trovato in posizione: " + BA.NumberToString(_b), 0);
                        _vals.Lista.RemoveAt(_b);
                        boolean _vuota = true;
                        int _limit2 = _vals.Lista.getSize() - 1;
                        for (int _d = 0; _d <= _limit2; _d++) {
                            Common.LogImpl("832899101",
                                    "<" + BA.ObjectToString(_vals.Lista.Get(_d)) + ">", 0);
                            if (!_vals.Lista.Get(_d).equals("")) {
                                _vuota = false;
                                break;
                            }
                        }
                        if (_vuota) {
                            _vals.Lista.Clear();
                            _vals.Lista.Initialize();
                        }
                        break;
                    }
                }
            }
        }
        _refreshlistaselected(true);
        _valorematch = "";
        _tastiera_testo = "";
        _tastiera_conferma2();
        return "";
    }

    /**
     * Handles confirmed keyboard text for the selected field. Invalid list duplicates go through
     * the duplicate policy. Other invalid text is stored flagged in error, with labels turning red
     * and lists redrawing, and the chain goes on through _tastiera_conferma4. Valid text is stored
     * through _tastiera_conferma2, but a manual change to a calculated label first asks for
     * confirmation when the field defines a prompt.
     */
    public String _tastiera_conferma(String _testo) throws Exception {
        crealayout2._oggetto _obj = (crealayout2._oggetto) _getinfofromselobject();
        if (_obj.IsInitialized) {
            _usagruppo = false;
            // After a confirmation the saved text replaces the argument and the flag is cleared;
            // otherwise the saved text is discarded.
            if (_hoconfermato) {
                _hoconfermato = false;
                _testo = _tastiera_testo;
            } else {
                _tastiera_testo = "";
            }
            LabelWrapper _lbl = new LabelWrapper();
            PanelWrapper _pnl = new PanelWrapper();
            if (_obj.Ilcontrollo instanceof TextView) {
                _lbl.setObject((TextView) _obj.Ilcontrollo);
            }
            if (_obj.Ilcontrollo instanceof ViewGroup) {
                _pnl.setObject((ViewGroup) _obj.Ilcontrollo);
            }
            if (!_validavalore(_testo, _obj)) {
                // Only a list entry that matched its mask but was refused reaches the policy
                // switch; mask failures were already reported by _validavalore.
                if (_obj.Tipo.equals("lst") && !_veroerrorematch) {
                    // duplicate value in the list
                    switch (BA.switchObjectToInt(_obj.ControlloValoreLista, _valorelista.DoppioCancella,
                            _valorelista.DoppioNonConSenti)) {
                        case 0:
                            // Policy 2: with a message, the box gets the buttons Sì and NO and the
                            // sub name Tastiera_Cancella, whose handler removes the existing
                            // entry. Without a message the existing entry is removed at once.
                            // %VALORE% becomes the duplicate text.
                            if (!_obj.MessaggioValoreLista.equals("")) {
                                mymsgbox _msgb = new mymsgbox();
                                _msgb._initialize(ba, _lact, this);
                                _msgb._messaggio(_obj.MessaggioValoreLista.replace("%VALORE%", _valorematch),
                                        "Attenzione", "S\u00ec", "NO", "Tastiera_Cancella", "", 5);
                                return "";
                            }
                            _tastiera_cancella();
                            return "";
                        case 1: {
                            // Policy 1: the object's testo, with %VALORE% replaced, is shown and
                            // the entry is not stored.
                            mymsgbox _msgb = new mymsgbox();
                            _msgb._initialize(ba, _lact, this);
                            _msgb._messaggio(_obj.testo.replace("%VALORE%", _valorematch),
                                    "Attenzione", "Ok", "", "", "", 5);
                            return "";
                        }
                        default:
                            break;
                    }
                }
                // When a list row was opened for editing, the stored row equal to its original
                // text is the one to replace.
                if (_tmprigasel >= 0) {
                    _valorematch = _valorematch2;
                }
                // The invalid value is kept with the error flag. A false result, from a grouped
                // label that was already stored, leaves the display unchanged.
                if (_addvsetvalueinselvar(_testo, true, _valorematch)) {
                    switch (BA.switchObjectToInt(_obj.Tipo, "lbl", "lst")) {
                        case 0:
                            _lbl.setTextColor(Colors.Red);
                            if (_obj.TipoValore.equals(_tipovalore.Numerico)) {
                                double _d = palmofnc._cdblmia(ba, _testo.replace(",", "."));
                                int _mindec = (int) Double.parseDouble(_obj.decimali);
                                int _maxdec = (int) Double.parseDouble(_obj.decimali);
                                _lbl.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_d, 1, _mindec, _maxdec, false)));
                                break;
                            }
                            _lbl.setText(BA.ObjectToCharSequence(_testo));
                            palmofnc._setlabeltextsize(ba, _lbl, _obj.fontsize);
                            break;
                        case 1:
                            _refreshlistaselected(true);
                            break;
                        default:
                            break;
                    }
                }
                // On the error path the chain restarts from this field, and _erroreconferma keeps
                // the keyboard from moving on once the chain ends.
                _padrefunzione = "";
                _erroreconferma = true;
                _tastiera_conferma4();
            } else {
                _erroreconferma = false;
                // Keeps the group-captured text when a maskgroup assigned this field's part.
                if (!_usagruppo) {
                    _tastiera_testo = _testo;
                }
                // Spinners and other controls skip the label checks.
                if (!_lbl.IsInitialized() && !_pnl.IsInitialized()) {
                    _tastiera_conferma2();
                    return "";
                }
                // A calculated label changed by hand to a different value needs confirmation,
                // while function-driven changes skip it. For example, the prompt Was %VECCHIO% now
                // %NUOVO%, with 5 shown and 7 typed, reads Was 5 now 7, with numeric values
                // formatted to decimali digits.
                if (_obj.calcolato == 1 && !_lbl.getText().equals(_testo) && !_calcolodafunzione
                        && _obj.Tipo.equals("lbl")) {
                    // With no prompt text the change is accepted directly.
                    if (_obj.confermacalcolato.equals("")) {
                        _tastiera_conferma2();
                        return "";
                    }
                    // asks confirmation before overwriting a calculated value
                    String _strd = _obj.confermacalcolato.replace("%VECCHIO%", _lbl.getText());
                    if (_obj.TipoValore.equals(_tipovalore.Numerico)) {
                        double _d = palmofnc._cdblmia(ba, _testo.replace(",", "."));
                        int _mindec = (int) Double.parseDouble(_obj.decimali);
                        int _maxdec = (int) Double.parseDouble(_obj.decimali);
                        _strd = _strd.replace("%NUOVO%", Common.NumberFormat2(_d, 1, _mindec, _maxdec, false));
                    } else {
                        _strd = _strd.replace("%NUOVO%", _testo);
                    }
                    mymsgbox _msgbox = new mymsgbox();
                    _msgbox._initialize(ba, _lact, this);
                    // The box names Tastiera_Conferma3 as its sub; that handler sets _hoconfermato
                    // and stores the pending _tastiera_testo.
                    _msgbox._messaggio(_strd, "Attenzione", "S\u00ec", "No", "Tastiera_Conferma3", "", 7);
                    return "";
                }
                _tastiera_conferma2();
            }
        }
        return "";
    }

    /**
     * Stores _tastiera_testo for the selected field with the current error flag, extends the
     * function chain and shows the value. It then runs the next chained form sub, or opens the
     * next keyboard: the next automatic field for labels, the next row for lists. The selection is
     * read directly, so an invalid selection throws.
     */
    public String _tastiera_conferma2() throws Exception {
        crealayout2._oggetto _obj = (crealayout2._oggetto) ((crealayout2._riga) _lerighe.Get(_selriga)).oggetti
                .Get(_seloggetto);
        LabelWrapper _lbl = new LabelWrapper();
        if (_obj.Ilcontrollo instanceof TextView) {
            _lbl.setObject((TextView) _obj.Ilcontrollo);
            // The label goes back to black text before the value is stored.
            _lbl.setTextColor(Colors.Black);
        }
        if (_tmprigasel >= 0) {
            _valorematch = _valorematch2;
        }
        _addvsetvalueinselvar(_tastiera_testo, _erroreconferma, _valorematch);
        boolean _defpadr;
        // With no chain running, a new chain starts with this field as parent. When this field is
        // already the parent, its subs are not queued again, so a function that re-confirms the
        // same field does not loop. Any other field appends its subs to the running chain.
        switch (BA.switchObjectToInt(_padrefunzione, "", _obj.Nome)) {
            case 0:
                _selfunzioni.Initialize();
                _selfunzioni.Clear();
                _sefunzionepos = -1;
                _padrefunzione = _obj.Nome;
                _defpadr = true;
                break;
            case 1:
                _defpadr = false;
                break;
            default:
                _defpadr = true;
                break;
        }
        if (_defpadr) {
            int _limit = _obj.Funzione.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                crealayout2._tfunzione _tmp = new crealayout2._tfunzione();
                _tmp.Initialize();
                _tmp.Nome = BA.ObjectToString(_obj.Funzione.Get(_i));
                _tmp.Padre = _obj.Nome;
                _selfunzioni.Add(_tmp);
            }
        }
        switch (BA.switchObjectToInt(_obj.Tipo, "lbl", "lst")) {
            case 0:
                // Text is shown as typed; numbers are parsed with a dot separator and shown with
                // decimali fraction digits.
                switch (BA.switchObjectToInt(_obj.TipoValore, _tipovalore.Testo, _tipovalore.Numerico)) {
                    case 0:
                        _lbl.setText(BA.ObjectToCharSequence(_tastiera_testo));
                        palmofnc._setlabeltextsize(ba, _lbl, _obj.fontsize);
                        break;
                    case 1: {
                        double _d = palmofnc._cdblmia(ba, _tastiera_testo.replace(",", "."));
                        int _mindec = (int) Double.parseDouble(_obj.decimali);
                        int _maxdec = (int) Double.parseDouble(_obj.decimali);
                        _lbl.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_d, 1, _mindec, _maxdec, false)));
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 1:
                _refreshlistaselected(true);
                break;
            default:
                break;
        }
        if (_selfunzioni.getSize() > 0) {
            _lanciafunzione();
        } else {
            _sefunzionepos = -1;
            switch (BA.switchObjectToInt(_obj.Tipo, "lbl", "lst")) {
                case 0:
                    _mostratastierino(1, Common.Null);
                    break;
                case 1:
                    // The next list keyboard counts one more row in this session, so it shows the
                    // last entry.
                    _righelistasessione++;
                    _mostratastierino(3, Common.Null);
                    break;
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Handler for the confirmation box: marks the pending text as confirmed and stores it.
     */
    public String _tastiera_conferma3() throws Exception {
        _hoconfermato = true;
        _tastiera_conferma2();
        return "";
    }

    /**
     * Runs the same chain and next-keyboard steps as _tastiera_conferma2, without storing or
     * redrawing; it follows an invalid value that was already stored.
     */
    public String _tastiera_conferma4() throws Exception {
        crealayout2._oggetto _obj = (crealayout2._oggetto) ((crealayout2._riga) _lerighe.Get(_selriga)).oggetti
                .Get(_seloggetto);
        boolean _defpadr;
        switch (BA.switchObjectToInt(_padrefunzione, "", _obj.Nome)) {
            case 0:
                _selfunzioni.Initialize();
                _selfunzioni.Clear();
                _sefunzionepos = -1;
                _padrefunzione = _obj.Nome;
                _defpadr = true;
                break;
            case 1:
                _defpadr = false;
                break;
            default:
                _defpadr = true;
                break;
        }
        if (_defpadr) {
            int _limit = _obj.Funzione.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                crealayout2._tfunzione _tmp = new crealayout2._tfunzione();
                _tmp.Initialize();
                _tmp.Nome = BA.ObjectToString(_obj.Funzione.Get(_i));
                _tmp.Padre = _obj.Nome;
                _selfunzioni.Add(_tmp);
            }
        }
        if (_selfunzioni.getSize() > 0) {
            _lanciafunzione();
        } else {
            _sefunzionepos = -1;
            switch (BA.switchObjectToInt(_obj.Tipo, "lbl", "lst")) {
                case 0:
                    _mostratastierino(1, Common.Null);
                    break;
                case 1:
                    _righelistasessione++;
                    _mostratastierino(3, Common.Null);
                    break;
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Delete from the edit keyboard: restores the selection saved when the row was opened, then
     * removes the stored entry equal to the given text.
     */
    public String _tastieraedit_cancella(String _testo) throws Exception {
        _valorematch = _testo;
        _seloggetto = _tmpseloggetto;
        _selriga = _tmprigasel;
        _tastiera_cancella();
        return "";
    }

    /**
     * Edit keyboard confirmation goes through the same validation and storage as the keypad.
     */
    public String _tastieraedit_confermaedit(String _testo) throws Exception {
        _tastiera_conferma(_testo);
        return "";
    }

    /**
     * In automatic mode the counter steps back by one, so the same automatic field is offered
     * again next time.
     */
    public String _tastieraedit_confermaeditann() throws Exception {
        if (((crealayout2._layout) _ilayout.Get(_sellayout)).auto == 1) {
            _selposauto--;
        }
        return "";
    }

    /**
     * Sets the error flag on the stored record of every label in the group on the drawn layout,
     * and clears the chain parent so the next confirmation starts a new chain.
     */
    public String _updategroupobject(String _nomegruppo, boolean _inerrore) throws Exception {
        int _limit = _lerighe.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._riga _xriga = (crealayout2._riga) _lerighe.Get(_indice);
            int _limit2 = _xriga.oggetti.getSize() - 1;
            for (int _a = 0; _a <= _limit2; _a++) {
                crealayout2._oggetto _xogg = (crealayout2._oggetto) _xriga.oggetti.Get(_a);
                if (_xogg.Gruppo.equals(_nomegruppo)) {
                    int _limit3 = _ivalori.getSize() - 1;
                    for (int _b = 0; _b <= _limit3; _b++) {
                        crealayout2._varandvaluelayout _tmpval = (crealayout2._varandvaluelayout) _ivalori.Get(_b);
                        if (_tmpval.Nome.equals(_xogg.Nome) && _xogg.Tipo.equals("lbl")) {
                            _tmpval.InErrore = _inerrore;
                            _ivalori.Set(_b, _tmpval);
                            _padrefunzione = "";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Sets a field from code as if it were typed: selects it by name ignoring case and runs the
     * full confirmation. Only the inner loop stops at a match, so a same-named object in a later
     * row wins. An unknown name does nothing.
     */
    public String _updateobject(String _value, String _nome) throws Exception {
        boolean _trovato = false;
        int _limit = _lerighe.getSize() - 1;
        for (int _indice = 0; _indice <= _limit; _indice++) {
            crealayout2._riga _ilaserie = (crealayout2._riga) _lerighe.Get(_indice);
            int _limit2 = _ilaserie.oggetti.getSize() - 1;
            for (int _b = 0; _b <= _limit2; _b++) {
                if (((crealayout2._oggetto) _ilaserie.oggetti.Get(_b)).Nome.toUpperCase()
                        .equals(_nome.toUpperCase())) {
                    _selriga = _indice;
                    _seloggetto = _b;
                    _trovato = true;
                    break;
                }
            }
        }
        if (_trovato) {
            _tastiera_conferma(_value);
        }
        return "";
    }

    /**
     * Stores an initial value while drawing. Rows of height 0 store it as valid without checks;
     * otherwise it is validated and stored with the result, and the label turns red or black.
     */
    public String _validaadda(String _value, crealayout2._oggetto _obj, double _heightriga) throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        if (_obj.Ilcontrollo instanceof TextView) {
            _lbl.setObject((TextView) _obj.Ilcontrollo);
        }
        if (_heightriga == 0.0) {
            _addvsetvalueinselvar(_value, false, "");
            if (_lbl.IsInitialized()) {
                _lbl.setTextColor(Colors.Black);
            }
        } else if (!_validavalore(_value, _obj)) {
            _addvsetvalueinselvar(_value, true, _valorematch);
            if (_lbl.IsInitialized()) {
                _lbl.setTextColor(Colors.Red);
            }
        } else {
            _addvsetvalueinselvar(_value, false, _valorematch);
            if (_lbl.IsInitialized()) {
                _lbl.setTextColor(Colors.Black);
            }
        }
        return "";
    }

    /**
     * Checks text against the object's rules and returns true when it is acceptable. Numeric
     * values must be above 0 when required and within valoreminimo and valoremassimo where set.
     * Text must be non-empty when required, must match the mask or else the maskgroup, has its
     * maskgroup captures distributed, and list entries may be refused as duplicates. Failed
     * required or range checks are excused when a group partner holds a value, and other types
     * pass.
     */
    public boolean _validavalore(String _stringa, crealayout2._oggetto _obj) throws Exception {
        switch (BA.switchObjectToInt(_obj.TipoValore, _tipovalore.Numerico, _tipovalore.Testo)) {
            case 0:
                // Example with required, min 1 and max 10: 0 fails the required check and 12 fails
                // the range check, and both then depend on the group.
                if (_obj.richiesto == 1 && palmofnc._cdblmia(ba, _stringa) <= 0.0) {
                    return _getifveryerror(_obj);
                }
                if (_obj.valoremassimo == null && _obj.valoreminimo == null) {
                    return true;
                }
                if (_obj.valoremassimo == null) {
                    if (palmofnc._cdblmia(ba, _stringa) < palmofnc._cdblmia(ba, _obj.valoreminimo)) {
                        return _getifveryerror(_obj);
                    }
                    break;
                }
                if (_obj.valoreminimo == null) {
                    if (palmofnc._cdblmia(ba, _stringa) > palmofnc._cdblmia(ba, _obj.valoremassimo)) {
                        return _getifveryerror(_obj);
                    }
                    break;
                }
                if (palmofnc._cdblmia(ba, _stringa) < palmofnc._cdblmia(ba, _obj.valoreminimo)
                        || palmofnc._cdblmia(ba, _stringa) > palmofnc._cdblmia(ba, _obj.valoremassimo)) {
                    return _getifveryerror(_obj);
                }
                break;
            case 1: {
                if (_obj.richiesto == 1 && _stringa.equals("")) {
                    return _getifveryerror(_obj);
                }
                // An empty entry for a text list is refused even when the list is not required.
                if (_obj.Ilcontrollo instanceof ViewGroup && _stringa.equals("")) {
                    return false;
                }
                boolean _vera;
                if (!_obj.mask.equals("")) {
                    _vera = Regex.IsMatch(_obj.mask, _stringa);
                    if (!_vera && !_obj.maskgroup.equals("")) {
                        _vera = Regex.IsMatch(_obj.maskgroup, _stringa);
                    }
                } else {
                    // Without a mask the whole text counts as matched.
                    _valorematch = _stringa;
                    _vera = true;
                }
                if (_vera && !_obj.maskgroup.equals("")) {
                    // distributes the regex groups to this field or to other named fields
                    Regex.MatcherWrapper _mmm = Regex.Matcher(_obj.maskgroup, _stringa);
                    if (_mmm.Find()) {
                        int _limit = _obj.TakeGroup.getSize() - 1;
                        for (int _a = 0; _a <= _limit; _a++) {
                            crealayout2._takegrouplis _tal = (crealayout2._takegrouplis) _obj.TakeGroup.Get(_a);
                            // Captures with position 0 or below are ignored.
                            if (_tal.IsInitialized && _tal.Posizione > 0) {
                                String _strf = _mmm.Group(_tal.Posizione);
                                Common.LogImpl("833226841", "nm: " + _tal.Nome, 0);
                                // An empty name gives the capture to this field, so it is stored
                                // instead of the full input. For example, maskgroup (\d+)-(\w+) on
                                // 12-AB with entries 1 and 2,Lot stores 12 here and AB in Lot.
                                if (_tal.Nome.equals("")) {
                                    _valorematch = _strf;
                                    _tastiera_testo = _strf;
                                    _usagruppo = true;
                                } else {
                                    crealayout2._oggetto _ff = _getinfofromnameobject(_tal.Nome);
                                    // The other field is validated and stored under its own rules,
                                    // and its label shows the capture in black.
                                    _addvsetvalueobj(_ff, _strf, _validavalore(_strf, _ff));
                                    if (_ff.Tipo.equals("lbl")) {
                                        LabelWrapper _lblt = new LabelWrapper();
                                        _lblt.setObject((TextView) _ff.Ilcontrollo);
                                        _lblt.setTextColor(Colors.Black);
                                        if (_ff.TipoValore.equals(_tipovalore.Numerico)) {
                                            double _d = palmofnc._cdblmia(ba, _strf.replace(",", "."));
                                            int _mindec = (int) Double.parseDouble(_ff.decimali);
                                            int _maxdec = (int) Double.parseDouble(_ff.decimali);
                                            _lblt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_d,
                                                    1, _mindec, _maxdec, false)));
                                        } else {
                                            _lblt.setText(BA.ObjectToCharSequence(_strf));
                                            palmofnc._setlabeltextsize(ba, _lblt, _ff.fontsize);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                _veroerrorematch = false;
                // For lists, _valorematch becomes the entered text, so storage appends rather than
                // replaces.
                if (_obj.Tipo.equals("lst")) {
                    _valorematch = _stringa;
                    // A mask failure sets _veroerrorematch so _tastiera_conferma does not treat it
                    // as a duplicate; the optional message replaces %VALORE% with the text.
                    if (!_vera) {
                        _veroerrorematch = true;
                        if (!_obj.errorevalidazione.equals("")) {
                            mymsgbox _msgb = new mymsgbox();
                            _msgb._initialize(ba, _lact, this);
                            _msgb._messaggio(_obj.errorevalidazione.replace("%VALORE%", _stringa), "Errore", "Ok",
                                    "", "", "", 5);
                            _vera = false;
                        }
                        return _vera;
                    }
                    // Duplicate check: with policy 1 or 2, text already in the stored entries is
                    // refused, e.g. adding A to [A, B].
                    if (_obj.ControlloValoreLista != _valorelista.DoppioConsenti) {
                        List _lst = new List();
                        _lst.setObject((java.util.List) _getvaluefromvar(_obj.Nome, 1));
                        if (_lst.IsInitialized() && _lst.IndexOf(_stringa) >= 0) {
                            _vera = false;
                        }
                        return _vera;
                    }
                }
                return _vera;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Records the sender so Common.Sender can return it, and reports that no sub matched here.
     */
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * One maskgroup capture assignment: capture group Posizione goes to the field named Nome, or
     * to the field itself when Nome is empty.
     */
    public static class _takegrouplis {
        public boolean IsInitialized;
        public String Nome;
        public int Posizione;

        public void Initialize() {
            IsInitialized = true;
            Posizione = 0;
            Nome = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Duplicate policy codes for list entries. Initialize sets all three to 0, while the shared
     * instance gets 0, 1 and 2 from _class_globals.
     */
    public static class _tvallista {
        public int DoppioCancella;
        public int DoppioConsenti;
        public int DoppioNonConSenti;
        public boolean IsInitialized;

        public void Initialize() {
            IsInitialized = true;
            DoppioConsenti = 0;
            DoppioNonConSenti = 0;
            DoppioCancella = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * A queued form sub and the field whose confirmation queued it.
     */
    public static class _tfunzione {
        public boolean IsInitialized;
        public String Nome;
        public String Padre;

        public void Initialize() {
            IsInitialized = true;
            Padre = "";
            Nome = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Stored value of one control, keyed by Nome. Tipo 0 uses Valore and Valorematch, tipo 1 keeps
     * list entries in Lista, and tipo 2 keeps [index, item] in Lista. InErrore marks a value that
     * failed validation.
     */
    public static class _varandvaluelayout {
        public boolean InErrore;
        public boolean IsInitialized;
        public List Lista;
        public String Nome;
        public String Valore;
        public String Valorematch;
        public int tipo;

        public void Initialize() {
            IsInitialized = true;
            Nome = "";
            tipo = 0;
            Valore = "";
            Lista = new List();
            InErrore = false;
            Valorematch = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * A parsed layout: its name, its rows, and whether automatic advance is on (auto 1).
     */
    public static class _layout {
        public boolean IsInitialized;
        public String Nome;
        public List Righe;
        public int auto;

        public void Initialize() {
            IsInitialized = true;
            Nome = "";
            Righe = new List();
            auto = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Holds the four type codes; their values come from _class_globals.
     */
    public static class _tipovalo {
        public boolean IsInitialized;
        public String Nascosto;
        public String Numerico;
        public String Testo;
        public String calcolato;

        public void Initialize() {
            IsInitialized = true;
            Numerico = "";
            Testo = "";
            Nascosto = "";
            calcolato = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * A row: its height in percent of the host panel, its objects, and the panel drawn for it.
     */
    public static class _riga {
        public boolean IsInitialized;
        public int altezza;
        public PanelWrapper ilPannello;
        public List oggetti;

        public void Initialize() {
            IsInitialized = true;
            altezza = 0;
            oggetti = new List();
            ilPannello = new PanelWrapper();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * A parsed field: placement and size in percent of its row, control type Tipo (lbl, lst or
     * combo), value type TipoValore, validation rules, automatic order posauto, group data and
     * chained form subs in Funzione. After drawing, Ilcontrollo holds its view.
     */
    public static class _oggetto {
        public int Barcode;
        public int ControlloValoreLista;
        public List Funzione;
        public String Gruppo;
        public Object Ilcontrollo;
        public boolean IsInitialized;
        public String MessaggioValoreLista;
        public String Nome;
        public List TakeGroup;
        public String Tipo;
        public String TipoValore;
        public String XmlName;
        public String allineamentotesto;
        public int altezza;
        public int calcolato;
        public String confermacalcolato;
        public String decimali;
        public String errorevalidazione;
        public int fontsize;
        public int immutabile;
        public int larghezza;
        public String mask;
        public String maskgroup;
        public int posauto;
        public int posx;
        public int posy;
        public int richiesto;
        public String testo;
        public Object valoremassimo;
        public Object valoreminimo;

        /**
         * Defaults: the bounds start as plain Objects rather than null, and the parser overwrites
         * them with its own values.
         */
        public void Initialize() {
            IsInitialized = true;
            Tipo = "";
            altezza = 0;
            posx = 0;
            posy = 0;
            larghezza = 0;
            fontsize = 0;
            testo = "";
            TipoValore = "";
            Nome = "";
            Ilcontrollo = new Object();
            allineamentotesto = "";
            valoreminimo = new Object();
            valoremassimo = new Object();
            decimali = "";
            errorevalidazione = "";
            richiesto = 0;
            mask = "";
            maskgroup = "";
            TakeGroup = new List();
            calcolato = 0;
            Funzione = new List();
            immutabile = 0;
            confermacalcolato = "";
            posauto = 0;
            Barcode = 0;
            Gruppo = "";
            XmlName = "";
            ControlloValoreLista = 0;
            MessaggioValoreLista = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}

package com.valsatro.tracer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Static module. mostCurrent is its single instance and holds the references to other modules used
 * by the log helpers.
 */
public class funzioni {
private static funzioni mostCurrent = new funzioni();
public static java.lang.Object getObject() {
    // A code module has no instance object to hand out, so this always throws.
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
/**
 * Position tag (e.g. "21.36") passed to every WriteLog call. It stays "" until a caller assigns it.
 */
public static String _poslog = "";
public b4a.example.palmofnc _palmofnc = null;
public b4a.example.gpslocator _gpslocator = null;
public b4a.example.dateutils _dateutils = null;
public b4a.example.frmftp _frmftp = null;
public b4a.example.funzioniftp _funzioniftp = null;
public b4a.example.frmconfigurazioneftp _frmconfigurazioneftp = null;
public com.valsatro.tracer.main _main = null;
public com.valsatro.tracer.frmmonitor _frmmonitor = null;
public com.valsatro.tracer.httputilsservice _httputilsservice = null;
public com.valsatro.tracer.starter _starter = null;
public com.valsatro.tracer.httputils2service _httputils2service = null;
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 16;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 17;BA.debugLine="Public poslog As String";
_poslog = "";
 //BA.debugLineNum = 18;BA.debugLine="End Sub";
return "";
}
/**
 * Writes messaggio at level _junk_6. Any failure, including an unset palmofnc reference, is only
 * logged and never reaches the caller.
 */
public static String  _scrividebug(anywheresoftware.b4a.BA _ctxbs,String _messaggio) throws Exception{
 //BA.debugLineNum = 22;BA.debugLine="Sub scrividebug(ctxbs As BA, messaggio As String)";
 //BA.debugLineNum = 26;BA.debugLine="Try";
try { //BA.debugLineNum = 27;BA.debugLine="palmofnc.ilmiolog.WriteLog(poslog, messaggio, pa";
// The exception is stored on the process BA when one exists, otherwise on ctxbs.
mostCurrent._palmofnc._ilmiolog /*b4a.example.plmlog*/ ._writelog(_poslog,_messaggio,mostCurrent._palmofnc._ilmiolog /*b4a.example.plmlog*/ ._junk_6);
 } 
       catch (Exception e7) {
			(_ctxbs.processBA == null ? _ctxbs : _ctxbs.processBA).setLastException(e7);
 //BA.debugLineNum = 29;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("833685508",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ctxbs)),0);
 };
 //BA.debugLineNum = 34;BA.debugLine="End Sub";
return "";
}
/**
 * Appends LastException(ctxbs), so call it from a catch block after the exception was recorded.
 * For messaggio "save" the text is "Error on save: " followed by that exception.
 */
public static String  _scrivierrorlog(anywheresoftware.b4a.BA _ctxbs,String _messaggio) throws Exception{
 //BA.debugLineNum = 56;BA.debugLine="Sub scrivierrorlog(ctxbs As BA, messaggio As Strin";
 //BA.debugLineNum = 60;BA.debugLine="Try";
try { //BA.debugLineNum = 61;BA.debugLine="palmofnc.ilmiolog.WriteLog(poslog,\"Error on \"&mes";
mostCurrent._palmofnc._ilmiolog /*b4a.example.plmlog*/ ._writelog(_poslog,"Error on "+_messaggio+": "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ctxbs)),mostCurrent._palmofnc._ilmiolog /*b4a.example.plmlog*/ ._fatal_0);
 } 
       catch (Exception e7) {
			(_ctxbs.processBA == null ? _ctxbs : _ctxbs.processBA).setLastException(e7);
 //BA.debugLineNum = 63;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("833554436",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ctxbs)),0);
 };
 //BA.debugLineNum = 66;BA.debugLine="End Sub";
return "";
}
/**
 * Same _fatal_0 level as scrivierrorlog, but writes messaggio alone, with no exception text.
 */
public static String  _scrivierrorlog2(anywheresoftware.b4a.BA _ctxbs,String _messaggio) throws Exception{
 //BA.debugLineNum = 68;BA.debugLine="Sub scrivierrorlog2(ctxbs As BA, messaggio As Stri";
 //BA.debugLineNum = 72;BA.debugLine="Try";
try { //BA.debugLineNum = 73;BA.debugLine="palmofnc.ilmiolog.WriteLog(poslog, messaggio, pa";
mostCurrent._palmofnc._ilmiolog /*b4a.example.plmlog*/ ._writelog(_poslog,_messaggio,mostCurrent._palmofnc._ilmiolog /*b4a.example.plmlog*/ ._fatal_0);
 } 
       catch (Exception e7) {
			(_ctxbs.processBA == null ? _ctxbs : _ctxbs.processBA).setLastException(e7);
 //BA.debugLineNum = 75;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("833619972",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ctxbs)),0);
 };
 //BA.debugLineNum = 78;BA.debugLine="End Sub";
return "";
}
/**
 * Only forwards to scrividebug, so it uses the same level and the same failure handling.
 */
public static String  _scrivilogcanc(anywheresoftware.b4a.BA _ctxbs,String _messaggio) throws Exception{
 //BA.debugLineNum = 80;BA.debugLine="Sub scrivilogcanc(ctxbs As BA, messaggio As String";
 //BA.debugLineNum = 83;BA.debugLine="scrividebug(ctxbs, messaggio)";
_scrividebug(_ctxbs,_messaggio);
 //BA.debugLineNum = 88;BA.debugLine="End Sub";
return "";
}
}

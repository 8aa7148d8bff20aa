package com.valsatro.tracer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * The app database (tracer.db in the internal folder) and its DataLogger table of loggers.
 */
public class androlda extends B4AClass.ImplB4AClass {
public Common __c = null;
public SQL _sql = null;
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "com.valsatro.tracer.androlda");
_sql = new SQL();
_sql.Initialize(Common.File.getDirInternal(), "tracer.db", true);
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS DataLogger (Mac TEXT, NomeDL TEXT, Temperatura REAL, DataOra TEXT, "
        + "TemperaturaErr REAL, DataOraErr TEXT, Colore TEXT, Stato INTEGER, TempMassima REAL, TempMinima REAL, "
        + "TempMassimaAssoluta REAL, TempMinimaAssoluta REAL, InfoErr TEXT, Avviato TEXT)");
return "";
}
public SQL.CursorWrapper  _executequery(String _query) throws Exception{
return _sql.ExecQuery(_query);
}
public String  _executenonquery(String _query) throws Exception{
_sql.ExecNonQuery(_query);
return "";
}
/**
 * The value of column _campo (1 = the first) of the first row, or Null when there is no row.
 */
public Object  _selectcampo(String _query,int _campo) throws Exception{
SQL.CursorWrapper _rs = _sql.ExecQuery(_query);
Object _valore = Common.Null;
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_valore = _rs.GetString2(_campo-1);
 };
_rs.Close();
return _valore;
}
}

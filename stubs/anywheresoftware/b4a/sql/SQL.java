// Stand-in for the Basic-for-Android SQL library (outside code), on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE
                        : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    public void ExecNonQuery(String sql) {
        db.execSQL(sql);
    }

    public void ExecNonQuery2(String sql, anywheresoftware.b4a.objects.collections.List args) {
        db.execSQL(sql, args.getObject().toArray());
    }

    public CursorWrapper ExecQuery(String sql) {
        CursorWrapper c = new CursorWrapper();
        c.setObject(db.rawQuery(sql, null));
        return c;
    }

    public void Close() {
        db.close();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public String GetString2(int col) {
            return getObject().getString(col);
        }

        public double GetDouble2(int col) {
            return getObject().getDouble(col);
        }

        public int GetInt2(int col) {
            return getObject().getInt(col);
        }

        public void Close() {
            getObject().close();
        }
    }
}

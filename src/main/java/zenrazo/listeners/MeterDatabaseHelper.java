/*
 * Creates and upgrades the single TCamVal table in cameralightmeter.db, which holds one row per
 * saved reading with text columns Name, Code, Val and Frnt.
 */
package zenrazo.listeners;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MeterDatabaseHelper extends SQLiteOpenHelper {

    public MeterDatabaseHelper(Context context) {
        super(context, "cameralightmeter.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE TCamVal(ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Code TEXT, Val TEXT, Frnt TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table, so stored readings are gone before it is recreated
        // empty.
        database.execSQL("DROP TABLE TCamVal;");
        database.execSQL("CREATE TABLE TCamVal(ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Code TEXT, Val TEXT, Frnt TEXT);");
    }
}

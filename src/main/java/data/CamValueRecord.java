/*
 * Serves both as the database holder for the saved list and as a plain row value for one save.
 * Only the context constructor creates the helper and the empty records list. database stays null
 * until something opens it.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import zenrazo.listeners.MeterDatabaseHelper;

/**
 * Made with a context, it holds the database of saved readings: its helper, the open database,
 * the rows that CaMSet.loadList reads and the row being read. Made with no argument, it is one row
 * to save: name, dial angle, reading and camera side.
 */
public final class CamValueRecord {
    public MeterDatabaseHelper openHelper;
    public SQLiteDatabase database;
    public ArrayList records;
    public HashMap currentMap;
    public String name, angle, reading, side;

    public CamValueRecord(Context context) {
        openHelper = new MeterDatabaseHelper(context);
        records = new ArrayList();
    }

    public CamValueRecord() {
    }
}

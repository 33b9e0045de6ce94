package data;

import android.content.Context;

import java.util.ArrayList;

import zenrazo.listeners.MeterDatabaseHelper;

/**
 * Made with a context, it holds the database of saved readings: its helper, the open database,
 * the rows that CaMSet.loadList reads and the row being read. Made with a kind, it is one row to
 * save: name, dial angle, reading and camera side in first to fourth.
 */
public final class CamValueRecord {
    public Object openHelper;
    public Object database;
    public Object records;
    public Object currentMap;
    public Object first, second, third, fourth;
    public int kind;

    public CamValueRecord(Context context) {
        openHelper = new MeterDatabaseHelper(context);
        records = new ArrayList();
    }

    public CamValueRecord(int i) {
        kind = i;
    }
}

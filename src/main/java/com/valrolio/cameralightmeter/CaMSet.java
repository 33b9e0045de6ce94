/*
 * Lists the camera readings saved in the TCamVal table as a sorted list and wires row clicks and
 * the delete and OK controls to shared listener classes. onCreate finds the views and starts the
 * delete control disabled, then calls loadList. loadList rebuilds the row maps from the table each
 * time it is called and binds them through a SimpleAdapter. dataHelper.records, entries and the
 * adapter all share one list object. Back closes this screen and opens CameraZenraZo.
 */
package com.valrolio.cameralightmeter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import compat.CompatActivity;

import data.CamValueRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import listeners.ActionTouchListener;
import listeners.SavedRowClickListener;

import util.ValueComparator;

public class CaMSet extends CompatActivity {
	public String label;
	public final CamValueRecord dataHelper = new CamValueRecord(this);
	public ListView listView;
	public TextView itemTextView;
	/**
	 * Map of the last row read from the cursor before sorting, so it need not be the last row
	 * shown; if the table is empty it keeps whatever dataHelper.currentMap already held.
	 */
	public HashMap lastEntry;
	public String selectedId, selectedCode;
	public RelativeLayout deleteLayout, okLayout;
	public float baseLevel = -130f;
	public ArrayList entries = new ArrayList();
	public CaMSet activity;

	@Override
	public final void onBackPressed() {
		// Back does not follow the task stack: it finishes this screen and explicitly starts the
		// meter activity.
		finish();
		startActivity(new Intent(this, CameraZenraZo.class));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camset);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity = this;
		listView = findViewById(R.id.lstv);
		itemTextView = findViewById(R.id.txtvitm);
		okLayout = findViewById(R.id.layvalok);
		deleteLayout = findViewById(R.id.delitm);
		// Delete starts disabled; loadList turns it off again whenever the table yields no rows.
		deleteLayout.setEnabled(false);
		deleteLayout.setBackgroundResource(R.drawable.delitmk);
		loadList(listView);
		listView.setOnItemClickListener(new SavedRowClickListener(this));
		deleteLayout.setOnTouchListener(new ActionTouchListener(0, this));
		okLayout.setOnTouchListener(new ActionTouchListener(1, this));
	}

	public final void loadList(ListView lv) {
		dataHelper.database = dataHelper.openHelper.getWritableDatabase();
		// The adapter is detached before records is cleared, because the old adapter is backed by
		// that same list and would otherwise render it while it is being emptied.
		lv.setAdapter(null);
		dataHelper.database = dataHelper.openHelper.getReadableDatabase();
		// Clearing first keeps repeated loadList calls from duplicating rows.
		dataHelper.records.clear();
		// Columns are read by position, so this relies on the table's column order: 0 Id, 1 Name,
		// 2 Code, 3 Val, 4 Frnt.
		Cursor cursor = dataHelper.database.rawQuery("SELECT  * FROM TCamVal", null);
		if (cursor.moveToFirst()) {
			do {
				HashMap map = new HashMap();
				dataHelper.currentMap = map;
				map.put("Id", cursor.getString(0));
				dataHelper.currentMap.put("Name", cursor.getString(1));
				dataHelper.currentMap.put("Code", cursor.getString(2));
				dataHelper.currentMap.put("Val", cursor.getString(3));
				dataHelper.currentMap.put("Frnt", cursor.getString(4));
				// Column 4 tells front ("F") or back ("B") camera; pick the matching icon
				if (cursor.getString(4).equals("F")) {
					dataHelper.currentMap.put("Cam", String.valueOf(R.drawable.camf));
				} else if (cursor.getString(4).equals("B")) {
					dataHelper.currentMap.put("Cam", String.valueOf(R.drawable.camb));
				}
				// A row whose column 4 is neither F nor B is still added, just without a Cam key.
				dataHelper.records.add(dataHelper.currentMap);
			} while (cursor.moveToNext());
		}
		cursor.close();
		dataHelper.database.close();
		// Sorting happens after the cursor and database are closed, in the order ValueComparator
		// defines.
		Collections.sort(dataHelper.records, new ValueComparator());
		lastEntry = dataHelper.currentMap;
		entries = dataHelper.records;

		// Keys map to views by position: Name to txtvname, Frnt to txtvbf, Val to txtvvval, Cam to
		// imgcam.
		SimpleAdapter adapter = new SimpleAdapter(activity, entries, R.layout.mlstv,
				new String[]{"Name", "Frnt", "Val", "Cam"},
				new int[]{R.id.txtvname, R.id.txtvbf, R.id.txtvvval, R.id.imgcam});
		lv.setAdapter(adapter);

		if (adapter.getCount() == 0) {
			deleteLayout.setEnabled(false);
			deleteLayout.setBackgroundResource(R.drawable.delitmk);
		}
	}
}

/*
 * Tests saving readings from the meter's dialog into the TCamVal table, and the saved list screen.
 * The tests cover the name rule, what a save stores, ordering by reading with camera icons,
 * deleting a selected row, and applying a saved angle back on the meter. Each CaMSet built here
 * reads the table afresh.
 */
package com.valrolio.cameralightmeter;

import static com.valrolio.cameralightmeter.AboutTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenrazo.listeners.MeterDatabaseHelper;

/** Readings saved from the meter's dialog, and the saved list. */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {
	private CameraZenraZo meter;

	@Before
	public void setUp() {
		meter = Robolectric.buildActivity(CameraZenraZo.class).setup().get();
	}

	/** Opens the save dialog and types the name; returns whatever screen the save opens. */
	private Intent save(String name, int reading, float angle) {
		// The reading and angle are set directly, so a save stores exactly these values without
		// needing a camera.
		meter.lightIntensity = reading;
		CameraZenraZo.currentRotation = angle;
		tap(meter.saveLayout);
		// setText fires the name watcher, which enables the dialog's save control and copies the
		// name to pendingText.
		meter.editText.setText(name);
		tap(meter.dialogSaveLayout);
		// Returns null when the save started no screen.
		return shadowOf(meter).getNextStartedActivity();
	}

	private CaMSet openList() {
		return Robolectric.buildActivity(CaMSet.class).setup().get();
	}

	private static List<String> column(CaMSet list, String key) {
		List<String> values = new ArrayList<>();
		for (Object row : list.entries) values.add((String) ((HashMap) row).get(key));
		return values;
	}

	@Test
	public void saveNeedsANameAndThenStoresTheReadingAndOpensTheList() {
		tap(meter.saveLayout);
		// Until the name field changes, the dialog save is disabled, so its tap reaches no
		// listener and nothing opens.
		assertFalse(meter.dialogSaveLayout.isEnabled());
		tap(meter.dialogSaveLayout);
		assertNull(shadowOf(meter).getNextStartedActivity());
		// Typing an empty name still enables the button, but the save must refuse it and put focus
		// back on the field.
		assertNull(save("", 40, 5));
		assertTrue(meter.editText.hasFocus());
		Intent opened = save("Desk", 80, 10);
		assertEquals(CaMSet.class.getName(), opened.getComponent().getClassName());
		assertFalse(meter.dialog.isShowing());
		CaMSet list = openList();
		assertEquals(List.of("Desk"), column(list, "Name"));
		// The angle is stored as float text, so 10 becomes "10.0". The reading is stored as
		// integer text, and the default back camera as "B".
		assertEquals(List.of("10.0"), column(list, "Code"));
		assertEquals(List.of("80"), column(list, "Val"));
		assertEquals(List.of("B"), column(list, "Frnt"));
	}

	@Test
	public void listIsOrderedByValueWithTheCameraIcons() {
		save("Window", 100, 0);
		meter.backCamera = false;
		save("Lamp", 9, 0);
		save("Desk", 80, 0);
		// A row written straight to the table carries a side value, "X", that the meter's saves
		// here do not produce.
		new MeterDatabaseHelper(meter).getWritableDatabase().execSQL(
			"INSERT INTO TCamVal(Name, Code, Val, Frnt) VALUES (?, ?, ?, ?)", new Object[]{"Odd", "0", "50", "X"});
		CaMSet list = openList();
		// Rows come out ordered by reading compared as numbers: 9, 50, 80, 100.
		assertEquals(List.of("Lamp", "Odd", "Desk", "Window"), column(list, "Name"));
		// The Cam icon follows the side. It is camf for the two rows saved after switching to the
		// front camera, camb for the back one, and null for the unknown side.
		assertEquals(Arrays.asList(String.valueOf(R.drawable.camf), null, String.valueOf(R.drawable.camf), String.valueOf(R.drawable.camb)), column(list, "Cam"));
		assertEquals(4, list.listView.getAdapter().getCount());
	}

	@Test
	public void selectedRowCanBeDeleted() {
		save("Desk", 80, 0);
		save("Lamp", 9, 0);
		CaMSet list = openList();
		assertFalse(list.deleteLayout.isEnabled());
		ListView rows = list.listView;
		// Position 0 is the lowest reading, Lamp at 9.
		rows.performItemClick(null, 0, 0);
		assertEquals("Lamp", list.itemTextView.getText().toString());
		assertTrue(list.deleteLayout.isEnabled());
		tap(list.deleteLayout);
		assertEquals(List.of("Desk"), column(list, "Name"));
		assertFalse(list.deleteLayout.isEnabled());
		// Delete is disabled again, so a second tap deletes nothing.
		tap(list.deleteLayout);
		assertEquals(1, rows.getAdapter().getCount());
	}

	@Test
	public void okAppliesTheSelectedAngleOnTheMeter() throws Exception {
		save("Desk", 80, 42);
		CameraZenraZo.currentRotation = 0;
		CaMSet list = openList();
		// OK with nothing selected must leave the angle alone.
		tap(list.okLayout);
		assertEquals(0, CameraZenraZo.currentRotation, 0);
		list = openList();
		list.listView.performItemClick(null, 0, 0);
		tap(list.okLayout);
		assertTrue(list.isFinishing());
		Intent back = shadowOf(list).getNextStartedActivity();
		assertEquals(CameraZenraZo.class.getName(), back.getComponent().getClassName());
		CameraZenraZo again = Robolectric.buildActivity(CameraZenraZo.class, back).setup().get();
		// The meter opened by back must show the saved 42 degrees, parsed from the stored "42.0".
		assertEquals(42, MeterTest.angleOf(again.rotateLayout), 0);
	}
}

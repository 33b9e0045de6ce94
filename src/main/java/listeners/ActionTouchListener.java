/*
 * Handles the delete and OK controls of the saved list. It reads and clears the list activity's
 * selectedId and selectedCode, which the row click listener fills. OK writes the chosen angle to
 * the meter's static currentRotation, where a newly shown meter reads it.
 */
package listeners;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.cameralightmeter.CaMSet;
import com.valrolio.cameralightmeter.CameraZenraZo;
import com.valrolio.cameralightmeter.R;

/**
 * The saved list's controls: kind 0 deletes the selected row, kind 1 (OK) applies the selected
 * row's saved dial angle and returns to the meter. Each is drawn pressed while held.
 */
public final class ActionTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CaMSet activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Delete only swaps backgrounds on down and acts on up. Both branches consume the
                // event so that the up still arrives.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.deleteLayout.setBackgroundResource(R.drawable.delitmk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The delete binds selectedId, which is set whenever delete is enabled. A
                    // disabled view does not pass touches to its touch listener, so an up with no
                    // selection never reaches this point.
                    SQLiteDatabase database = activity.dataHelper.openHelper.getWritableDatabase();
                    database.delete("TCamVal", "ID = ?", new String[]{activity.selectedId});
                    database.close();
                    // Clearing the selection and disabling the control after the delete stops a
                    // second tap from acting on a row that is gone. loadList then rereads the
                    // table into the list.
                    activity.selectedId = null;
                    activity.selectedCode = null;
                    activity.itemTextView.setText("");
                    activity.deleteLayout.setEnabled(false);
                    activity.deleteLayout.setBackgroundResource(R.drawable.delitmk);
                    activity.loadList(activity.listView);
                }
                return true;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.okLayout.setBackgroundResource(R.drawable.okk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    activity.okLayout.setBackgroundResource(R.drawable.ok);
                    // selectedCode holds the saved angle as text such as "42.0". With no selection
                    // the angle is left as it was. Text that is not a number would throw here.
                    if (activity.selectedCode != null) {
                        CameraZenraZo.currentRotation = Float.parseFloat(activity.selectedCode);
                    }
                    activity.onBackPressed();
                }
                return true;
        }
    }

    public ActionTouchListener(int i, CaMSet caMSet) {
        kind = i;
        activity = caMSet;
    }
}

/*
 * Copies the tapped row of the saved list into the list activity's selection. ID and Code go to
 * selectedId and selectedCode for delete and OK, the name goes into the text view, and delete is
 * switched on.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.valrolio.cameralightmeter.CaMSet;
import com.valrolio.cameralightmeter.R;

import java.util.HashMap;

/**
 * Selects a row of the saved list: keeps its ID and Code, shows its name and enables delete.
 */
public final class SavedRowClickListener implements AdapterView.OnItemClickListener {
    public final CaMSet activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes entries directly, so entries must be in the same order as the adapter's
        // rows. After sorting by Val, position 0 is the lowest reading, such as Lamp at 9 before
        // Desk at 80.
        HashMap row = (HashMap) activity.entries.get(position);
        activity.selectedId = (String) row.get("Id");
        activity.selectedCode = (String) row.get("Code");
        activity.itemTextView.setText((String) row.get("Name"));
        activity.deleteLayout.setEnabled(true);
        activity.deleteLayout.setBackgroundResource(R.drawable.delitm);
    }

    public SavedRowClickListener(CaMSet caMSet) {
        activity = caMSet;
    }
}

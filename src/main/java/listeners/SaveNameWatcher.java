/*
 * Keeps the save dialog in step with its name field. After every edit it copies the text to the
 * meter's pendingText and turns the save control on with its enabled drawable.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrolio.cameralightmeter.CameraZenraZo;
import com.valrolio.cameralightmeter.R;

/**
 * Watches the name field of the save dialog: keeps meter.pendingText equal to the field and
 * enables the save button.
 */
public final class SaveNameWatcher implements TextWatcher {
    public final CameraZenraZo meter;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        meter.pendingText = editable.toString();
        // Any edit enables saving, even one that empties the field. So the empty-name case has to
        // be handled when save is pressed, as SavedTest's empty save shows.
        meter.dialogSaveLayout.setEnabled(true);
        meter.dialogSaveLayout.setBackgroundResource(R.drawable.save);
    }

    public SaveNameWatcher(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}

/*
 * Handles touches on the meter's controls, and kind picks the control. Kinds 0 and 1 are the right
 * and left step buttons, 2 switches between the back and front camera, 3 is the save button inside
 * the save dialog, 4 opens CamAbb, 5 builds the save dialog, 6 opens CaMSet, and any other kind is
 * the rotary knob. Most cases swap to a pressed drawable on ACTION_DOWN and restore it on
 * ACTION_UP before acting. The listener works on the meter's fields and on the static
 * currentRotation, which the step listeners and the save row also use.
 */
package zenrazo.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.valrolio.cameralightmeter.CaMSet;
import com.valrolio.cameralightmeter.CamAbb;
import com.valrolio.cameralightmeter.CameraZenraZo;
import com.valrolio.cameralightmeter.R;

import data.CamValueRecord;

import listeners.SaveNameWatcher;

public final class ControlTouchListener implements View.OnTouchListener {
    /**
     * The control this instance serves; it is fixed at construction and never changes.
     */
    public final int kind;
    public final CameraZenraZo meter;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Clearing rightHeld on ACTION_UP or ACTION_CANCEL ends the
                // repeating increment in MeterTaskRunnable, so a cancelled gesture does not leave
                // the knob turning.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && meter.rightHeld) {
                    meter.rightHeld = false;
                }
                // Every action returns false, so the event stays unconsumed and the view's own
                // click and long-click handling still runs.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        meter.rightLayout.setBackgroundResource(R.drawable.rightk);
                        return false;
                    case MotionEvent.ACTION_UP:
                        meter.rightLayout.setBackgroundResource(R.drawable.right);
                        return false;
                    default:
                        return false;
                }
            case 1:
                // Same as the right control, but clearing leftHeld ends the repeating decrement.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && meter.leftHeld) {
                    meter.leftHeld = false;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        meter.leftLayout.setBackgroundResource(R.drawable.leftk);
                        return false;
                    case MotionEvent.ACTION_UP:
                        meter.leftLayout.setBackgroundResource(R.drawable.left);
                        return false;
                    default:
                        return false;
                }
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    meter.cameraRotateLayout.setBackgroundResource(R.drawable.camrotk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    meter.cameraRotateLayout.setBackgroundResource(R.drawable.camrot);
                    // The open device is closed and nulled first, so frame sampling and session
                    // setup stop until openCamera brings a device back.
                    if (meter.cameraDevice != null) {
                        meter.cameraDevice.close();
                        meter.cameraDevice = null;
                    }
                    // Any facing other than back switches to back, so the else branch also covers
                    // a facing value that is neither back nor front.
                    if (meter.lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        meter.lensFacing = CameraCharacteristics.LENS_FACING_FRONT;
                        meter.cameraRotateLayout.setBackgroundResource(R.drawable.camrotf);
                        meter.ffbbLayout.setBackgroundResource(R.drawable.ff);
                        // backCamera is true for the back camera; a saved row stores it as "B"
                        // or "F".
                        meter.backCamera = false;
                    } else {
                        meter.lensFacing = CameraCharacteristics.LENS_FACING_BACK;
                        meter.cameraRotateLayout.setBackgroundResource(R.drawable.camrot);
                        meter.ffbbLayout.setBackgroundResource(R.drawable.bb);
                        meter.backCamera = true;
                    }
                    meter.openCamera();
                }
                // True consumes the gesture, so only this listener reacts to it.
                return true;
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    meter.dialogSaveLayout.setBackgroundResource(R.drawable.savek);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    meter.dialogSaveLayout.setBackgroundResource(R.drawable.save);
                    // An empty name blocks saving, and focus moves back to the field instead.
                    if (meter.editText.getText().toString().length() == 0) {
                        meter.editText.requestFocus();
                    } else {
                        meter.dataHelper.database = meter.dataHelper.openHelper.getWritableDatabase();
                        meter.newRecord = new CamValueRecord();
                        // The stored name is pendingText, while the emptiness check above reads
                        // editText's own content.
                        meter.newRecord.name = meter.pendingText;
                        // The knob angle in degrees goes into the Code column as text; for
                        // example, a knob at -20 is stored as "-20.0".
                        meter.newRecord.angle = String.valueOf(CameraZenraZo.currentRotation);
                        meter.newRecord.reading = String.valueOf(meter.lightIntensity);
                        if (meter.backCamera) {
                            meter.newRecord.side = "B";
                        } else {
                            meter.newRecord.side = "F";
                        }
                        // The keys map record fields to the TCamVal columns created by
                        // MeterDatabaseHelper: name to Name, angle to Code, reading to Val and
                        // side to Frnt. ID is filled by AUTOINCREMENT.
                        ContentValues values = new ContentValues();
                        values.put("Name", meter.newRecord.name);
                        values.put("Code", meter.newRecord.angle);
                        values.put("Val", meter.newRecord.reading);
                        values.put("Frnt", meter.newRecord.side);
                        meter.dataHelper.database.insert("TCamVal", null, values);
                        // The settings screen opens whatever insert returned, and then the dialog
                        // is dismissed.
                        meter.startActivityForResult(new Intent(meter.activity, CaMSet.class), 0);
                        meter.dialog.dismiss();
                    }
                }
                return true;
            case 4:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    meter.aboutLayout.setBackgroundResource(R.drawable.abbk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    meter.aboutLayout.setBackgroundResource(R.drawable.abb);
                    meter.startActivityForResult(new Intent(meter.activity, CamAbb.class), 0);
                }
                return true;
            case 5:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    meter.saveLayout.setBackgroundResource(R.drawable.savek);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    meter.saveLayout.setBackgroundResource(R.drawable.save);
                    // A new dialog is built on each tap. requestWindowFeature has to
                    // come before setContentView.
                    meter.dialog = new Dialog(meter.activity);
                    meter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    meter.dialog.setContentView(R.layout.dlgadd);
                    // Orientation is locked to portrait while the dialog is built and shown.
                    meter.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.GRAY);
                    colorDrawable.setAlpha(130);
                    // This gray backdrop is replaced by the transparent drawable set just before
                    // show.
                    meter.dialog.getWindow().setBackgroundDrawable(colorDrawable);
                    // dialogSaveLayout and editText point at this dialog's views, so case 3 reads
                    // the current dialog's field.
                    meter.dialogSaveLayout = meter.dialog.findViewById(R.id.adnew);
                    meter.editText = meter.dialog.findViewById(R.id.editsave);
                    // The save button starts disabled and shows the pressed drawable. A disabled
                    // view does not pass touches to its OnTouchListener, so case 3 runs only after
                    // the button is enabled again.
                    meter.dialogSaveLayout.setEnabled(false);
                    meter.dialogSaveLayout.setBackgroundResource(R.drawable.savek);
                    meter.dialogSaveLayout.setOnTouchListener(new ControlTouchListener(meter, 3));
                    meter.editText.addTextChangedListener(new SaveNameWatcher(meter));
                    meter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    meter.dialog.show();
                }
                return true;
            case 6:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    meter.settingsLayout.setBackgroundResource(R.drawable.setk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    meter.settingsLayout.setBackgroundResource(R.drawable.set);
                    meter.startActivityForResult(new Intent(meter.activity, CaMSet.class), 0);
                }
                return true;
            default:
                // The knob center is in the view's own coordinates. getWidth()/2 is integer
                // division before widening, so a 201-px view gives 100.
                float centerX = meter.rotateButtonLayout.getWidth() / 2;
                float centerY = meter.rotateButtonLayout.getHeight() / 2;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Only ACTION_MOVE turns the knob; down and up leave the angle as it is.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // atan2(dx, -dy) gives clockwise degrees from straight up, because screen
                        // y grows downward. A touch 50 px right of center gives 90, straight up
                        // gives 0, straight left gives -90, and the result is rounded to whole
                        // degrees.
                        float angle = Math.round(Math.toDegrees(Math.atan2(x - centerX, centerY - y)));
                        // Angles outside -135 to 123 are dropped, so the knob stops at those ends;
                        // for example, a touch straight below center gives 180 and is ignored.
                        if (angle >= -135.0f && angle <= 123.0f) {
                            CameraZenraZo.currentRotation = angle;
                            meter.rotateView(CameraZenraZo.currentRotation);
                            break;
                        }
                }
                // Returning true, including on ACTION_DOWN, is what keeps the view receiving the
                // MOVE events of the same gesture.
                return true;
        }
    }

    public ControlTouchListener(CameraZenraZo cameraZenraZo, int i) {
        kind = i;
        meter = cameraZenraZo;
    }
}

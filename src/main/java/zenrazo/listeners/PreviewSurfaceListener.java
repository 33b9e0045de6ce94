/*
 * Drives the meter from the preview surface. When the surface becomes available it opens the
 * camera. On each new frame, while a device is open, it averages the frame's pixels into a 0 to
 * 255 brightness. That value is shown as text, on the outer circle and on the gauge, and is added
 * to the static sample series under an increasing index.
 */
package zenrazo.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.valrolio.cameralightmeter.CameraZenraZo;

import support.SamplePoint;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraZenraZo meter;

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        meter.openCamera();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (meter.cameraDevice != null) {
            try {
                // getBitmap copies the current frame at the view's size, so the work per frame
                // grows with the view's area.
                Bitmap bitmap = meter.textureView.getBitmap();
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] pixels = new int[(width * height)];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    for (int color : pixels) {
                        redSum += Color.red(color);
                        greenSum += Color.green(color);
                        blueSum += Color.blue(color);
                    }
                    // Average brightness over all pixels of the preview frame
                    int average = (((redSum / pixels.length) + (greenSum / pixels.length)) + (blueSum / pixels.length)) / 3;
                    meter.lightIntensity = average;
                    meter.lightIntensityText.setText(String.valueOf(meter.lightIntensity));
                    meter.outerCircle.setTransparency(meter.lightIntensity);
                    meter.gaugeView.setCurrentValue(meter.lightIntensity);
                    // sampleCount is static, so the index keeps rising across frames and serves as
                    // each point's x value.
                    CameraZenraZo.sampleCount++;
                    SamplePoint point = new SamplePoint(CameraZenraZo.sampleCount, meter.lightIntensity);
                    CameraZenraZo.dataSeries.addPoint(point);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PreviewSurfaceListener(CameraZenraZo cameraZenraZo) {
        meter = cameraZenraZo;
    }
}

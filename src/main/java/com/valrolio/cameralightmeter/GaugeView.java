/*
 * Draws a gauge from one integer. setCurrentValue stores the value and invalidates the view.
 * onDraw rebuilds the arc bounds from the current size, then paints the grey track, the yellow
 * fill and the number. All three use one shared Paint, whose style and colour are reset before
 * each part.
 */
package com.valrolio.cameralightmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge of the current reading: a 270 degree track with an arc filled in proportion to the value
 * 0..255, and the value in the middle.
 */
public class GaugeView extends View {
	public int currentValue;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RectF bounds = new RectF();

	public GaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(12f);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setCurrentValue(int value) {
		currentValue = value;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		// Insetting by the stroke width keeps the thick stroke inside the view rather than clipped
		// at its edges, because the stroke is centred on the arc's path.
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		canvas.drawArc(bounds, 135f, 270f, false, paint);
		paint.setColor(Color.YELLOW);
		// Angles run clockwise from three o'clock, so 135 starts at the lower left and the full
		// 270 sweep ends at the lower right. The fill sweeps 270 * value / 255, so 84 gives about
		// 88.9 degrees and 255 fills the whole track. Nothing is clamped here, so the caller keeps
		// the value within 0..255.
		canvas.drawArc(bounds, 135f, 270f * currentValue / 255f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTextSize(getHeight() / 5f);
		// The y given to drawText is the text baseline, so the digits sit just above the centre.
		// The text size is a fifth of the view height.
		canvas.drawText(String.valueOf(currentValue), getWidth() / 2f, getHeight() / 2f, paint);
	}
}

/*
 * A ViewGroup that fills a circle inscribed in its bounds with the paint colour, optionally draws
 * a background image clipped to that circle, and places its children evenly around a ring. The
 * background colour, image and alpha setters update shared state and then invalidate to redraw.
 * onMeasure measures the children so onLayout can use their sizes.
 */
package com.valrolio.cameralightmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircularRelativeLayout extends ViewGroup {
    public Paint paint;
    public Drawable backgroundImage;

    public CircularRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this turns drawing back on so the circle appears.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The radius is the smaller half-dimension; a 200x100 view gets radius 50 centred at (100,
        // 50).
        int radius = Math.min(centerX, centerY);

        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);

        canvas.drawPath(path, paint);

        if (backgroundImage != null) {
            canvas.save();
            canvas.clipPath(path);
            // The image is stretched to the full bounds and then cut to the circle by the clip.
            backgroundImage.setBounds(0, 0, getWidth(), getHeight());
            backgroundImage.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children must be measured here, because onLayout places them using getMeasuredWidth and
        // getMeasuredHeight.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // Children are spread evenly on a circle around the center
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Angles start at the right edge and step clockwise on screen, since y grows downward.
            // In a 400-wide view with four 40-wide children, child 0 sits at x = 200 + (200 - 40)
            // = 360 and spans 340 to 380.
            double angle = 2 * Math.PI * i / childCount;
            int x = (int) (centerX + (getWidth() / 2 - width) * Math.cos(angle));
            int y = (int) (centerY + (getHeight() / 2 - height) * Math.sin(angle));
            // Integer halving drops a pixel for odd sizes, so a 41-wide child gets 40 pixels.
            child.layout((x - width / 2), (y - height / 2), (x + width / 2), (y + height / 2));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBackgroundImage(Drawable drawable) {
        backgroundImage = drawable;
        invalidate();
    }

    public void setTransparency(int transparency) {
        transparency = Math.max(0, Math.min(255, transparency));
        // transparency is clamped to 0..255 and inverted into alpha while RGB is kept; 64 gives
        // alpha 191, 0 is opaque and 255 fully clear.
        int newColor = (255 - transparency) << 24 | (paint.getColor() & 0x00FFFFFF);
        paint.setColor(newColor);
        invalidate();
    }
}

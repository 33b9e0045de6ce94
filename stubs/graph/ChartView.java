// Stand-in for the chart library's chart: draws each series as a line over the x range
// viewportStart..viewportStart + viewportSize, scaled to the visible points' y range, with up to
// labelCount labels on each axis.
package graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import support.SamplePoint;

public class ChartView extends View {
    public static final class Style {
        public int labelCount;
    }

    public final List<SeriesHolder> series = new ArrayList<>();
    public final Style style = new Style();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public double viewportStart;
    public double viewportSize;
    public boolean scrollable;
    public String[] verticalLabels = new String[0];
    public String[] horizontalLabels = new String[0];

    public ChartView(Context context) {
        super(context);
        paint.setStrokeWidth(3f);
        paint.setTextSize(24f);
    }

    /** A scrollable chart moves its range to end at the newest point, then redraws. */
    public void refresh() {
        if (scrollable) {
            for (SeriesHolder holder : series) {
                if (holder.points.isEmpty()) continue;
                double newest = holder.points.get(holder.points.size() - 1).x;
                if (newest > viewportStart + viewportSize) viewportStart = newest - viewportSize;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double end = viewportStart + viewportSize;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (SeriesHolder holder : series) {
            for (SamplePoint p : holder.points) {
                if (p.x < viewportStart || p.x > end) continue;
                minY = Math.min(minY, p.y);
                maxY = Math.max(maxY, p.y);
            }
        }
        if (minY == maxY) maxY = minY + 1;
        for (SeriesHolder holder : series) {
            paint.setColor(holder.style.color);
            SamplePoint last = null;
            for (SamplePoint p : holder.points) {
                if (p.x < viewportStart || p.x > end) continue;
                if (last != null) {
                    canvas.drawLine(toX(last.x), toY(last.y, minY, maxY), toX(p.x), toY(p.y, minY, maxY), paint);
                }
                last = p;
            }
        }
        paint.setColor(Color.WHITE);
        for (int i = 0; i < Math.min(style.labelCount, verticalLabels.length); i++) {
            canvas.drawText(verticalLabels[i], 0, (i + 1) * getHeight() / (float) (style.labelCount + 1), paint);
        }
        for (int i = 0; i < Math.min(style.labelCount, horizontalLabels.length); i++) {
            canvas.drawText(horizontalLabels[i], i * getWidth() / (float) style.labelCount, getHeight(), paint);
        }
    }

    private float toX(double x) {
        return (float) ((x - viewportStart) / viewportSize * getWidth());
    }

    private float toY(double y, double minY, double maxY) {
        return (float) (getHeight() - (y - minY) / (maxY - minY) * getHeight());
    }
}

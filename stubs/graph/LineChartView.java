// Stand-in for the chart library's line chart.
package graph;

import android.content.Context;

public final class LineChartView extends ChartView {
    public LineChartView(Context context) {
        super(context);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setVerticalLabels(String[] labels) {
        verticalLabels = labels;
    }

    public void setHorizontalLabels(String[] labels) {
        horizontalLabels = labels;
    }

    public Style getGraphViewStyle() {
        return style;
    }
}

// Stand-in for the chart library's data series: its points, and the charts that show it.
package graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.ColorProvider;
import support.SamplePoint;

public final class SeriesHolder {
    public final ColorProvider style;
    public final List<SamplePoint> points;
    public final List<ChartView> items = new ArrayList<>();

    public SeriesHolder(ColorProvider style, SamplePoint[] points) {
        this.style = style;
        this.points = new ArrayList<>(Arrays.asList(points));
    }

    public void addPoint(SamplePoint point) {
        points.add(point);
        for (ChartView chart : items) chart.refresh();
    }
}

// Stand-in for the chart library's data point.
package support;

public final class SamplePoint {
    public final double x;
    public final double y;

    public SamplePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

// Stand-in for the chart library's series style: picks the line colour by index.
package support;

public final class ColorProvider {
    private static final int[] COLORS = {0xFF00E5FF, 0xFFFFC107, 0xFFFF4081};
    public final int color;

    public ColorProvider(int index) {
        color = COLORS[index % COLORS.length];
    }
}

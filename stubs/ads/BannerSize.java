// Stand-in for the ad SDK's banner size, in dp.
package ads;

public final class BannerSize {
    public static final BannerSize UNAVAILABLE = new BannerSize(-1, -1);
    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the ad SDK's client registry.
package adsclient;

public final class AdsRegistry {
    public static final AdsClient instance = new AdsClient();
}

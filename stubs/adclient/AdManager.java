// Stand-in for the ad SDK's ad manager: holds the loaded ad's interface.
package adclient;

public final class AdManager {
    public AdInterface adInterface;
}

// Stand-in for the ad SDK's client; the app only reads it.
package adsclient;

public class AdsClient {
}

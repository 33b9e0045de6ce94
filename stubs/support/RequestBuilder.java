// Stand-in for the ad SDK's request builder.
package support;

public final class RequestBuilder {
}

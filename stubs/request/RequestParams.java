// Stand-in for the consent SDK's request parameters.
package request;

public final class RequestParams {
    public boolean underAgeOfConsent;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        underAgeOfConsent = builder.underAgeOfConsent;
    }
}

// Stand-in for the consent SDK's form load callback: passes success and failure on.
package consent;

public final class FormCallbackHandler {
    public interface Loaded {
        void onLoaded(ConsentFormHost form);
    }

    public final Loaded successListener;
    public final FormFailure.Listener failureListener;

    public FormCallbackHandler(Loaded successListener, FormFailure.Listener failureListener) {
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    public void success(ConsentFormHost form) {
        successListener.onLoaded(form);
    }

    public void failure(FormFailure failure) {
        failureListener.onFailure(failure);
    }
}

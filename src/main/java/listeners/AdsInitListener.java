/*
 * Ad SDK initialisation callback with an empty completion handler, so whether initialisation
 * finishes changes nothing in the app.
 */
package listeners;

import ads.AdsSdk;

/**
 * The ad SDK's initialisation callback, from the application and from the meter. Nothing waits for
 * initialisation, so completion needs no further step.
 */
public final class AdsInitListener implements AdsSdk.Listener {

    @Override
    public final void onInitialized() {
    }
}

package listeners;

import ads.AdsSdk;

/**
 * The ad SDK's initialisation callback: kind 0 from the application, 1 from the meter. Nothing
 * waits for initialisation, so completion needs no further step.
 */
public final class ConsentListener implements AdsSdk.Listener {
    public final int kind;

    @Override
    public final void onInitialized() {
    }

    public ConsentListener(int i) {
        kind = i;
    }
}

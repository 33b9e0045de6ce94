// Stand-in for the consent SDK's consent information.
package consent;

import executors.ConsentExecutor;

public final class ConsentInfoStore {
    public final ConsentExecutor consentExecutor = new ConsentExecutor();
}

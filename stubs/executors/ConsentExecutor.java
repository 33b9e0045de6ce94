// Stand-in for the consent SDK's background executor.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentExecutor {
    public final Executor executor = Executors.newSingleThreadExecutor();
}

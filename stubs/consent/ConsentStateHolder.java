// Stand-in for the consent SDK's form state: the form data and its builder, once refreshed, and
// the form last built from them.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentStateHolder {
    public final AtomicReference<ConsentFormData> formData = new AtomicReference<>();
    public final AtomicReference<FormBuilder> builder = new AtomicReference<>();
    public final AtomicReference<ConsentFormHost> form = new AtomicReference<>();
}

// Stand-in for the consent SDK's form factory (under the name the app's code uses).
package androidx.appcompat.widget;

import consent.ConsentFormData;
import consent.ConsentManager;
import consent.FormProvider;

public final class p4 {
    public final Object e;

    public p4(ConsentManager manager, ConsentFormData data) {
        e = new FormProvider(manager, data);
    }
}

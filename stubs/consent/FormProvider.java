// Stand-in for the consent SDK's form provider: gives the form for its data.
package consent;

public final class FormProvider {
    public final ConsentManager manager;
    public final ConsentFormData data;

    public FormProvider(ConsentManager manager, ConsentFormData data) {
        this.manager = manager;
        this.data = data;
    }

    public ConsentFormHost get() {
        ConsentFormHost form = new ConsentFormHost(manager, data);
        manager.formHolder.get().form.set(form);
        return form;
    }
}

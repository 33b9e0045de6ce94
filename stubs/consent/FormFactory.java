// Stand-in for the consent SDK's form factory.
package consent;

public final class FormFactory {
    public final FormProvider provider;

    public FormFactory(ConsentManager manager, ConsentFormData data) {
        provider = new FormProvider(manager, data);
    }
}

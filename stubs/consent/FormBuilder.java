// Stand-in for the consent SDK's form builder: the consent manager and the form data.
package consent;

public final class FormBuilder {
    public ConsentManager manager;
    public ConsentFormData formData;
}

// Stand-in for the consent SDK's form builder (under the name the app's code uses): d is the
// ConsentManager, e the form data.
package androidx.appcompat.widget;

public final class b0_2 {
    public Object d;
    public Object e;
}

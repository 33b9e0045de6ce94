// Stand-in for androidx's lifecycle owner, under the name the app's code uses.
package androidx.lifecycle;

public interface q_2 {
    c0_2.Registry g();
}

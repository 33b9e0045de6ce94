// Stand-in for androidx's process lifecycle observer, under the name the app's code uses.
package androidx.lifecycle;

public interface d_2 {
    void a(q_2 lifecycleOwner);

    /** The app went to the background. */
    void b();

    /** The app came to the foreground. */
    void c();

    void onResume();

    void onPause();

    void onDestroy();
}

// Stand-in for androidx's process lifecycle owner: counts the started screens (CompatActivity
// reports them) and calls its observers' c() when the app comes to the foreground and b() when
// it leaves. The count belongs to one application, as a process has one.
package androidx.lifecycle;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class c0_2 implements q_2 {
    public static final c0_2 k = new c0_2();
    public final Registry h = new Registry();
    private Application application;
    private int startedCount;

    @Override
    public Registry g() {
        return h;
    }

    public void started(Application app) {
        if (app != application) {
            application = app;
            startedCount = 0;
        }
        if (startedCount++ == 0) {
            for (d_2 observer : new ArrayList<>(h.observers)) observer.c();
        }
    }

    public void stopped(Application app) {
        // This stub reports b() as soon as the count reaches zero, unlike androidx's
        // ProcessLifecycleOwner, which waits a short delay before ON_STOP.
        if (app == application && startedCount > 0 && --startedCount == 0) {
            for (d_2 observer : new ArrayList<>(h.observers)) observer.b();
        }
    }

    public static final class Registry {
        final List<d_2> observers = new ArrayList<>();

        public void a(d_2 observer) {
            observers.add(observer);
        }

        public void z(d_2 observer) {
            observers.remove(observer);
        }
    }
}

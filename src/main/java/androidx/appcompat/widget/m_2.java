package androidx.appcompat.widget;

import consent.FormFailure;

import errors.ErrorReporter;

/**
 * Made with the AppOpenManager, it completes an app-open ad shown on return, which needs no
 * further step. Made with the meter, it is the consent form's failure side and reports the error.
 */
public final class m_2 implements Runnable, FormFailure.Listener {
    public final Object target;

    @Override
    public final void run() {
    }

    @Override
    public final void onFailure(FormFailure failure) {
        ErrorReporter.report(failure);
    }

    public m_2(Object obj) {
        target = obj;
    }
}

/*
 * One class serves two roles: run completes with nothing left to do, and onFailure passes the
 * consent failure unchanged to ErrorReporter.
 */
package listeners;

import consent.FormFailure;

import errors.ErrorReporter;

/**
 * Made with the AppOpenManager, it completes an app-open ad shown on return, which needs no
 * further step. Made with the meter, it is the consent form's failure side and reports the error.
 */
public final class CompletionCallback implements Runnable, FormFailure.Listener {
    public final Object target;

    @Override
    public final void run() {
    }

    @Override
    public final void onFailure(FormFailure failure) {
        ErrorReporter.report(failure);
    }

    public CompletionCallback(Object obj) {
        target = obj;
    }
}

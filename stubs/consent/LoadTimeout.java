// Stand-in for the consent SDK's load time-out: a form that has not loaded when this runs fails.
package consent;

public final class LoadTimeout implements Runnable {
    public final ConsentFormHost form;

    public LoadTimeout(ConsentFormHost form) {
        this.form = form;
    }

    @Override
    public void run() {
        form.fail(new FormFailure("Web view timed out.", 4));
    }
}

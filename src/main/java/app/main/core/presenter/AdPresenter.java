package app.main.core.presenter;

import android.app.Activity;

/**
 * The ads of an outside page: attached to the page it serves, released when the page goes.
 */
public class AdPresenter {
    public Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}

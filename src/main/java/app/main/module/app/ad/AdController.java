package app.main.module.app.ad;

import android.app.Activity;

/**
 * The ad flow of a result page: started for the page, released when it goes.
 */
public class AdController {
    public Activity activity;

    public void start(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}

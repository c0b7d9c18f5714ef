package app.route.jump.route.jump;

import android.content.Context;

import com.briteren.base.view.WeatherApplication;

/**
 * The context routes start their pages from.
 */
public final class BaseFragment {
    private BaseFragment() {
    }

    public static Context getContext() {
        return WeatherApplication.Companion.getContext();
    }
}

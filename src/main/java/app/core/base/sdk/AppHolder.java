/*
 * Gives plain Java code the application context held by WeatherApplication's companion.
 */
package app.core.base.sdk;

import android.content.Context;

import com.briteren.base.view.WeatherApplication;

public final class AppHolder {
    private AppHolder() {
    }

    public static Context get() {
        return WeatherApplication.Companion.getContext();
    }
}

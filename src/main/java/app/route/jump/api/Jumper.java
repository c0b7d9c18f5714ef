/*
 * Declares routing by string key: some methods open a page from the key alone, others also take a
 * Context, an Activity or an Intent, and registerRoute binds a key to a RoutePage class.
 */
package app.route.jump.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jump.app.jump.RoutePage;

/**
 * Opens pages by key for code outside the app's screens.
 */
public interface Jumper {
    void jumpTo(String key);

    void jumpToClass(String key, Class<RoutePage> clazz);

    void startIntent(Context context, String key, Intent intent);

    void dispatchJump(String key, Context context, Intent intent);

    void launchDispatcher(String key, Intent intent);

    void openPage(Activity activity, String key);

    void registerRoute(String key, Class<? extends RoutePage> clazz);

    void jumpWithKey(Context context, String key);

    void jumpWithIntent(String key, Intent intent);
}

/*
 * Maps string keys to activity classes in a static table and starts the matching page.
 * registerRoute fills the table; jumpTo and jumpWithKey look a key up and build the intent. Every
 * launch ends in startIntent, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. Several methods take their context from BaseFragment.getContext(). dispatchJump
 * throttles launches through the shared lastJumpTime.
 */
package app.route.ui.jump.internal.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.plm.android.ad.DispatcherFullActivity;
import com.plm.android.ad_api.adbase.MAdBase;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.route.jump.api.Jumper;

import app.route.jump.route.jump.BaseFragment;

import app.route.jump.target.Targets;

import jump.app.jump.RoutePage;

public final class RouteJumper implements Jumper {

    @NotNull
    public static final String ACTION_NAME = "RouteJump";

    @NotNull
    public static final RouteJumper INSTANCE = new RouteJumper();


    @NotNull
    public static final Map <String, Class<?>> routeTable = new HashMap <>();


    /**
     * Milliseconds of the last jump dispatchJump let through. It starts at zero, so the first
     * dispatched jump passes the one-second check.
     */
    public static long lastJumpTime;


    @Override
    public void jumpTo(@NotNull final String key) {
        Context context = BaseFragment.getContext();

        jumpWithKey(context, key);
    }


    @Override
    public void jumpToClass(@NotNull String key, @NotNull Class <RoutePage> clazz) {
        Intent intent = new Intent(BaseFragment.getContext(), clazz);

        Context context = BaseFragment.getContext();
        startIntent(context, key, intent);
    }

    @Override
    public void startIntent(@NotNull Context context, @NotNull String key, @NotNull Intent intent) {
        // Outside an activity the page needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void dispatchJump(@NotNull String key,
                             @NotNull Context context,
                             @NotNull Intent intent) {
        long now = System.currentTimeMillis();
        // Strict comparison: after a jump at 5000 ms, a call at 6000 is dropped and one at 6001
        // passes. Dropped calls leave lastJumpTime unchanged and start nothing.
        if (now - lastJumpTime > 1000) {
            lastJumpTime = now;
            String message = "onJump: > 1s to jump " + key;
            Log.d(ACTION_NAME, message);
            startIntent(context, key, intent);
        }
    }

    @Override
    public void launchDispatcher(@NotNull String key,
                                 @NotNull Intent intent) {
        // setClass replaces whatever target the intent had but keeps its extras and flags.
        intent.setClass(BaseFragment.getContext(), DispatcherFullActivity.class);
        jumpWithIntent(key, intent);
    }

    @NotNull
    public final Map <String, Class <?>> getRouteTable() {
        return routeTable;
    }

    /**
     * 跳转到指定界面
     */
    @Override
    public void openPage(@Nullable Activity activity, @NotNull String key) {
        if (!TextUtils.isEmpty(key)) {
            if (activity != null) {
                // The class is only a registration check. The page started is
                // Targets.defaultActivity(), with the key carried in the "OpenApi" extra.
                Class <?> clazz = routeTable.get(key);
                if (clazz != null) {
                    Intent intent = new Intent(activity, Targets.defaultActivity());
                    intent.putExtra("OpenApi", "outpage:" + key);
                    activity.startActivity(intent);
                }
            }
        }
    }


    //外部添加路由
    @Override
    public void registerRoute(@Nullable String key, @Nullable Class <? extends RoutePage> clazz) {
        // Null or empty keys and null classes are ignored. A repeated key replaces the class
        // registered before.
        if (!TextUtils.isEmpty(key) && clazz != null) {
            routeTable.put(key, clazz);
        }
    }


    @Override
    public void jumpWithKey(@NotNull Context context, @NotNull String key) {
        Class <?> clazz = routeTable.get(key);
        // An unregistered key silently starts nothing.
        if (clazz != null) {
            startIntent(context, key, new Intent(context, clazz));
        }
    }


    @Override
    public void jumpWithIntent(@NotNull String key, @NotNull Intent intent) {

        Context context = BaseFragment.getContext();

        startIntent(context, key, intent);
    }

    @Nullable public static MAdBase adBase = null;
}

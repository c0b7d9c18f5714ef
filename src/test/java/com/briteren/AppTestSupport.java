package com.briteren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.box.ctsystem.yuzhi.R;
import com.permissionx.guolindev.request.PermissionBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.ui.base.PrivacyDialog;
import app.ui.fragment.weather.WeatherChildFragment;
import app.ui.fragment.weather.WeatherFragment;
import app.ui.util.ViewStateHelper;
import com.briteren.weather.data.CityBean;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import stub.weather.WeatherServer;

/** Shared steps of the tests: the stand-in server, the app's start and waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in weather server on the port of the app's setting. */
    public static void startServer() {
        WeatherServer.start(Uri.parse(app().getString(R.string.weather_api_base_url)).getPort());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The consent dialog the welcome step shows, or null. */
    public static PrivacyDialog consentDialog(FragmentActivity welcome) {
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            Fragment dialog = f.getChildFragmentManager().findFragmentByTag("PrivacyDialog");
            if (dialog != null) {
                return (PrivacyDialog) dialog;
            }
        }
        return null;
    }

    /** Starts the app as Android would, agrees to the consent if asked, and returns the main screen. */
    public static MainActivity startApp() {
        // PermissionX runs one request at a time per process: a test that ended while it was still
        // asking must not block this one
        ReflectionHelpers.setStaticField(PermissionBuilder.class, "inRequestFlow", false);
        grantLocation();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        PrivacyDialog dialog = consentDialog(welcome);
        if (dialog != null) {
            dialog.binding.tvAgree.performClick();
            idle();
        }
        return startNext(welcome, MainActivity.class);
    }

    /** Starts, as Android would, the activity that the given one asked for, checking its class. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** The page of the main screen's tab at index. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int index) {
        ViewPager pager = main.getViewBinding().viewpager;
        return (T) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The analytics events tracked so far ("event" or "event:value"). */
    public static List<String> events() {
        return ShadowLog.getLogsForTag("EventTracker").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Stores the city list the weather tab reads. */
    public static void storeCities(CityBean... cities) {
        ViewStateHelper.save(app(), "city", Arrays.asList(cities));
    }

    public static List<CityBean> storedCities() {
        return ViewStateHelper.load(app(), "city");
    }

    public static WeatherFragment weatherTab(MainActivity main) {
        return tab(main, 0);
    }

    /** The city page at the given position of the weather tab's pager. */
    public static WeatherChildFragment cityPage(WeatherFragment tab, int position) {
        return (WeatherChildFragment) tab.binding.viewPager.getAdapter().instantiateItem(tab.binding.viewPager, position);
    }

    /** Takes an activity through stop and restart, as when a page it opened is closed. */
    public static void comeBack(Activity activity) {
        // a controller over the running activity (ActivityController.of would attach it again)
        ReflectionHelpers.callConstructor(ActivityController.class, ClassParameter.from(Activity.class, activity),
                ClassParameter.from(Intent.class, activity.getIntent())).pause().stop().restart().start().resume();
        idle();
    }
}

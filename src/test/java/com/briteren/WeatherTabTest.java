/*
 * Drives the weather tab of the main screen under Robolectric and checks what it shows against the
 * stored city list. Each test seeds cities with storeCities, starts the app, taps views on the tab
 * binding, and settles queued work with idle. It then compares storedCities and the pager's label,
 * pin and dots. A Geocoder shadow answers with whatever address the test last set, so locateAt
 * both places a GPS fix and decides the name the lookup yields. Paths that must ask for consent
 * first clear the isPrivacy preference.
 */
package com.briteren;

import static com.briteren.AppTestSupport.app;
import static com.briteren.AppTestSupport.cityPage;
import static com.briteren.AppTestSupport.comeBack;
import static com.briteren.AppTestSupport.idle;
import static com.briteren.AppTestSupport.startApp;
import static com.briteren.AppTestSupport.startNext;
import static com.briteren.AppTestSupport.startServer;
import static com.briteren.AppTestSupport.storeCities;
import static com.briteren.AppTestSupport.storedCities;
import static com.briteren.AppTestSupport.waitFor;
import static com.briteren.AppTestSupport.weatherTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briteren.databinding.FragmentWeatherBinding;
import com.briteren.setting.view.SettingActivity;
import com.briteren.weather.data.CityBean;
import com.briteren.weather.view.AddCityActivity;
import com.briteren.weather.view.DeleteCityActivity;
import com.briteren.weather.view.WeatherWarningActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.setting.view.RefreshListener;
import app.ui.base.PrivacyDialog;
import app.ui.fragment.weather.WeatherFragment;
import app.ui.util.ViewStateHelper;
import app.ui.weather.view.AllSunFragment;

/**
 * Registering PlaceGeocoder here makes every Geocoder created during these tests answer through
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTabTest.PlaceGeocoder.class)
public class WeatherTabTest {
    /**
     * Shared seed cities, each unpinned with an empty coordinate string; tests build pinned or
     * located variants inline when they need the pin shown.
     */
    private static final CityBean BJ = new CityBean("1", "北京", false, "");
    private static final CityBean SH = new CityBean("2", "上海", false, "");
    private static final CityBean GZ = new CityBean("3", "广州", false, "");
    private static final CityBean SZ = new CityBean("4", "深圳", false, "");

    /** Names every place by the test's address (the AMap stand-in makes a new Geocoder per fix). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so the test and the shadow share it; while null, every lookup returns an empty
         * list.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, so any fix resolves to the same single
            // address.
            return address == null ? new ArrayList<>() : Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        startServer();
        // The static address outlives each test, so it is cleared here to keep a previous test's
        // place from naming this test's fixes.
        PlaceGeocoder.address = null;
    }

    @Test
    public void pagerDotsAndLabelFollowTheStoredCities() {
        // The first stored city is pinned, so the tab opens on it with the pin visible and only
        // the first of three dots enabled.
        storeCities(new CityBean("4", "深圳", true, ""), BJ, new CityBean("6", "成都", false, ""));
        FragmentWeatherBinding tab = weatherTab(startApp()).binding;
        assertEquals(3, tab.viewPager.getAdapter().getCount());
        assertEquals("深圳 pin, dots [true, false, false]", shows(tab));
        // Moving to page 1 moves the label and the enabled dot, and the position is saved under
        // fragment_position; the default of -1 makes a missing save fail the check.
        tab.viewPager.setCurrentItem(1);
        idle();
        assertEquals("北京, dots [false, true, false]", shows(tab));
        assertEquals(1, ViewStateHelper.readInt(app(), "fragment_position", -1));
    }

    @Test
    public void gearOpensTheSettings() {
        MainActivity main = startApp();
        weatherTab(main).binding.ivSetting.performClick();
        SettingActivity settings = startNext(main, SettingActivity.class);
        // The settings page must host a RefreshListener fragment as its content, which the
        // settings tests rely on to reach the rows.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RefreshListener);
    }

    @Test
    public void addAsksConsentFirstThenAddsAHotCityOnceAndTheTabOpensOnIt() {
        MainActivity main = startApp();
        // With no cities seeded, the started app holds exactly BJ.
        assertEquals(Collections.singletonList(BJ), storedCities());
        WeatherFragment tab = weatherTab(main);
        withdrawConsent();
        // Clears earlier starts so the null check below sees only what the add tap launched.
        shadowOf(app()).clearNextStartedActivities();
        tab.binding.ivAddCity.performClick();
        idle();
        // Without consent the add tap opens no page; it shows the consent dialog that agree then
        // answers.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        agree(tab);
        assertTrue(ViewStateHelper.prefs(app()).getBoolean("isPrivacy", false));

        // Position 3 of the add page's list is SZ; tapping it twice checks that a city already
        // stored is not added again.
        tapCity(main, tab.binding.ivAddCity, AddCityActivity.class, 3);
        tapCity(main, tab.binding.ivAddCity, AddCityActivity.class, 3);
        assertEquals(Arrays.asList(BJ, SZ), storedCities());
        comeBack(main);
        assertEquals(2, tab.binding.viewPager.getAdapter().getCount());
        // Coming back, the pager has two pages and opens on the newly added city at index 1.
        assertEquals(1, tab.binding.viewPager.getCurrentItem());
        assertEquals("深圳, dots [false, true]", shows(tab.binding));
    }

    @Test
    public void deleteFromTheSevenDayPageShortensTheTabsAndKeepsTheLastCity() {
        storeCities(BJ, SH, GZ);
        MainActivity main = startApp();
        main.getViewBinding().tvMoreWeather.performClick();
        idle();
        // Page 2 of the main pager is the seven-day page; instantiateItem hands back that page's
        // fragment so its title bar can be reached.
        AllSunFragment week = (AllSunFragment) main.getViewBinding().viewpager.getAdapter().instantiateItem(main.getViewBinding().viewpager, 2);
        // Deleting position 1 removes SH, the middle of the three cities.
        ListView list = tapCity(main, week.getBinding().layoutTitle.tvEdit, DeleteCityActivity.class, 1);
        assertEquals(Arrays.asList(BJ, GZ), storedCities());
        // Row 0 is tapped twice: the first tap removes BJ, the second would remove the last city
        // and is refused, so GZ stays and the list keeps one row.
        for (int i = 0; i < 2; i++) list.performItemClick(null, 0, 0);
        assertEquals(Collections.singletonList(GZ), storedCities());
        assertEquals(1, list.getAdapter().getCount());

        comeBack(main);
        // The forecast list refreshes after returning, so the test polls until it holds one city
        // before going back to the tab.
        waitFor(() -> week.foreCaseAdapter.getItemCount() == 1);
        main.getViewBinding().ivTodayWeather.performClick();
        idle();
        assertEquals(1, weatherTab(main).binding.viewPager.getAdapter().getCount());
    }

    @Test
    public void gpsAsksConsentThenNamesTheLocatedHotCityAsTheFirstCity() {
        storeCities(BJ, SH);
        WeatherFragment tab = weatherTab(startApp());
        withdrawConsent();
        // The fix and its place are set before the tap so they are ready once consent is given.
        locateAt(120.15, 30.27);
        tab.binding.tvGps.performClick();
        idle();
        // Until consent is given, the GPS tap leaves the stored list untouched.
        assertEquals(Arrays.asList(BJ, SH), storedCities());
        agree(tab);
        // After agreeing, the located place replaces the unpinned first city BJ with a pinned city
        // "5" carrying the fix as "longitude,latitude", and SH keeps its place.
        assertEquals(Arrays.asList(new CityBean("5", "杭州", true, "120.15,30.27"), SH), storedCities());
        assertEquals("杭州 pin, dots [true, false]", shows(tab.binding));
    }

    @Test
    public void gpsWithLocationOffOpensItsSettingsAndWhenDeniedHidesTheLabel() {
        // With location services off, the GPS tap opens the system location settings instead of
        // locating.
        shadowOf(app().getSystemService(LocationManager.class)).setLocationEnabled(false);
        MainActivity main = startApp();
        FragmentWeatherBinding tab = weatherTab(main).binding;
        shadowOf(app()).clearNextStartedActivities();
        tab.tvGps.performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        assertEquals(View.VISIBLE, tab.tvGps.getVisibility());
        // Denying both location permissions and passing an all-denied result to
        // onRequestPermissionsResult hides the GPS label and stores reqPermission as false.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tab.tvGps.performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // One denied code per requested permission, so the result array matches the request's
        // length.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle();
        assertEquals(View.GONE, tab.tvGps.getVisibility());
        assertFalse(ViewStateHelper.prefs(app()).getBoolean("reqPermission", true));
    }

    @Test
    public void locatedCityReplacesTheFirstStoredCityUnlessItIsThatLocalCity() {
        // The first stored city is already a located one, pinned with its own coordinates.
        storeCities(new CityBean("1", "北京", true, "116.4,39.9"), SH);
        FragmentWeatherBinding tab = weatherTab(startApp()).binding;
        CityBean hangzhou = new CityBean("5", "杭州", true, "120.15,30.27");
        locateAt(120.15, 30.27);
        tab.tvGps.performClick();
        idle();
        // A located city that differs from the first stored one replaces it.
        assertEquals(Arrays.asList(hangzhou, SH), storedCities());
        // A nearby fix names the same place, so the list is left as it is because the first city
        // already is that located city.
        locateAt(120.2, 30.3);
        tab.tvGps.performClick();
        idle();
        assertEquals(Arrays.asList(hangzhou, SH), storedCities());
        // With no cities stored, a GPS tap adds nothing, so the list stays empty.
        storeCities();
        tab.tvGps.performClick();
        idle();
        assertEquals(Collections.emptyList(), storedCities());
    }

    @Test
    public void warningLabelListsTheAlarmsOfTheFirstStoredCity() {
        storeCities(SZ, SH);
        MainActivity main = startApp();
        WeatherFragment tab = weatherTab(main);
        // The same page index is read in both cases, and the warning text follows which city is
        // stored first: SZ yields an alert, SH alone yields the no-warnings message.
        assertTrue(warnings(main, cityPage(tab, 1).viewBinding.tvWarning).contains("深圳市气象台发布雷电黄色预警（黄色）"));
        storeCities(SH);
        assertEquals("暂无预警信息", warnings(main, cityPage(tab, 1).viewBinding.tvWarning));
    }

    /** The city label, the pin, and which dots are enabled. */
    private static String shows(FragmentWeatherBinding tab) {
        // One enabled flag per dot child of llRound, in child order.
        List<Boolean> dots = new ArrayList<>();
        for (int i = 0; i < tab.llRound.getChildCount(); i++) {
            dots.add(tab.llRound.getChildAt(i).isEnabled());
        }
        // Builds text such as "深圳 pin, dots [true, false]": the label, " pin" only while ivLoc is
        // visible, then the flags.
        return tab.tvLocation.getText() + (tab.ivLoc.getVisibility() == View.VISIBLE ? " pin" : "") + ", dots " + dots;
    }

    /**
     * Finds the consent dialog by the tag tip_dialog, taps agree, then settles.
     */
    private static void agree(WeatherFragment tab) {
        ((PrivacyDialog) tab.getChildFragmentManager().findFragmentByTag("tip_dialog")).binding.tvAgree.performClick();
        idle();
    }

    private static void withdrawConsent() {
        // apply updates the in-memory preferences at once, so the app's next read already sees
        // consent withdrawn.
        ViewStateHelper.prefs(app()).edit().putBoolean("isPrivacy", false).apply();
    }

    /** Puts the last known fix at the given place, which the geocoder names 浙江省 杭州市. */
    private static void locateAt(double longitude, double latitude) {
        LocationManager manager = app().getSystemService(LocationManager.class);
        // The GPS provider is enabled so the last known fix set below is served from it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The address is set last; PlaceGeocoder returns this same object for any coordinates
        // until setUp clears it.
        PlaceGeocoder.address = new Address(Locale.CHINA);
        PlaceGeocoder.address.setAdminArea("浙江省");
        PlaceGeocoder.address.setLocality("杭州市");
    }

    /** Opens the city list page with the given view and taps the city at the position; returns the list. */
    private static ListView tapCity(MainActivity main, View opener, Class<? extends Activity> page, int position) {
        opener.performClick();
        Activity opened = startNext(main, page);
        // The list is taken as the first child of the content view, so the opened page must place
        // its ListView there.
        ListView list = (ListView) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        // Position doubles as the item id; idle lets the tap's work finish before the caller
        // checks storage.
        list.performItemClick(null, position, position);
        idle();
        return list;
    }

    private static String warnings(MainActivity main, View label) {
        label.performClick();
        WeatherWarningActivity page = startNext(main, WeatherWarningActivity.class);
        TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The warning text loads after the page opens, so the helper polls until it is non-empty.
        waitFor(() -> text.length() > 0);
        return text.getText().toString();
    }
}

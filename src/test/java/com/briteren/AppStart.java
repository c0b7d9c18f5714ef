/*
 * Starts the whole app under Robolectric and prints what the main screen shows; it asserts
 * nothing. It starts the WeatherServer and goes through startApp: welcome screen, consent, then
 * MainActivity. It then reaches the first city page of the weather tab and waits until its
 * temperature has text before reading any view.
 */
package com.briteren;

import static com.briteren.AppTestSupport.startApp;
import static com.briteren.AppTestSupport.startServer;
import static com.briteren.AppTestSupport.waitFor;

import android.view.View;

import com.briteren.databinding.ActivityMainBinding;
import com.briteren.databinding.FragmentWeatherChildBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.fragment.weather.WeatherChildFragment;
import app.ui.fragment.weather.WeatherFragment;

/**
 * Starts the app under Robolectric against the stand-in weather server, agrees to the consent
 * dialog and prints what the main screen shows (README: mvn -q test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        startServer();
        MainActivity main = startApp();
        ActivityMainBinding tabs = main.getViewBinding();
        // Index 0 of the tab pager is the weather tab, and the first fragment in that tab's child
        // fragment manager is read as the first city page.
        WeatherFragment weather = (WeatherFragment) tabs.viewpager.getAdapter().instantiateItem(tabs.viewpager, 0);
        WeatherChildFragment page = (WeatherChildFragment) weather.getChildFragmentManager().getFragments().get(0);
        FragmentWeatherChildBinding city = page.viewBinding;
        // Answers arrive on the server's threads, so the main looper is pumped until the
        // temperature has text. waitFor fails after ten seconds.
        waitFor(() -> city.tvTemperature.length() > 0);

        System.out.println("== " + main.getString(com.android.box.ctsystem.yuzhi.R.string.app_name) + " ==");
        System.out.println("tabs: " + tabs.ivTodayWeather.getContentDescription() + " | " + tabs.tvAqi.getText()
                + " | " + tabs.tvMoreWeather.getText() + " | " + tabs.tvToolbox.getText()
                + " (showing page " + tabs.viewpager.getCurrentItem() + ")");
        System.out.println("city: " + weather.binding.tvLocation.getText()
                + (weather.binding.ivLoc.getVisibility() == View.VISIBLE ? " (located)" : ""));
        System.out.println("now: " + city.tvTemperature.getText() + "°C " + city.tvText.getText() + " — " + city.tvDate.getText());
        System.out.println("today: " + city.layoutForecast2d.tvTodayStatus.getText() + " " + city.layoutForecast2d.tvTodayMaxAndMin.getText()
                + ", tomorrow: " + city.layoutForecast2d.tvTomorrowStatus.getText() + " " + city.layoutForecast2d.tvTomorrowMaxAndMin.getText());
    }
}

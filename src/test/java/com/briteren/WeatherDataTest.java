/*
 * Checks the weather side of the app against the WeatherServer, which is started before each test.
 * It covers the weather tab's city pages and background, every endpoint called directly through
 * ApiClient, and error answers. Values that depend on the date are read from the server's
 * weather-data.json. answer runs one ServiceCall with runBlocking and renders the payload as text,
 * so checks match substrings such as name=北京.
 */
package com.briteren;

import static app.network.api.ApiClientKt.payload;
import static app.network.api.ServiceCall.*;
import static com.briteren.AppTestSupport.app;
import static com.briteren.AppTestSupport.cityPage;
import static com.briteren.AppTestSupport.idle;
import static com.briteren.AppTestSupport.startApp;
import static com.briteren.AppTestSupport.startServer;
import static com.briteren.AppTestSupport.storeCities;
import static com.briteren.AppTestSupport.waitFor;
import static com.briteren.AppTestSupport.weatherTab;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.briteren.airquality.data.ReqAirBean;
import com.briteren.databinding.FragmentWeatherChildBinding;
import com.briteren.weather.data.CityBean;
import com.briteren.weather.data.ReqForestBean;
import com.briteren.weather.data.ReqForestData;
import com.briteren.weather.data.ReqSearchBean;
import com.briteren.weather.data.ReqWarningBean;
import com.briteren.weather.data.ReqWeatherBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import app.network.api.ApiClient;
import app.network.api.ServiceCall;
import app.network.api.callback.FileAdapter;
import app.ui.fragment.viewmodel.BaseFragment;
import app.ui.fragment.viewmodel.PrivacyPolicyFragment;
import app.ui.fragment.weather.WeatherChildFragment;
import app.ui.fragment.weather.WeatherFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stub.weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void cityPagesShowTheirOwnCitysWeatherAndBackground() {
        // Ids 1 and 6 become pages 0 and 1. 北京 has hourly weather and 成都 has none.
        storeCities(new CityBean("1", "北京", false, ""), new CityBean("6", "成都", false, ""));
        WeatherFragment tab = weatherTab(startApp());
        FragmentWeatherChildBinding bj = cityPage(tab, 0).viewBinding, cd = cityPage(tab, 1).viewBinding;
        AtomicBoolean cdHours = new AtomicBoolean();
        // 成都's hourly answer leaves its 24-hour section hidden, so nothing on screen shows when it
        // arrives. Observing the model's hourly LiveData lets the wait below include it.
        model(cityPage(tab, 1)).getHourly().observeForever(h -> cdHours.set(true));
        waitFor(() -> loaded(bj) && loaded(cd) && cdHours.get() && bj.layoutForecast24h.layout24hour.getVisibility() == View.VISIBLE);

        LocalDate today = LocalDate.now();
        for (FragmentWeatherChildBinding page : Arrays.asList(bj, cd)) {
            String id = page == bj ? "1" : "6";
            // The tomorrow card shows low/high, which are elements 4 and 3 of the pattern for
            // tomorrow's date.
            JsonArray tomorrow = dayPattern(id, today.plusDays(1));
            assertEquals(tomorrow.get(0).getAsString(), text(page.layoutForecast2d.tvTomorrowStatus));
            assertEquals(tomorrow.get(4) + "/" + tomorrow.get(3) + "°C", text(page.layoutForecast2d.tvTomorrowMaxAndMin));
            assertEquals(7, page.layoutForecast7d.rvForecast7.getAdapter().getItemCount());
            assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), text(page.layoutCalendar.tvWeek));
            assertTrue(text(page.layoutCalendar.tvLunarCalendar).endsWith("【农历】"));
            assertTrue(text(page.layoutArticle.tvTitle).startsWith("——") && page.layoutArticle.tvContent.length() > 0);
            assertTrue(text(page.tvDate).startsWith(today.getMonthValue() + "月" + today.getDayOfMonth() + "日 星期"));
        }
        // These today values are fixed strings, unlike the date-based tomorrow card.
        assertEquals("3 晴 ic_weather_00 晴 3°C 适宜", now(bj));
        assertEquals("8 雾 ic_weather_18 雾 8°C 不宜", now(cd));
        assertEquals(24, bj.layoutForecast24h.rvForecastHour.getAdapter().getItemCount());
        assertEquals(View.GONE, cd.layoutForecast24h.layout24hour.getVisibility());
        MainActivity main = (MainActivity) tab.requireActivity();
        // The shared model's condition code and the background resource change together: page 1
        // gives code 6 and bg_weather_6, and going back to page 0 restores 0.
        assertEquals("0 bg_weather_0", background(main));
        tab.binding.viewPager.setCurrentItem(1);
        assertEquals("6 bg_weather_6", background(main));
        tab.binding.viewPager.setCurrentItem(0);
        assertEquals("0 bg_weather_0", background(main));
    }

    @Test
    public void weatherTabBackgroundFollowsTheConditionOfTheCity() {
        assertEquals("2 bg_weather_2", background(new CityBean("4", "深圳", false, "")));
        assertEquals("6 bg_weather_6", background(new CityBean("6", "成都", false, "")));
    }

    /** The server answers only requests that carry TokenInterceptor's header. */
    @Test
    public void everyEndpointAnswersThroughTheAppsClient() {
        LocalDate today = LocalDate.now();
        assertTrue(answer(queryWeather("2")).contains("info=多云"));
        // count splits on the field name, so 24 occurrences of data_time= mean 24 hourly entries.
        assertEquals(24, count(answer(getHourWeather(new ReqWeatherBean("1"))), "data_time="));
        // 北京 asks for 3 days and 深圳 for 7, so ten week= entries come back in request order.
        String days = answer(getDayWeather(new ReqForestBean(Arrays.asList(new ReqForestData("1", "", "3"), new ReqForestData("4", "", "7")))));
        assertTrue(days.matches(".*name=北京.*name=深圳.*"));
        assertEquals(3 + 7, count(days, "week="));
        assertTrue(answer(searchLocation(new ReqSearchBean("广"))).matches(".*district=广州.*district=深圳.*"));
        assertTrue(answer(getCalendarDay(today.toString())).contains("date=" + today + ","));
        assertTrue(answer(getLifeGuide("3")).contains("xiche=LifeIndex(v=不宜)"));
        assertEquals(24, count(answer(getAirHour(new ReqAirBean("北京"))), "aqi="));
        // 深圳's current AQI must be 114 to 126 and dated today, and index1 is dated six days back.
        assertTrue(answer(getCityAir("深圳")).matches(".*citynow=CityNowBean\\(AQI=1(1[4-9]|2[0-6]), date=" + today + "\\).*index1=CityNowBean\\(AQI=\\d+, date=" + today.minusDays(6) + "\\).*"));
        assertTrue(answer(getAirPm("北京")).contains("PM2=22.5,"));
        assertTrue(answer(warningAlarm(new ReqWarningBean("4"))).contains("level=黄色"));
    }

    @Test
    public void unknownCityPageShowsNoWeatherAndItsModelCarriesTheError() {
        storeCities(new CityBean("99", "火星", false, ""));
        WeatherChildFragment page = cityPage(weatherTab(startApp()), 0);
        BaseFragment model = model(page);
        // The wait needs both the model's error and the calendar text, so the calendar still loads
        // for an unknown city while the weather stays empty.
        waitFor(() -> model.getError().getValue() != null && page.viewBinding.layoutCalendar.tvFitting.length() > 0);
        assertTrue(Arrays.asList("查询不到该城市的信息", "未知城市").contains(model.getError().getValue()));
        assertEquals("", text(page.viewBinding.tvTemperature));
        // The error leaves the page resumed.
        assertTrue(page.isResumed());
    }

    @Test
    public void errorEnvelopesThrowTheServersMessage() {
        // Error envelopes surface from payload as IllegalStateException carrying the server's
        // message.
        assertEquals("查询不到该城市的信息", assertThrows(IllegalStateException.class, () -> answer(getCityAir("火星"))).getMessage());
        assertEquals("未知城市", assertThrows(IllegalStateException.class, () -> answer(warningAlarm(new ReqWarningBean("99")))).getMessage());
        assertEquals("日期错误", assertThrows(IllegalStateException.class, () -> answer(getCalendarDay("明天"))).getMessage());
    }

    /** The payload of an answer of the app's client, of either envelope. */
    private static String answer(ServiceCall call) {
        Object answer = await(call);
        // Answers come in one of two envelope types, each with its own payload overload.
        // String.valueOf then renders the result, for example LifeIndex(v=不宜).
        return String.valueOf(answer instanceof FileAdapter ? payload((FileAdapter<?>) answer) : payload((app.network.api.callback.BaseFragment<?>) answer));
    }

    private static Object await(ServiceCall call) {
        try {
            // Java calls the suspending ApiClient.call by passing the continuation c itself.
            // runBlocking waits for the answer or rethrows its exception.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiClient.INSTANCE.call(call, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty parts, so the number of parts minus one is the number
        // of occurrences. For example, "a=1,a=2" split on "a=" gives 3 parts, so the count is 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    private static BaseFragment model(WeatherChildFragment page) {
        // Each page gets its own BaseFragment from ViewModelProviders.of(page).
        return ViewModelProviders.of(page).get(BaseFragment.class);
    }

    private static boolean loaded(FragmentWeatherChildBinding page) {
        // A page counts as loaded once its temperature, car wash brief and calendar fitting all
        // have text.
        return page.tvTemperature.length() > 0 && page.layoutGuide.carWashBrief.length() > 0 && page.layoutCalendar.tvFitting.length() > 0;
    }

    /** Temperature, text, icon, today card and car wash index of a city page. */
    private static String now(FragmentWeatherChildBinding page) {
        return text(page.tvTemperature) + " " + text(page.tvText) + " " + resName(page.ivIcon) + " "
                + text(page.layoutForecast2d.tvTodayStatus) + " " + text(page.layoutForecast2d.tvTodayMaxAndMin) + " "
                + text(page.layoutGuide.carWashBrief);
    }

    /** The condition code in the shared model and the background of the weather tab, for one stored city. */
    private static String background(CityBean city) {
        storeCities(city);
        MainActivity main = startApp();
        // The activity-scoped model holds a condition code once the city loads. Waiting for it
        // keeps the background from being read before any answer arrives.
        waitFor(() -> ViewModelProviders.of(main).get(PrivacyPolicyFragment.class).getPolicyState().getValue() != null);
        return background(main);
    }

    private static String background(MainActivity main) {
        idle();
        // The background is a TransitionDrawable, and layer 1 is the image it fades to.
        return ViewModelProviders.of(main).get(PrivacyPolicyFragment.class).getPolicyState().getValue() + " "
                + resName(((TransitionDrawable) weatherTab(main).binding.ivBg.getDrawable()).getDrawable(1));
    }

    /** The server's day pattern [text, day code, night code, high, low] of a city on a date. */
    private static JsonArray dayPattern(String id, LocalDate date) {
        JsonArray days = JsonParser.parseReader(new InputStreamReader(WeatherServer.class.getResourceAsStream("weather-data.json"), UTF_8))
                .getAsJsonObject().getAsJsonObject("cities").getAsJsonObject(id).getAsJsonArray("days");
        // The patterns repeat by epoch day, and floorMod keeps the index in 0..size-1. With 7
        // patterns, epoch day 20000 uses entry 20000 mod 7 = 1.
        return days.get(Math.floorMod(date.toEpochDay(), days.size())).getAsJsonArray();
    }

    private static String resName(ImageView view) {
        return resName(view.getDrawable());
    }

    private static String resName(Drawable drawable) {
        // Robolectric's shadow records the resource id each drawable was created from, and its
        // entry name (such as ic_weather_00) is what the checks compare.
        return app().getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}

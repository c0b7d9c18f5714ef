/*
 * Drives the air-quality tab (index 1), the seven-day tab (index 2) and the AQI bands against the
 * local WeatherServer. Most tests store a city list under "city", start the server and the app,
 * and switch tabs by clicking the main screen's tab views. They pump the looper with idle or
 * waitFor before reading any bound view. Expected numbers come from the server's data for the
 * stored ids, and colors are compared as resolved color ints.
 */
package com.briteren;

import static com.briteren.AppTestSupport.app;
import static com.briteren.AppTestSupport.comeBack;
import static com.briteren.AppTestSupport.events;
import static com.briteren.AppTestSupport.idle;
import static com.briteren.AppTestSupport.startApp;
import static com.briteren.AppTestSupport.startNext;
import static com.briteren.AppTestSupport.startServer;
import static com.briteren.AppTestSupport.storeCities;
import static com.briteren.AppTestSupport.tab;
import static com.briteren.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.airquality.bean.AirQualityStatus;
import com.briteren.databinding.FragmentAirQualityChildBinding;
import com.briteren.databinding.FragmentMoreWeatherBinding;
import com.briteren.databinding.ItemForecaseBinding;
import com.briteren.databinding.LayoutAirQualityDetailsBinding;
import com.briteren.weather.data.CityBean;
import com.briteren.weather.view.AddCityActivity;
import com.briteren.weather.view.DeleteCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.module.airquality.adapter.HourlyAirQualityAdapter;
import app.module.airquality.fragment.AllSunFragment;
import app.module.airquality.fragment.NonNull;
import app.ui.dialog.TipDialog;
import app.ui.util.AqiStatusHelper;
import app.ui.util.ViewStateHelper;
import app.ui.weather.adapter.CityForecastAdapter;

@RunWith(RobolectricTestRunner.class)
public class AqiAndForecastTest {

    /** Stores the hot cities of the given ids as the user's city list, then starts the app. */
    private static MainActivity startWith(String... ids) {
        // Each id is parsed and used as an index into names, so "1" gives 北京 and "4" gives 深圳. No
        // test passes "0", and an id above 6 or one that is not a number throws.
        String[] names = {"", "北京", "上海", "广州", "深圳", "杭州", "成都"};
        List<CityBean> cities = new ArrayList<>();
        for (String id : ids) {
            cities.add(new CityBean(id, names[Integer.parseInt(id)], false, ""));
        }
        // The list is saved before the app starts, so the tabs build their city pages from it.
        ViewStateHelper.save(app(), "city", cities);
        startServer();
        return startApp();
    }

    private static int aqiColor(int res) {
        return app().getColor(res);
    }

    @Test
    public void aqiTabFollowsTheStoredCitiesAndTheWeatherTabsPage() {
        startServer();
        MainActivity main = startApp();
        // The seven-day tab is written out as app.ui.weather.view.AllSunFragment because the
        // imported AllSunFragment is the air-quality city page.
        FragmentMoreWeatherBinding more = ((app.ui.weather.view.AllSunFragment) tab(main, 2)).binding;
        main.getViewBinding().tvMoreWeather.performClick();
        idle();
        // The add button opens AddCityActivity. The asserts below expect row 3 of its list to be
        // 深圳, which becomes the second of two stored cities.
        more.llAddCity.performClick();
        idle();
        AddCityActivity add = startNext(main, AddCityActivity.class);
        ((ListView) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 3, 0);
        // The weather tab is visited first, so it comes back on its last page, as
        // AddCityActivity's saveCurrentItem asks. The air-quality tab follows that page, so it
        // sits on page 1, 深圳.
        main.getViewBinding().ivTodayWeather.performClick();
        idle();
        main.getViewBinding().tvAqi.performClick();
        idle();

        NonNull aqi = tab(main, 1);
        ViewPager pager = aqi.binding.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("深圳", aqi.binding.tvLocation.getText().toString());
        // llRound holds one dot per city, and only the current page's dot is enabled.
        assertEquals(2, aqi.binding.llRound.getChildCount());
        assertFalse(aqi.binding.llRound.getChildAt(0).isEnabled());
        assertTrue(aqi.binding.llRound.getChildAt(1).isEnabled());
        pager.setCurrentItem(0);
        idle();
        assertEquals("北京", aqi.binding.tvLocation.getText().toString());

        // with every city removed from the store, the pager empties
        storeCities();
        comeBack(main);
        // A measure and layout pass by hand runs the pager's layout code before its adapter count
        // is read.
        pager.measure(0, 0);
        pager.layout(0, 0, 720, 1280);
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void aqiCityPageShowsTheServersAirQuality() {
        // Ids 4 and 6 make page 0 深圳 and page 1 成都.
        MainActivity main = startWith("4", "6");
        main.getViewBinding().tvAqi.performClick();
        idle();
        ViewPager pager = ((NonNull) tab(main, 1)).binding.viewPager;
        FragmentAirQualityChildBinding shenzhen = ((AllSunFragment) pager.getAdapter().instantiateItem(pager, 0)).binding;
        FragmentAirQualityChildBinding chengdu = ((AllSunFragment) pager.getAdapter().instantiateItem(pager, 1)).binding;
        // Both pages load on their own. The wait covers 深圳's last detail field and 成都's number,
        // plus both 24-hour adapters being set.
        waitFor(() -> shenzhen.layoutAirQualityDetails.o3.length() > 0 && shenzhen.layout24AirQuality.rv24AirQuality.getAdapter() != null
                && chengdu.airQualityNum.length() > 0 && chengdu.layout24AirQuality.rv24AirQuality.getAdapter() != null);

        int aqi = Integer.parseInt(shenzhen.airQualityNum.getText().toString());
        // The server's AQI for 深圳 varies from 114 to 126, so only that range is checked. Every
        // value in it falls in the 101–150 band.
        assertTrue(aqi >= 114 && aqi <= 126);
        assertEquals("轻度污染", shenzhen.airQualityStatus.getText().toString());
        assertEquals(aqiColor(R.color.aqi_light), shenzhen.airQualityStatus.getCurrentTextColor());
        assertEquals(aqiColor(R.color.aqi_light), shenzhen.airQualityNum.getCurrentTextColor());
        // Ring progress maps AQI 0..500 onto 0..120 by integer division: AQI 120 gives 120*120/500
        // = 28. Both rings have max 165, and the shadow ring stays at 120.
        assertEquals(aqi * 120 / 500, shenzhen.myCpb.getProgress());
        assertEquals(165, shenzhen.myCpb.getMax());
        assertEquals(120, shenzhen.myCpbShadowHide.getProgress());
        assertEquals(165, shenzhen.myCpbShadowHide.getMax());
        LayoutAirQualityDetailsBinding d = shenzhen.layoutAirQualityDetails;
        assertEquals("85.75 110.4 48 9.5 1.1 70", String.join(" ", d.pm25.getText(), d.pm10.getText(), d.no2.getText(),
                d.so2.getText(), d.co2.getText(), d.o3.getText()));
        assertEquals(View.VISIBLE, shenzhen.layout24AirQuality.llLayout.getVisibility());
        assertEquals(24, shenzhen.layout24AirQuality.rv24AirQuality.getAdapter().getItemCount());
        // The seven-day list ends with today at index 6, so that item's status matches the current
        // 轻度污染.
        HourlyAirQualityAdapter week = (HourlyAirQualityAdapter) shenzhen.layout7AirQuality.rv7DayQuality.getAdapter();
        assertEquals(7, week.getItemCount());
        assertEquals(LocalDate.now().toString(), week.items.get(6).getTime());
        assertEquals("轻度污染", week.items.get(6).getStatus());

        // 成都: 中度污染 and no hourly data, so its 24-hour section stays hidden
        assertEquals("中度污染", chengdu.airQualityStatus.getText().toString());
        assertEquals(aqiColor(R.color.aqi_moderate), chengdu.airQualityNum.getCurrentTextColor());
        assertEquals(View.GONE, chengdu.layout24AirQuality.llLayout.getVisibility());
    }

    @Test
    public void sevenDayTabShowsTheWeekOfEveryCityAndScrollsThemTogether() {
        MainActivity main = startWith("1", "4");
        main.getViewBinding().tvMoreWeather.performClick();
        idle();
        FragmentMoreWeatherBinding more = ((app.ui.weather.view.AllSunFragment) tab(main, 2)).binding;
        // The forecast adapter has one row per stored city once both answers arrive. The extra
        // idle lets the RecyclerView bind those rows before their view holders are looked up.
        waitFor(() -> more.rvForecast.getAdapter().getItemCount() == 2);
        idle();

        LocalDate today = LocalDate.now();
        assertEquals("七天预报", more.layoutTitle.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, more.layoutTitle.tvEdit.getVisibility());
        assertEquals(String.valueOf(today.getDayOfMonth()), more.tvDay.getText().toString());
        assertEquals(today.getMonthValue() + "月", more.tvMonth.getText().toString());
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), more.tvWeek.getText().toString());
        // The header and each city row list six days starting with tomorrow, so today has no
        // column.
        assertEquals(6, more.headRecyclerView.getAdapter().getItemCount());
        View firstTab = more.headRecyclerView.getChildAt(0);
        LocalDate tomorrow = today.plusDays(1);
        // Column weekdays use the short 周 form instead of 星期. Dates drop the year: substring(5)
        // turns yyyy-MM-dd into MM-dd.
        assertEquals(tomorrow.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA).replace("星期", "周"),
                ((TextView) firstTab.findViewById(R.id.tv_week)).getText().toString());
        assertEquals(tomorrow.toString().substring(5), ((TextView) firstTab.findViewById(R.id.tv_date)).getText().toString());

        ItemForecaseBinding beijing = ((CityForecastAdapter.CityForecastViewHolder) more.rvForecast.findViewHolderForAdapterPosition(0)).getBinding();
        ItemForecaseBinding shenzhen = ((CityForecastAdapter.CityForecastViewHolder) more.rvForecast.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals("北京", beijing.cityName.getText().toString());
        assertEquals("3°C", beijing.tvTemp.getText().toString());
        assertEquals("优", beijing.tvAqiLevel.getText().toString());
        assertEquals("深圳", shenzhen.cityName.getText().toString());
        assertEquals("21°C", shenzhen.tvTemp.getText().toString());
        assertEquals("轻度污染", shenzhen.tvAqiLevel.getText().toString());
        assertEquals(aqiColor(R.color.aqi_light), shenzhen.tvAqiLevel.getCurrentTextColor());
        assertEquals(6, shenzhen.cityRecyclerView.getAdapter().getItemCount());

        // The scroll views are linked both ways. Scrolling the header to 100 moves every city row
        // to 100, and scrolling one row to 150 moves the header and the other rows too.
        more.headScrollView.scrollTo(100, 0);
        assertEquals(100, beijing.cityScrollView.getScrollX());
        assertEquals(100, shenzhen.cityScrollView.getScrollX());
        shenzhen.cityScrollView.scrollTo(150, 0);
        assertEquals(150, beijing.cityScrollView.getScrollX());
        assertEquals(150, more.headScrollView.getScrollX());
    }

    @Test
    public void sevenDayCityEditsNeedConsentAndTheTipDialogStoresTheAnswer() {
        MainActivity main = startWith("1");
        main.getViewBinding().tvMoreWeather.performClick();
        idle();
        app.ui.weather.view.AllSunFragment more = tab(main, 2);
        // Consent from startApp is in place, so the edit button opens DeleteCityActivity straight
        // away.
        more.binding.layoutTitle.tvEdit.performClick();
        idle();
        startNext(main, DeleteCityActivity.class);

        // With isPrivacy cleared, the add button shows the tip dialog and starts no activity.
        // commit writes at once, so the click below already sees the change.
        ViewStateHelper.prefs(app()).edit().putBoolean("isPrivacy", false).commit();
        more.binding.llAddCity.performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        TipDialog tip = (TipDialog) more.getChildFragmentManager().findFragmentByTag("tip_dialog");
        assertNotNull(tip);
        tip.binding.tvAgree.performClick();
        idle();
        // Agreeing in the tip dialog stores isPrivacy true again and logs warm_prompt with value
        // 3, which events reads from the EventTracker log tag.
        assertTrue(ViewStateHelper.prefs(app()).getBoolean("isPrivacy", false));
        assertTrue(events().contains("warm_prompt:3"));
        more.binding.llAddCity.performClick();
        idle();
        startNext(main, AddCityActivity.class);
    }

    @Test
    public void aqiLevelsFollowTheBands() {
        // Each band is probed at both of its edges, so edges[i] belongs to band i / 2. For
        // example, 151 at i = 6 must give 中度污染, and 500 at i = 11 must give 严重污染, each with its
        // band's color and badge.
        int[] edges = {0, 50, 51, 100, 101, 150, 151, 200, 201, 300, 301, 500};
        String[] levels = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
        int[] colors = {R.color.aqi_excellent, R.color.aqi_good, R.color.aqi_light, R.color.aqi_moderate, R.color.aqi_heavy, R.color.aqi_severe};
        int[] badges = {R.drawable.bg_aqi_excellent, R.drawable.bg_aqi_good, R.drawable.bg_aqi_light, R.drawable.bg_aqi_moderate,
                R.drawable.bg_aqi_heavy, R.drawable.bg_aqi_severe};
        for (int i = 0; i < edges.length; i++) {
            AirQualityStatus status = AqiStatusHelper.getAirQualityStatus(edges[i], app());
            // The AQI value is the assertion message, so a failure names the edge that broke.
            assertEquals(edges[i] + "", levels[i / 2], status.getStatus());
            assertEquals(aqiColor(colors[i / 2]), status.getColor());
            assertEquals(badges[i / 2], status.getBgResource());
        }
    }
}

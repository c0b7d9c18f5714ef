/*
 * Declares the Retrofit endpoints for today's weather, hourly and daily forecasts, city search,
 * calendar, life guide, air quality and alarm data, each written as a Kotlin suspend function. The
 * trailing Continuation parameter lets Retrofit run the call and resume the caller with the parsed
 * response, and the Object return marked @Nullable is how such a method looks from Java. Methods
 * with @Body send a request bean through the configured converter, while @Query methods add a city
 * or date to the URL. Each response is wrapped in either BaseFragment or FileAdapter, depending on
 * the endpoint.
 */
package app.network.api.weather;

import com.briteren.airquality.data.AirCityInfoBean;
import com.briteren.airquality.data.AirCityQuality;
import com.briteren.airquality.data.AirHour;
import com.briteren.airquality.data.ReqAirBean;
import com.briteren.weather.data.CalendarBean;
import com.briteren.weather.data.ForestBean;
import com.briteren.weather.data.GuideToLifeBean;
import com.briteren.weather.data.ReqForestBean;
import com.briteren.weather.data.ReqSearchBean;
import com.briteren.weather.data.ReqWarningBean;
import com.briteren.weather.data.ReqWeatherBean;
import com.briteren.weather.data.ResAlarmBean;
import com.briteren.weather.data.SearchCityBean;
import com.briteren.weather.data.ToadyWeatherBean;
import com.briteren.weather.data.WeatherHour;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.network.api.callback.BaseFragment;
import app.network.api.callback.FileAdapter;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WeatherService {


    /**
     * 获取今日天气
     */
    @GET("/simpleWeather/query?key=YOUR_WEATHER_API_KEY")
    @Nullable
    Object queryWeather(
            @Query("city") @NotNull String city,
            @NotNull Continuation<? super BaseFragment<ToadyWeatherBean>> continuation);

    /**
     * 获取小时天气
     */
    @POST("/v1/weather/hour")
    @Nullable
    Object getHourWeather(
            @Body @NotNull ReqWeatherBean params,
            @NotNull Continuation<? super FileAdapter<WeatherHour>> continuation);


    /**
     * 获取天气预报
     */
    @POST("/v1/weather/day")
    @Nullable
    Object getDayWeather(
            @Body @NotNull ReqForestBean params,
            @NotNull Continuation<? super FileAdapter<ForestBean>> continuation);

    /**
     * 获取搜索城市
     */
    @POST("/v1/weather/location/search")
    @Nullable
    Object searchLocation(
            @Body @NotNull ReqSearchBean params,
            @NotNull Continuation<? super FileAdapter<SearchCityBean>> continuation);



    /**
     * 日历
     */
    @POST("/calendar/day?key=")
    @Nullable
    Object getCalendarDay(
            @Query("date") @NotNull String date,
            @NotNull Continuation<? super FileAdapter<CalendarBean>> continuation);


    /**
     * 生活指导
     */
    @POST("/simpleWeather/life?key=YOUR_WEATHER_API_KEY")
    @Nullable
    Object getLifeGuide(
            @Query("city") @NotNull String city,
            @NotNull Continuation<? super BaseFragment<GuideToLifeBean>> continuation);



    /******************************** 空气质量 *********************************/

    @POST("/v1/weather/air/hour")
    @Nullable
    Object getAirHour(
            @Body @NotNull ReqAirBean params,
            @NotNull Continuation<? super FileAdapter<AirHour>> continuation);

    /**
     * 获取城市空气质量
     */
    @GET("/environment/air/cityair?key=YOUR_AIR_API_KEY")
    @Nullable
    Object getCityAir(
            @Query("city") @NotNull String city,
            @NotNull Continuation<? super BaseFragment<ArrayList<AirCityInfoBean>>> continuation);

    /**
     * 获取城市PM空气质量
     */
    @POST("/environment/air/pm?key=YOUR_AIR_API_KEY")
    @Nullable
    Object getAirPm(
            @Query("city") @NotNull String city,
            @NotNull Continuation<? super BaseFragment<ArrayList<AirCityQuality>>> continuation);

    /******************************** 预警 *********************************/

    /**
     * 预警信息
     */
    @POST("/v1/weather/alarm")
    @Nullable
    Object warningAlarm(
            @Body @NotNull ReqWarningBean params,
            @NotNull Continuation<? super FileAdapter<ResAlarmBean>> continuation);

}

/*
 * Loads one city page. refresh sets the bundled articles at once, then launches four independent
 * requests for today's weather, the hourly forecast, the life guide and today's almanac, and each
 * one publishes to its own LiveData when its answer arrives. setAreaCode must be called first,
 * because every request except the almanac uses the stored code. A failed request puts its message
 * in error and leaves its own LiveData as it was.
 */
package app.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiClient
import app.network.api.ServiceCall
import app.network.api.callback.FileAdapter
import app.network.api.payload
import app.network.api.request
import app.ui.util.RefreshListener
import com.briteren.base.view.WeatherApplication
import com.briteren.weather.data.Article
import com.briteren.weather.data.CalendarBean
import com.briteren.weather.data.GuideToLifeBean
import com.briteren.weather.data.ReqWeatherBean
import com.briteren.weather.data.ToadyWeatherBean
import com.briteren.weather.data.WeatherHour
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.network.api.callback.BaseFragment as KeyedAnswer

/** The model of one city page: today's weather, hours, life guide, almanac and the daily articles. */
class BaseFragment : ViewModel() {
    /**
     * This stays empty until setAreaCode runs, so calling refresh earlier sends an empty code.
     */
    private var areaCode = ""

    val today = MutableLiveData<ToadyWeatherBean>()
    /** Null when the server has no hours for the city. */
    val hourly = MutableLiveData<WeatherHour?>()
    val guide = MutableLiveData<GuideToLifeBean>()
    val calendar = MutableLiveData<CalendarBean>()
    val articles = MutableLiveData<List<Article>>()
    /** The message of the last failed call. */
    val error = MutableLiveData<String>()

    fun setAreaCode(code: String) {
        areaCode = code
    }

    fun refresh() {
        // The articles come from the article.json asset, not from the network, and are set
        // synchronously before any request starts.
        val json = RefreshListener.readAsset("article.json", WeatherApplication.context)
        articles.value = Gson().fromJson(json, object : TypeToken<List<Article>>() {}.type)
        // All four requests share one handler, so error holds the message of the last failure; for
        // a failed payload that message is the server's reason or msg.
        val onError = { e: Exception -> error.value = e.message }
        request(onError) {
            today.value = ApiClient.call<KeyedAnswer<ToadyWeatherBean>>(ServiceCall.queryWeather(areaCode)).payload()
        }
        request(onError) {
            val hours = ApiClient.call<FileAdapter<WeatherHour>>(ServiceCall.getHourWeather(ReqWeatherBean(areaCode))).payload()
            // An empty hourly_fcsts list is published as null, so the page can tell no hours apart
            // from hours.
            hourly.value = hours.takeIf { it.hourly_fcsts.isNotEmpty() }
        }
        request(onError) {
            guide.value = ApiClient.call<KeyedAnswer<GuideToLifeBean>>(ServiceCall.getLifeGuide(areaCode)).payload()
        }
        request(onError) {
            // The date is today's on the device clock in its default time zone, formatted as
            // yyyy-MM-dd.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            calendar.value = ApiClient.call<FileAdapter<CalendarBean>>(ServiceCall.getCalendarDay(date)).payload()
        }
    }
}

package app.ui.viewmodel.forecast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiClient
import app.network.api.ServiceCall
import app.network.api.callback.FileAdapter
import app.network.api.payload
import app.network.api.request
import com.briteren.weather.data.ForestBean
import com.briteren.weather.data.ReqForestBean
import com.briteren.weather.data.ReqForestData

/** The seven-day forecast of the stored cities. */
class ForecastViewModel : ViewModel() {

    /** The day forecast of [cities]; set once the server answers with at least one city. */
    fun load(cities: List<ReqForestData>): LiveData<ForestBean> {
        val forecast = MutableLiveData<ForestBean>()
        request {
            val answer = ApiClient.call<FileAdapter<ForestBean>>(ServiceCall.getDayWeather(ReqForestBean(cities))).payload()
            if (answer.records.isNotEmpty()) forecast.value = answer
        }
        return forecast
    }
}

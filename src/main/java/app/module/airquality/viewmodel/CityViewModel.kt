/*
 * Loads one city's air data through three independent requests, each launched by request in
 * viewModelScope, so each LiveData is filled whenever its own answer arrives. payload throws on a
 * non-zero code, and request's default onError ignores the exception, so a failed call leaves its
 * LiveData unchanged.
 */
package app.module.airquality.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiClient
import app.network.api.ServiceCall
import app.network.api.callback.BaseFragment
import app.network.api.callback.FileAdapter
import app.network.api.payload
import app.network.api.request
import com.briteren.airquality.data.AirCityInfoBean
import com.briteren.airquality.data.AirCityQuality
import com.briteren.airquality.data.AirHour
import com.briteren.airquality.data.ReqAirBean

/** The air quality of one city: AQI now and over seven days, pollutants and the hourly AQI. */
class CityViewModel : ViewModel() {
    val currentNowData = MutableLiveData<List<AirCityInfoBean>>()
    val qualityData = MutableLiveData<List<AirCityQuality>>()
    val hourlyData = MutableLiveData<AirHour>()

    /** Starts loading the data of [city]. */
    fun setTitle(city: String) {
        // Earlier requests are not cancelled, so if this is called again, each LiveData ends up
        // with whichever answer arrives last.
        request {
            // getCityAir and getAirPm answer in the keyed envelope with error_code and result,
            // while getAirHour uses the code and data envelope, hence the different type
            // arguments.
            currentNowData.value = ApiClient.call<BaseFragment<ArrayList<AirCityInfoBean>>>(ServiceCall.getCityAir(city)).payload()
        }
        request {
            qualityData.value = ApiClient.call<BaseFragment<ArrayList<AirCityQuality>>>(ServiceCall.getAirPm(city)).payload()
        }
        request {
            hourlyData.value = ApiClient.call<FileAdapter<AirHour>>(ServiceCall.getAirHour(ReqAirBean(city))).payload()
        }
    }
}

package app.network.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuation.SuspendRunner
import app.network.api.callback.BaseFragment
import app.network.api.callback.FileAdapter
import app.network.api.interceptor.TokenInterceptor
import app.network.api.weather.WeatherService
import com.android.box.ctsystem.yuzhi.R
import com.briteren.base.view.WeatherApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The app's client of the weather API; the base URL is the setting weather_api_base_url. */
object ApiClient {
    val service: WeatherService by lazy {
        Retrofit.Builder()
            .baseUrl(WeatherApplication.context.getString(R.string.weather_api_base_url))
            .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherService::class.java)
    }

    /** Runs one call of [ServiceCall] and awaits its answer. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> call(call: SuspendRunner): T =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> call.run(null, continuation) } as T
}


/** The payload of a keyed answer; the server's reason is thrown when it reports an error. */
fun <T> BaseFragment<T>.payload(): T = result.takeIf { error_code == 0 } ?: throw IllegalStateException(reason)

/** The payload of an answer; the server's message is thrown when it reports an error. */
fun <T> FileAdapter<T>.payload(): T = data.takeIf { code == 0 } ?: throw IllegalStateException(msg)

/** Runs [block] in this model's scope; a failed call goes to [onError]. */
fun ViewModel.request(onError: (Exception) -> Unit = {}, block: suspend () -> Unit) = viewModelScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}

/*
 * Shows, as plain text, the weather alarms of the first city in the "city" store. It sends that
 * city's area code to the warning endpoint and writes the answer into the screen's single
 * TextView. The request runs in lifecycleScope, so it belongs to the activity's lifecycle.
 */
package com.briteren.weather.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.network.api.ApiClient
import app.network.api.ServiceCall
import app.network.api.callback.FileAdapter
import app.network.api.payload
import app.ui.util.ViewStateHelper
import com.android.box.ctsystem.yuzhi.R
import com.briteren.weather.data.ReqWarningBean
import com.briteren.weather.data.ResAlarmBean
import kotlinx.coroutines.launch

/** The weather alarms of the first stored city. */
class WeatherWarningActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        setContentView(text)
        // A missing or empty store leaves the TextView blank and sends no request.
        val city = ViewStateHelper.load(this, "city")?.firstOrNull() ?: return
        lifecycleScope.launch {
            // Each alarm reads title, level in full-width brackets, then content, with a blank
            // line between alarms. No alarms gives no_warning, and any failure shows the
            // exception's message.
            text.text = try {
                val answer = ApiClient.call<FileAdapter<ResAlarmBean>>(ServiceCall.warningAlarm(ReqWarningBean(city.areaCode)))
                answer.payload().alarms.joinToString("\n\n") { "${it.title}（${it.level}）\n${it.content}" }
                    .ifEmpty { getString(R.string.no_warning) }
            } catch (e: Exception) {
                e.message
            }
        }
    }
}

package com.briteren.tools.selmevio.wifi

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import androidx.annotation.RequiresApi

/** Starts the hotspot that shares this device's network. */
class WifiHotspotManager private constructor(context: Context) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** Starts a local-only hotspot; its reservation reaches [handler] as message [MSG_HOTSPOT_STARTED]. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startLocalOnlyHotspot(handler: Handler) {
        wifiManager.startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
            override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                handler.obtainMessage(MSG_HOTSPOT_STARTED, reservation).sendToTarget()
            }
        }, handler)
    }

    /** Below API 26: switches the access point through WifiManager's hidden setWifiApEnabled. */
    fun setWifiApEnabled(enabled: Boolean): Boolean {
        val method = WifiManager::class.java.getMethod("setWifiApEnabled", WifiConfiguration::class.java, Boolean::class.javaPrimitiveType)
        return method.invoke(wifiManager, null, enabled) as Boolean
    }

    companion object {
        const val MSG_HOTSPOT_STARTED = 10001

        @JvmStatic
        fun getInstance(context: Context): WifiHotspotManager = WifiHotspotManager(context)
    }
}

package app.ui.util

import android.content.Context
import android.content.SharedPreferences
import com.briteren.base.view.WeatherApplication
import com.briteren.weather.data.CityBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's one preference store. The city list is kept under "city" as Gson JSON; a null
 * context falls back to the application.
 */
object ViewStateHelper {
    private const val NAME = "weather_prefs"

    @JvmStatic
    fun prefs(ctx: Context? = null): SharedPreferences =
        (ctx ?: WeatherApplication.context).getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun save(ctx: Context?, key: String, list: List<CityBean>) {
        prefs(ctx).edit().putString(key, Gson().toJson(list)).apply()
    }

    /** The stored list, or null when nothing is stored. */
    @JvmStatic
    fun load(ctx: Context?, key: String): MutableList<CityBean>? {
        val json = prefs(ctx).getString(key, null) ?: return null
        return Gson().fromJson(json, object : TypeToken<ArrayList<CityBean>>() {}.type)
    }

    @JvmStatic
    fun saveInt(ctx: Context?, key: String, value: Int) {
        prefs(ctx).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun readInt(ctx: Context?, key: String, def: Int): Int = prefs(ctx).getInt(key, def)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, def: Long): Long = prefs().getLong(key, def)
}

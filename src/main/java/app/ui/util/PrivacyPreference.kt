/*
 * A delegated property that reads and writes one key of the store returned by
 * ViewStateHelper.prefs(). The typed accessor is chosen from the runtime type of the default on
 * read and of the value on write.
 */
package app.ui.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the app's preference store under [name]; Boolean, Int, Long or String. */
class PrivacyPreference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(ViewStateHelper.prefs()) {
        // Any default that is not Boolean, Int or Long goes to the String branch, so the default
        // must then be a String or null.
        when (default) {
            is Boolean -> getBoolean(name, default)
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            else -> getString(name, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees the new value.
        with(ViewStateHelper.prefs().edit()) {
            when (value) {
                is Boolean -> putBoolean(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                else -> putString(name, value as String?)
            }
        }.apply()
    }
}

/*
 * Publishes the running application and its context through companion fields set in onCreate. Both
 * are lateinit, so reading either before onCreate throws.
 */
package com.briteren.base.view

import android.app.Application
import android.content.Context

class WeatherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        context = applicationContext
    }

    companion object {
        lateinit var context: Context
        private lateinit var app: WeatherApplication

        fun instance(): WeatherApplication = app
    }
}

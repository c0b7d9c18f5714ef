package com.briteren.setting.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.setting.view.RefreshListener

/** The settings screen; its content is the settings fragment. */
class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, RefreshListener.Companion.getInstance()).commit()
    }
}

/*
 * Shows one TextView, built in code, whose about text is filled from the app name and the
 * installed version name.
 */
package com.briteren.setting.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.box.ctsystem.yuzhi.R

/** 关于我们: the app's name and version. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flags 0 asks only for the basic package info, which includes versionName.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply {
            text = getString(R.string.about_text, getString(R.string.app_name), version)
        })
    }
}

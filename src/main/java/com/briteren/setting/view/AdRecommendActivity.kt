/*
 * Shows a single SwitchCompat labelled with the activity title that mirrors and updates the
 * ad_recommend value.
 */
package com.briteren.setting.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.ui.util.PrivacyPreference

/** 个性化广告推荐: one switch, kept in the preferences. */
class AdRecommendActivity : AppCompatActivity() {
    private var adRecommend by PrivacyPreference("ad_recommend", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SwitchCompat(this).apply {
            text = title
            isChecked = adRecommend
            // The listener is added after isChecked is set, so loading the stored value does not
            // write it back. Each later toggle writes at once.
            setOnCheckedChangeListener { _, checked -> adRecommend = checked }
        })
    }
}

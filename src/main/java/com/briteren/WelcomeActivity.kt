package com.briteren

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.base.policy.ui.welcome.AllSunFragment
import app.ui.util.PrivacyPreference

/**
 * Launcher: hosts the welcome step, which asks for consent on the first start and then opens the
 * main screen.
 */
class WelcomeActivity : AppCompatActivity() {

    private var isPrivacy by PrivacyPreference("isPrivacy", false)
    private val welcome = AllSunFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        welcome.setResultCallback(WelcomeResultCallback(this))
        supportFragmentManager.beginTransaction().replace(android.R.id.content, welcome).commit()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The welcome step asked through this activity, so the answer is handed on to it.
        welcome.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun recordResult(success: Boolean) {
        isPrivacy = success
    }

    fun openNext(from: String) {
        startActivity(Intent(this, MainActivity::class.java).putExtra("from", from))
        finish()
    }

    fun onDeclined() {
        finish()
    }
}

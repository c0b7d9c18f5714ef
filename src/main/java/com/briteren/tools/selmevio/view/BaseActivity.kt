package com.briteren.tools.selmevio.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.plm.android.wifimaster.outlive.scope.AdScope

/** Base of the tool screens. */
open class BaseActivity : AppCompatActivity() {

    /** 1 gives a light status bar with dark icons; any other mode the default. */
    fun setStatusBarMode(mode: Int) {
        window.decorView.systemUiVisibility = if (mode == 1) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    /** Ties the scope to this lifecycle and returns it. */
    fun <T : AdScope> getAdScope(scope: T): T? {
        lifecycle.addObserver(scope)
        return scope
    }
}

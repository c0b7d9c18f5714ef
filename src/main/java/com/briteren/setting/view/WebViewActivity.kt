package com.briteren.setting.view

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.android.box.ctsystem.yuzhi.R
import com.briteren.databinding.ActivityWebViewBinding

/** Shows the page of the extra "url" under the title of the extra "title". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding.title = intent.getStringExtra("title")
        binding.url = intent.getStringExtra("url")
    }

    /** The back key, also sent by the title bar's back icon, closes the page. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

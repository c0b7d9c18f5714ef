/*
 * Runs a hotspot-sharing screen. Once location permission is on record or granted, it starts a
 * local-only hotspot on API 26 and above, or enables the access point below that, and shows the
 * network name and key when the hotspot message reaches the main-thread handler. Meanwhile a
 * one-second countdown runs and three icons spin one after another. When the countdown reaches
 * zero, the waiting views give way to the success group and two ad slots are filled. The
 * reservation is kept in a field so that both the back icon and onDestroy can close it.
 */
package com.briteren.tools.radiationshare

import android.Manifest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.android.box.ctsystem.yuzhi.R
import com.briteren.databinding.ActivityHotspotShareBinding
import com.briteren.tools.selmevio.bean.TitleBean
import com.briteren.tools.selmevio.view.BaseActivity
import com.briteren.tools.selmevio.wifi.WifiHotspotManager
import app.core.base.stats.event.EventTracker
import app.ui.util.PrivacyPreference
import app.ui.utils.LogUtil
import com.permissionx.guolindev.PermissionX
import com.plm.android.wifimaster.outlive.config.AdConfig
import com.plm.android.wifimaster.outlive.view.AutoConfigAdViewScope

class HotspotShareActivity : BaseActivity() {

    /**
     * Set only by the MSG_HOTSPOT_STARTED message. It stays null below API 26, or until that
     * message arrives, so every close goes through a safe call.
     */
    var hotspot:WifiManager.LocalOnlyHotspotReservation?=null
    /**
     * Bound to the main looper, so handleMessage can touch the binding directly. The countdown
     * also posts to this handler, which is why one removeCallbacksAndMessages(null) in onDestroy
     * stops both.
     */
    private val handler: Handler = object :Handler(Looper.getMainLooper()){
        @RequiresApi(Build.VERSION_CODES.O)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                WifiHotspotManager.MSG_HOTSPOT_STARTED->{
                    // Unchecked cast: the message's obj must carry the reservation, or this
                    // throws.
                    hotspot = msg.obj as WifiManager.LocalOnlyHotspotReservation
                    val config:WifiConfiguration? = hotspot?.wifiConfiguration
                    if(config!=null){
                        LogUtil.log(TAG,"config.SSID= "+config.SSID)
                        LogUtil.log(TAG,"config.preSharedKey= "+config+".preSharedKey")
                        // The SSID goes on the first line and the pre-shared key on the second.
                        binding.tvId.text= java.lang.String.format("%s\n%s", config.SSID, config.preSharedKey)
                    }

                }
            }
        }
    }

    lateinit var binding:ActivityHotspotShareBinding
    val SP_KEY_HOTSPOT = "hotspot"
    /**
     * Stored through PrivacyPreference under SP_KEY_HOTSPOT with a default of false. Once it is
     * set to true, later calls to checkApPermission skip the PermissionX request.
     */
    private var isPermission: Boolean by PrivacyPreference(SP_KEY_HOTSPOT, false)
    private var TAG = "HotspotShareActivity"
    /**
     * Seconds left on the countdown. Each tick shows the current value and then decrements it.
     */
    private var time =6
    /**
     * Position in ivs of the icon that is spinning now. It only moves forward, from 0 to 2.
     */
    private var index=0
    private lateinit var ivs:List<ImageView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarMode(1)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hotspot_share)
        binding.lifecycleOwner = this
        titleSetting()

        checkApPermission()

        EventTracker.track(EventTracker.HOTSPOT_SHARE)
    }

    //region permissions
    private fun checkApPermission() {
        if (isPermission) {
            openAP()
        } else {
            PermissionX
                .init(this)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .request{ allGranted, _, deniedList ->
                onPermissionResult(allGranted, deniedList)
            }
        }
    }
    /**
     * On denial, openAP is never called, so the hotspot, the countdown and the animations do not
     * start.
     */
    private fun onPermissionResult(allGranted: Boolean, deniedList: List<String>) {
        if (allGranted) {
            isPermission = true
            openAP()
        } else {
            Toast.makeText(this, "您拒绝了如下权限：$deniedList", Toast.LENGTH_SHORT).show()
        }
    }
    //endregion

    private fun titleSetting(){
        // Closes any reservation before finishing, so the hotspot does not outlive the screen.
        binding.hotspotIncludeTop.leftIcon.setOnClickListener {
            hotspot?.close()
            finish()
        }
        binding.title = TitleBean().apply {
            title = "热点分享"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving by the system back key also releases the hotspot, and the countdown stops.
        hotspot?.close()
        handler.removeCallbacksAndMessages(null)
    }

    private fun openAP() {
        // The countdown and animations start whether or not the hotspot starts. Exceptions from
        // either branch are only logged.
        startCountdown()//启动定时器
        binding.animHotspot.playAnimation()//动画开始
        changeImg()
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            try {
                WifiHotspotManager.getInstance(this).startLocalOnlyHotspot(handler)
            }catch (e:Exception){LogUtil.log(TAG,"SDK_INT>=26 Exception")}
        }else{
            try {
                WifiHotspotManager.getInstance(this).setWifiApEnabled(true)
            }catch (e:Exception){LogUtil.log(TAG,"SDK_INT<26 Exception")}
        }

    }
    private fun showAds(ptId:String) {
        getAdScope(AutoConfigAdViewScope())
                ?.showAd(AdConfig().apply {
                    setActivity(this@HotspotShareActivity)//activity
                    setAdId(ptId)//广告位id
                    setContainer(binding.flAdNew)//父布局
                }){}
    }
    private fun changeWaitTime() {
        val spannableString = SpannableStringBuilder("该过程预计需要")
        val spansColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_yello_hotspot))
        // Starting from 6, the ticks show "6 S", "5 S", and so on down to "1 S". After the
        // post-decrement of the last tick, time is 0.
        spannableString.append("${time--} S", spansColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTime.text=spannableString
        // On the tick that shows "1 S", time has just become 0, so finishWork runs right away
        // instead of one second later. That is about five seconds after openAP.
        if(time<=0){
            finishWork()
        }else{
            handler.postDelayed({
                changeWaitTime()
            },1000)
        }
    }
    private fun startCountdown() {
        changeWaitTime()
    }
    private fun changeImg(){
        // The order of this list is the order in which the icons spin and turn into the success
        // icon.
        ivs = listOf(binding.ivWebConfig,binding.ivStartShare,binding.ivShareSuccess)
        startAnim(ivs[index])
    }
    private fun finishWork(){
        // Drops each icon's animation so no rotation is left running once the result group is
        // shown.
        ivs.forEach {
            it.animation = null
        }
        binding.animHotspot.cancelAnimation()
        // Both ad calls go through getAdScope's nullable result, so nothing is shown when it
        // returns null.
        showAds("in_result_video")
        binding.groupHotspot.visibility=View.GONE
        binding.groupHotspotSucc.visibility=View.VISIBLE
        addNativeView()
    }
    private fun addNativeView(){
        getAdScope(AutoConfigAdViewScope())
                ?.addNativeAd(AdConfig().apply {
                    setActivity(this@HotspotShareActivity)//activity
                    setAdId("in_result_native")//广告位id
                    setContainer(binding.flAdFlow)//父布局
                })
    }
    /**
     * Rotates the view one full turn about its centre over 1000 ms, with an accelerating
     * interpolator.
     */
    private fun startAnim(view: ImageView) {
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.run {
            fillAfter = true
            duration = 1000
            interpolator = AccelerateInterpolator()
            fillAfter = true
        }
        view.startAnimation(rotateAnimation)
        rotateAnimation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            // When a spin ends, the current icon gets the success drawable and the next one
            // starts. The chain stops after the third icon, about three seconds in, which is
            // before the countdown ends.
            override fun onAnimationEnd(animation: Animation?) {
                ivs[index].setImageDrawable(ContextCompat.getDrawable(this@HotspotShareActivity,R.mipmap.icon_hotspot_succ))
                index++
                if(index < ivs.size)startAnim(ivs[index])
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

}

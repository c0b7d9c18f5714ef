/*
 * Hosts a tabbed screen: a view pager holds four fragments in fixed order, and four tab views
 * switch between them only by click, since touch swiping is blocked. Each click first paints every
 * tab as unselected, then highlights the tapped tab and jumps straight to its page. A broadcast
 * receiver is registered in initView and unregistered in onDestroy, and it moves the whole task to
 * the back when the package-scoped action arrives. A main-thread handler and runnable store a
 * timestamp through ViewStateHelper, and any pending run is dropped on destroy.
 */
package com.briteren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.box.ctsystem.yuzhi.R;
import app.base.view.BaseActivity;
import com.briteren.base.view.WeatherApplication;
import com.briteren.databinding.ActivityMainBinding;
import com.briteren.widget.NoScrollViewPager;

import org.jetbrains.annotations.Nullable;

import app.module.airquality.fragment.NonNull;
import app.setting.view.ToolboxFragment;
import app.ui.fragment.weather.WeatherFragment;
import app.ui.util.ViewStateHelper;
import app.ui.weather.view.AllSunFragment;

public final class MainActivity extends BaseActivity<ActivityMainBinding> implements ViewPager.OnPageChangeListener {
    /**
     * Prefixing the package name scopes the action to this app, so a package "a.b" gives
     * "a.b.action.OUTSIDE_PAGE_CREATED".
     */
    private final String ACTION_OUTSIDE_PAGE_CREATED = WeatherApplication.Companion.getContext().getPackageName() + ".action.OUTSIDE_PAGE_CREATED";
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Guards against writing the timestamp after the activity is destroyed if a posted run
            // fires late.
            if (isDestroyed()) {
                return;
            }
            putLockTime(System.currentTimeMillis());
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called before each highlight so only the tapped tab ends up selected. The three text tabs
     * use top compound drawables and the today-weather tab is an image view, so that tab gets an
     * image resource instead.
     */
    private void resetTextAndImageColor() {
        // 工具箱
        Drawable drawableTopNormal = getResources().getDrawable(R.mipmap.icon_tool_box_unselect);
        // setCompoundDrawables draws a drawable at its bounds, so without setBounds the icon would
        // have zero size and not show.
        drawableTopNormal.setBounds(0, 0, drawableTopNormal.getMinimumWidth(), drawableTopNormal.getMinimumHeight());
        getViewBinding().tvToolbox.setCompoundDrawables(null, drawableTopNormal, null, null);
        getViewBinding().tvToolbox.setTextColor(getResources().getColor(R.color.color_tab_text_unselected));
        // 更多天气
        drawableTopNormal = getResources().getDrawable(R.mipmap.icon_more_wether_unselect);
        drawableTopNormal.setBounds(0, 0, drawableTopNormal.getMinimumWidth(), drawableTopNormal.getMinimumHeight());
        getViewBinding().tvMoreWeather.setCompoundDrawables(null, drawableTopNormal, null, null);
        getViewBinding().tvMoreWeather.setTextColor(getResources().getColor(R.color.color_tab_text_unselected));
        // aqi
        drawableTopNormal = getResources().getDrawable(R.mipmap.icon_aqi_unselect);
        drawableTopNormal.setBounds(0, 0, drawableTopNormal.getMinimumWidth(), drawableTopNormal.getMinimumHeight());
        getViewBinding().tvAqi.setCompoundDrawables(null, drawableTopNormal, null, null);
        getViewBinding().tvAqi.setTextColor(getResources().getColor(R.color.color_tab_text_unselected));

        getViewBinding().ivTodayWeather.setImageResource(R.mipmap.icon_weather_unselect);
    }

    /**
     * The order of addFragment calls fixes page indices 0 to 3, which onClick relies on.
     * Reordering these calls without changing onClick would show the wrong page for a tab.
     */
    private void setupViewPager(NoScrollViewPager viewpager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.init();
        adapter.addFragment(WeatherFragment.Companion.newInstance());
        adapter.addFragment(NonNull.newInstance());
        adapter.addFragment(AllSunFragment.Companion.newInstance());
        adapter.addFragment(ToolboxFragment.Companion.getInstance());

        viewpager.setAdapter(adapter);
    }

    private void putLockTime(long time) {
        // Stores the time under the "tab_switch" key. getLockTime reads the same key.
        ViewStateHelper.putLong("tab_switch", time);
    }

    private long getLockTime() {
        // Returns 0 when no time has been stored yet.
        return ViewStateHelper.getLong("tab_switch", 0L);
    }

    @Override
    public void onClick(@Nullable View v) {
        resetTextAndImageColor();
        // A null view maps to NO_ID, which matches no branch, so all tabs stay unselected and the
        // page does not change.
        int viewId = v != null ? v.getId() : View.NO_ID;
        if (viewId == R.id.iv_today_weather) {
            // Passing false jumps to the page without a scroll animation.
            getViewBinding().viewpager.setCurrentItem(0, false);
            getViewBinding().ivTodayWeather.setImageResource(R.mipmap.icon_today_weather);
        } else if (viewId == R.id.tv_aqi) {
            getViewBinding().viewpager.setCurrentItem(1, false);
            Drawable drawableTopPress = getResources().getDrawable(R.mipmap.icon_aqi_select);
            drawableTopPress.setBounds(0, 0, drawableTopPress.getMinimumWidth(), drawableTopPress.getMinimumHeight());
            getViewBinding().tvAqi.setCompoundDrawables(null, drawableTopPress, null, null);
            getViewBinding().tvAqi.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
        } else if (viewId == R.id.tv_more_weather) {
            getViewBinding().viewpager.setCurrentItem(2, false);
            Drawable drawableTopPress = getResources().getDrawable(R.mipmap.icon_more_wether_select);
            drawableTopPress.setBounds(0, 0, drawableTopPress.getMinimumWidth(), drawableTopPress.getMinimumHeight());
            getViewBinding().tvMoreWeather.setCompoundDrawables(null, drawableTopPress, null, null);
            getViewBinding().tvMoreWeather.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
        } else if (viewId == R.id.tv_toolbox) {
            getViewBinding().viewpager.setCurrentItem(3, false);
            Drawable drawableTopPress = getResources().getDrawable(R.mipmap.icon_tool_box_select);
            drawableTopPress.setBounds(0, 0, drawableTopPress.getMinimumWidth(), drawableTopPress.getMinimumHeight());
            getViewBinding().tvToolbox.setCompoundDrawables(null, drawableTopPress, null, null);
            getViewBinding().tvToolbox.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(taskReceiver);
        if(runnable != null && handler != null) {
            // Drops any queued run of the runnable so it cannot fire after destroy.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void initView() {
        // 透明状态栏
        setTransparentStatusBar();
        getViewBinding().viewpager.addOnPageChangeListener(this);
        // viewpager屏蔽触摸事件
        getViewBinding().viewpager.setOnTouchListener((v, event) -> true);
        setupViewPager(getViewBinding().viewpager);
        // 通过ViewPager替换fragment
        getViewBinding().viewpager.setCurrentItem(0, false);
        // A limit of 4 covers the four pages added, so every page stays alive and switching tabs
        // does not recreate fragments.
        getViewBinding().viewpager.setOffscreenPageLimit(4);

        IntentFilter filter = new IntentFilter(ACTION_OUTSIDE_PAGE_CREATED);
        // Priority affects only ordered broadcasts, where it lets this receiver run ahead of
        // lower-priority ones.
        filter.setPriority(1000);
        registerReceiver(taskReceiver, filter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        getViewBinding().tvToolbox.setOnClickListener(this);
        getViewBinding().ivTodayWeather.setOnClickListener(this);
        getViewBinding().tvMoreWeather.setOnClickListener(this);
        getViewBinding().tvAqi.setOnClickListener(this);
    }

    private final BroadcastReceiver taskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the same string used in the filter, so only the package-scoped
            // action moves the task.
            if (TextUtils.equals(intent.getAction(), getACTION_OUTSIDE_PAGE_CREATED())) {
                // Passing true moves the task back even when this activity is not its root.
                moveTaskToBack(true);
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The tab look is set in onClick rather than here, because swiping is blocked and pages only
     * change from clicks.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Exposes the package-scoped action string, which the receiver uses to check incoming intents.
     */
    public final String getACTION_OUTSIDE_PAGE_CREATED() {
        return this.ACTION_OUTSIDE_PAGE_CREATED;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final Runnable getRunnable() {
        return this.runnable;
    }

}

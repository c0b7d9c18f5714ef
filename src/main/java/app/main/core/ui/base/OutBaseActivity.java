/*
 * Base activity that creates an AdPresenter in onCreate, releases it in onDestroy, and reapplies
 * fullscreen system UI flags each time the window gains focus. Subclasses call authPresenter to
 * attach the presenter to this activity and may call releasePresenter to release it before
 * destruction. The presenter field is null until onCreate runs, so both helpers do nothing before
 * then.
 */
package app.main.core.ui.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.main.core.presenter.AdPresenter;

import androidx.annotation.Nullable;

/**
 * 这个是外部Ui
 */
public abstract class OutBaseActivity extends BaseActivity {
    public static final String TAG = "OutBaseActivity";
    public AdPresenter presenter;

    /**
     * Does nothing unless hasFocus is true, the API level is at least 19 and the activity is not
     * finishing; a null window or decor view is skipped.
     */
    public static void applyImmersive(Activity activity, boolean hasFocus) {
        // Focus loss passes false and leaves the flags as they are, so a null activity or one
        // already finishing is never touched.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activity != null && !activity.isFinishing()) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // 沉浸式全屏：隐藏状态栏和导航栏
                    decorView.setSystemUiVisibility(5894);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so subclasses can use it from their own onCreate onward.
        presenter = new AdPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the bars are hidden again each time the window regains
        // focus.
        applyImmersive(this, hasFocus);
    }

    public void authPresenter() {
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void finishSafely() {
        // The isFinishing check keeps finish from being called again on an activity that is
        // already closing.
        if (!isFinishing()) {
            finish();
        }
    }
}

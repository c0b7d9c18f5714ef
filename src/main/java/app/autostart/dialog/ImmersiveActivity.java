/*
 * Activity subclass that clears its finishAllowed flag when it finishes in singleUse mode, and
 * skips finishSafely calls made after finishing has begun. It also holds an AutoStartDialog
 * reference, which getDialog returns.
 */
package app.autostart.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.main.core.ui.base.BaseActivity;

public class ImmersiveActivity extends BaseActivity {

    public static String ACTIVITY_NAME = "ImmersiveActivity";

    public boolean enabled = true;
    public boolean finishAllowed;
    public List<Activity> activityStack;
    public AutoStartDialog dialog;

    public boolean singleUse = false;

    private boolean isAutoStartEnabled() {
        return enabled;
    }

    // Days are counted in a fixed UTC+8 offset.
    private boolean isDifferentDay(long millis1, long millis2) {
        // 28800000 ms is eight hours and 86400000 ms is one day. For example, 0 and 57600000
        // (16:00 UTC) give day numbers 0 and 1, so they count as different days.
        return (millis1 + 28800000L) / 86400000L != (millis2 + 28800000L) / 86400000L;
    }

    private void checkAutoStart() {
        isAutoStartEnabled();
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared after the base finish has run, and only in singleUse mode.
        if (singleUse) {
            finishAllowed = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAutoStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        isAutoStartEnabled();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        isAutoStartEnabled();
        super.setContentView(view, params);
    }

    public AutoStartDialog getDialog() {
        return dialog;
    }

    @Override
    public void finishSafely() {
        // Returns early once finishing has begun, so repeated calls do not run finish again.
        if (isFinishing())
            return;
        finish();
    }
}

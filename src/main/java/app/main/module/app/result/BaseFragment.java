/*
 * Base result screen activity: onCreate reads the launch intent extras into public fields,
 * inflates activity_base_result through data binding, and fills the title bar, logo and heading
 * from abstract getters that subclasses supply. isResultMode() chooses between a result card with
 * an HTML subtitle and a speed card with upload and download text. Two ad slots are then loaded,
 * each through an AutoConfigAdViewScope tied to the activity lifecycle by bindScope. The on-screen
 * back icon defers to the subclass, while the hardware back key finishes the page directly.
 */
package app.main.module.app.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.databinding.ActivityBaseResultBinding;
import com.plm.android.wifimaster.outlive.scope.AdScope;
import com.plm.android.wifimaster.outlive.view.AutoConfigAdViewScope;

import androidx.databinding.DataBindingUtil;

public abstract class BaseFragment extends app.main.module.app.result.FileAdapter {
    /**
     * Keys for the launch intent; onCreate reads the same strings as literals, so a change here
     * must be made there too.
     */
    public static final String KEY_CLEAN_SIZE = "clean_size";
    public static final String KEY_DOWN_SPEED = "key_down_speed";
    public static final String KEY_UP_SPEED = "key_up_speed";
    public ActivityBaseResultBinding binding;
    public String label;
    public String cleanSize;
    public String upSpeed;
    public boolean connected = false;
    public boolean first;
    /**
     * The "4" default survives only when getIntent() returns null; otherwise onCreate replaces it
     * with the extra, which is null when the sender left it out.
     */
    public String downSpeed = "4";

    /**
     * Requests the "in_result_native" ad into adview_container. It must run after setContentView
     * so the container exists, and bindScope registers the scope with this activity's lifecycle
     * before loadAd.
     */
    private void loadNativeAd() {
        AutoConfigAdViewScope autoConfigAdViewScope = new AutoConfigAdViewScope();
        app.sdk.core.view.main.result.AdViewConfig adViewConfig = new app.sdk.core.view.main.result.AdViewConfig();
        adViewConfig.setActivity(this);
        adViewConfig.setPosition("in_result_native");
        adViewConfig.setContainer((ViewGroup) findViewById(R.id.adview_container));
        AdScope scope = bindScope(autoConfigAdViewScope);
        if (scope != null) {
            scope.loadAd(adViewConfig);
        }
    }

    /**
     * Same flow as loadNativeAd, but the caller picks the position and the ad goes into
     * fl_ad_result; onCreate passes "in_result_video".
     */
    private void loadResultAd(String position) {
        AutoConfigAdViewScope autoConfigAdViewScope = new AutoConfigAdViewScope();
        app.sdk.core.view.main.result.AdViewConfig adViewConfig = new app.sdk.core.view.main.result.AdViewConfig();
        adViewConfig.setActivity(this);
        adViewConfig.setPosition(position);
        adViewConfig.setContainer((ViewGroup) findViewById(R.id.fl_ad_result));
        AdScope scope = bindScope(autoConfigAdViewScope);
        if (scope != null) {
            scope.loadAd(adViewConfig);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first: FileAdapter requests the no-title window feature there,
        // before setContentView below, and creates adController.
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "isFirst" extra counts as a first visit (true); a missing "isConnect"
            // counts as not connected (false).
            this.first = intent.getBooleanExtra("isFirst", true);
            this.cleanSize = intent.getStringExtra("clean_size");
            this.upSpeed = intent.getStringExtra("key_up_speed");
            this.downSpeed = intent.getStringExtra("key_down_speed");
            this.connected = intent.getBooleanExtra("isConnect", false);
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_base_result);
        this.binding.titleBar.title.setText(getPageTitle());
        this.binding.logoIv.setImageResource(getLogoRes());
        this.binding.titleTv.setText(getResultTitle());
        // Either the result card or the speed card is shown
        if (isResultMode()) {
            // Exactly one card takes up space.
            this.binding.resultCl.setVisibility(View.VISIBLE);
            this.binding.speedCl.setVisibility(View.GONE);
            this.binding.titleTv.setText(getResultTitle());
            // The subtitle is parsed as HTML, so subclasses may return markup such as bold tags.
            this.binding.subTitleTv.setText(Html.fromHtml(getResultSubtitle()));
        } else {
            this.binding.resultCl.setVisibility(View.GONE);
            this.binding.speedCl.setVisibility(View.VISIBLE);
            // An empty or null speed leaves the layout's own text in place.
            if (!TextUtils.isEmpty(this.upSpeed)) {
                this.binding.uploadTv.setText(this.upSpeed);
            }
            if (!TextUtils.isEmpty(this.downSpeed)) {
                this.binding.downloadTv.setText(this.downSpeed);
            }
        }
        // The back icon calls the subclass's onBackClick rather than finishPage, so each subclass
        // decides what it does.
        this.binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFragment.this.onBackClick();
            }
        });
        loadNativeAd();
        loadResultAd("in_result_video");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only back finishes the page. A null event returns true without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finishPage();
        return keyEvent == null || super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Of these subclass hooks, onCreate here uses only getPageTitle, getLogoRes, getResultTitle,
     * isResultMode, getResultSubtitle and onBackClick.
     */
    public abstract String getEventName();

    public String getCleanSize() {
        return this.cleanSize;
    }

    public abstract boolean showsCleanEntry();

    public abstract boolean showsSpeedEntry();

    public abstract boolean showsBoostEntry();

    public abstract int getResultType();

    public abstract boolean showsCoolEntry();

    public abstract int getLogoRes();

    public void setLabel(String label) {
        this.label = label;
    }

    public abstract boolean showsBatteryEntry();

    public abstract String getSourceName();

    public abstract String getPageTitle();

    public abstract String getFunctionName();

    public abstract void onBackClick();

    public abstract String getResultTitle();

    public abstract boolean showsVirusEntry();

    public abstract boolean isResultMode();

    public abstract boolean showsWifiEntry();

    public abstract void onResultShown();

    /**
     * Mirrors the "isFirst" extra, true when it was absent.
     */
    public boolean isFirst() {
        return this.first;
    }

    public abstract String getResultSubtitle();
}

/*
 * Supplies a result screen's settings to the BaseFragment superclass through overrides: fixed
 * title strings, an HTML subtitle holding the cleaned size, image resources, and flags for which
 * entries to show. A static start helper passes the size in an Intent extra, and the back action
 * goes through onKeyDown.
 */
package com.briteren.tools.selmevio.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.box.ctsystem.yuzhi.R;

import app.common.ui.app.BasePage;
import app.main.module.app.result.BaseFragment;

public class SelmeVioResultActivity extends BaseFragment {

	public static final String TAG = "SelmeVio";
	public static final String CLASS_NAME = "SelmeVioResultActivity";
	
	/**
	 * cleanSize is stored under the "clean_size" extra as given and launched from the supplied
	 * context.
	 */
	public static void start(Context context, String cleanSize){
		Intent intent = new Intent(context, SelmeVioResultActivity.class);
		intent.putExtra("clean_size", cleanSize);
		context.startActivity(intent);
	}
	
	/**
	 * All three callbacks do nothing; each instance gets its own listener.
	 */
	public BasePage.Listener EMPTY_LISTENER = new BasePage.Listener() {
		@Override
		public void onShown() {}

		@Override
		public void onHidden() {}

		@Override
		public void onDismissed() {}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public String getPageTitle() {
		// Sets the label to TAG as a side effect on every title lookup.
		setLabel(TAG);
		return "深度清理";
	}

	@Override
	public String getFunctionName() {
		return "优化加速｜高效提速";
	}

	@Override
	public String getResultTitle() {
		return "清理完成手机焕然一新";
	}

	@Override
	public String getResultSubtitle() {
		// The size is inserted as-is inside a font tag, so "120MB" yields markup ending in
		// "120MB</font>".
		return "已清理<font color=\"#03E1F4\">"+getCleanSize()+"</font>";
	}

	@Override
	public String getEventName() {
		return "立即加速";
	}

	@Override
	public String getSourceName() {
		return "网络信号太弱，需要加速提升网络强度";
	}

	@Override
	public boolean isResultMode() {
		return true;
	}

	@Override
	public boolean showsCleanEntry() {
		return true;
	}

	@Override
	public boolean showsSpeedEntry() {
		return true;
	}

	@Override
	public boolean showsBoostEntry() {
		return true;
	}

	@Override
	public boolean showsCoolEntry() {
		return true;
	}

	@Override
	public boolean showsBatteryEntry() {
		// Battery is the only entry flag that returns false.
		return false;
	}

	@Override
	public void onResultShown() {
	}

	@Override
	public boolean showsVirusEntry() {
		return true;
	}

	@Override
	public int getResultType() {
		return R.mipmap.result_net_acc;
	}

	@Override
	public int getLogoRes() {
		return R.mipmap.result_quick_clean;
	}

	@Override
	public boolean showsWifiEntry() {
		return true;
	}
	
	@Override
	public void onBackClick() {
		// Passes null as the event, so only the key code marks this as a back press.
		onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
	

}

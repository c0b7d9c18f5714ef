/*
 * Checks the first-start consent flow, the consent dialogs, and the settings pages reached from
 * the weather tab. Welcome tests build WelcomeActivity directly, answer the consent dialog, then
 * check recorded events, the SDK's needShowPolicy flag, stored preferences and the next started
 * activity. Dialog tests host PrivacyDialog and TipDialog in a bare FragmentActivity and collect
 * their callbacks in one list. Settings tests reach SettingActivity through the tab's gear icon,
 * tap rows through the RecyclerView held by the RefreshListener singleton, and inspect the intent
 * each row starts.
 */
package com.briteren;

import static com.briteren.AppTestSupport.app;
import static com.briteren.AppTestSupport.consentDialog;
import static com.briteren.AppTestSupport.events;
import static com.briteren.AppTestSupport.grantLocation;
import static com.briteren.AppTestSupport.idle;
import static com.briteren.AppTestSupport.startApp;
import static com.briteren.AppTestSupport.startNext;
import static com.briteren.AppTestSupport.startServer;
import static com.briteren.AppTestSupport.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.setting.view.AboutActivity;
import com.briteren.setting.view.AdRecommendActivity;
import com.briteren.setting.view.SettingActivity;
import com.briteren.setting.view.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.dialog.privacy.PrivacyPolicyFragment;
import app.core.base.sdk.LanchSdk;
import app.setting.view.RefreshListener;
import app.ui.base.PrivacyDialog;
import app.ui.dialog.TipDialog;
import app.ui.fragment.weather.WeatherFragment;
import app.ui.list.adapter.SettingAdapter;
import app.ui.util.ViewStateHelper;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAndSettingsTest {
    /**
     * Controllers of the settings pages built through openSettings, in opening order; a test that
     * closes one early removes it so teardown does not destroy it twice.
     */
    private final List<ActivityController<SettingActivity>> opened = new ArrayList<>();

    @After
    public void closeSettings() {
        for (ActivityController<SettingActivity> settings : opened) {
            // Walks each page through pause, stop and destroy so no settings page outlives its
            // test.
            settings.pause().stop().destroy();
        }
    }

    /** Opens the settings from the weather tab's settings icon, as the user would. */
    private SettingActivity openSettings(MainActivity main) {
        ((WeatherFragment) tab(main, 0)).binding.ivSetting.performClick();
        // The page is built from the intent the gear tap started, rather than through startNext,
        // so its controller can be kept for teardown.
        opened.add(Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup());
        idle();
        return opened.get(opened.size() - 1).get();
    }

    private SettingActivity openSettingsFromStart() {
        startServer();
        return openSettings(startApp());
    }

    private static Intent clickRow(SettingActivity settings, int row) {
        // Rows are read from the instance RefreshListener.Companion holds, not looked up from the
        // given activity, which only supplies the started intent.
        RecyclerView rows = RefreshListener.Companion.getInstance().binding.recyclerView;
        ((SettingAdapter.SettingViewHolder) rows.findViewHolderForAdapterPosition(row)).getBinding().rlItem.performClick();
        idle();
        // peek leaves the intent queued, so a caller can still launch it with startNext
        // afterwards.
        return shadowOf(settings).peekNextStartedActivity();
    }

    private static void assertWebPage(Intent intent, String url, String title) {
        // The web page receives its address and title as the url and title extras.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /** Taps each link of a consent text and checks the pages they open, in order. */
    private static void assertLinks(FragmentActivity host, TextView text, String... urlsAndTitles) {
        // Arguments come as address, title pairs per link, so four strings expect two links.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(urlsAndTitles.length / 2, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(text);
            // getNextStartedActivity removes each intent as it is read, so each link is matched to
            // its own pair in order.
            assertWebPage(shadowOf(host).getNextStartedActivity(), urlsAndTitles[2 * i], urlsAndTitles[2 * i + 1]);
        }
    }

    @Test
    public void firstStartAgreesAsksLocationAndOpensTheMainScreenEvenWhenLocationIsDenied() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertTrue(events().contains("user_agreement_pop_show"));
        consentDialog(welcome).binding.tvAgree.performClick();
        idle();
        assertTrue(events().contains("privacy_dialog:1"));
        // Agreeing clears needShowPolicy and records the time under policy_agreed_at.
        assertFalse(LanchSdk.getInstance().needShowPolicy());
        assertTrue(ViewStateHelper.prefs(app()).contains("policy_agreed_at"));
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
        // The welcome stays open while the location request is pending.
        assertFalse(welcome.isFinishing());

        int denied = PackageManager.PERMISSION_DENIED;
        // Both permissions denied, yet the welcome finishes and starts the main screen with the
        // from extra set.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{denied, denied});
        idle();
        assertTrue(welcome.isFinishing());
        assertTrue(ViewStateHelper.prefs(app()).getBoolean("isPrivacy", false));
        MainActivity main = startNext(welcome, MainActivity.class);
        assertEquals("from_welcom_first", main.getIntent().getStringExtra("from"));
    }

    @Test
    public void declinedConsentFinishesTheWelcomeAndOpensNothing() {
        // Location is granted up front so the only path left is the decline itself.
        grantLocation();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        consentDialog(welcome).binding.tvUnAgree.performClick();
        idle();
        assertTrue(events().contains("user_agreement_pop_click_no"));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(LanchSdk.getInstance().needShowPolicy());
    }

    @Test
    public void welcomeVariantGoesStraightToTheTargetPageAfterConsent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // The welcome-package variant of the fragment, not the PrivacyPolicyFragment imported for
        // its Listener type.
        app.core.base.policy.ui.welcome.PrivacyPolicyFragment variant = new app.core.base.policy.ui.welcome.PrivacyPolicyFragment();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        variant.setResultCallback(ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, variant).commitNow();
        idle();
        consentDialog(host).binding.tvAgree.performClick();
        idle();
        // The variant reports a single true and requests no permission, unlike the full welcome
        // flow.
        assertEquals(Arrays.asList(true), results);
        assertTrue(events().contains("user_agreement_pop_click_yes"));
        assertFalse(LanchSdk.getInstance().needShowPolicy());
        assertNull(shadowOf(host).getLastRequestedPermission());
    }

    @Test
    public void consentDialogsCannotBeCancelledOpenTheirLinksAndReportTheAnswer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> heard = new ArrayList<>();
        // Declining reports false to the callback first and then calls onCancel, which the
        // expected list order checks.
        PrivacyDialog privacy = new PrivacyDialog(ok -> {
            heard.add(ok);
            return Unit.INSTANCE;
        });
        privacy.show(host.getSupportFragmentManager(), "privacy", new PrivacyPolicyFragment.Listener() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        idle();
        // Not cancelable, so only the two buttons can close it.
        assertFalse(privacy.isCancelable());
        assertTrue(privacy.binding.tvPrivacy.getText().toString().startsWith("欢迎使用天气！"));
        assertLinks(host, privacy.binding.tvPrivacy, "https://apps.company.example/app/agreement/user.html", "用户服务协议",
                "https://apps.company.example/app/agreement/privacy.html", "隐私政策");
        privacy.binding.tvUnAgree.performClick();
        idle();
        assertEquals(Arrays.asList(false, "cancel"), heard);
        assertTrue(events().contains("privacy_dialog:0"));
        assertFalse(privacy.isAdded());

        // TipDialog shares the heard list, so its answer lands at index 2 after the privacy
        // dialog's two entries.
        TipDialog tip = new TipDialog(ok -> {
            heard.add(ok);
            return Unit.INSTANCE;
        });
        tip.show(host.getSupportFragmentManager(), "tip_dialog");
        idle();
        assertFalse(tip.isCancelable());
        assertTrue(tip.binding.tvPrivacy.getText().toString().startsWith("游客模式不会收集您的个人信息"));
        assertLinks(host, tip.binding.tvPrivacy, "https://apps.example/agreement/user.html", "用户服务协议",
                "https://apps.example/agreement/privacy.html", "隐私政策");
        tip.binding.tvUnAgree.performClick();
        idle();
        assertEquals(false, heard.get(2));
        // Declining the tip records warm_prompt:2 and removes the dialog.
        assertTrue(events().contains("warm_prompt:2"));
        assertFalse(tip.isAdded());
    }

    @Test
    public void settingsOpenTheirFourPagesAgainAfterBeingClosed() {
        startServer();
        MainActivity main = startApp();
        openSettings(main);
        // Closing the first settings page before reopening checks the rows still work on a second
        // instance.
        opened.remove(0).pause().stop().destroy();
        SettingActivity settings = openSettings(main);
        RefreshListener page = RefreshListener.Companion.getInstance();
        assertEquals("设置", page.binding.layoutTitle.tvTitle.getText().toString());
        // Rows 0 to 3 open the ad page, the user agreement, the privacy policy and the about page.
        assertEquals(AdRecommendActivity.class.getName(), clickRow(settings, 0).getComponent().getClassName());
        assertWebPage(clickRow(settings, 1), "https://legal.example/agreement/user.html", "用户协议");
        assertWebPage(clickRow(settings, 2), "https://legal.example/agreement/privacy.html", "隐私政策");
        assertEquals(AboutActivity.class.getName(), clickRow(settings, 3).getComponent().getClassName());
        page.binding.layoutTitle.ivBack.performClick();
        // The back icon finishes the settings page.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void webPageShowsTheTitleLoadsTheUrlAndGoesBack() {
        SettingActivity settings = openSettingsFromStart();
        // clickRow only peeks, so startNext can launch the web page from that same intent.
        clickRow(settings, 2);
        WebViewActivity web = startNext(settings, WebViewActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The WebView shadow reports the last address passed to loadUrl.
        assertEquals("https://legal.example/agreement/privacy.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.left_icon).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndTheAdSwitchIsKept() {
        SettingActivity settings = openSettingsFromStart();
        clickRow(settings, 3);
        AboutActivity about = startNext(settings, AboutActivity.class);
        // The app name and version share one text view, the first child of the content view.
        assertEquals("天气\n版本 1.0", ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        clickRow(settings, 0);
        SwitchCompat adSwitch = (SwitchCompat) ((ViewGroup) startNext(settings, AdRecommendActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        // The ad switch starts checked.
        assertTrue(adSwitch.isChecked());
        adSwitch.performClick();
        // A freshly built ad page shows the switch off, so the tap's value is stored rather than
        // held by the old page.
        AdRecommendActivity again = Robolectric.buildActivity(AdRecommendActivity.class).setup().get();
        assertFalse(((SwitchCompat) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).isChecked());
    }
}

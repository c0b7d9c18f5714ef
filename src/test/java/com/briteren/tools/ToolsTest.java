/*
 * Robolectric checks for the toolbox features reached from the main screen (hotspot sharing and
 * deep clean) and for their shared result page. Tests start the app, open the toolbox tab and
 * click an entry, then build the started activity and drive it with the main looper's clock,
 * platform callbacks reached by reflection, permission results and key events. The hotspot checks
 * follow a timed countdown tick by tick, the denied and granted permission paths through a toast
 * and a preference flag, and the closing of the local-only hotspot reservation. The result-page
 * checks cover its clean and speed cards, key handling, routing of permission request codes and
 * the search for the visible fragment.
 */
package com.briteren.tools;

import static com.briteren.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.MainActivity;
import com.briteren.tools.radiationshare.HotspotShareActivity;
import com.briteren.tools.selmevio.view.SelmeVioResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.setting.view.ToolboxFragment;
import app.ui.util.ViewStateHelper;
import core.nav.fragment.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The two location permissions, which the hotspot page requests and the tests deny or grant
     * together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The result page in speed mode, to reach the base's speed card. */
    public static class SpeedResult extends SelmeVioResultActivity {
        /**
         * With isResultMode false the base page shows its speed card instead of the clean result.
         */
        @Override public boolean isResultMode() { return false; }
    }

    /** A ResultFragment with a view, so that it and its children can be visible. */
    public static class Host extends ResultFragment {
        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            // The frame's id lets a child fragment be added into it by container id.
            FrameLayout frame = new FrameLayout(requireContext());
            frame.setId(R.id.fl_ad_flow);
            return frame;
        }
    }

    /** Opens the 工具箱 tab and clicks one of its entries. */
    private static void tool(MainActivity main, int entry) {
        // The tab click adds the toolbox fragment; idle commits that transaction before it is
        // looked up.
        main.getViewBinding().tvToolbox.performClick();
        idle();
        // get throws if no ToolboxFragment is attached, failing the caller at once.
        Fragment toolbox = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ToolboxFragment).findFirst().get();
        toolbox.requireView().findViewById(entry).performClick();
    }

    private static boolean done(ImageView step) {
        // A step counts as done once its image was inflated from the success icon.
        return shadowOf(step.getDrawable()).getCreatedFromResId() == R.mipmap.icon_hotspot_succ;
    }

    /** The platform answers the page's local-only hotspot request; returns the reservation it holds. */
    private static WifiManager.LocalOnlyHotspotReservation startHotspot(HotspotShareActivity page) {
        // WifiManager keeps the pending local-only hotspot callback in a private field; calling
        // onHotspotStarted on it plays the platform's answer with a known SSID and passphrase.
        Object request = ReflectionHelpers.getField(app().getSystemService(Context.WIFI_SERVICE), "mLOHSCallbackProxy");
        SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid("Share_42")
                .setPassphrase("k8s7j6h5", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
        ReflectionHelpers.callInstanceMethod(request, "onHotspotStarted", ClassParameter.from(SoftApConfiguration.class, config));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // past the frame that holds the queue
        // The page shows the SSID and the passphrase on two lines.
        assertEquals("Share_42\nk8s7j6h5", page.binding.tvId.getText().toString());
        // The reservation is returned so callers can check that it gets closed.
        return page.getHotspot();
    }

    private static SelmeVioResultActivity result(Class<? extends SelmeVioResultActivity> page, Intent intent) {
        // setClass points the intent at the given class, so a subclass such as SpeedResult starts
        // with the same extras.
        return Robolectric.buildActivity(page, intent.setClass(app(), page)).setup().get();
    }

    @Test
    public void toolboxOpensHotspotShareAndDeepCleanFreesTheCache() throws Exception {
        MainActivity main = startApp();
        tool(main, R.id.tv_hotspot);
        assertEquals(HotspotShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 1500 + 548 = 2048 bytes of cache, one of the files inside a subfolder.
        File dir = new File(app().getCacheDir(), "img");
        dir.mkdirs();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[1500]);
        Files.write(new File(app().getCacheDir(), "b.tmp").toPath(), new byte[548]);
        tool(main, R.id.tv_clean);
        // Cleaning empties the whole cache directory, subfolder included.
        assertEquals(0, app().getCacheDir().listFiles().length);
        // 2048 bytes in units of 1000: 2.048, shown as 2.05 kB.
        assertEquals("2.05 kB", startNext(main, SelmeVioResultActivity.class).getCleanSize());
    }

    @Test
    public void hotspotCountsDownSpinsTheStepsAndShowsTheSharedNetwork() {
        MainActivity main = startApp();
        tool(main, R.id.tv_hotspot);
        ShadowChoreographer.setPaused(true); // frames follow the clock driven below
        HotspotShareActivity page = startNext(main, HotspotShareActivity.class);
        assertEquals("热点分享", page.binding.hotspotIncludeTop.title.getText().toString());
        // Opening the page logs the event "hotspot_share" under the tag EventTracker.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.equals("hotspot_share")));

        ImageView[] steps = {page.binding.ivWebConfig, page.binding.ivStartShare, page.binding.ivShareSuccess};
        List<String> labels = new ArrayList<>();
        // Advances the clock 10 ms at a time over 5 s, sampling the countdown text at each tick.
        for (int t = 0; t <= 5000; t += 10) {
            // The fixed prefix is dropped, leaving the remaining time, keyed by the tick's time in
            // ms.
            String label = t + ":" + page.binding.tvTime.getText().toString().replace("该过程预计需要", "");
            // A sample is kept only when its text differs from the last kept one, so labels
            // records when each value first appears.
            if (labels.isEmpty() || !labels.get(labels.size() - 1).endsWith(label.substring(label.indexOf(':')))) {
                labels.add(label);
            }
            // a step spins or is done only once the one before it is done
            for (int i = 1; i < steps.length; i++) {
                assertTrue(done(steps[i - 1]) || (steps[i].getAnimation() == null && !done(steps[i])));
            }
            // The success group becomes visible only at the 5000 ms tick.
            assertEquals(t < 5000 ? View.GONE : View.VISIBLE, page.binding.groupHotspotSucc.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The countdown starts at 6 S and drops by one every 1000 ms, reading 1 S at 5000 ms.
        assertEquals(List.of("0:6 S", "1000:5 S", "2000:4 S", "3000:3 S", "4000:2 S", "5000:1 S"), labels);
        for (ImageView step : steps) {
            assertTrue(done(step) && step.getAnimation() == null);
        }
        // After success the progress group is hidden and each ad container holds one view.
        assertEquals(View.GONE, page.binding.groupHotspot.getVisibility());
        assertEquals(1, page.binding.flAdNew.getChildCount());
        assertEquals(1, page.binding.flAdFlow.getChildCount());

        WifiManager.LocalOnlyHotspotReservation reservation = startHotspot(page);
        // The title bar's back icon closes the reservation and finishes the page.
        page.binding.hotspotIncludeTop.leftIcon.performClick();
        assertTrue(ReflectionHelpers.<Boolean>getField(reservation, "mClosed"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void hotspotDeniedListsTheDeniedPermissionsAndAsksAgainUntilGranted() {
        MainActivity main = startApp();
        // With location denied, the page has to request the permissions.
        shadowOf(app()).denyPermissions(LOCATION);
        tool(main, R.id.tv_hotspot);
        HotspotShareActivity page = startNext(main, HotspotShareActivity.class);
        // -1 is PERMISSION_DENIED for both, answered under the request code the page used.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, LOCATION, new int[]{-1, -1});
        idle();
        // The toast lists the denied permissions in the order they were given.
        assertEquals("您拒绝了如下权限：[" + LOCATION[0] + ", " + LOCATION[1] + "]", ShadowToast.getTextOfLatestToast());
        // The "hotspot" preference stays false and no countdown text appears.
        assertFalse(ViewStateHelper.prefs(app()).getBoolean("hotspot", false));
        assertEquals("", page.binding.tvTime.getText().toString());

        // reopened, it asks again; granted, it shares, and the system back key releases it all
        tool(main, R.id.tv_hotspot);
        ActivityController<HotspotShareActivity> again = Robolectric.buildActivity(HotspotShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(app()).grantPermissions(LOCATION);
        // 0 is PERMISSION_GRANTED for both, which sets the "hotspot" preference to true.
        again.get().onRequestPermissionsResult(shadowOf(again.get()).getLastRequestedPermission().requestCode, LOCATION, new int[]{0, 0});
        idle();
        assertTrue(ViewStateHelper.prefs(app()).getBoolean("hotspot", false));
        WifiManager.LocalOnlyHotspotReservation reservation = startHotspot(again.get());
        // Back goes through the dispatcher, then the page is destroyed; the reservation must end
        // up closed.
        again.get().getOnBackPressedDispatcher().onBackPressed();
        again.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(reservation, "mClosed"));
    }

    @Test
    public void cleanResultShowsTheFreedSizeAndBackClosesIt() {
        MainActivity main = startApp();
        tool(main, R.id.tv_clean);
        SelmeVioResultActivity page = startNext(main, SelmeVioResultActivity.class);
        assertEquals("深度清理", page.binding.titleBar.title.getText().toString());
        assertEquals("清理完成手机焕然一新", page.binding.titleTv.getText().toString());
        Spanned line = (Spanned) page.binding.subTitleTv.getText();
        // The first foreground span colours the freed size.
        ForegroundColorSpan colour = line.getSpans(0, line.length(), ForegroundColorSpan.class)[0];
        assertEquals("已清理0 B", line.toString());
        assertEquals(0xFF03E1F4, colour.getForegroundColor());
        // The span covers just the size; a fresh cache frees nothing, so it reads "0 B".
        assertEquals("0 B", line.subSequence(line.getSpanStart(colour), line.getSpanEnd(colour)).toString());
        assertEquals(View.VISIBLE, page.binding.resultCl.getVisibility());
        assertEquals(View.GONE, page.binding.speedCl.getVisibility());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adview_container)).getChildCount());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_ad_result)).getChildCount());
        page.binding.titleBar.leftIcon.performClick();
        assertTrue(page.isFinishing());

        SelmeVioResultActivity other = result(SelmeVioResultActivity.class, new Intent());
        // A non-back key leaves the page open, while back finishes it.
        other.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(other.isFinishing());
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());

        // the speed card: a given extra shows, a missing one leaves the layout's own text
        SelmeVioResultActivity speed = result(SpeedResult.class, new Intent().putExtra("key_up_speed", "12.5"));
        // SpeedResult turns off result mode, so the speed card shows and takes the upload extra.
        assertEquals(View.VISIBLE, speed.binding.speedCl.getVisibility());
        assertEquals("12.5", speed.binding.uploadTv.getText().toString());
        assertEquals("0", speed.binding.downloadTv.getText().toString());
    }

    @Test
    public void resultBaseRoutesPermissionResultsAndFindsTheVisibleFragment() {
        SelmeVioResultActivity page = result(SelmeVioResultActivity.class, new Intent());
        boolean[] denied = {false};
        page.setLocationDeniedListener(() -> denied[0] = true);
        // With nothing granted, codes 11 and 10 reach the location-denied listener and log nothing
        // under BaseActivity.
        page.onRequestPermissionsResult(11, new String[0], new int[0]);
        page.onRequestPermissionsResult(10, new String[0], new int[0]);
        assertTrue(denied[0]);
        assertTrue(ShadowLog.getLogsForTag("BaseActivity").isEmpty());

        // Grants location, storage and phone state, so the same codes now take their granted
        // branches.
        shadowOf(app()).grantPermissions(LOCATION[0], Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        for (int code : new int[]{11, 10, 9}) {
            page.onRequestPermissionsResult(code, new String[0], new int[0]);
        }
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("BaseActivity").forEach(l -> logs.add(l.msg));
        // phone state is acted on below API 29 only
        assertEquals(List.of("location granted", "storage granted", "storage granted", "location granted"), logs);

        // Nothing is visible before a fragment is added.
        assertNull(page.getVisibleFragment());
        Host host = new Host();
        // Host goes into the page's ad container, and its child into host's own frame.
        page.getSupportFragmentManager().beginTransaction().add(R.id.adview_container, host).commitNow();
        Fragment child = new Fragment(R.layout.fragment_toolbox);
        host.getChildFragmentManager().beginTransaction().add(R.id.fl_ad_flow, child).commitNow();
        // The search returns the visible child nested in the visible host; once the child is
        // hidden, host itself is returned.
        assertSame(child, page.getVisibleFragment());
        host.getChildFragmentManager().beginTransaction().hide(child).commitNow();
        assertSame(host, page.getVisibleFragment());
    }
}

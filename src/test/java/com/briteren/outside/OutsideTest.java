/*
 * Robolectric checks for pages and routing outside the main screen: the lock-screen feed and its
 * pager, the full-screen ad dispatcher, RouteJumper's table and jumps, and the ad interceptor's
 * lifecycle scope. Pages start either through Robolectric controllers or through RouteJumper,
 * whose started intents are read back from the shadow of the activity or of the application.
 * RouteJumper is a Kotlin object, so its route table and its static last-jump time carry over
 * between tests, and tests clear or set what they rely on. The news-page helper times refresh and
 * load-more by listening for refresh-state changes on the uptime clock.
 */
package com.briteren.outside;

import static com.briteren.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.briteren.MainActivity;
import com.plm.android.ad.DispatcherFullActivity;
import com.plm.android.wifimaster.outlive.scope.AdScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.main.core.ui.base.fullscreen.ad.AdInterceptor;
import app.main.core.ui.news.FileAdapter;
import app.route.ui.jump.internal.jump.RouteJumper;
import app.ui.lock.feed.LockFeedActivity;
import app.ui.lock.feed.ad.LockFeedAdFragment;
import app.ui.lock.feed.ad.PrivacyPolicyFragment;

@RunWith(RobolectricTestRunner.class)
public class OutsideTest {
    /**
     * The Kotlin object's single instance, shared by every test here.
     */
    private static final RouteJumper ROUTES = RouteJumper.INSTANCE;

    /**
     * Concrete public subclass so Robolectric can build AdInterceptor as an activity.
     */
    public static class AdPage extends AdInterceptor { }

    /** The page the activity (or, for null, the application) asked for last, or null. */
    private static String next(Activity from) {
        // Pops the next started intent: starts made by an activity queue on that activity's
        // shadow, starts from the application context on the application's shadow.
        Intent next = from == null ? shadowOf(app()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** How long (ms) a refresh or load-more of the news page runs. */
    private static long spin(SmartRefreshLayout layout, boolean refresh, RefreshState busy, RefreshState done) {
        // at[0] receives the time the busy state began, and at[1] the time the done state began.
        long[] at = new long[2];
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout l, RefreshState oldState, RefreshState state) {
                // A later matching state overwrites an earlier one, so the last transition of each
                // kind is kept.
                if (state == busy || state == done) at[state == busy ? 0 : 1] = SystemClock.uptimeMillis();
            }
        });
        // autoRefresh and autoLoadMore return false when the layout will not start, which would
        // leave both times at zero.
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        // Running the looper advances the clock through the layout's posted delays until it
        // settles in its done state.
        idle();
        return at[1] - at[0];
    }

    @Test
    public void lockFeedSendsTheMainScreenBackAndHoldsItsPresenter() {
        MainActivity main = startApp();
        ActivityController<LockFeedActivity> lock = Robolectric.buildActivity(LockFeedActivity.class).setup();
        idle();
        // Opening the lock feed sends the main activity's task to the back.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // The presenter holds its activity while the page lives and drops it once the page is
        // destroyed.
        assertSame(lock.get(), lock.get().presenter.activity);
        lock.get().onWindowFocusChanged(true);
        // Regaining focus applies the immersive system UI flags, which are compared as one raw
        // int.
        assertEquals(5894, lock.get().getWindow().getDecorView().getSystemUiVisibility());
        lock.pause().stop().destroy();
        assertNull(lock.get().presenter.activity);
    }

    @Test
    public void lockPagerShowsTheAdPageThenTheNewsFeed() {
        ActivityController<LockFeedActivity> lock = Robolectric.buildActivity(LockFeedActivity.class).setup();
        // The pager fragment sits in the content container android.R.id.custom.
        PrivacyPolicyFragment pager = (PrivacyPolicyFragment) lock.get().getSupportFragmentManager().findFragmentById(android.R.id.custom);
        // The pager is laid out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, pager.binding.viewPage2.getLayoutDirection());
        assertEquals(2, pager.binding.viewPage2.getAdapter().getItemCount());
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the ad page.
        LockFeedAdFragment ad = (LockFeedAdFragment) pager.getChildFragmentManager().findFragmentByTag("f0");
        // The ad page's binding holds the same lock model instance that the activity-scoped
        // ViewModelProvider returns.
        assertSame(new ViewModelProvider(lock.get()).get(app.ui.lock.feed.model.BaseFragment.class), ad.binding.getLockModel());

        // Jumping without smooth scrolling creates page 1; idle lets its fragment attach before
        // the tag lookup.
        pager.binding.viewPage2.setCurrentItem(1, false);
        idle();
        FileAdapter news = (FileAdapter) pager.getChildFragmentManager().findFragmentByTag("f1");
        // each ends 2 s after it starts (on the next frame)
        assertEquals(2000, spin(news.binding.refreshLayout, true, RefreshState.Refreshing, RefreshState.RefreshFinish), 20);
        assertEquals(2000, spin(news.binding.refreshLayout, false, RefreshState.Loading, RefreshState.LoadFinish), 20);

        // recreated, the pager's model gives no page of the old pager again
        lock.recreate();
        idle();
        pager = (PrivacyPolicyFragment) lock.get().getSupportFragmentManager().findFragmentById(android.R.id.custom);
        // The rebuilt pager's view model no longer holds the news fragment from before recreation.
        assertFalse(pager.allSunViewModel.getPages().contains(news));

        // Reads ViewPager2's registered page-change callbacks through its private fields
        // mExternalPageChangeCallbacks and then mCallbacks.
        List<?> callbacks = ReflectionHelpers.getField(ReflectionHelpers.getField(pager.binding.viewPage2, "mExternalPageChangeCallbacks"), "mCallbacks");
        // The static callback is registered while the page lives and removed on destroy.
        assertTrue(callbacks.contains(PrivacyPolicyFragment.pageChangeCallback));
        lock.pause().stop().destroy();
        assertFalse(callbacks.contains(PrivacyPolicyFragment.pageChangeCallback));
    }

    @Test
    public void fullScreenAdPageNeedsAKeyAndAnIndex() {
        // launchDispatcher starts from the application context, so the intent is taken from the
        // application's shadow.
        ROUTES.launchDispatcher("splash", new Intent().putExtra("handle:adKey", "splash").putExtra("handle:adindex", 0));
        DispatcherFullActivity page = Robolectric.buildActivity(DispatcherFullActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("splash", page.getAdInterceptor().adKey);
        assertEquals(0, page.getAdInterceptor().adIndex);
        // isShown needs the container and all of its ancestors visible and attached.
        assertTrue(page.getContainer().isShown());

        // Each of these finishes at once: no extras, an empty key with index 2, a key with no
        // index, and a negative index.
        Intent[] wrong = {new Intent(), new Intent().putExtra("handle:adKey", "").putExtra("handle:adindex", 2),
                new Intent().putExtra("handle:adKey", "splash"), new Intent().putExtra("handle:adKey", "splash").putExtra("handle:adindex", -1)};
        for (Intent extras : wrong) {
            assertTrue(Robolectric.buildActivity(DispatcherFullActivity.class, extras).setup().get().isFinishing());
        }
    }

    @Test
    public void routeTableKeepsNamedPagesAndOpensTheDefaultPageForThem() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Class<?>> table = ROUTES.getRouteTable();
        // The table is shared, so earlier registrations are cleared first.
        table.clear();
        // A null or empty name and a null class are each ignored, leaving the table empty.
        ROUTES.registerRoute(null, LockFeedActivity.class);
        ROUTES.registerRoute("", LockFeedActivity.class);
        ROUTES.registerRoute("weather", null);
        assertTrue(table.isEmpty());
        ROUTES.registerRoute("weather", LockFeedActivity.class);
        assertEquals(Map.of("weather", LockFeedActivity.class), table);

        // A registered name starts its class with an "OpenApi" extra of "outpage:" plus the name.
        ROUTES.openPage(from, "weather");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(LockFeedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("outpage:weather", opened.getStringExtra("OpenApi"));
        // An empty name, an unknown name and a null activity each start nothing, so both queues
        // stay empty.
        ROUTES.openPage(from, "");
        ROUTES.openPage(from, "news");
        ROUTES.openPage(null, "weather");
        assertNull(next(from));
        assertNull(next(null));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void jumpsStartTheirPagesAndDispatchAtMostOnceASecond() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String lock = LockFeedActivity.class.getName();
        ROUTES.registerRoute("lock", LockFeedActivity.class);
        ROUTES.jumpTo("lock");
        // peek leaves the intent queued for the following next call; starting from the application
        // context carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((shadowOf(app()).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(lock, next(null));
        ROUTES.jumpWithKey(from, "lock");
        assertEquals(lock, next(from));
        // An unregistered key starts nothing.
        ROUTES.jumpWithKey(from, "none");
        assertNull(next(from));
        ROUTES.jumpToClass("lock", (Class) LockFeedActivity.class);
        assertEquals(lock, next(null));
        ROUTES.jumpWithIntent("main", new Intent(app(), MainActivity.class));
        assertEquals(MainActivity.class.getName(), next(null));

        // Zeroing the static time makes the first dispatch count as well over a second after the
        // last one.
        RouteJumper.lastJumpTime = 0;
        Intent page = new Intent(app(), MainActivity.class);
        ROUTES.dispatchJump("main", from, page);
        // The second dispatch within the same second is dropped: one intent is queued, then none.
        ROUTES.dispatchJump("main", from, page);
        assertNotNull(next(from));
        assertNull(next(from));
        RouteJumper.lastJumpTime -= 1001; // the last jump a second ago
        // Once the recorded time lies 1001 ms back, dispatching goes through again.
        ROUTES.dispatchJump("main", from, page);
        assertNotNull(next(from));
    }

    @Test
    public void adInterceptorTiesAScopeToTheLifecycle() {
        ActivityController<AdPage> page = Robolectric.buildActivity(AdPage.class).setup();
        List<Lifecycle.Event> events = new ArrayList<>();
        AdScope scope = new AdScope() {
            @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) { events.add(event); }
        };
        // interceptAd returns the scope it was given, and null for null.
        assertSame(scope, page.get().interceptAd(scope));
        assertNull(page.get().interceptAd(null));
        page.pause().stop().destroy();
        // The scope observes the page's lifecycle, so destroying the page delivers ON_DESTROY
        // last.
        assertEquals(Lifecycle.Event.ON_DESTROY, events.get(events.size() - 1));
    }
}

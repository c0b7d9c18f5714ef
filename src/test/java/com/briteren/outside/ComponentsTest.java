/*
 * Robolectric checks for small UI pieces: an auto-start dialog fragment, a status list adapter, an
 * immersive activity, a base dialog's window sizing, data-binding adapters and a pair function.
 * Each test builds its views or activities on the Robolectric main looper, drives them by clicks
 * or key events, and then checks view state, window attributes or recorded callbacks. The helpers
 * create a host activity and read drawable resource ids and private progress-bar colours, so
 * assertions compare ids and ints rather than drawables.
 */
package com.briteren.outside;

import static com.briteren.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.android.box.ctsystem.yuzhi.R;
import com.dinuscxj.progressbar.CircleProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.autostart.dialog.AutoStartDialog;
import app.autostart.dialog.ImmersiveActivity;
import app.autostart.list.StatusListAdapter;
import app.ui.base.BaseDialog;
import app.ui.common.binding.BindingAdapters;
import kotlin.Pair;
import support.functions.PairFunction;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Minimal BaseDialog whose binding is a bare View; inits counts calls to initView and
     * initData, so a shown dialog that ran each once reads 2.
     */
    static class SizedDialog extends BaseDialog<ViewBinding> {
        int inits;

        SizedDialog(Context context, float widthRatio, float heightRatio) {
            super(context, widthRatio, heightRatio);
        }

        SizedDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override public ViewBinding createBinding() {
            View root = new View(getContext());
            // ViewBinding has the single method getRoot, so a lambda returning the fixed root view
            // serves as the whole binding.
            return () -> root;
        }

        @Override public void initView() { inits++; }

        @Override public void initData() { inits++; }
    }

    /**
     * Takes a FragmentActivity through create, start and resume, so dialogs and fragments can
     * attach to it.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The resource id the drawable was inflated from, as recorded by Robolectric, so tests compare
     * ids instead of drawable objects.
     */
    private static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads a private int field of the bar by name, such as "startColor", to see the colour a
     * binding adapter wrote.
     */
    private static int colour(CircleProgressBar bar, String which) {
        return ReflectionHelpers.getField(bar, which);
    }

    /** Shows an auto-start dialog that reports each choice and whether it still showed then. */
    private static AutoStartDialog autoStart(FragmentActivity host, int mode, List<String> calls) {
        // The one-element array lets the anonymous callback refer to the dialog built in the same
        // statement, where a plain local would not yet be definitely assigned.
        AutoStartDialog[] dialog = new AutoStartDialog[1];
        dialog[0] = new AutoStartDialog(host, new AutoStartDialog.AllSunFragment() {
            // Each entry records whether the dialog was still showing when the callback ran;
            // "false" shows the dialog is dismissed before it calls back.
            @Override public void onCancel() { calls.add("cancel " + dialog[0].getDialog().isShowing()); }

            @Override public void onConfirm() { calls.add("confirm " + dialog[0].getDialog().isShowing()); }
        });
        dialog[0].setButtonMode(mode);
        dialog[0].show(host.getSupportFragmentManager(), "auto" + mode);
        // Drains the main looper so the show transaction commits and the dialog is up before
        // callers touch its views.
        idle();
        return dialog[0];
    }

    @Test
    public void autoStartDialogIsNarrowKeepsBackAndClosesBeforeCallingBack() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        List<String> calls = new ArrayList<>();
        AutoStartDialog single = autoStart(host, 1, calls);
        // In mode 1 the window is 293 dp wide in pixels; at density 2.0 that is 586.
        assertEquals(Math.round(293 * app().getResources().getDisplayMetrics().density), single.getDialog().getWindow().getAttributes().width);
        assertEquals(View.GONE, single.cancelView.getVisibility());
        // The back key is consumed (true), yet the dialog stays showing, so back cannot close it.
        assertTrue(single.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(single.getDialog().isShowing());
        single.confirmView.performClick();
        idle();
        // The same fragment instance is shown again under its old tag; its second confirm must
        // also arrive after dismissal.
        single.show(host.getSupportFragmentManager(), "auto1");
        idle();
        single.confirmView.performClick();

        AutoStartDialog both = autoStart(host, 2, calls);
        assertEquals(View.VISIBLE, both.cancelView.getVisibility());
        both.cancelView.performClick();
        // Two confirms from the one-button dialog, then the cancel of the two-button one, each
        // logged after the dialog closed.
        assertEquals(List.of("confirm false", "confirm false", "cancel false"), calls);

        // shown while the activity is recreated, it comes back without its callback
        autoStart(host, 2, calls);
        // Recreating rebuilds the activity; the fragment manager restores the dialog under its
        // tag, but not the anonymous callback.
        controller.recreate();
        idle();
        AutoStartDialog restored = (AutoStartDialog) controller.get().getSupportFragmentManager().findFragmentByTag("auto2");
        assertTrue(restored.getDialog().isShowing());
        restored.confirmView.performClick();
        // Still three entries: the restored dialog's confirm reaches no callback.
        assertEquals(3, calls.size());
    }

    @Test
    public void statusRowsShowOnOrOffAndCarryTheirPosition() {
        // Parallel arrays indexed by position: titles, subtitles, off icons, on icons and the
        // enabled flags.
        StatusListAdapter adapter = new StatusListAdapter(new String[]{"自启动", "后台弹出"}, new String[]{"保持天气更新", "及时预警"},
                new int[]{R.mipmap.icon_aqi_unselect, R.mipmap.icon_tool_box_unselect},
                new int[]{R.mipmap.icon_aqi_select, R.mipmap.icon_tool_box_select}, new boolean[]{true, false});
        // View type 0, with an unattached FrameLayout as parent.
        StatusListAdapter.ItemViewHolder row = adapter.createViewHolder(new FrameLayout(app()), 0);
        adapter.bindViewHolder(row, 0);
        // Position 0 is enabled, so it gets the "select" icon and the status label.
        assertEquals(R.mipmap.icon_aqi_select, res(row.iconView));
        assertEquals("已启用", row.statusView.getText().toString());
        adapter.bindViewHolder(row, 1);
        // Position 1 is disabled: the "unselect" icon and empty status text, so rebinding clears
        // the old label.
        assertEquals(R.mipmap.icon_tool_box_unselect, res(row.iconView));
        assertEquals("", row.statusView.getText().toString());
        // The row's tag holds the last bound position, 1 here.
        assertEquals(1, row.itemView.getTag());
    }

    @Test
    public void immersiveActivityFinishesOnce() {
        ImmersiveActivity page = Robolectric.buildActivity(ImmersiveActivity.class).setup().get();
        // With singleUse set, finishSafely finishes the page.
        page.singleUse = true;
        page.finishSafely();
        assertTrue(page.isFinishing());
        // A second call with finishAllowed set leaves that flag true.
        page.finishAllowed = true;
        page.finishSafely();
        assertTrue(page.finishAllowed);
    }

    @Test
    public void baseDialogSizesItsWindowFromTheDisplay() {
        FragmentActivity host = host();
        // A width ratio of 0.5 halves the display width; with a height ratio of 1.5 the height
        // ends as WRAP_CONTENT.
        SizedDialog dialog = new SizedDialog(host, 0.5f, 1.5f);
        dialog.show();
        Point display = new Point();
        host.getWindowManager().getDefaultDisplay().getSize(display);
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        // For example, a 320 px wide display gives a 160 px window.
        assertEquals(display.x / 2, window.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, window.height);
        assertEquals(2, dialog.inits);

        // The theme constructor takes no ratios, so the width stays WRAP_CONTENT.
        SizedDialog themed = new SizedDialog(host, R.style.BaseDialogTheme);
        themed.show();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, themed.getWindow().getAttributes().width);
        assertEquals(2, themed.inits);
    }

    @Test
    public void bindingAdaptersSetTheirViewsAndTheBackIconGoesBack() {
        CircleProgressBar bar = new CircleProgressBar(app(), null);
        // Colour before any binding, to prove that false leaves it as it was.
        int before = colour(bar, "startColor");
        BindingAdapters.setSpeedStatus(bar, false);
        assertEquals(before, colour(bar, "startColor"));
        // true writes the update start and end colours from resources.
        BindingAdapters.setSpeedStatus(bar, true);
        assertEquals(ContextCompat.getColor(app(), R.color.update_start), colour(bar, "startColor"));
        assertEquals(ContextCompat.getColor(app(), R.color.update_end), colour(bar, "endColor"));

        ImageView arrow = new ImageView(app());
        BindingAdapters.setSpeedArrowStatus(arrow, false);
        // false sets no drawable at all.
        assertNull(arrow.getDrawable());
        BindingAdapters.setSpeedArrowStatus(arrow, true);
        assertEquals(R.mipmap.ic_test_zhen1, res(arrow));
        // The loading animation adapter hides the view for false and shows it for true.
        BindingAdapters.setLoadingNetInfoImageAnim(arrow, false);
        assertEquals(View.GONE, arrow.getVisibility());
        BindingAdapters.setLoadingNetInfoImageAnim(arrow, true);
        assertEquals(View.VISIBLE, arrow.getVisibility());

        TextView info = new TextView(app());
        // The info text works the other way: hidden while loading (true), visible with grey text
        // otherwise.
        BindingAdapters.setLoadingNetInfoTv(info, true);
        assertEquals(View.GONE, info.getVisibility());
        BindingAdapters.setLoadingNetInfoTv(info, false);
        assertEquals(View.VISIBLE, info.getVisibility());
        // parseColor yields the ARGB int with full alpha, the value getCurrentTextColor reports.
        assertEquals(Color.parseColor("#AAAAAA"), info.getCurrentTextColor());

        FragmentActivity page = host();
        ImageView back = new ImageView(page);
        // With true, a click finishes the activity of the view's context, so the view is built
        // from that activity.
        BindingAdapters.setLeftIconBack(back, true);
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pairFunctionKeepsOrderAndNulls() {
        // Kotlin Pair equality compares both parts, so this checks the first argument stays first
        // and a null second stays null.
        assertEquals(new Pair<>("北京", null), PairFunction.INSTANCE.invoke("北京", null));
    }
}

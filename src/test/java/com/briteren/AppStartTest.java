/*
 * Checks the first start end to end, with location already granted. The welcome activity shows the
 * consent dialog, and agreeing finishes it and starts MainActivity with four tabs. A second
 * welcome start in the same test then finds no dialog, because the first agreement is still
 * stored.
 */
package com.briteren;

import static com.briteren.AppTestSupport.consentDialog;
import static com.briteren.AppTestSupport.grantLocation;
import static com.briteren.AppTestSupport.idle;
import static com.briteren.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.module.airquality.fragment.NonNull;
import app.setting.view.ToolboxFragment;
import app.ui.base.PrivacyDialog;
import app.ui.fragment.weather.WeatherFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartAsksConsentThenOpensTheFourTabsAndLaterStartsSkipIt() {
        grantLocation();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        PrivacyDialog dialog = consentDialog(welcome);
        assertNotNull(dialog);
        // Agreeing is what finishes the welcome screen. startNext then throws unless the activity
        // it asked for is MainActivity.
        dialog.binding.tvAgree.performClick();
        idle();
        assertTrue(welcome.isFinishing());
        MainActivity main = startNext(welcome, MainActivity.class);

        PagerAdapter tabs = main.getViewBinding().viewpager.getAdapter();
        assertEquals(4, tabs.getCount());
        assertEquals(0, main.getViewBinding().viewpager.getCurrentItem());
        assertTrue(tabs.instantiateItem(main.getViewBinding().viewpager, 0) instanceof WeatherFragment);
        assertTrue(tabs.instantiateItem(main.getViewBinding().viewpager, 1) instanceof NonNull);
        assertTrue(tabs.instantiateItem(main.getViewBinding().viewpager, 3) instanceof ToolboxFragment);

        // This new welcome instance reads the agreement stored above, so it shows no dialog and
        // goes straight on to MainActivity.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertNull(consentDialog(again));
        startNext(again, MainActivity.class);
    }
}

package app.ui.lock.feed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.main.core.ui.base.OutBaseActivity;
import app.ui.lock.feed.ad.PrivacyPolicyFragment;
import jump.app.jump.RoutePage;

/**
 * The lock-screen feed, an outside page: it tells the main screen it is up and shows the lock pager.
 */
public class LockFeedActivity extends OutBaseActivity implements RoutePage {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, PrivacyPolicyFragment.newInstance()).commit();
        }
        authPresenter();
        sendBroadcast(new Intent(getPackageName() + ".action.OUTSIDE_PAGE_CREATED"));
    }
}

package app.ui.lock.feed.ad;

import androidx.lifecycle.ViewModel;

/**
 * The model of the lock feed's ad page.
 */
public class LockFeedAdViewModel extends ViewModel {
}

package app.ui.lock.feed.model;

import androidx.lifecycle.ViewModel;

/**
 * The lock pager's shared model, bound to the ad page's layout as lockModel.
 */
public class BaseFragment extends ViewModel {
}

/*
 * Inflates a data-bound layout, then binds to it a model that is shared with the hosting activity.
 * The binding is created in onCreateView, which runs before onViewCreated, so it exists when the
 * model is attached. A second model, scoped to this fragment alone, is kept in a field.
 */
package app.ui.lock.feed.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.plm.newsbd.databinding.LockFeedAdFragmentBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import app.ui.lock.feed.model.BaseFragment;
import app.ui.res.R;

public class LockFeedAdFragment extends Fragment {

    public LockFeedAdViewModel lockViewModel;

    public BaseFragment pagerViewModel;
    public LockFeedAdFragmentBinding binding;

    public static LockFeedAdFragment newInstance() {
        return new LockFeedAdFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NotNull ViewGroup container, @NotNull Bundle savedInstanceState) {
        // Passing false leaves the root unattached, because the fragment manager adds the returned
        // view to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.lock_feed_ad_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @NotNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so this model lives until the fragment is finally destroyed
        // rather than just its view.
        lockViewModel = new ViewModelProvider(this).get(LockFeedAdViewModel.class);
        // The model bound to the layout comes from an outer owner, not from this fragment
        pagerViewModel = new ViewModelProvider(getActivity()).get(BaseFragment.class);
        // Once this model is set, the layout's binding expressions can read it.
        binding.setLockModel(pagerViewModel);
    }
}

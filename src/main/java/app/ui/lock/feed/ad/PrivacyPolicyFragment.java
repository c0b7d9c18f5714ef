/*
 * Shows a ViewPager2 whose pages come from an AllSunFragment model scoped to this fragment.
 * onCreateView inflates the layout and fetches that model. onViewCreated then sets up the pager:
 * right-to-left layout, the shared page callback, and an adapter that reads the model's page list.
 * onDestroyView unregisters the callback and drops the list, so the next view gets new pages.
 */
package app.ui.lock.feed.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.plm.newsbd.databinding.FragmentLockViewPagerBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import app.ui.res.R;

public class PrivacyPolicyFragment extends Fragment {

    public FragmentLockViewPagerBinding binding;
    public AllSunFragment allSunViewModel;

    public static PrivacyPolicyFragment newInstance() {return new PrivacyPolicyFragment();}

    /**
     * This reads the field directly, so it returns null until onCreateView has run.
     */
    public static AllSunFragment getAllSunViewModel(PrivacyPolicyFragment fragment) {
        return fragment.allSunViewModel;
    }

    // Page callback that only passes every event on to the default implementation
    public static ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @NotNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Right-to-left layout puts position 0 at the right edge and mirrors the swipe direction.
        binding.viewPage2.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // The callback is static, so a single instance is shared by every fragment of this class;
        // onDestroyView removes it from this pager.
        binding.viewPage2.registerOnPageChangeCallback(pageChangeCallback);
        binding.viewPage2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // getPages runs first and fills a null or short list. For example, after
                // onDestroyView has set pages to null, this call builds two new pages and the
                // count comes out as 2.
                return getAllSunViewModel(PrivacyPolicyFragment.this).getPages() != null ? getAllSunViewModel(PrivacyPolicyFragment.this).pages.size() : 0;
            }
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // This returns the stored instance: position 0 is the LockFeedAdFragment and
                // position 1 is the FileAdapter page.
                return getAllSunViewModel(PrivacyPolicyFragment.this).getPages().get(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onViewCreated, so each view registers the callback
        // once and unregisters it once.
        binding.viewPage2.unregisterOnPageChangeCallback(pageChangeCallback);
        // The pages belong to this view's pager; the model, which outlives it, makes new ones.
        allSunViewModel.pages = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lock_view_pager, container, false);
        // The model is fetched here, before onViewCreated, so the adapter can reach it, and it
        // lasts across view recreation.
        allSunViewModel = new ViewModelProvider(this).get(AllSunFragment.class);
        return binding.getRoot();
    }
}

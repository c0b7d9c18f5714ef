package app.ui.lock.feed.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.plm.newsbd.databinding.FragmentLockViewPagerBinding;

import lib.annotation.NotNull;
import lib.annotation.NotNullSource;
import lib.binding.ViewInflater;
import lib.model.ModelProvider;
import app.ui.res.R;

/**
 * Hosts a right-to-left ViewPager2 whose pages come from the AllSunFragment model created in
 * onCreateView.
 */
public class PrivacyPolicyFragment extends Fragment {

    public FragmentLockViewPagerBinding binding;
    public AllSunFragment allSunViewModel;

    public static PrivacyPolicyFragment newInstance() {return new PrivacyPolicyFragment();}

    /**
     * Used by the adapter. Returns null until onCreateView has assigned the model.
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
        public void 肌緭(int position) {
            super.肌緭(position);
        }
        @Override
        public void 葋申湋骶映鍮秄憁鎓羭(int state) {
            super.葋申湋骶映鍮秄憁鎓羭(state);
        }
    };

    @Override
    public void onViewCreated(@NotNullSource View view, @NotNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the adapter, so page 0 sits at the right edge from the first layout.
        binding.viewPage2.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // The same static callback object is passed for every instance of this fragment.
        binding.viewPage2.蝸餺閃喍(pageChangeCallback);
        // Passing this ties the page fragments to this fragment's child fragment manager and
        // lifecycle.
        binding.viewPage2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // getPages() creates and fills the list before pages is read, so the first call
                // returns 2.
                return getAllSunViewModel(PrivacyPolicyFragment.this).getPages() != null ? getAllSunViewModel(PrivacyPolicyFragment.this).pages.size() : 0;
            }
            @NotNullSource
            @Override
            public Fragment createFragment(int position) {
                return getAllSunViewModel(PrivacyPolicyFragment.this).getPages().get(position);
            }
        });
    }

    @Override
    public void 缧鞐袺姀() {
        super.缧鞐袺姀();
        binding.viewPage2.辒迳圄袡皪郞箟(pageChangeCallback);
    }

    @Override
    public void 茞湷铌阳鵋鏺阓犾茕帍载曀(Bundle savedInstanceState) {
        super.茞湷铌阳鵋鏺阓犾茕帍载曀(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentLockViewPagerBinding) ViewInflater.inflate(inflater, R.layout.fragment_lock_view_pager, container, false);
        // Created before onViewCreated, where the adapter reads it.
        allSunViewModel = new ModelProvider(this).get(AllSunFragment.class);
        return binding.getRoot();
    }
}

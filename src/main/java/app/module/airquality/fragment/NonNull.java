/*
 * Hosts a ViewPager with one AllSunFragment page per saved city, plus a row of dot indicators and
 * a location label for the current page. loadData reads the city list stored under "city" and
 * clears the old pages. It then rebuilds the indicators, the label and the pager. onFirstStart
 * calls loadData once, and onResume calls it again when the stored list's hash differs from the
 * current one. Page selection redraws the dots and the label, and page i always corresponds to
 * cities.get(i).
 */
package app.module.airquality.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.view.BaseFragment;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.databinding.FragmentAirQualityBinding;
import com.briteren.weather.data.CityBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.util.ViewStateHelper;
import app.core.base.stats.event.EventTracker;

public class NonNull extends BaseFragment<FragmentAirQualityBinding> implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public List<CityBean> cities = new ArrayList<>();
    /**
     * Keeps up to five pages on each side of the current one alive.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = 5;
    /**
     * Shared by reference with FileAdapter, so clearing it here empties the adapter as well.
     */
    public List<Fragment> fragments = new ArrayList<>();

    private void setupPager() {
        for (CityBean city : cities) {
            fragments.add(AllSunFragment.newInstance(city));
        }
        // Passes the list itself, not a copy, which is why loadData must notify the adapter after
        // clearing.
        FileAdapter adapter = new FileAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The pager does not restore its own state; onResume sets the page from the stored
        // "fragment_position" instead.
        viewPager.setSaveEnabled(false);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    }

    public static NonNull newInstance() {
        return new NonNull();
    }

    @Override
    public void onBindView(@androidx.annotation.NonNull FragmentAirQualityBinding binding) {
        // setupPager uses this field.
        viewPager = binding.viewPager;
        EventTracker.track(EventTracker.EVENT_PAGE_SHOW, getPageName());

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        setupIndicators(position);
        // The position indexes cities, which works because fragments were built from cities in the
        // same order.
        updateLocation(cities.get(position));
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void updateLocation(CityBean city) {
        binding.tvLocation.setText(city.getCityName());
        // The location icon appears only for the city flagged as local.
        binding.ivLoc.setVisibility(city.isLocal() ? View.VISIBLE : View.GONE);
    }

    private void setupIndicators(int selectedPosition) {
        // All dots are rebuilt on each call rather than toggled, so their count always matches the
        // current city list.
        binding.llRound.removeAllViews();
        int roundSize = 4;
        // The dots are 4 dp square, while the 10 margins are raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(getContext(), roundSize), AutoSizeUtils.dp2px(getContext(), roundSize));
        layoutParams.rightMargin = 10;
        layoutParams.leftMargin = 10;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        for (int i = 0; i < cities.size(); i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.background);
            // Every dot starts disabled, and the selected one is marked by being re-enabled.
            view.setEnabled(false);
            binding.llRound.addView(view, layoutParams);
        }
        if (cities.size() >= 1) {
            binding.llRound.setVisibility(View.VISIBLE);
        } else {
            binding.llRound.setVisibility(View.GONE);
        }
        selectIndicator(selectedPosition);
    }

    private void selectIndicator(int index) {
        // getChildAt returns null for an index out of range, so a bad position is ignored instead
        // of crashing.
        View view = binding.llRound.getChildAt(index);
        if (view != null) {
            view.setEnabled(true);
        }
    }

    private void updateFirstLocation() {
        // Needs at least one city; loadData returns early before reaching this when the list is
        // null or empty.
        updateLocation(cities.get(0));
    }


    @Override
    public void onFirstStart() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<CityBean> savedCities = ViewStateHelper.load(getAttachedContext(), "city");
        // 保存的城市列表有变化时重新加载
        if (savedCities != null)
            if (cities == null || savedCities.hashCode() != cities.hashCode()) {
                loadData();
            }
        int position = ViewStateHelper.readInt(getContext(), "fragment_position", 0);
        binding.viewPager.setCurrentItem(position);

    }


    private void loadData() {
        // Clearing happens before reloading, so an early return below leaves an empty pager and
        // the old indicators in place.
        if (cities != null)
            cities.clear();
        fragments.clear();
        // The pager's adapter shares fragments, so it is told of the cleared list at once.
        if (binding.viewPager.getAdapter() != null)
            binding.viewPager.getAdapter().notifyDataSetChanged();
        cities = ViewStateHelper.load(getAttachedContext(), "city");
        if (cities == null) {
            return;
        }
        if (cities.size() == 0) {
            return;
        }

        // The dots and the label are set for page 0 before the pager is attached.
        setupIndicators(0);
        updateFirstLocation();
        setupPager();
    }


    /**
     * Takes its count and its items straight from the shared fragments list.
     */
    public class FileAdapter extends FragmentStatePagerAdapter {


        public FileAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public List<Fragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}

/*
 * Shows a forecast screen with a header row of day titles above a list that has one row per saved
 * city, each row holding a horizontal scroll strip. On each resume, onFirstStart reads the saved
 * cities and builds one request per city. Unless the flAdv2 container is visible, it asks the
 * lazily created ForecastViewModel for data, and bindForecast splits the result into header titles
 * and per-city rows. Horizontal offsets are kept in step: the header drives every row, a row
 * drives the header through the adapter listener, and vertical list scrolling reapplies the
 * adapter's offset. Add and edit open the city screens only once the stored privacy flag is true;
 * otherwise a TipDialog records the user's answer.
 */
package app.ui.weather.view;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.briteren.databinding.FragmentMoreWeatherBinding;
import com.briteren.forecast.data.LeftRvData;
import com.briteren.forecast.data.TitleData;
import com.briteren.weather.data.CityBean;
import com.briteren.weather.data.DailyFcst;
import com.briteren.weather.data.ForestBean;
import com.briteren.weather.data.Record;
import com.briteren.weather.data.ReqForestData;
import com.briteren.weather.view.AddCityActivity;
import com.briteren.weather.view.DeleteCityActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.base.view.BaseFragment;
import app.ui.dialog.TipDialog;
import app.core.base.stats.event.EventTracker;
import app.ui.util.ChineseCalendar;
import app.ui.util.PrivacyPreference;
import app.ui.util.ViewStateHelper;
import app.ui.utils.LogUtil;
import app.ui.viewmodel.forecast.ForecastViewModel;
import app.ui.weather.adapter.CityForecastAdapter;
import app.ui.weather.adapter.WeekTabAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 7天预报
 */
public final class AllSunFragment extends BaseFragment<FragmentMoreWeatherBinding> {
    /**
     * Property reference handed to PrivacyPreference so that its getValue and setValue can be
     * called with this fragment as owner; index 0 is the only entry and both accessors use it.
     */
    public static final KProperty<?>[] PROPERTIES = {Reflection
            .mutableProperty1(new MutablePropertyReference1Impl(AllSunFragment.class, "isPrivacy",
                    "isPrivacy()Z", 0))};

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Created in onBindView; every later use checks for null first and throws an
     * uninitialized-property exception if the view has not been bound yet.
     */
    public CityForecastAdapter foreCaseAdapter;
    public WeekTabAdapter mTabAdapter;

    @NotNull
    public String TAG = "MoreWeatherFragment";

    /**
     * 隐私协议确认
     */
    @NotNull
    public final PrivacyPreference<Boolean> privacyPreference = new PrivacyPreference<>("isPrivacy", Boolean.FALSE);

    /**
     * Built on the first getViewModel call rather than in the constructor; the model is scoped to
     * this fragment through ViewModelProviders.of(this).
     */
    @NotNull
    public final Lazy<ForecastViewModel> viewModel;

    public AllSunFragment() {
        final class ViewModelInitializer extends Lambda<ForecastViewModel> implements Function0<ForecastViewModel> {
            public ViewModelInitializer() {
                super(0);
            }

            @NotNull
            @Override
            public final ForecastViewModel invoke() {
                return ViewModelProviders.of(AllSunFragment.this).get(ForecastViewModel.class);
            }
        }
        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Edit in the title bar routes to the delete-city screen through handleCityAction.
     */
    public static final void onEditClick(AllSunFragment fragment, View view) {
        fragment.handleCityAction("Del");
    }

    /**
     * Reads the flag stored under key isPrivacy, which is false until the dialog callback saves
     * true.
     */
    private final boolean isPrivacy() {
        return privacyPreference.getValue(this, PROPERTIES[0]);
    }

    private final void setPrivacy(boolean value) {
        privacyPreference.setValue(this, PROPERTIES[0], value);
    }

    public static final void onAddClick(AllSunFragment fragment, View view) {
        fragment.handleCityAction("Add");
    }

    /**
     * type must be exactly "Add" or "Del"; with the flag set, any other string leaves intent null
     * and nothing is started.
     */
    private final void handleCityAction(String type) {
        if (isPrivacy()) {
            Intent intent = null;
            if (Intrinsics.areEqual(type, "Add")) {
                intent = new Intent(getActivity(), AddCityActivity.class);
            } else if (Intrinsics.areEqual(type, "Del")) {
                intent = new Intent(getActivity(), DeleteCityActivity.class);
            }
            if (intent == null) return;
            startActivity(intent);
        } else {
            // TipDialog calls invoke with the user's choice, and the boolean is saved as the
            // privacy flag; the tapped screen is not opened from here.
            final class PrivacyCallback extends Lambda implements Function1 {
                public PrivacyCallback() {
                    super(1);
                }

                public final void setPrivacy(boolean agreed) {
                    AllSunFragment.this.setPrivacy(agreed);
                }

                @Override
                public Object invoke(Object agreed) {
                    setPrivacy(((boolean)agreed));
                    return Unit.INSTANCE;
                }
            }
            new TipDialog(new PrivacyCallback()).show(getChildFragmentManager(), "tip_dialog");
        }
    }

    /**
     * Runs when the header scroll view moves. It copies the header's x to every row the adapter
     * holds and forces the vertical offset to 0, so the city strips line up with the header; y,
     * oldX and oldY are ignored.
     */
    public static final void onHeadScroll(AllSunFragment fragment, int x, int y, int oldX, int oldY) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        if (fragment.foreCaseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foreCaseAdapter");
        }

        List<? extends CityForecastAdapter.CityForecastViewHolder> holders = fragment.foreCaseAdapter
                .getHolders();
        Iterator<? extends CityForecastAdapter.CityForecastViewHolder> iterator = holders
                .iterator();
        while (iterator.hasNext()) {
            CityForecastAdapter.CityForecastViewHolder holder = iterator
                    .next();
            holder.getBinding().cityScrollView.scrollTo(x, 0);
        }
    }

    private final ForecastViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Each call registers a new observer tied to the view lifecycle, so results reach bindForecast
     * only while the view exists.
     */
    private final void loadData(List<ReqForestData> list) {
        getViewModel().load(list).observe(getViewLifecycleOwner(), this::bindForecast);
    }

    //绑定数据
    private final void bindForecast(ForestBean forestData) {
        // Counter over the first city's daily forecasts; its only use is to recognise and skip the
        // first entry.
        int todayIndex = 0;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        getBinding().tvDay.setText(String.valueOf(day));

        //月份
        int month = calendar.get(Calendar.MONTH);
        StringBuilder sb = new StringBuilder();
        sb.append(month + 1).append("月");
        getBinding().tvMonth.setText(sb.toString());

        //星期
        getBinding().tvWeek.setText(ChineseCalendar.getWeek());

        List<TitleData> listTitle = new ArrayList<>();

        // Header titles come from the first city only, so records must be non-empty: get(0) on an
        // empty list throws IndexOutOfBoundsException.
        Record firstRecord = forestData.getRecords().get(0);
        Iterator<DailyFcst> iterator = firstRecord.getDaily_fcsts()
                .iterator();
        while (iterator.hasNext()) {
            DailyFcst forecastData = iterator.next();
            // i holds the index before the increment, so seven daily entries yield six titles,
            // starting with the second day.
            int i = todayIndex;
            todayIndex = i + 1;

            // 第一天不作为标题
            if (i != 0) {
                String week = forecastData.getWeek();
                String date = forecastData.getDate();
                TitleData title = new TitleData(week, date);
                listTitle.add(title);
            }
        }

        if (mTabAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabAdapter");
        }
        mTabAdapter.setTitles(listTitle);


        // One row per record in the order received, each carrying the location name, the realtime
        // data and the full daily list, including the first day left out of the header.
        List<LeftRvData> list = new ArrayList<>();
        Iterator<Record> recordIterator = forestData.getRecords()
                .iterator();
        while (recordIterator.hasNext()) {
            Record item = recordIterator.next();
            String name = item.getLocation().getName();
            list.add(new LeftRvData(
                    name,
                    item.getRealtime(),
                    item.getDaily_fcsts()
            ));
        }

        if (foreCaseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foreCaseAdapter");
        }

        foreCaseAdapter.setCityItems(list);
    }

    @Override
    public void onBindView(@NotNull FragmentMoreWeatherBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "view");

        LogUtil.INSTANCE.log("MoreWeatherFragment");
        // The back arrow is hidden and the edit text is shown, which makes tvEdit the entry point
        // to deleting cities.
        getBinding().layoutTitle.ivBack.setVisibility(View.GONE);
        getBinding().layoutTitle.tvTitle.setText("七天预报");
        getBinding().layoutTitle.tvEdit.setVisibility(View.VISIBLE);

        getBinding().layoutTitle.tvEdit.setOnClickListener(view -> onEditClick(this, view));
        getBinding().llAddCity.setOnClickListener(view -> onAddClick(this, view));

        FragmentActivity currentActivity = getActivity();
        mTabAdapter = new WeekTabAdapter(currentActivity);

        getBinding().headRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView recyclerView = getBinding().headRecyclerView;
        if (mTabAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabAdapter");
        }

        recyclerView.setAdapter(mTabAdapter);

        // requireActivity throws if the fragment is detached, so the forecast adapter always
        // receives a non-null activity.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        foreCaseAdapter = new CityForecastAdapter(activity);


        RecyclerView forecastRecyclerView = getBinding().rvForecast;
        if (foreCaseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foreCaseAdapter");
        }

        forecastRecyclerView.setAdapter(foreCaseAdapter);

        if (foreCaseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foreCaseAdapter");
        }

        // Reverse direction of onHeadScroll: when a row reports a scroll, the header follows to
        // the same x.
        foreCaseAdapter.setScrollListener(new CityForecastAdapter.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y) {
                if (getBinding().headScrollView != null) {
                    getBinding().headScrollView.scrollTo(x, 0);
                }
            }
        });

        // Records one page-show event each time the view is bound.
        EventTracker.track(EventTracker.EVENT_PAGE_SHOW, getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.INSTANCE.d(TAG, " onResume");
        // Loading runs on every resume, not just the first, so the saved cities are re-read from
        // storage each time the fragment returns to the foreground.
        onFirstStart();
    }

    @Override
    public void initView() {
        getBinding().headScrollView
                .setViewListener((x, y, oldX, oldY) -> {
                    onHeadScroll(this, x, y, oldX, oldY
                    );
                });

        // After vertical scrolling, the adapter's current scrollX is reapplied to every held row,
        // so rows brought into view share the header's offset.
        getBinding().rvForecast.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                if (foreCaseAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foreCaseAdapter");
                }
                List<? extends CityForecastAdapter.CityForecastViewHolder> holders = foreCaseAdapter
                        .getHolders();
                Iterator<? extends CityForecastAdapter.CityForecastViewHolder> iterator = holders
                        .iterator();
                while (iterator.hasNext()) {
                    CityForecastAdapter.CityForecastViewHolder holder = iterator.next();
                    holder.getBinding().cityScrollView.scrollTo(foreCaseAdapter.getScrollX(), 0);
                }
            }
        });
    }

    @Override
    public void onFirstStart() {
        LogUtil.INSTANCE.d(TAG, " initData");

        List<ReqForestData> list = new ArrayList<>();
        // Cities saved under key "city"; a null list and an empty list both give an empty request
        // list, which is still passed to loadData.
        List<CityBean> cities = ViewStateHelper.load(getActivity(), "city");
        boolean isEmpty = cities == null || cities.isEmpty();
        if (!isEmpty) {
            Iterator<CityBean> iterator = cities.iterator();
            while (iterator.hasNext()) {
                CityBean item = iterator.next();
                String code = item.getAreaCode();
                String lon = item.getLonlat();
                // Each request carries the area code, the lon/lat string and the same literal "7".
                list.add(new ReqForestData(code, lon, "7"));
            }
        }
        View view = getBinding().flAdv2;
        Intrinsics.checkNotNullExpressionValue(view, "viewBinding.flAdv2");
        // Loading is skipped entirely while flAdv2 is visible; the check is made once per resume.
        boolean visible = view.getVisibility() == View.VISIBLE;
        if (!visible)
            loadData(list);
    }

    /**
     * Static holder whose newInstance returns a new fragment with no arguments.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final AllSunFragment newInstance() {
            return new AllSunFragment();
        }
    }
}

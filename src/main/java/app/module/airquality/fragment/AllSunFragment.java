/*
 * Shows one city's air quality: the current AQI on a circular gauge with its status text and
 * colour, the pollutant readings, a horizontal strip of hourly forecast values and a horizontal
 * strip of seven daily values. onCreateView reads the city back from the serialized arguments.
 * onActivityCreated creates the view model. onFirstStart then sets the title and subscribes to
 * three LiveData streams, and each observer turns its data into views. AqiStatusHelper supplies
 * the status text, colour and background for every AQI value shown. onFirstStart reads both city
 * and viewModel, so both must already be set when it runs.
 */
package app.module.airquality.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.view.BaseFragment;

import com.briteren.airquality.bean.Air24QualityBean;
import com.briteren.airquality.bean.AirQualityStatus;
import com.briteren.airquality.data.AirCityQuality;
import com.briteren.airquality.data.AqiHourly;
import com.briteren.airquality.data.CityNowBean;
import com.briteren.airquality.data.LastTwoWeeks;
import com.briteren.databinding.FragmentAirQualityChildBinding;
import com.briteren.weather.data.CityBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.util.AqiStatusHelper;
import app.module.airquality.common.AirQualityAdapter;
import app.module.airquality.adapter.HourlyAirQualityAdapter;
import app.module.airquality.adapter.PrivacyPolicyFragment;
import app.module.airquality.viewmodel.CityViewModel;

public class AllSunFragment extends BaseFragment<FragmentAirQualityChildBinding> {

    /**
     * Comes from the "bean" argument in onCreateView or from setCity, and onFirstStart reads its
     * name for the title.
     */
    public CityBean city;
    public CityViewModel viewModel;
    /**
     * Top of the AQI scale that progressOf divides by.
     */
    public static final int MAX_AQI = 500;
    public AirQualityAdapter airQualityAdapter = new AirQualityAdapter();

    public CityBean getCity() {
        return city;
    }

    /**
     * The city is stored under the key "bean", the same key onCreateView reads, so the framework
     * can rebuild the page from its arguments.
     */
    public static AllSunFragment newInstance(CityBean cityBean) {
        AllSunFragment allSunFragment = new AllSunFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", cityBean);
        allSunFragment.setArguments(bundle);
        return allSunFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void setCity(CityBean city) {
        this.city = city;
    }

    @Override
    public void onBindView(@NonNull FragmentAirQualityChildBinding binding) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to this fragment, so each city page gets its own CityViewModel
        // instance.
        viewModel = new ViewModelProvider(this).get(CityViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If there are no arguments, city keeps whatever setCity assigned, or null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            city = (CityBean) bundle.getSerializable("bean");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 3.456 becomes "3.46" and 7.0
     * becomes "7".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.##");

    @Override
    public void onFirstStart() {
        viewModel.setTitle(city.getCityName());
        // The observers are bound to the fragment itself, not to its view. Only the first list
        // element is used, and an empty list is ignored.
        viewModel.getCurrentNowData().observe(this, currentConditionList -> {
            if (currentConditionList.size() <= 0) return;
            // The gauge and the seven-day strip both come from the same first element.
            bindAqi(currentConditionList.get(0).getCitynow().getAQI());
            bindLastTwoWeeks(currentConditionList.get(0).getLastTwoWeeks());
        });
        viewModel.getQualityData().observe(this, airCityQuality -> {
            if (airCityQuality.size() <= 0) return;
            AirCityQuality quality = airCityQuality.get(0);
            bindDetails(quality.getPM2(), quality.getPM10(), quality.getNO2(), quality.getSO2(), quality.getCO(), quality.getO3());
        });
        viewModel.getHourlyData().observe(this, airListEntity -> {
            // Builds one bean per forecast hour, in the order the list gives them.
            List<Air24QualityBean> air24QualityBean = new ArrayList<>();
            List<AqiHourly> aqi_hourly_fcst = airListEntity.getAqi_hourly_fcst();
            // Nothing here hides the layout again, so once shown it stays shown even if a later
            // emission is empty.
            if (aqi_hourly_fcst.size() != 0) {
                binding.layout24AirQuality.llLayout.setVisibility(View.VISIBLE);
            }
            for (AqiHourly aqiHourly : aqi_hourly_fcst) {
                int aqi = aqiHourly.getAqi();
                AirQualityStatus airQualityStatus = AqiStatusHelper.getAirQualityStatus(aqi, getContext());
                air24QualityBean.add(new Air24QualityBean(aqiHourly.getData_time(), aqi, airQualityStatus.getStatus(), airQualityStatus.getColor(), airQualityStatus.getBgResource()));
            }
            // A new adapter is installed on every emission, which replaces the previous one even
            // when the list is empty.
            bindHourly(air24QualityBean);
        });
    }

    /**
     * 7天的空气质量
     */
    private void bindLastTwoWeeks(LastTwoWeeks lastTwoWeeks) {

        // Reads exactly index1 to index7. The order of the addDaily calls fixes the left-to-right
        // order of the items.
        binding.layout7AirQuality.llLayout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = binding.layout7AirQuality.rv7DayQuality;
        ArrayList<Air24QualityBean> list = new ArrayList<>();
        addDaily(list, lastTwoWeeks.getIndex1());
        addDaily(list, lastTwoWeeks.getIndex2());
        addDaily(list, lastTwoWeeks.getIndex3());
        addDaily(list, lastTwoWeeks.getIndex4());
        addDaily(list, lastTwoWeeks.getIndex5());
        addDaily(list, lastTwoWeeks.getIndex6());
        addDaily(list, lastTwoWeeks.getIndex7());
        // A fresh adapter and layout manager are created each time data arrives.
        PrivacyPolicyFragment adapter = new PrivacyPolicyFragment(list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


    }

    private void addDaily(ArrayList<Air24QualityBean> list, CityNowBean index) {

        // Uses the same status helper as the hourly strip, so the daily and hourly items share the
        // same colours and backgrounds for equal AQI values.
        int aqi = index.getAQI();
        AirQualityStatus status = AqiStatusHelper.getAirQualityStatus(aqi, getContext());
        list.add(new Air24QualityBean(index.getDate(), aqi, status.getStatus(), status.getColor(), status.getBgResource()));

    }

    private void bindHourly(List<Air24QualityBean> air24QualityBean) {
        RecyclerView recyclerView = binding.layout24AirQuality.rv24AirQuality;
        HourlyAirQualityAdapter adapter = new HourlyAirQualityAdapter(air24QualityBean);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * 将AQI按最大值500换算为0~120的进度值
     */
    private int progressOf(int aqi) {
        // Multiplies before dividing so integer division does not collapse small values: 150 gives
        // 18000 / 500 = 36, 500 gives 120, and 3 still truncates to 0.
        return aqi * 120 / MAX_AQI;
    }

    private void bindAqi(int aqi) {
        AirQualityStatus status = AqiStatusHelper.getAirQualityStatus(aqi, getContext());
        int color = status.getColor();
        String statusStr = status.getStatus();
        binding.airQualityNum.setText(String.valueOf(aqi));
        binding.airQualityNum.setTextColor(color);
        binding.airQualityStatus.setText(statusStr);
        binding.airQualityStatus.setTextColor(color);

        // The shadow arc is fixed at 120 out of 165, which is what progressOf returns at MAX_AQI.
        // It therefore spans the range the coloured arc covers for AQI 0 to 500.
        binding.myCpbShadowHide.setMax(165);
        binding.myCpbShadowHide.setProgress(120);
        binding.myCpb.setMax(165);
        binding.myCpb.setProgress(progressOf(aqi));
        // Using the same start and end colour draws the arc in one solid status colour.
        binding.myCpb.setProgressStartColor(color);
        binding.myCpb.setProgressEndColor(color);
    }

    private void bindDetails(float pm25, float pm10, float no2, float so2, float co, float o3) {
        // Every value goes through the shared decimalFormat, so all six readings use the same
        // two-decimal style.
        binding.layoutAirQualityDetails.pm25.setText(decimalFormat.format(pm25));
        binding.layoutAirQualityDetails.pm10.setText(decimalFormat.format(pm10));
        binding.layoutAirQualityDetails.no2.setText(decimalFormat.format(no2));
        binding.layoutAirQualityDetails.so2.setText(decimalFormat.format(so2));
        binding.layoutAirQualityDetails.co2.setText(decimalFormat.format(co));
        binding.layoutAirQualityDetails.o3.setText(decimalFormat.format(o3));
    }


}

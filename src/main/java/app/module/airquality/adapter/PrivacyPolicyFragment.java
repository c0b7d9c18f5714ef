package app.module.airquality.adapter;

import com.briteren.airquality.bean.Air24QualityBean;

import java.util.ArrayList;

/**
 * The seven-day AQI list: the same cells as the hourly list, one per day.
 */
public class PrivacyPolicyFragment extends HourlyAirQualityAdapter {

    public PrivacyPolicyFragment(ArrayList<Air24QualityBean> days) {
        super(days);
    }
}

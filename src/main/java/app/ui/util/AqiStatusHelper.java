/*
 * Maps an AQI reading onto one of six levels by testing upper bounds in ascending order. For the
 * chosen level it packs the level text, a colour value resolved through the context and a badge
 * drawable id into an AirQualityStatus.
 */
package app.ui.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.airquality.bean.AirQualityStatus;

/**
 * The level of an AQI value: 0–50 优, 51–100 良, 101–150 轻度污染, 151–200 中度污染, 201–300 重度污染,
 * above 300 严重污染, each with its colour and badge.
 */
public final class AqiStatusHelper {
    private AqiStatusHelper() {
    }

    /**
     * Because the bounds are tested in order, each branch needs only its upper limit. For example,
     * 120 fails the 50 and 100 tests and stops at 150, giving the third level. Zero and negative
     * readings land in the first level, and anything above 300, with no ceiling, lands in the
     * last.
     */
    public static AirQualityStatus getAirQualityStatus(int aqi, Context context) {
        if (aqi <= 50) {
            return status(context, "优", R.color.aqi_excellent, R.drawable.bg_aqi_excellent);
        } else if (aqi <= 100) {
            return status(context, "良", R.color.aqi_good, R.drawable.bg_aqi_good);
        } else if (aqi <= 150) {
            return status(context, "轻度污染", R.color.aqi_light, R.drawable.bg_aqi_light);
        } else if (aqi <= 200) {
            return status(context, "中度污染", R.color.aqi_moderate, R.drawable.bg_aqi_moderate);
        } else if (aqi <= 300) {
            return status(context, "重度污染", R.color.aqi_heavy, R.drawable.bg_aqi_heavy);
        }
        return status(context, "严重污染", R.color.aqi_severe, R.drawable.bg_aqi_severe);
    }

    /**
     * The colour resource is turned into a colour value through the context, while the badge stays
     * a resource id for the caller to apply.
     */
    private static AirQualityStatus status(Context context, String text, int colorRes, int bgRes) {
        return new AirQualityStatus(text, ContextCompat.getColor(context, colorRes), bgRes);
    }
}

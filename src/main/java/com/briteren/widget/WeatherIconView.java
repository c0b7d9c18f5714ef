package com.briteren.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.box.ctsystem.yuzhi.R;

/**
 * An ImageView for weather icon codes.
 */
public class WeatherIconView extends AppCompatImageView {

    public WeatherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the mipmap ic_weather_&lt;code&gt;, or ic_weather_unknown when there is none.
     */
    public void setImageResourceName(String code) {
        int id = getResources().getIdentifier("ic_weather_" + code, "mipmap", getContext().getPackageName());
        setImageResource(id != 0 ? id : R.mipmap.ic_weather_unknown);
    }
}

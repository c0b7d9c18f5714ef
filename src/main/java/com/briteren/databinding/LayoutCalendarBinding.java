/*
 * Wraps a layout_calendar view and exposes its eight TextViews plus the section view itself.
 * FragmentWeatherChildBinding passes its layout_calendar include to bind. The constructor looks
 * each text up once and keeps it in a final field.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_calendar.xml. */
public final class LayoutCalendarBinding implements ViewBinding {
    private final View root;
    public final View layoutCalendar;
    public final TextView tvLunarCalendar;
    public final TextView tvLunarYear;
    public final TextView tvDate;
    public final TextView tvWeek;
    public final TextView tvFitting;
    public final TextView tvTaboo;
    public final TextView tvSolarTerm;
    public final TextView tvPzTaboo;

    private LayoutCalendarBinding(View root) {
        this.root = root;
        // layoutCalendar is root itself rather than a lookup of R.id.layout_calendar, so it
        // matches getRoot(). It shows or hides the whole section.
        layoutCalendar = root;
        tvLunarCalendar = root.findViewById(R.id.tv_lunar_calendar);
        tvLunarYear = root.findViewById(R.id.tv_lunar_year);
        tvDate = root.findViewById(R.id.tv_date);
        tvWeek = root.findViewById(R.id.tv_week);
        tvFitting = root.findViewById(R.id.tv_fitting);
        tvTaboo = root.findViewById(R.id.tv_taboo);
        tvSolarTerm = root.findViewById(R.id.tv_solar_term);
        tvPzTaboo = root.findViewById(R.id.tv_pz_taboo);
    }

    public static LayoutCalendarBinding bind(View root) {
        return new LayoutCalendarBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

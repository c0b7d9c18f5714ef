/*
 * Keeps the main screen's tab fragments in the same ArrayList that it hands to
 * WeatherPagerAdapter, so clearing or adding here changes the list the parent was given.
 */
package com.briteren;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.adapter.WeatherPagerAdapter;

/**
 * The tab pages of the main screen, in the order they are added.
 */
public final class MainPagerAdapter extends WeatherPagerAdapter {
    private final List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm) {
        this(fm, new ArrayList<>());
    }

    /**
     * The list is created once in the public constructor and shared by reference. That is why
     * fragments must never be reassigned.
     */
    private MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
        this.fragments = fragments;
    }

    /**
     * This only empties the list and makes no notify call on the adapter.
     */
    public void init() {
        fragments.clear();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}

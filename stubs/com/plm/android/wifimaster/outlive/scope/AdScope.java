// Stand-in for the ad SDK (not served by any registry): an ad slot tied to a lifecycle. An ad shows
// as one plain labelled placeholder put into the request's container and is removed when the
// lifecycle ends.
package com.plm.android.wifimaster.outlive.scope;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.load.core.config.AdConfig;
import app.ad.sdk.load.core.config.AdListener;

public class AdScope implements LifecycleEventObserver {
    private final List<View> shown = new ArrayList<>();

    public void loadAd(AdConfig config) {
        show(config);
    }

    public void loadAd(AdConfig config, AdListener listener) {
        show(config);
        listener.onAdLoaded();
    }

    protected void show(AdConfig config) {
        TextView ad = new TextView(config.getActivity());
        ad.setText("广告 " + config.getAdId());
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        config.getContainer().addView(ad);
        shown.add(ad);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        for (View ad : shown) {
            if (ad.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) ad.getParent()).removeView(ad);
            }
        }
        shown.clear();
    }
}

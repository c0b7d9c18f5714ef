/*
 * Holds the views of the hotspot sharing screen and one variable, a TitleBean. setTitle stores the
 * bean, marks the binding dirty and asks HandBinding for a rebind. When the rebind runs, bind
 * copies the bean's text into the included top bar.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.airbnb.lottie.LottieAnimationView;
import com.android.box.ctsystem.yuzhi.HandBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.tools.selmevio.bean.TitleBean;

/** Stands in for the data binding the data-binding compiler generates from activity_hotspot_share.xml. */
public final class ActivityHotspotShareBinding extends HandBinding {
    public final TextView tvId;
    public final LayoutTitleBarBinding hotspotIncludeTop;
    public final LottieAnimationView animHotspot;
    public final TextView tvTime;
    public final ImageView ivWebConfig;
    public final ImageView ivStartShare;
    public final ImageView ivShareSuccess;
    public final FrameLayout flAdNew;
    public final FrameLayout flAdFlow;
    public final View groupHotspot;
    public final View groupHotspotSucc;
    /**
     * Only setTitle writes this, so every change also goes through changed() and the dirty flag.
     */
    private TitleBean title;

    public ActivityHotspotShareBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvId = root.findViewById(R.id.tv_id);
        hotspotIncludeTop = LayoutTitleBarBinding.bind(root.findViewById(R.id.hotspot_include_top));
        animHotspot = root.findViewById(R.id.anim_hotspot);
        tvTime = root.findViewById(R.id.tv_time);
        ivWebConfig = root.findViewById(R.id.iv_web_config);
        ivStartShare = root.findViewById(R.id.iv_start_share);
        ivShareSuccess = root.findViewById(R.id.iv_share_success);
        flAdNew = root.findViewById(R.id.fl_ad_new);
        flAdFlow = root.findViewById(R.id.fl_ad_flow);
        groupHotspot = root.findViewById(R.id.group_hotspot);
        groupHotspotSucc = root.findViewById(R.id.group_hotspot_succ);
    }

    public void setTitle(TitleBean title) {
        this.title = title;
        // Without this call the new title would stay in the field and never reach the view.
        changed();
    }

    public TitleBean getTitle() {
        return title;
    }

    @Override
    protected void bind() {
        // A null title leaves the bar text as it was instead of clearing it.
        if (title != null) {
            hotspotIncludeTop.title.setText(title.getTitle());
        }
    }
}

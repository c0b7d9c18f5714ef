/*
 * Finds the views of the result screen once, in the constructor, and keeps them in final fields.
 * The included title bar is wrapped through LayoutTitleBarBinding.bind.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.android.box.ctsystem.yuzhi.HandBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the data binding the data-binding compiler generates from activity_base_result.xml. */
public final class ActivityBaseResultBinding extends HandBinding {
    /**
     * This wraps the include found under R.id.title_bar, so the title bar's own views are reached
     * through it.
     */
    public final LayoutTitleBarBinding titleBar;
    public final ImageView logoIv;
    public final TextView titleTv;
    public final TextView subTitleTv;
    public final View resultCl;
    public final View speedCl;
    public final TextView uploadTv;
    public final TextView downloadTv;

    /**
     * HandBinding's constructor runs first and tags the root. An id absent from the inflated
     * layout leaves its field null, because findViewById returns null for it.
     */
    public ActivityBaseResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = LayoutTitleBarBinding.bind(root.findViewById(R.id.title_bar));
        logoIv = root.findViewById(R.id.logo_iv);
        titleTv = root.findViewById(R.id.title_tv);
        subTitleTv = root.findViewById(R.id.sub_title_tv);
        resultCl = root.findViewById(R.id.result_cl);
        speedCl = root.findViewById(R.id.speed_cl);
        uploadTv = root.findViewById(R.id.upload_tv);
        downloadTv = root.findViewById(R.id.download_tv);
    }
}

/*
 * Inflates dialog_peivacy and keeps its three text views, looked up by id, in final fields.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from dialog_peivacy.xml. */
public final class DialogPeivacyBinding implements ViewBinding {
    private final View root;
    public final TextView tvPrivacy;
    public final TextView tvAgree;
    public final TextView tvUnAgree;

    private DialogPeivacyBinding(View root) {
        this.root = root;
        tvPrivacy = root.findViewById(R.id.tv_privacy);
        tvAgree = root.findViewById(R.id.tv_agree);
        tvUnAgree = root.findViewById(R.id.tv_un_agree);
    }

    /**
     * Inflates with no parent, so the root's layout params are dropped until the view is placed
     * somewhere.
     */
    public static DialogPeivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added by hand, so attachToParent true requires a non-null
     * parent.
     */
    public static DialogPeivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_peivacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogPeivacyBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

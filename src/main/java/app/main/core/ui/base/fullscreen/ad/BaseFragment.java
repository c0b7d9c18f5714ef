/*
 * Activity base, despite its name, that needs an ad key and an ad index in its launch intent.
 * onCreate builds an AdInterceptorHandle from them and stores it, or finishes when either value is
 * missing. getAdInterceptor throws if no handle was stored, so subclasses should read it only
 * after a successful onCreate.
 */
package app.main.core.ui.base.fullscreen.ad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.main.core.ui.base.handle.AdInterceptorHandle;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.main.core.ui.base.BaseActivity;

public abstract class BaseFragment extends BaseActivity {
    public final String TAG = "MBBaseFullscreenActivit";
    public AdInterceptorHandle mAdIntercepterHandle;
    /**
     * Starts empty, but onCreate overwrites it with the intent extra, which is null when the extra
     * is absent.
     */
    public String adkey = "";

    private void initFullscreenFlags() {}

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullscreenFlags();
        adkey = getIntent().getStringExtra("handle:adKey");

        // The default of -1 marks a missing extra. For example, key "x" with index 0 builds a
        // handle, while index -1 finishes the activity.
        int adIndex = getIntent().getIntExtra("handle:adindex", -1);
        // TextUtils.isEmpty treats a null key as empty, so a missing key also leads to finish.
        if (!TextUtils.isEmpty(adkey) && adIndex >= 0){
            AdInterceptorHandle handle = AdInterceptorHandle.create(adkey, adIndex);
            // Throws a NullPointerException if create returned null, so an unset handle never
            // reaches the field.
            Intrinsics.checkNotNullExpressionValue(handle, "copy(adkey, adIndex)");
            setAdInterceptor(handle);
            if (getAdInterceptor() == null) finish();
        }else {
            finish();
        }
    }

    public abstract @Nullable ViewGroup getContainer();

    public final void setAdInterceptor(@org.jetbrains.annotations.NotNull AdInterceptorHandle adInterceptor) {
        Intrinsics.checkNotNullParameter(adInterceptor, "<set-?>");
        mAdIntercepterHandle = adInterceptor;
    }

    @Override
    public void finishSafely() {
        if (!isFinishing()) {
            finish();
        }
    }

    public final void setAdKey(@Nullable String adKey) {
        adkey = adKey;
    }

    public final String getAdKey() {
        return adkey;
    }

    public final void initFlags() {}

    /**
     * Throws when no handle has been set.
     */
    public final AdInterceptorHandle getAdInterceptor() {
        // Throws UninitializedPropertyAccessException instead of returning null.
        if (mAdIntercepterHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdIntercepterHandle");
        }
        return mAdIntercepterHandle;
    }

}

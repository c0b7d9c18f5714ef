package app.main.core.ui.base.fullscreen.ad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.main.core.ui.base.handle.AdInterceptorHandle;

import u5063u70b1u5635u87f4u5cd7u821fu8f5b.u523bu69d2u5531u9567u8a74.u808cu7ded.u57a1u7396_2;

import u65deu838du7661.u9396u95efu7ccfu6c53u9f5du5842u5c4d.u8f92u8ff3u5704u88a1u76aau90deu7b9f.u54e0u7573u9c9cu90e3u65b0u5259u9cf0u6d3bu8319u90fau5d5d;

/**
 * Needs a non-empty "handle:adKey" extra and a "handle:adindex" extra of at least 0, otherwise
 * onCreate finishes the activity.
 */
public abstract class BaseFragment extends BaseActivity {
    public final String TAG = "MBBaseFullscreenActivit";
    public AdInterceptorHandle mAdIntercepterHandle;
    /**
     * onCreate overwrites this, with null if the extra is absent.
     */
    public String adkey = "";

    private void initFullscreenFlags() {}

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(@u57a1u7396_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullscreenFlags();
        adkey = getIntent().getStringExtra("handle:adKey");

        // A default of -1 marks a missing index; 0 is a valid index.
        int adIndex = getIntent().getIntExtra("handle:adindex", -1);
        if (!TextUtils.isEmpty(adkey) && adIndex >= 0){
            AdInterceptorHandle create = AdInterceptorHandle.create(adkey, adIndex);
            u54e0u7573u9c9cu90e3u65b0u5259u9cf0u6d3bu8319u90fau5d5d.綩私(create, "copy(adkey, adIndex)");
            setAdInterceptor(create);
            // finish() does not return from onCreate, so subclass code after super.onCreate still
            // runs and should check isFinishing().
            if (getAdInterceptor() == null) finish();
            String message = "onCreate: adkey = " + adkey + " index = " + adIndex;
        }else {
            finish();
        }
    }

    public abstract @u57a1u7396_2 ViewGroup getContainer();

    public final void setAdInterceptor(@u5063u70b1u5635u87f4u5cd7u821fu8f5b.u523bu69d2u5531u9567u8a74.u808cu7ded.u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9_2 AdInterceptorHandle adInterceptor) {
        u54e0u7573u9c9cu90e3u65b0u5259u9cf0u6d3bu8319u90fau5d5d.朽劔蚁灋嵿齩鶴琓麃沼瀙缹(adInterceptor, "<set-?>");
        mAdIntercepterHandle = adInterceptor;
    }

    @Override
    public void finishSafely() {
        if (!isFinishing()) {
            finish();
        }
    }

    public final void setAdKey(@u57a1u7396_2 String s) {
        adkey = s;
    }

    public final String getAdKey() {
        return adkey;
    }

    public final void initFlags() {}

    /**
     * Returns null when no handle has been set; callers must check it.
     */
    public final AdInterceptorHandle getAdInterceptor() {
        AdInterceptorHandle adInterceptor = mAdIntercepterHandle;
        if (adInterceptor == null) {
            u54e0u7573u9c9cu90e3u65b0u5259u9cf0u6d3bu8319u90fau5d5d.厖毿褸涙艔淶嬉殟恇凛场("mAdIntercepterHandle");
            adInterceptor = null;
        }
        return adInterceptor;
    }

}

package app.main.core.ui.base.fullscreen.ad;

import com.plm.android.wifimaster.outlive.scope.AdScope;

import u5063u70b1u5635u87f4u5cd7u821fu8f5b.u523bu69d2u5531u9567u8a74.u808cu7ded.u57a1u7396_2;

public abstract class AdInterceptor extends u523bu69d2u5531u9567u8a74.u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.u523bu69d2u5531u9567u8a74.u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9_2 {

    /**
     * A non-null scope is passed on and the same instance is returned; null comes back unchanged.
     */
    public @u57a1u7396_2 AdScope interceptAd(@u57a1u7396_2 AdScope adScope){
        if (adScope!=null) 刻槒唱镧詴().肌緭(adScope);
        return adScope;
    }
}

/*
 * Activity base whose interceptAd binds a non-null AdScope to this activity's lifecycle and
 * returns it unchanged.
 */
package app.main.core.ui.base.fullscreen.ad;

import com.plm.android.wifimaster.outlive.scope.AdScope;

import org.jetbrains.annotations.Nullable;

public abstract class AdInterceptor extends androidx.appcompat.app.AppCompatActivity {

    public @Nullable AdScope interceptAd(@Nullable AdScope adScope){
        if (adScope!=null) getLifecycle().addObserver(adScope);
        return adScope;
    }
}

package app.core.base.policy.ui.welcome;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.briteren.WelcomeNoOpCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A welcome step: it ends by handing true to its result callback, which opens the next page.
 */
public class BaseFragment extends Fragment {
    public Function1<? super Boolean, Unit> resultCallback = WelcomeNoOpCallback.INSTANCE;

    public void setResultCallback(Function1<? super Boolean, Unit> callback) {
        resultCallback = callback;
    }

    /**
     * Called once the runtime permission request this step started has been answered.
     */
    public void onPermissionFlowComplete() {
    }

    public void openTargetPage() {
        resultCallback.invoke(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionFlowComplete();
    }
}

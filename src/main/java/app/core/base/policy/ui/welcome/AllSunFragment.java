/*
 * Runs the welcome screen's consent sequence. When the view is created, it shows a privacy dialog
 * if the SDK still needs the policy shown. After that it makes a runtime permission request and a
 * policy request before reaching the target page. Agreeing to the dialog records consent and marks
 * the SDK as agreed, while declining finishes the host activity. openPolicyDialog is reached
 * either from showNext or from onPermissionFlowComplete, and every outcome of its request except
 * confirm ends in openTargetPage.
 */
package app.core.base.policy.ui.welcome;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.plm.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.ui.base.PrivacyDialog;
import app.core.base.policy.consent.PolicyRecorder;
import app.core.base.policy.consent.PolicyRequest;
import app.core.base.policy.permission.PermissionHelper;
import app.core.base.provider.FileAdapter;
import app.core.base.sdk.AppHolder;
import app.core.base.sdk.LanchSdk;
import app.core.base.stats.event.EventTracker;
import app.core.base.ui.R;

public class AllSunFragment extends BaseFragment {
    public static final String TAG = "AllSunFragment";
    /**
     * Set in onCreateView; holds the inflated welcome layout, whose root becomes the fragment's
     * view.
     */
    public LayoutWelcomFragmentBinding binding;
    /**
     * Kept as a field so the listener's onConfirm can call back into the same dialog instance; it
     * stays null when no policy needs showing.
     */
    public PrivacyDialog privacyDialog;

    /**
     * Once the permission flow is settled, the policy request follows; this is the route used when
     * showNext did not open it directly.
     */
    @Override
    public void onPermissionFlowComplete() {
        openPolicyDialog();
    }

    /**
     * Skips the rest of the consent flow and goes straight to the target page.
     */
    public void onBack() {
        openTargetPage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LanchSdk sdk = LanchSdk.getInstance();
        // The privacy dialog is shown until the user has agreed to it
        if (sdk.needShowPolicy()) {
            privacyDialog = FileAdapter.createPrivacyFragment();
            // With no dialog from FileAdapter, consent cannot be asked, so the flow jumps straight
            // to the target page and the listener below is never set.
            if (privacyDialog == null) {
                openTargetPage();
                return;
            }
            privacyDialog.show(getChildFragmentManager(), "privice", new PrivacyDialog.Listener() {

                @Override
                public void onConfirm() {
                    // Consent is stored and the SDK is flagged as agreed before showNext runs, so
                    // the permission and policy steps only start after agreement.
                    PolicyRecorder.recordAgreed(AppHolder.get());
                    privacyDialog.onConfirm();
                    LanchSdk.getInstance().setAgreed();
                    showNext();
                }

                @Override
                public void onCancel() {
                    EventTracker.track("user_agreement_pop_click_no");
                    // getActivity() is null if the fragment has already detached by the time the
                    // user declines.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            EventTracker.track("user_agreement_pop_show");
        } else {
            showNext();
        }

    }

    /**
     * Called from the policy request's onConfirm; it is empty here, so confirming does not open
     * the target page from this class.
     */
    public void onConfirmed() {

    }

    /**
     * Builds a PolicyRequest whose show, dismiss and cancel callbacks all go to openTargetPage,
     * while confirm records the confirmation and calls onConfirmed.
     */
    public void openPolicyDialog() {
        new PolicyRequest().setCallback(new PolicyRequest.PolicyCallback() {
            @Override
            public void onShow() {
                openTargetPage();
            }

            @Override
            public void onDismiss() {
                openTargetPage();
            }

            @Override
            public void onConfirm() {
                PolicyRecorder.recordConfirmed(AppHolder.get());
                onConfirmed();
            }

            @Override
            public void onCancel() {
                openTargetPage();
            }
        });
    }


    private void showNext() {
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openPolicyDialog();
        } else {
            // A true result lets the policy request open at once; on false nothing more happens
            // here, and onPermissionFlowComplete is the other route to openPolicyDialog.
            if (PermissionHelper.requestPermission(getActivity())) {
                openPolicyDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void openTargetPage() {
        super.openTargetPage();
    }

}

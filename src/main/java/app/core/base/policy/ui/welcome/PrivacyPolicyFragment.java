/*
 * Shows the privacy consent dialog on the welcome screen when the SDK still needs the policy
 * shown, and otherwise moves straight on. Agreeing tracks the click, records consent, marks the
 * SDK as agreed and proceeds to the target page. Declining tracks the refusal and finishes the
 * host activity. Every path that does not finish the activity ends in openTargetPage, including a
 * missing dialog and onPermissionFlowComplete.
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
import app.core.base.provider.FileAdapter;
import app.core.base.sdk.AppHolder;
import app.core.base.sdk.LanchSdk;
import app.core.base.stats.event.EventTracker;
import app.core.base.ui.R;

public class PrivacyPolicyFragment extends BaseFragment{
    public LayoutWelcomFragmentBinding binding;
    /**
     * Kept as a field so the confirm listener can call onConfirm on the same dialog instance.
     */
    public PrivacyDialog privacyDialog;

    /**
     * Permission completion leads straight to the target page, with no policy request step in
     * between.
     */
    @Override
    public void onPermissionFlowComplete() {
        openTargetPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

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
            // Without a dialog from FileAdapter the consent step is skipped entirely and the
            // target page opens at once.
            if(privacyDialog == null){
                openTargetPage();
                return;
            }
            privacyDialog.show(getChildFragmentManager(), "privice", new PrivacyDialog.Listener() {

                @Override
                public void onConfirm() {
                    // The yes click is tracked first, then consent is persisted and the SDK is
                    // flagged before showNext moves on.
                    EventTracker.track("user_agreement_pop_click_yes");
                    PolicyRecorder.recordAgreed(AppHolder.get());
                    privacyDialog.onConfirm();
                    LanchSdk.getInstance().setAgreed();
                    showNext();
                }

                @Override
                public void onCancel() {
                    EventTracker.track("user_agreement_pop_click_no");
                    // Null when the fragment has already detached, in which case nothing is
                    // finished.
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
     * Both API branches go to the target page, and no runtime permission request is made here.
     */
    private void showNext() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openTargetPage();
        } else {
            openTargetPage();
        }
    }

    @Override
    public void openTargetPage() {
        super.openTargetPage();
    }
}

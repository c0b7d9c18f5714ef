package app.core.base.policy.ui.welcome;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.plm.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;

import u523bu69d2u5531u9567u8a74.u523bu69d2u5531u9567u8a74.u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235;
import u523bu69d2u5531u9567u8a74.u523bu69d2u5531u9567u8a74.u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4;
import u523bu69d2u5531u9567u8a74.u6ad3u661bu5213u53e1u8cdc.u6ad3u661bu5213u53e1u8cdc_2;

import app.core.base.dialog.PrivacyDialog;
import app.core.base.policy.consent.PolicyRecorder;
import app.core.base.provider.FileAdapter;
import app.core.base.sdk.AppHolder;
import app.core.base.sdk.LanchSdk;
import app.core.base.stats.event.EventTracker;
import app.core.base.ui.R;

public class PrivacyPolicyFragment extends BaseFragment{
    public LayoutWelcomFragmentBinding binding;
    public PrivacyDialog self;

    @Override
    public void onPermissionFlowComplete() {
        openTargetPage();
    }

    @Override
    public void 嫖蛕駺洓芑顆埽缨剏(int requestCode, @u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4 String[] permissions, @u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4 int[] grantResults) {
        super.嫖蛕駺洓芑顆埽缨剏(requestCode, permissions, grantResults);

    }

    @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235
    @Override
    public View 鬋鋔窘冽(@u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4 LayoutInflater inflater, @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235 ViewGroup container, @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235 Bundle savedInstanceState) {
        binding = (LayoutWelcomFragmentBinding) u6ad3u661bu5213u53e1u8cdc_2.睳堋弗粥辊惶(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void 澸瓩詮(@u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4 View view, @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235 Bundle savedInstanceState) {
        super.澸瓩詮(view, savedInstanceState);
        LanchSdk sdk = LanchSdk.getInstance();
        // The privacy dialog is shown until the user has agreed to it
        if (sdk.needShowPolicy()) {
            // Without a dialog instance the flow skips straight to the target page, and
            // setAgreed() is not called on this path.
            PrivacyDialog s = FileAdapter.createPrivacyFragment();
            self = s;
            if(s == null){
                openTargetPage();
                return;
            }
            self.show(駭鑈趘薑衈講堍趃軏(), "privice", new PrivacyDialog.DialogListener() {

                @Override
                public void onConfirm() {
                    EventTracker.track("user_agreement_pop_click_yes");
                    PolicyRecorder.recordAgreed(AppHolder.get());
                    self.onConfirm();
                    LanchSdk.getInstance().setAgreed();
                    showNext();
                }

                @Override
                public void onCancel() {
                    EventTracker.track("user_agreement_pop_click_no");
                    if (斃燸卺驼暲各撟嫺眧樬硱() != null) {
                        斃燸卺驼暲各撟嫺眧樬硱().finish();
                    }
                }
            });
            // Tracked after show() returns, so it counts every time the dialog is put up, whether
            // or not the user answers.
            EventTracker.track("user_agreement_pop_show");
        } else {
            showNext();
        }
    }

    private void showNext() {
        // Both branches open the target page directly, so no permission request is made from this
        // fragment.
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

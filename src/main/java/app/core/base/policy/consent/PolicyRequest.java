package app.core.base.policy.consent;

import app.core.base.sdk.AppHolder;

/**
 * The policy request that follows the consent dialog. There is no policy server here, so it answers
 * from what PolicyRecorder stored: confirmed before gives onDismiss, otherwise onShow.
 */
public final class PolicyRequest {

    public interface PolicyCallback {
        void onShow();

        void onDismiss();

        void onConfirm();

        void onCancel();
    }

    public void setCallback(PolicyCallback callback) {
        if (PolicyRecorder.isConfirmed(AppHolder.get())) {
            callback.onDismiss();
        } else {
            callback.onShow();
        }
    }
}

package app.common.dialog.privacy;

import androidx.fragment.app.FragmentManager;

/**
 * A consent dialog that reports the user's answer to a listener.
 */
public interface PrivacyPolicyFragment {

    void show(FragmentManager manager, String tag, Listener callback);

    void initListener();

    interface Listener {
        void onConfirm();

        void onCancel();
    }
}

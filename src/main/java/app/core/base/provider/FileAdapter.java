package app.core.base.provider;

import com.briteren.WelcomeNoOpCallback;

import app.ui.base.PrivacyDialog;

/**
 * Provides the consent dialog of the welcome step.
 */
public final class FileAdapter {
    private FileAdapter() {
    }

    public static PrivacyDialog createPrivacyFragment() {
        return new PrivacyDialog(WelcomeNoOpCallback.INSTANCE);
    }
}

package app.core.base.sdk;

import app.ui.util.ViewStateHelper;

/**
 * Launch gate: the consent dialog is needed until the agreement is stored.
 */
public final class LanchSdk {
    private static final String KEY_AGREED = "policy_agreed";
    private static final LanchSdk INSTANCE = new LanchSdk();

    public static LanchSdk getInstance() {
        return INSTANCE;
    }

    public boolean needShowPolicy() {
        return !ViewStateHelper.prefs(AppHolder.get()).getBoolean(KEY_AGREED, false);
    }

    public void setAgreed() {
        ViewStateHelper.prefs(AppHolder.get()).edit().putBoolean(KEY_AGREED, true).apply();
    }
}

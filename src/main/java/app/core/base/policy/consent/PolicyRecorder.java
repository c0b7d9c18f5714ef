/*
 * Stores consent state in the preferences that ViewStateHelper.prefs returns: a timestamp when the
 * dialog is agreed to, and a flag once the policy request is confirmed. isConfirmed reads the
 * flag, which stays false until recordConfirmed runs, and PolicyRequest uses it to pick its
 * callback.
 */
package app.core.base.policy.consent;

import android.content.Context;

import app.ui.util.ViewStateHelper;

/**
 * Stores when the consent dialog was agreed to and whether the policy request was confirmed.
 */
public final class PolicyRecorder {
    /**
     * The agreement time is stored in epoch milliseconds, as System.currentTimeMillis gives it.
     */
    private static final String KEY_AGREED_AT = "policy_agreed_at";
    private static final String KEY_CONFIRMED = "policy_confirmed";

    private PolicyRecorder() {
    }

    public static void recordAgreed(Context context) {
        ViewStateHelper.prefs(context).edit().putLong(KEY_AGREED_AT, System.currentTimeMillis()).apply();
    }

    public static void recordConfirmed(Context context) {
        ViewStateHelper.prefs(context).edit().putBoolean(KEY_CONFIRMED, true).apply();
    }

    public static boolean isConfirmed(Context context) {
        return ViewStateHelper.prefs(context).getBoolean(KEY_CONFIRMED, false);
    }
}

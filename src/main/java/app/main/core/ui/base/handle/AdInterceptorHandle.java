package app.main.core.ui.base.handle;

/**
 * Names the pending full-screen ad: its key and index.
 */
public final class AdInterceptorHandle {
    public final String adKey;
    public final int adIndex;

    private AdInterceptorHandle(String adKey, int adIndex) {
        this.adKey = adKey;
        this.adIndex = adIndex;
    }

    public static AdInterceptorHandle create(String adKey, int adIndex) {
        return new AdInterceptorHandle(adKey, adIndex);
    }
}

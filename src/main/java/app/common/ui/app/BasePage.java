package app.common.ui.app;

/**
 * A page whose visibility can be observed.
 */
public interface BasePage {

    interface Listener {
        void onShown();

        void onHidden();

        void onDismissed();
    }
}

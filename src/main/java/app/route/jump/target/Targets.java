/*
 * Supplies LockFeedActivity as the page that routes open by default.
 */
package app.route.jump.target;

import app.ui.lock.feed.LockFeedActivity;

/**
 * The pages routes open.
 */
public final class Targets {
    private Targets() {
    }

    public static Class<?> defaultActivity() {
        return LockFeedActivity.class;
    }
}

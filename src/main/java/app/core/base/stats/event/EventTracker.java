package app.core.base.stats.event;

import android.util.Log;

/**
 * The app's analytics: each event is written to the log under the tag "EventTracker", as
 * "event" or "event:value".
 */
public final class EventTracker {
    public static final String TAG = "EventTracker";
    public static final String EVENT_PAGE_SHOW = "page_show";
    public static final String HOTSPOT_SHARE = "hotspot_share";

    private EventTracker() {
    }

    public static void track(String eventId) {
        Log.i(TAG, eventId);
    }

    public static void track(String eventId, String value) {
        Log.i(TAG, eventId + ":" + value);
    }
}

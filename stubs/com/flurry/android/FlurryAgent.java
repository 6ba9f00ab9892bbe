// Stand-in for Flurry's analytics agent (no network): it logs the session and each event.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "Flurry";

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "logEvent " + eventId);
    }

    public static final class Builder {
        public void build(Context context, String apiKey) {
            // Only logs; no session is started.
            Log.i(TAG, "session started for " + apiKey);
        }
    }
}

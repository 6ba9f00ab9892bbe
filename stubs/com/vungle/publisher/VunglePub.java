// Stand-in for the Vungle SDK (no network). init succeeds later on the main thread, a load makes
// its placement playable later on the main thread, and a play uses the ad up in a full view.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VunglePub {
    private static final String TAG = "Vungle";
    private static final VunglePub instance = new VunglePub();
    private final Set<String> playable = new HashSet<>();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String[] placementIds, VungleInitListener listener) {
        Log.i(TAG, "init " + appId + " " + Arrays.toString(placementIds));
        playable.clear();
        // Init never fails here, so onFailure is never called.
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    public void loadAd(String placementId) {
        Log.i(TAG, "loadAd " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            playable.add(placementId);
            for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                listener.onAdAvailabilityUpdate(placementId, true);
            }
        });
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    public void playAd(String placementId, AdConfig adConfig) {
        boolean ready = playable.remove(placementId);
        Log.i(TAG, "playAd " + placementId);
        for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
            // Start and end fire together before playAd returns; the real SDK reports the end only
            // after its ad screen closes.
            if (ready) {
                listener.onAdStart(placementId);
                listener.onAdEnd(placementId, true, false);
            } else {
                listener.onUnableToPlayAd(placementId, "no ad loaded");
            }
        }
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void clearEventListeners() {
        Log.i(TAG, "clearEventListeners");
        listeners.clear();
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }
}

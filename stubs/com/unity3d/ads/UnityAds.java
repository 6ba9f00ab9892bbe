// Stand-in for the Unity Ads SDK (no network). It is never asked to load: after initialize, and
// after each finished show, it makes its placements ready by itself and tells the listener.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    private static final String TAG = "UnityAds";
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /** The stand-in never fails, so it reports no errors. */
    public enum UnityAdsError {
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        Log.i(TAG, "initialize " + gameId);
        ready.clear();
        listener = unityAdsListener;
        makeReady("video", "rewardedVideo");
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /** A full view of a ready placement; the placement is ready again afterwards. */
    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        Log.i(TAG, "show " + placementId);
        // Always COMPLETED and synchronous within show(); the real SDK reports the finish after
        // the user watches or skips.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        makeReady(placementId);
    }

    private static void makeReady(String... placementIds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placementId : placementIds) {
                ready.add(placementId);
                listener.onUnityAdsReady(placementId);
            }
        });
    }
}

// Stand-in for the Chartboost SDK (no network). A cache request is answered later on the main
// thread; a shown interstitial stays on screen until onBackPressed closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static String onScreen;

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
        cached.clear();
        onScreen = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * The lifecycle calls only log, so tests can count them; the real SDK uses them to track the
     * host activity.
     */
    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void cacheInterstitial(String location) {
        request(location, false);
    }

    /** A location that is not cached is loaded first and shown when it arrives. */
    public static void showInterstitial(String location) {
        if (cached.contains(location)) {
            display(location);
        } else {
            request(location, true);
        }
    }

    /** Closes the interstitial on screen, if any, and tells whether it did. */
    public static boolean onBackPressed() {
        // A shown interstitial stays on screen until this call, because this stub never closes it
        // any other way, unlike the real close button.
        if (onScreen == null) {
            return false;
        }
        String location = onScreen;
        onScreen = null;
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
        return true;
    }

    private static void request(String location, boolean thenShow) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        Log.i(TAG, "requests an interstitial for " + location);
        new Handler(Looper.getMainLooper()).post(() -> {
            cached.add(location);
            delegate.didCacheInterstitial(location);
            if (thenShow) {
                display(location);
            }
        });
    }

    private static void display(String location) {
        if (delegate.shouldDisplayInterstitial(location)) {
            cached.remove(location);
            onScreen = location;
            delegate.didDisplayInterstitial(location);
        }
    }
}

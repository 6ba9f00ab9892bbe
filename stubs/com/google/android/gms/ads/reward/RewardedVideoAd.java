// Stand-in for AdMob's RewardedVideoAd (no network): a load is answered later on the main thread,
// and a show plays the ad through to its reward and closes it.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final String TAG = "AdMob";
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i(TAG, "RewardedVideoAd requests an ad for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Always a full view with a reward, all before show() returns; the real ad reports these
        // as the user watches.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i(TAG, "RewardedVideoAd resume");
    }

    public void pause(Context context) {
        Log.i(TAG, "RewardedVideoAd pause");
    }

    public void destroy(Context context) {
        Log.i(TAG, "RewardedVideoAd destroy");
    }
}

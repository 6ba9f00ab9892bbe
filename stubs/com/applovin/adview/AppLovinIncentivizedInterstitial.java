// Stand-in for AppLovin's rewarded ad (no network): a preload is answered later on the main
// thread, and a show plays the ad through to its reward and hides it.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinIncentivizedInterstitial {
    private static final AppLovinAdSize REWARDED = new AppLovinAdSize("REWARDED");
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        Log.i("AppLovin", "preload rewarded");
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new AppLovinAd(REWARDED);
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /** The stand-in's viewer never clicks, so the click listener is never called. */
    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        // It plays synchronously as a fully watched view that always earns a verified reward, so
        // every listener runs before show() returns; the real SDK reports these as the user
        // watches.
        AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        Log.i("AppLovin", "show " + shown);
        displayListener.adDisplayed(shown);
        playbackListener.videoPlaybackBegan(shown);
        playbackListener.videoPlaybackEnded(shown, 100, true);
        Map<String, String> reward = new HashMap<>();
        reward.put("currency", "coins");
        reward.put("amount", "1");
        rewardListener.userRewardVerified(shown, reward);
        displayListener.adHidden(shown);
    }
}

// Stand-in for AppLovin's ad service (no network): a load is answered later on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        Log.i("AppLovin", "loadNextAd " + size);
        // Every load succeeds; failedToReceiveAd is never called.
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd(size)));
    }
}

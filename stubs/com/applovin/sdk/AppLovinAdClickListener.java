// Stand-in for AppLovin's AppLovinAdClickListener (no network).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}

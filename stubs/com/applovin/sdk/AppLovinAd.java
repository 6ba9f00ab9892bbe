// Stand-in for an AppLovin ad (no network): one loaded ad of a size.
package com.applovin.sdk;

public final class AppLovinAd {
    private final AppLovinAdSize size;

    public AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "AppLovinAd " + size;
    }
}

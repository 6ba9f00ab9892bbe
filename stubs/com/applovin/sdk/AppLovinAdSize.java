// Stand-in for AppLovin's AppLovinAdSize (no network).
package com.applovin.sdk;

public final class AppLovinAdSize {
    /**
     * Only INTERSTITIAL is defined here, unlike AppLovin's, which also has BANNER.
     */
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTERSTITIAL");

    private final String label;

    public AppLovinAdSize(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

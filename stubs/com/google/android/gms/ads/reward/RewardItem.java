// Stand-in for AdMob's RewardItem (no network): what onRewarded hands over.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

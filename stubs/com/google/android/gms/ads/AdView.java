// Stand-in for AdMob's AdView (no network): a view of the ad's size that turns into a solid
// placeholder, blue for the banner and orange for the rectangle, once its ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdMob";
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * It always loads, and there is no AdListener to tell; it paints a solid colour instead of an
     * ad.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "AdView " + adSize + " requests an ad for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(adSize == AdSize.BANNER ? 0xFF1565C0 : 0xFFEF6C00);
            Log.i(TAG, "AdView " + adSize + " loaded");
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}

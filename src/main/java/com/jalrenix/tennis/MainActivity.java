/*
 * Hosts the Unity game and connects it to several ad networks and an analytics agent. The game
 * calls public methods here to show rewarded videos and interstitials, toggle AdMob banners and
 * open the store page. onCreate stores the activity in sInstance and starts AdMob, Chartboost and
 * Flurry, and InitAdsInGame starts Unity Ads, AppLovin and Vungle once. Show requests rotate among
 * the networks by call count, and they fall through to the next network when one has no ad ready.
 * Reward callbacks send the same fixed coin string to the game object "Advertisement" through
 * UnitySendMessage, and close or hide callbacks load the next ad.
 */
package com.jalrenix.tennis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.misc.Utilities;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Map;

/**
 * Lifecycle methods pass their events on to Chartboost, the AdMob rewarded video and Vungle, so
 * each SDK can pause, resume or tear down with the game.
 */
public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = "MainActivityTAG------";
    /**
     * ShowRateApp appends the app's package name to this prefix to build the store URI it opens
     * with ACTION_VIEW.
     */
    private static final String REFERRER_GOOGLE_PLAY = "market://details?id=";

    private static final String UNITYADS_ID    = "YOUR_UNITYADS_GAME_ID";
    private static final String VUNGLE_ID    = "YOUR_VUNGLE_APP_ID";
    private static final String CHARTBOOST_APPID    = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APPSIGNATURE    = "YOUR_CHARTBOOST_APP_SIGNATURE";
    /**
     * Kept as a String because UnitySendMessage only carries a string argument. Every network's
     * reward callback sends this same amount and ignores any reward value the network itself
     * reports.
     */
    private static final String  REWARDEDCOINSNUM= "5000";
    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    /**
     * Set in onCreate and null before that. getActivityInstance returns it, and the AppLovin show
     * calls and ShowRateApp use it instead of this.
     */
    public static  MainActivity sInstance = null;

    private static final String ADMOB_APPLICATION_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADMOB_BANNER_ID    = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String ADMOB_INTER_ID  = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";
    /**
     * Passed to Vungle at init and used for loadAd, isAdPlayable and playAd in
     * showInterstitialCallback.
     */
    private static final String VUNGLE_INTERSTITIAL_PLACEMENT_ID = "DEFAULT-0040289";
    /**
     * Also compared with the placement id in vungleDefaultListener.onAdEnd; only a successful view
     * of this placement grants the reward.
     */
    private static final String VUNGLE_REWARDEDVIDEO_PLACEMENT_ID = "REWARDED-8322437";

    /**
     * Added at the bottom centre by addAdMob and visible from the start; ShowAdmobBar and
     * HideAdmobBar toggle it.
     */
    protected AdView mAdMobBanner; // AdMob Banner.
    /**
     * Medium-rectangle view that uses the banner unit id. It is centred, starts GONE and is shown
     * only through ShowAdmobRect.
     */
    protected AdView mAdMobMRect;
    /**
     * Loaded in addAdMob and loaded again by mPreloadAdListener.onAdClosed and by
     * showInterstitialCallback whenever it is found not loaded.
     */
    protected InterstitialAd mInterstitialAd; //Admob Interstitial
    /**
     * Gets its listener before its first load, and its pause, resume and destroy calls follow the
     * activity lifecycle.
     */
    protected RewardedVideoAd mRewardedVideoAd; // Admob Rewarded video ad.

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // super.onCreate runs first so the Unity player content exists before addAdMob layers its
        // ad views on top with addContentView.
        super.onCreate(savedInstanceState);
        // Assigned before the SDK setup so that callbacks reaching sInstance during setup find the
        // activity.
        sInstance = this;
        addAdMob();
        addChartboost();
        addFlurry();
    }

    /**
     * Guards InitAdsInGame so the three later SDKs start at most once per activity instance.
     */
    private boolean hasInitedAds = false;
    /**
     * Starts the second group of ad networks on demand. Until it runs, incentivizedInterstitial
     * and applovinInterstitialAd stay null and Unity Ads reports nothing ready, so the show
     * methods skip those networks. Calls after the first are ignored.
     */
    public void InitAdsInGame() {
        if(!hasInitedAds) {
            Log.i("InitAdsInGame---------","---------InitAdsInGame ");
            addUnityAds();
            addAppLovin();
            addVungle();
            hasInitedAds = true;
        }
    }

    /**
     * Advances once per rewarded request. It is raised on the calling thread but read when the
     * posted runnable runs, so the runnable uses whatever value the counter holds at that moment.
     */
    int rewardedVideoCount = 0;
    /**
     * Chooses a rewarded video network in rotation, then tries a fixed fallback order and shows a
     * toast when nothing is ready. All showing happens on the UI thread. Each network's reward
     * callback, not this method, grants the coins.
     */
    public void showRewardedVideoCallback() {
        rewardedVideoCount++;
        Log.i("reVideoCallBck---------","---------rewardedVideoCount: "+rewardedVideoCount );
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cases have no break, so a network that isn't ready falls through to the next
                // one. For count 1 the order is Unity, AppLovin, Vungle. Count 2 starts at
                // AppLovin and count 3 at Vungle. Count 4 gives remainder 0, matches no case and
                // goes straight to AdMob below.
                switch (rewardedVideoCount % 4){
                    case 1:
                        if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(MainActivity.this, "rewardedVideo");
                            Log.w("-----------","-----------showUnityAdsRewardedVideo");
                            FlurryAgent.logEvent("-----------showUnityAdsRewardedVideo");
                            return;
                        }
                    case 2:
                        // Shown with this activity's reward, playback, display and click
                        // listeners. The reward listener grants coins, and the display listener
                        // preloads the next ad when this one hides.
                        if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
                            incentivizedInterstitial.show(MainActivity.sInstance, MainActivity.sInstance.adRewardListener,
                                    MainActivity.sInstance.adVideoPlaybackListener, MainActivity.sInstance.adDisplayListener, MainActivity.sInstance.adClickListener);
                            Log.w("-----------","-----------showAppLovinRewardedVideo");
                            FlurryAgent.logEvent("-----------showAppLovinRewardedVideo");
                            return;
                        }
                    case 3:
                        if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID)) {
                            // A null listener is passed here; the reward for this placement comes
                            // from vungleDefaultListener.onAdEnd.
                            vunglePub.playAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID, null);
                            Log.w("-----------","-----------showVungleRewardedVideo");
                            FlurryAgent.logEvent("-----------showVungleRewardedVideo");
                            return;
                        }
                }
                // After the rotation, AdMob is tried first before the fixed order Unity, AppLovin,
                // Vungle, AdMob.
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    Log.w("-----------","-------2----showAdmobRewardedVideo");
                    FlurryAgent.logEvent("-------2----showAdmobRewardedVideo");
                    return;
                }
                // Starts an AdMob load when none is ready, so a later request may find one. This
                // call still goes on to the other networks.
                if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                    loadAdmobRewardedVideo();
                }
                if (UnityAds.isReady("rewardedVideo")) {
                    UnityAds.show(MainActivity.this, "rewardedVideo");
                    Log.w("-----------","--------2---showUnityAdsRewardedVideo");
                    FlurryAgent.logEvent("-------2----showUnityAdsRewardedVideo");
                    return;
                }
                if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
                    incentivizedInterstitial.show(MainActivity.sInstance, MainActivity.sInstance.adRewardListener,
                            MainActivity.sInstance.adVideoPlaybackListener, MainActivity.sInstance.adDisplayListener, MainActivity.sInstance.adClickListener);
                    Log.w("-----------","------2-----showAppLovinRewardedVideo");
                    FlurryAgent.logEvent("-------2----showAppLovinRewardedVideo");
                    return;
                }
                if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID)) {
                    vunglePub.playAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID, null);
                    Log.w("-----------","-------2----showVungleRewardedVideo");
                    FlurryAgent.logEvent("-------2----showVungleRewardedVideo");
                    return;
                }
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    Log.w("-----------","-------2----showAdmobRewardedVideo");
                    FlurryAgent.logEvent("-------2----showAdmobRewardedVideo");
                    return;
                }

                // The toast appears only when the AdMob object exists and has no ad. If
                // mRewardedVideoAd were null, the request would end with no message.
                if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                    Toast.makeText(MainActivity.this, "Videos could not be shown right now. Please try again later.", Toast.LENGTH_SHORT).show();
                    loadAdmobRewardedVideo();
                }
            }
        });
    }

    /**
     * Advances on every interstitial request and chooses the entry point of the outer switch from
     * the remainder mod 4.
     */
    int showInterstitialCount = 0;
    /**
     * Advances each time the video branch of the outer switch is reached, including by
     * fall-through from cases 1 and 3. Its remainder mod 3 picks Unity, AppLovin or Vungle first.
     */
    int showVideoInterstitialCount = 0;
    /**
     * Picks an interstitial network by rotation and stops at the first ad shown. It runs on the UI
     * thread through ShowInterstitial. Example: count 1 tries AdMob. If AdMob isn't loaded, it
     * requests an ad and falls into the video rotation, then into Chartboost, then the fallback
     * after the switch. Count 2 tries only Chartboost before the fallback. Count 3 behaves like
     * count 1, and count 4 starts at the video rotation.
     */
    public void showInterstitialCallback() {
        showInterstitialCount++;
        Log.i("InterCallBack--------","--------showInterstitialCount: "+showInterstitialCount );
        // Like the rewarded switch, the cases have no break, so an unready network passes control
        // to the next case label.
        switch (showInterstitialCount % 4 ){
            case 1:
            case 3:
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        Log.w("showInterstitial", "---------AdmobInterstitial Displayed");
                        FlurryAgent.logEvent("-----------showAdMobInterstitial");
                        return;
                    }
                    // Requests a fresh AdMob ad when none is loaded. Control then falls into case
                    // 0 rather than returning.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            case 0:
                showVideoInterstitialCount++;
                Log.i("showInterVideo--------","  showVideoInterstitialCount: "+showVideoInterstitialCount );
                // Example: video count 1 tries Unity, then AppLovin, then Vungle. Count 2 starts
                // at AppLovin and count 3 (remainder 0) at Vungle. If none plays, control leaves
                // the inner switch and continues at outer case 2, Chartboost.
                switch (showVideoInterstitialCount % 3 ){
                    case 1:
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(this, "video");
                            FlurryAgent.logEvent("-----------showUnityAdsInterstitial");
                            Log.w("showInterstitial", "---------UnityAdsInterstitial Displayed");
                            return;
                        }
                    case 2:
                        // An AppLovin interstitial is shown only once interstitialAdLoadListener
                        // has stored a received ad. The dialog's adHidden clears that ad so it
                        // isn't shown twice.
                        if(applovinCurrentLoadAd != null && applovinInterstitialAd != null) {
                            applovinInterstitialAd.showAndRender(applovinCurrentLoadAd);
                            FlurryAgent.logEvent("-----------showAppLovinInterstitial");
                            Log.w("showInterstitial", "---------AppLovinInterstitial Displayed");
                            return;
                        }
                    case 0:
                        if(vunglePub != null && vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL_PLACEMENT_ID)){
                            vunglePub.playAd(VUNGLE_INTERSTITIAL_PLACEMENT_ID,null);
                            FlurryAgent.logEvent("-----------showVungleInterstitial");
                            Log.w("showInterstitial", "---------VungleInterstitial Displayed");
                            return;
                        }
                }
            case 2:
                if (Chartboost.hasInterstitial("Default")) {
                    Chartboost.showInterstitial("Default");
                    FlurryAgent.logEvent("-----------showChartboostInterstitial");
                    Log.w("showInterstitial", "---------ChartboostInterstitial Displayed");
                    return;
                }
                // Asks Chartboost to cache an ad for a later request, then leaves the switch for
                // the fallback chain below.
                Chartboost.cacheInterstitial("Default");
                Log.w("showInterstitial", "---------ChartboostInterstitial not ready for display.");
        }
        // The fallback runs whenever no case returned: AdMob first, then Chartboost. Unity,
        // AppLovin and Vungle are tried only when Chartboost has nothing cached.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                FlurryAgent.logEvent("-----2------showAdMobInterstitial");
                return;
            }
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
            FlurryAgent.logEvent("------2-----showChartboostInterstitial");
            Log.w("showInterstitial", "-----2----ChartboostInterstitial Displayed");
        } else {
            // Caching is requested again so the next call has a better chance of finding a
            // Chartboost ad.
            Chartboost.cacheInterstitial("Default");
            Log.w("showInterstitial", "-----2----ChartboostInterstitial not ready for display.");
            if (UnityAds.isReady("video")) {
                UnityAds.show(this, "video");
                FlurryAgent.logEvent("-----2------showUnityAdsInterstitial");
                Log.w("showInterstitial", "-----2----UnityAdsInterstitial Displayed");
                return;
            }

            if(applovinCurrentLoadAd != null && applovinInterstitialAd != null) {
                applovinInterstitialAd.showAndRender(applovinCurrentLoadAd);
                FlurryAgent.logEvent("------2-----showAppLovinInterstitial");
                Log.w("showInterstitial", "----2-----AppLovinInterstitial Displayed");
                return;
            }

            if(vunglePub != null && vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL_PLACEMENT_ID)){
                vunglePub.playAd(VUNGLE_INTERSTITIAL_PLACEMENT_ID,null);
                FlurryAgent.logEvent("------2-----showVungleInterstitial");
                Log.w("showInterstitial", "-----2----VungleInterstitial Displayed");
                return;
            }
        }
    }

    /**
     * Passes the start event to Chartboost. On the first start after addChartboost succeeds, it
     * also shows a one-time interstitial at the "Leaderboard" location. Any Exception or Error is
     * swallowed so the game still starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Chartboost.onStart(this);
            if(isNeedShowChartboostInterstitial){
                Log.i(TAG, "Loading Interstitial------onStart()");
                Chartboost.showInterstitial("Leaderboard");
                // The flag is cleared so later onStart calls, such as on returning from the
                // background, don't show that interstitial again.
                isNeedShowChartboostInterstitial = false;
            }
        } catch (Exception | Error e) { }
    }

    @Override
    public void onResume() {
        // Each SDK is resumed after the Unity player. vunglePub is obtained when the field is
        // created, so it is resumed even before InitAdsInGame has run.
        super.onResume();
        Chartboost.onResume(this);
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
        vunglePub.onResume();
    }

    @Override
    public void onPause() {
        // Mirrors onResume: Chartboost, the AdMob rewarded video and Vungle are paused after the
        // Unity player.
        super.onPause();
        Chartboost.onPause(this);
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
        vunglePub.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    /**
     * Releases SDK hooks before super.onDestroy. Clearing the Vungle listeners drops
     * vungleDefaultListener, which refers to this activity and to the Unity player.
     */
    @Override
    public void onDestroy(){
        vunglePub.clearEventListeners();
        Chartboost.onDestroy(this);
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Chartboost gets the first chance to handle Back, which closes a Chartboost ad on screen.
        // The activity's default handling runs only when Chartboost doesn't consume the key.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG,"-------------->>>onKeyDown:____111 ");
        try {
            // Only Back is offered to Chartboost first. Any exception or Error reports the key as
            // not handled.
            return (keyCode == KeyEvent.KEYCODE_BACK && Chartboost.onBackPressed()) || super.onKeyDown(keyCode, event);
        } catch (Exception | Error e) { return false; }
    }

    /**
     * Initialises AdMob, then builds the banner and medium-rectangle views, the interstitial and
     * the rewarded video, and starts a load for each. The two views are added over the game
     * content, so their visibility alone decides whether they cover it.
     */
    private void addAdMob(){
        Log.i("addAdMob","---------entry");
        // Initialisation comes before any ad object is created or asked to load.
        MobileAds.initialize(this, ADMOB_APPLICATION_ID);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mAdMobBanner = new AdView(this);
        mAdMobBanner.setAdSize(AdSize.BANNER);
        mAdMobBanner.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobBanner.loadAd(new AdRequest.Builder().build());
        addContentView(mAdMobBanner, adParams);

        // A new LayoutParams object is needed because the banner keeps the first one. Changing its
        // gravity to CENTER would move the banner as well.
        adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER ;
        mAdMobMRect = new AdView(this);
        mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdMobMRect.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobMRect.setVisibility(View.GONE);
        mAdMobMRect.loadAd(new AdRequest.Builder().build());
        addContentView(mAdMobMRect, adParams);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADMOB_INTER_ID);
        // The listener is attached before the first load, so that load's callbacks and later
        // closes reach mPreloadAdListener, which reloads after each close.
        mInterstitialAd.setAdListener(mPreloadAdListener);
        mInterstitialAd.loadAd( new AdRequest.Builder().build());

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before loadAdmobRewardedVideo so the first load reports to
        // mRewardedVideoAdListener.
        mRewardedVideoAd.setRewardedVideoAdListener(mRewardedVideoAdListener);

        loadAdmobRewardedVideo();
    }

    /**
     * Requests a rewarded video only when none is loaded. The isLoaded check runs on the calling
     * thread, but the load itself is posted to the UI thread, so listener callbacks and the show
     * paths can call this from any thread.
     */
    private void loadAdmobRewardedVideo() {
        if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRewardedVideoAd.loadAd(ADMOB_REWARDEDVIDEO_ID,
                            new AdRequest.Builder().build());
                }
            });

        }
    }

    /**
     * Handles Unity Ads events. Only the finish event affects the game, by granting the reward;
     * ready, start and error events are only logged.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String zoneId) {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);
            Log.i("UnityAds------","--------------onUnityAdsReady");
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Placement ids are grouped only to choose a log message. The show methods ask
                    // about the "video" and "rewardedVideo" placements directly through
                    // UnityAds.isReady.
                    switch (zoneId) {
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                        case "video":
                            Log.i("UnityAds------","--------------video Ready");
                        break;
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            Log.i("UnityAds------","--------------rewardedVideo Ready");
                        break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.i("UnityAds------","--------------onUnityAdsStart");
            DeviceLog.debug("onUnityAdsStart: " + placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + state);
            // The fixed reward is sent only for a completed view of the "rewardedVideo" placement;
            // skipped or failed views and other placements give nothing.
            if ("rewardedVideo".equals(placementId) && state == UnityAds.FinishState.COMPLETED) {
                UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
            }
            Log.i("onUnityAdsFinish--","-------onUnityAdsFinish: reward");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError e, String message) {
            DeviceLog.debug("onUnityAdsError: " + e + " - " + message);
            Log.i("UnityAds------","--------------onUnityAdsError");
        }

        private void toast(String zoneId, String message) {
        }
    }

    /**
     * Starts Unity Ads with a new listener. It is reached only through the hasInitedAds guard in
     * InitAdsInGame, so one listener is registered per activity.
     */
    private void addUnityAds(){
        Log.i("addUnityAds","---------entry");
        UnityAds.initialize(this, UNITYADS_ID, new UnityAdsListener());
    }

    /**
     * Null until addAppLovin runs, which is why the interstitial paths also check
     * applovinCurrentLoadAd together with this dialog.
     */
    private AppLovinInterstitialAdDialog applovinInterstitialAd;
    /**
     * Null until addAppLovin runs. The rewarded paths check it for null before asking
     * isAdReadyToDisplay.
     */
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;
    /**
     * Starts AppLovin, preloads a rewarded ad through adLoadListener and creates the interstitial
     * dialog. It then requests the first interstitial, which interstitialAdLoadListener stores in
     * applovinCurrentLoadAd. The dialog's listeners only log events, except adHidden, which starts
     * the next load.
     */
    private void addAppLovin(){
        Log.w("addAppLovin. ","---------entry");
        AppLovinSdk.initializeSdk(this);
        // The rewarded ad is built with the application context, while the interstitial dialog
        // below uses the activity itself.
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create (getApplicationContext());
        incentivizedInterstitial.preload(this.adLoadListener);
        applovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ), this );
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this.interstitialAdLoadListener );
        applovinInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed( AppLovinAd ad )
            {
                Log.w("AppLovin----------","Interstitial Displayed");
            }

            @Override
            public void adHidden( AppLovinAd ad )
            {
                Log.w("AppLovin----------","Interstitial Hidden");
                // Clearing the stored ad makes showInterstitialCallback skip AppLovin until the
                // load requested next delivers a new ad through adReceived.
                applovinCurrentLoadAd = null;
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, interstitialAdLoadListener );
            }
        });
        applovinInterstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                Log.w("AppLovin----------","Interstitial Clicked");
            }
        });
        applovinInterstitialAd.setAdVideoPlaybackListener( new AppLovinAdVideoPlaybackListener()
        {
            @Override
            public void videoPlaybackBegan( AppLovinAd ad )
            {
                Log.w("AppLovin----------","Video Started");
            }

            @Override
            public void videoPlaybackEnded( AppLovinAd ad, double percentViewed, boolean fullyWatched )
            {
                Log.w("AppLovin----------","Video Ended");
            }
        });
    }

    /**
     * Starts Vungle with both placement ids. Event listeners and the first loads follow only from
     * onSuccess. After a failure nothing retries, and isAdPlayable keeps Vungle out of the show
     * paths.
     */
    private void addVungle(){
        Log.i("addVungle","----------entry");
        vunglePub.init(this, VUNGLE_ID, new String[]{VUNGLE_INTERSTITIAL_PLACEMENT_ID,VUNGLE_REWARDEDVIDEO_PLACEMENT_ID}, new VungleInitListener() {

            @Override
            public void onSuccess() {
                // Initialization has succeeded and the SDK is ready to load an ad or play one if there
                // is one pre-cached already
                Log.i("addVungle", "----------onSuccess");
                // Listeners are set only after a successful init. Both placements are requested
                // here; later loads come from onAdStart.
                vunglePub.clearAndSetEventListeners(vungleDefaultListener);
                vunglePub.loadAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID);
                vunglePub.loadAd(VUNGLE_INTERSTITIAL_PLACEMENT_ID);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Initialization has failed and a show cannot be attempted

                Log.i("addVungle","----------onFailure");
            }});
    }

    /**
     * Set only when all Chartboost start calls in addChartboost succeed. onStart reads it once and
     * clears it.
     */
    boolean isNeedShowChartboostInterstitial = false;
    /**
     * The start call, the delegate and the create hook run in that order. If any of them throws,
     * the throwable is swallowed and the flag stays false, so onStart won't try the one-time
     * interstitial.
     */
    private void addChartboost(){
        Log.i("addChartboost","----------entry");
        try {
            Chartboost.startWithAppId(this, CHARTBOOST_APPID, CHARTBOOST_APPSIGNATURE);
            Chartboost.setDelegate(delegate);
            Chartboost.onCreate(this);
            isNeedShowChartboostInterstitial = true;
        } catch (Exception | Error e) { }
    }

    /**
     * Flurry starts here in onCreate, before any show method calls FlurryAgent.logEvent.
     */
    private void addFlurry() {
        new FlurryAgent.Builder().build(this, FLURRY_ID);
        Log.i("addFlurry","---------entry");
    }

    /**
     * Returns the instance stored in onCreate, typed as Object, or null if called before onCreate.
     */
    public static Object getActivityInstance(){
        return sInstance;
    }

    /**
     * The rotation and the thread switch happen inside showRewardedVideoCallback. This wrapper
     * only adds a log line after the request is posted.
     */
    public void ShowRewardedVideo()  {
        showRewardedVideoCallback();
        Log.i(TAG,"ShowRewardedVideo");
    }

    /**
     * The whole selection runs on the UI thread, so both interstitial counters are updated there.
     * The log line usually runs before the posted selection does.
     */
    public void ShowInterstitial()  {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInterstitialCallback();
            }
        });
        Log.i(TAG,"ShowInterstitial");
    }

    /**
     * View visibility must change on the UI thread. The null check covers calls made before
     * addAdMob has created the banner.
     */
    public void ShowAdmobBar() {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdMobBanner != null) {
                    mAdMobBanner.setVisibility(View.VISIBLE);
                    Log.i(TAG,"ShowAdmobBar");
                }
            }
        });
    }

    /**
     * GONE removes the banner from layout as well as hiding it; ShowAdmobBar brings it back.
     */
    public void HideAdmobBar() {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdMobBanner != null) {
                    mAdMobBanner.setVisibility(View.GONE);
                    Log.i(TAG,"HideAdmobBar");
                }
            }
        });
    }

    /**
     * Shows the centred medium rectangle, which addAdMob created hidden.
     */
    public void ShowAdmobRect() {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdMobMRect != null) {
                    mAdMobMRect.setVisibility(View.VISIBLE);
                    Log.i(TAG,"ShowAdmobRect");
                }
            }
        });
    }

    /**
     * Hides the medium rectangle again. Its ad stays loaded, so a later ShowAdmobRect shows it
     * without a new request.
     */
    public void HideAdmobRect() {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdMobMRect != null) {
                    mAdMobMRect.setVisibility(View.GONE);
                    Log.i(TAG,"HideAdmobRect");
                }
            }
        });
    }

    /**
     * Opens the app's store page through the market URI. If no installed app can handle it,
     * startActivity throws and a toast is shown instead.
     */
    public void ShowRateApp() {
        MainActivity.sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(REFERRER_GOOGLE_PLAY + MainActivity.sInstance.getPackageName()));
                try {
                    MainActivity.sInstance.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.sInstance,
                            "Market Not Work",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The mode number becomes part of the event name: mode 2 logs "choose mode -----------2". Each
     * distinct mode is therefore a separate Flurry event.
     */
    public void FlurryLogEvent(int mode){
        Log.i(TAG,"FlurryLogEvent: mode "+mode);
        FlurryAgent.logEvent("choose mode -----------"+mode);
    }

    /**
     * Returning true from each should-method lets Chartboost request and display at every
     * location. All other callbacks only log, except didCompleteRewardedVideo.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() {

        /* Chartboost delegate methods */

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i("Chartboost---------","------Should request interstitial at " + location + "?");
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i("Chartboost---------","-----Should display interstitial at " + location + "?");
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.i("Chartboost---------","-------Interstitial cached at " + location);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError e) {
            Log.i("Chartboost---------","-------Interstitial failed to load at " + location + " with error: " + e.name());
        }

        @Override
        public void didDismissInterstitial(String location) {
            Log.i("Chartboost---------","------Interstitial dismissed at " + location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.i("Chartboost---------","------Interstitial closed at " + location);
        }

        @Override
        public void didClickInterstitial(String location) {
            Log.i("Chartboost---------","------Interstitial clicked at " + location);
        }

        @Override
        public void didDisplayInterstitial(String location) {
            Log.i("Chartboost---------","-------Interstitial displayed at " + location);
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError e) {
            Log.i("Chartboost---------","-------Failed to record click " + ((location == null) ? "null" : location) + ", error: " + e.name());
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.i("Chartboost---------","--------Should display rewarded video at " + location + "?");
            return true;
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i("Chartboost---------","-------Did cache rewarded video " + location);
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError e) {
            Log.i("Chartboost---------","-------Rewarded Video failed to load at " + location + " with error: " + e.name());
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i("Chartboost---------","--------Rewarded video dismissed at " + location);
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i("Chartboost---------","--------Rewarded video closed at " + location);
        }

        @Override
        public void didClickRewardedVideo(String location) {
            Log.i("Chartboost---------","-------Rewarded video clicked at " + location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i("Chartboost---------","------Rewarded video completed at " + location + "for reward: " + reward);
            // The reward argument is only logged; the game always receives REWARDEDCOINSNUM.
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.i("Chartboost---------","------Rewarded video displayed at " + location);
        }

        @Override
        public void willDisplayVideo(String location) {
            Log.i("Chartboost---------","------Will display video at " + location);
        }

        @Override
        public void didCacheInPlay(String location) {
            Log.i("Chartboost---------","------In Play loaded at " + location);
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError e) {
            Log.i("Chartboost---------","------In play failed to load at " + location + ", with error: " + e);
        }
    };

    /* APPLOVIN START */
    private AppLovinAd applovinCurrentLoadAd; // If null, applovinInterstitialAd.showAndRender(...) can't work well
    /**
     * Stores each received interstitial for showInterstitialCallback. A failed load only logs, and
     * the field keeps its value, which is null after a hide, until a later request succeeds.
     */
    AppLovinAdLoadListener interstitialAdLoadListener = new AppLovinAdLoadListener()
    {
        @Override
        public void adReceived(final AppLovinAd ad)
        {
            applovinCurrentLoadAd = ad;
            Log.w("AppLovin----------", "----------Interstitial"+"adReceived ");
        }

        @Override
        public void failedToReceiveAd(final int errorCode)
        {
            Log.w("AppLovin----------","----------Interstitial"+ "failedToReceiveAd: " + errorCode);
        }
    };

    /**
     * Receives the results of the rewarded preloads from addAppLovin and
     * adDisplayListener.adHidden. It only logs; readiness is checked later through
     * isAdReadyToDisplay.
     */
    AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener(){

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.w("AppLovin----------","----------Rewarded video failed to load with error code " + errorCode);
        }

        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            Log.w("AppLovin----------","----------Rewarded video loaded. ");
        }
    };

    /**
     * Only userRewardVerified grants coins. The amount and currency in its map are logged, but the
     * fixed REWARDEDCOINSNUM is sent. Quota, rejection, validation failure and decline grant
     * nothing.
     */
    AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
            Log.w("AppLovin----------","----------Rewarded " + map.get("amount") + " " + map.get("currency"));
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
        }

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {
            Log.w("AppLovin----------","----------Reward validation request exceeded quota with response: "+map);
        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
            Log.w("AppLovin----------","----------Reward validation request was rejected with response: "+map);
        }

        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
            Log.w("AppLovin----------","----------Reward validation request failed with error code: "+errorCode);
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
            Log.w("AppLovin----------","----------User declined to view ad");
        }
    };

    /**
     * Passed to incentivizedInterstitial.show; it only logs playback start and end and plays no
     * part in the reward.
     */
    AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
       @Override
       public void videoPlaybackBegan(AppLovinAd appLovinAd) {
           Log.w("AppLovin----------","----------Video Started");
       }

       @Override
       public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
           Log.w("AppLovin----------","----------Video Ended");
       }
   };

   /**
    * Passed to incentivizedInterstitial.show. On hide it preloads the next rewarded ad, which is
    * what lets a later request find AppLovin ready again.
    */
   AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
       @Override
       public void adDisplayed(AppLovinAd appLovinAd) {
           Log.w("AppLovin----------","----------Ad Displayed");
       }

       @Override
       public void adHidden(AppLovinAd appLovinAd) {
           Log.w("AppLovin----------","----------Ad Dismissed");
           incentivizedInterstitial.preload(MainActivity.this.adLoadListener);
       }
   };

    /**
     * Passed to incentivizedInterstitial.show for the rewarded ad; clicks are only logged.
     */
    AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            Log.w("AppLovin----------","----------Ad Click");
        }
    };
    /* APPLOVIN END */

    /*  VUNGLE START */
    final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Installed only after Vungle init succeeds. It grants rewards in onAdEnd and keeps both
     * placements filled through onAdStart.
     */
    private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener() {
        @Override
        public void onAdEnd(@NonNull String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // Called when a user exits an ad.

            Log.i("Vungle----------","-----onAdEnd: "+placementId +" ,wasSuccessfulView: "+wasSuccessfulView+" ,wasCallToActionClicked: "+wasCallToActionClicked);

            // A successful view of the interstitial placement, or a skipped rewarded view, grants
            // nothing.
            if (wasSuccessfulView && placementId.equals(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID)) {
                UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
            }
        }

        @Override
        public void onAdStart(@NonNull String placementId) {
            // Called before playing an ad.

            Log.i("Vungle----------","-----onAdStart: "+placementId);
            // The next ad for the same placement is requested as soon as one starts playing, so it
            // can be cached by the next show request.
            vunglePub.loadAd(placementId);
        }

        @Override
        public void onUnableToPlayAd(@NonNull String placementId, String reason) {

            Log.i("Vungle----------","-------onUnableToPlayAd: "+placementId +" ,reason: "+reason);
        }

        @Override
        public void onAdAvailabilityUpdate(@NonNull String placementId, boolean isAdAvailable) {

            Log.i("Vungle----------","--------onAdAvailabilityUpdate: "+placementId +" isAdAvailable: "+isAdAvailable);
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /*  VUNGLE END */

    /* Admob START */
    // A callback for interstitial ad events.
    protected AdListener mPreloadAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.i("AdmobInterstitial------","--------------onAdLoaded");
        }

        // Starts the next interstitial load as soon as one closes. A failed load below is not
        // retried here; showInterstitialCallback requests a new ad when it finds none loaded.
        @Override
        public void onAdClosed() {
            Log.i("AdmobInterstitial------","--------------onAdClosed");
            super.onAdClosed();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i("AdmobInterstitial------","--------------onAdmobFailedToLoad: "+errorCode);
        }
    };

    /**
     * Rewarded video events for AdMob. A close starts the next load, and onRewarded grants the
     * fixed amount no matter what rewardItem holds.
     */
    protected RewardedVideoAdListener mRewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.i("AdmobRedVideoAd--------","-------admob--------onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.i("AdmobRedVideoAd--------","--------admob-------onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.i("AdmobRedVideoAd--------","-----admob----------onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoAdClosed() {

            // Reloading on close lets the AdMob check at the start of showRewardedVideoCallback's
            // fallback find an ad on a later request.
            loadAdmobRewardedVideo();
            Log.i("AdmobRedVideoAd--------","----------admob-----onRewardedVideoAdClosed");
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
            Log.i("AdmobRedVideoAd--------","------admob---------onRewarded");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.i("AdmobRedVideoAd--------","---------admob------onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.i("AdmobRedVideoAd--------","------admob---------onRewardedVideoAdFailedToLoad "+errorCode);
        }
    };

    /* Admob END */

}

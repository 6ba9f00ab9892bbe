/*
 * Checks MainActivity only through its side effects: log lines that the SDK and UnityPlayer
 * classes write, Flurry show events recovered by shown(), toasts, started intents and view state.
 * Each test gets a freshly set-up activity from launch(). The SDKs answer loads from runnables
 * posted to the main Looper, so tests call idle() where a load must land first. They leave idle()
 * out on purpose where the point is what happens before anything reloads.
 */
package com.jalrenix.tennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of MainActivity, driven as Android and the game's scripts drive it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are matched exactly against shown(), so they must track MainActivity's Flurry event
     * names; the forms with a 2 are distinct events that the tests expect at fixed positions.
     */
    private static final String ADMOB = "-----------showAdMobInterstitial";
    private static final String ADMOB_2 = "-----2------showAdMobInterstitial";
    private static final String UNITY = "-----------showUnityAdsInterstitial";
    private static final String UNITY_2 = "-----2------showUnityAdsInterstitial";
    private static final String APPLOVIN = "-----------showAppLovinInterstitial";
    private static final String VUNGLE = "-----------showVungleInterstitial";
    private static final String CHARTBOOST = "-----------showChartboostInterstitial";
    private static final String ADMOB_VIDEO = "-------2----showAdmobRewardedVideo";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume to visible, so every test
        // starts resumed, with its start-up ads already requested.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startShowsTheBannerAndLeaderboardOnceAndLifecycleReachesTheNetworks() {
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
        assertTrue(activity.mAdMobBanner.isShown());
        FrameLayout.LayoutParams rect = (FrameLayout.LayoutParams) activity.mAdMobMRect.getLayoutParams();
        assertEquals(Gravity.CENTER, rect.gravity);
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
        // No idle() is needed here: these assertions require that the loads requested during
        // creation are answered by the time setup() returns.
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertTrue(activity.mRewardedVideoAd.isLoaded());
        assertEquals(1, logged("Flurry", "session started for YOUR_FLURRY_API_KEY"));
        assertEquals(1, logged("Chartboost---------", "-------Interstitial displayed at Leaderboard"));

        // After a full stop-and-restart the Leaderboard interstitial still counts 1, so it belongs
        // to creation and not to each start; onResume counts 2 (setup plus this resume) against
        // one onPause.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, logged("Chartboost---------", "-------Interstitial displayed at Leaderboard"));
        for (String tag : new String[]{"Chartboost", "Vungle"}) {
            assertEquals(1, logged(tag, "onPause"));
            assertEquals(2, logged(tag, "onResume"));
        }
        assertEquals(1, logged("AdMob", "RewardedVideoAd pause"));
        assertEquals(2, logged("AdMob", "RewardedVideoAd resume"));

        controller.pause().stop().destroy();
        assertEquals(1, logged("Vungle", "clearEventListeners"));
        assertEquals(1, logged("Chartboost", "onDestroy"));
        assertEquals(1, logged("AdMob", "RewardedVideoAd destroy"));
    }

    @Test
    public void getActivityInstanceAnswersTheRunningActivity() {
        assertSame(activity, MainActivity.getActivityInstance());
    }

    @Test
    public void admobBarHidesAndShows() {
        activity.HideAdmobBar();
        assertEquals(View.GONE, activity.mAdMobBanner.getVisibility());
        activity.ShowAdmobBar();
        assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
    }

    @Test
    public void admobRectShowsAndHides() {
        activity.ShowAdmobRect();
        assertTrue(activity.mAdMobMRect.isShown());
        activity.HideAdmobRect();
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
    }

    @Test
    public void rateAppOpensTheStorePageOrSaysTheMarketDoesNotWork() {
        activity.ShowRateApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.jalrenix.tennis", intent.getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, which sends ShowRateApp to its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.ShowRateApp();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flurryLogEventNamesTheMode() {
        activity.FlurryLogEvent(3);
        assertEquals(1, logged("Flurry", "logEvent choose mode -----------3"));
    }

    @Test
    public void backClosesChartboostsAdFirstAndThenLeaves() {
        // The Chartboost interstitial displayed at start-up is still on screen, so the first press
        // only closes it; the second finds nothing to close and finishes the activity.
        pressBack();
        assertEquals(1, logged("Chartboost---------", "------Interstitial closed at Leaderboard"));
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initAdsInGameStartsTheVideoNetworksOnceAndRequestsTheirAds() {
        // It is called twice before any idle(), and each initialize count below is 1.
        activity.InitAdsInGame();
        activity.InitAdsInGame();
        idle();
        assertEquals(1, logged("UnityAds", "initialize YOUR_UNITYADS_GAME_ID"));
        assertEquals(1, logged("AppLovin", "initializeSdk"));
        assertEquals(1, logged("Vungle", "init YOUR_VUNGLE_APP_ID [DEFAULT-0040289, REWARDED-8322437]"));
        assertTrue(UnityAds.isReady("video") && UnityAds.isReady("rewardedVideo"));
        assertEquals(1, logged("AppLovin----------", "----------InterstitialadReceived "));
        assertEquals(1, logged("AppLovin----------", "----------Rewarded video loaded. "));
        VunglePub vungle = VunglePub.getInstance();
        assertTrue(vungle.isAdPlayable("DEFAULT-0040289") && vungle.isAdPlayable("REWARDED-8322437"));
    }

    @Test
    public void showInterstitialRotatesOverTheNetworksAndEachReloads() {
        activity.InitAdsInGame();
        idle();
        // With idle() after each call every network reloads between turns: AdMob takes every odd
        // call (1, 3, …, 11), and the even calls go ADMOB_2, UNITY, CHARTBOOST, APPLOVIN, ADMOB_2,
        // VUNGLE.
        for (int i = 0; i < 12; i++) {
            activity.ShowInterstitial();
            idle();
        }
        assertEquals(Arrays.asList(ADMOB, ADMOB_2, ADMOB, UNITY, ADMOB, CHARTBOOST, ADMOB, APPLOVIN,
                ADMOB, ADMOB_2, ADMOB, VUNGLE), shown());
        // Each count of two is the load from InitAdsInGame plus one reload after that network's
        // single turn; AdMob is loaded again after its show at call 11, and no interstitial pays.
        assertEquals(2, logged("AppLovin", "loadNextAd INTERSTITIAL"));
        assertEquals(2, logged("Vungle", "loadAd DEFAULT-0040289"));
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertEquals(0, rewards());
    }

    @Test
    public void showInterstitialFallsThroughToTheNextReadyNetwork() {
        activity.InitAdsInGame();
        idle();
        // With no idle() in between, a network whose ad was used stays empty, so five calls log
        // fewer events than calls. The list is complete only after the looper runs and one more
        // call is made.
        for (int i = 0; i < 5; i++) {
            activity.ShowInterstitial();
        }
        idle();
        activity.ShowInterstitial();
        assertEquals(Arrays.asList(ADMOB, UNITY_2, APPLOVIN, VUNGLE, CHARTBOOST), shown());
    }

    @Test
    public void showRewardedVideoRotatesAndEveryFullViewPays() {
        activity.InitAdsInGame();
        idle();
        for (int i = 0; i < 4; i++) {
            activity.ShowRewardedVideo();
            idle();
        }
        assertEquals(Arrays.asList("-----------showUnityAdsRewardedVideo", "-----------showAppLovinRewardedVideo",
                "-----------showVungleRewardedVideo", ADMOB_VIDEO), shown());
        assertEquals(4, rewards());
    }

    @Test
    public void showRewardedVideoWithNothingReadySaysSoAndAsksAdmobAgain() {
        activity.InitAdsInGame();
        // Without idle() after InitAdsInGame, only AdMob's rewarded video from start-up is ready.
        // The first call shows it, the second finds nothing and shows the toast, and after idle()
        // AdMob is loaded again.
        activity.ShowRewardedVideo();
        activity.ShowRewardedVideo();
        assertEquals(Arrays.asList(ADMOB_VIDEO), shown());
        assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(activity.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void unityAdsPaysOnlyForACompletedRewardedViewAndChartboostPaysToo() throws Exception {
        // The listener is a private non-static inner class, so it is built by reflection with the
        // activity as its outer instance.
        Constructor<?> unityAdsListener = Class.forName("com.jalrenix.tennis.MainActivity$UnityAdsListener")
                .getDeclaredConstructor(MainActivity.class);
        unityAdsListener.setAccessible(true);
        IUnityAdsListener unityAds = (IUnityAdsListener) unityAdsListener.newInstance(activity);
        // SKIPPED, ERROR and a completed view of the "video" placement pay nothing; only COMPLETED
        // on "rewardedVideo" pays.
        unityAds.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        unityAds.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        unityAds.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        assertEquals(0, rewards());
        unityAds.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        assertEquals(1, rewards());
        // Chartboost's reward is fixed: passing 10 still yields the UpdateReward(5000) line that
        // rewards() counts.
        activity.delegate.didCompleteRewardedVideo("Default", 10);
        assertEquals(2, rewards());
    }

    private void pressBack() {
        // Both halves are sent because Android calls onBackPressed on the key-up of a back press
        // that began with a key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void idle() {
        // This runs everything queued on the main Looper, where the SDK classes deliver loads and
        // readiness.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only exact message matches are counted; Robolectric clears ShadowLog between tests, so
     * counts include this test's launch() and nothing earlier.
     */
    private static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each payout reaches the game as this one line, so counting it counts payouts.
     */
    private static int rewards() {
        return logged("UnityPlayer", "UnitySendMessage Advertisement.UpdateReward(5000)");
    }

    /** The Flurry events of the ads shown, in order. */
    private static List<String> shown() {
        // This relies on FlurryAgent logging every event as "logEvent " plus its id; ids
        // containing "show" are kept with the prefix stripped.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) {
            if (item.msg.contains("show")) {
                events.add(item.msg.substring("logEvent ".length()));
            }
        }
        return events;
    }
}

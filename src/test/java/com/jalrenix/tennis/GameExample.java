/*
 * Drives MainActivity under Robolectric through a scripted session and prints every log line to
 * standard output instead of asserting anything. The activity is reached only through
 * MainActivity.getActivityInstance(). idle() follows each call whose ad SDK answers from a posted
 * runnable, so those loads land before the next show. The twelve interstitial calls match the
 * sequence MainActivityTest checks.
 */
package com.jalrenix.tennis;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches MainActivity, then this makes the calls that the game's scripts
 * make, letting the main Looper run between them, and prints the log. The test command does not
 * run it; the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // This is set before setup() so that the start-up logging is printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = (MainActivity) MainActivity.getActivityInstance();
        game.InitAdsInGame();
        idle();
        game.FlurryLogEvent(1);
        game.ShowAdmobBar();
        game.HideAdmobBar();
        game.ShowAdmobRect();
        game.HideAdmobRect();
        for (int i = 0; i < 12; i++) {
            game.ShowInterstitial();
            idle();
            game.ShowRewardedVideo();
            idle();
        }
        game.ShowRateApp();
        // Robolectric records the view intent from ShowRateApp instead of resolving it, so its
        // data URI can be read back here.
        System.out.println("Store page opened: " + shadowOf(game).getNextStartedActivity().getData());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

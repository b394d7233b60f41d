/*
 * Starts the game and checks what a launch sets up. This covers the main menu scene, an open count
 * of one, effects and music both on with their volumes, and a looping background track chosen by
 * getSong. It also covers a cached BETWEEN LEVELS interstitial and one more Flurry session. A
 * second start after the first activity is destroyed must raise numOpens to two.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartReachesTheMainMenuAndLaterStartsCountOpens() {
        // The Flurry stub's session counter is static, so the check is against the value read
        // before this start rather than a fixed number.
        int sessions = FlurryAgent.getSessions();
        ActivityController<WordToWordActivity> first = Game.start();
        assertTrue(Game.scene() instanceof MainMenuScene);
        assertEquals(1, Game.prefs().getInt("numOpens", 0));
        assertTrue(Settings.getSettings().getEffects() && Settings.getSettings().getMusic());
        SoundEngine sound = SoundEngine.sharedEngine();
        assertEquals(1.0f, sound.getEffectsVolume(), 0);
        assertEquals(0.75f, sound.getSoundVolume(), 0);
        int[] tracks = {R.raw.background1, R.raw.background2, R.raw.background3, R.raw.background4};
        assertEquals(tracks[Settings.getSettings().getSong()], (int) sound.getMusic());
        assertTrue(sound.isLooping());
        assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial("BETWEEN LEVELS"));
        assertEquals(sessions + 1, FlurryAgent.getSessions());
        first.pause().stop().destroy();

        Game.start();
        assertEquals(2, Game.prefs().getInt("numOpens", 0));
    }
}

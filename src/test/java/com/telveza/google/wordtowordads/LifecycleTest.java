/*
 * Drives the activity through pause, resume, stop and destroy with Robolectric's controller. After
 * each step it checks the effect on the shared sound engine, the ad library's session and the
 * director's running scene.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Test
    public void pauseResumeStopAndDestroyReachTheEngineSoundAndAds() {
        ActivityController<WordToWordActivity> controller = Game.start();
        SoundEngine sound = SoundEngine.sharedEngine();
        assertTrue(Chartboost.sharedChartboost().isStarted());
        controller.pause();
        assertTrue(sound.isPaused());
        // While paused, the tap is taken, but five frames later the main menu is still running.
        // The options scene only appears after resume.
        Game.tap("optionsCallback");
        Game.frames(5);
        assertTrue(Game.scene() instanceof MainMenuScene);
        controller.resume();
        assertFalse(sound.isPaused());
        Game.until(OptionsScene.class);

        // Stopping ends the ad session. Destroying clears the music and the preloaded effects,
        // makes SoundEngine.sharedEngine return a new instance and leaves the director with no
        // running scene.
        controller.pause().stop();
        assertFalse(Chartboost.sharedChartboost().isStarted());
        controller.destroy();
        assertNull(sound.getMusic());
        assertTrue(sound.getPreloaded().isEmpty());
        assertNotSame(sound, SoundEngine.sharedEngine());
        assertNull(CCDirector.sharedDirector().getRunningScene());
    }
}

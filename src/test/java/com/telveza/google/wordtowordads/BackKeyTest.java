/*
 * Checks how the back key, sent through the activity's onBackPressed, behaves in two places. On
 * the main menu it raises an exit confirmation. On another scene it goes back to the main menu,
 * even just after an interstitial was shown. Each test starts the game through Game.start, which
 * first ends a director left running by an earlier test.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.chartboost.sdk.Chartboost;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    @Test
    public void backOnTheMainMenuAsksToExit() {
        WordToWordActivity activity = Game.start().get();
        // Drops the dialogs recorded during start, such as the welcome dialog, so Game.dialog
        // returns the one raised by this back press.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        assertEquals("Are you sure you want to exit this game?", shadowOf(Game.dialog()).getMessage());
        // The negative answer keeps the activity running. The next back press raises the dialog
        // again, and the positive answer then finishes the activity.
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backElsewhereReturnsToTheMainMenuAfterAShownInterstitial() {
        WordToWordActivity activity = Game.start().get();
        Game.go("optionsCallback", OptionsScene.class);
        // With an interstitial just shown, the first back press is expected to leave the options
        // scene in place for three frames; only the second press leads back to the main menu.
        Chartboost.sharedChartboost().showInterstitial("BETWEEN LEVELS");
        activity.onBackPressed();
        Game.frames(3);
        assertTrue(Game.scene() instanceof OptionsScene);
        activity.onBackPressed();
        Game.until(MainMenuScene.class);
        // A count of 1 means the way back left no other scene stacked under the main menu.
        assertEquals(1, CCDirector.sharedDirector().getSceneCount());
    }
}

/*
 * Checks the options scene opened from the main menu: the effects and music toggles, the next-song
 * button, the star reset and the buttons to outside pages. Each toggle is checked three ways: its
 * stored preference, the sound engine's volume and the frame shown by the button's normal image.
 * Settings are also checked across a full destroy and a new start.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private static void open() {
        Game.go("optionsCallback", OptionsScene.class);
    }

    /**
     * assertSame expects the very frame object that the shared cache holds under that name, not
     * just an equal one.
     */
    private static void assertImage(String frame, String selector) {
        CCSprite image = (CCSprite) ((CCMenuItemSprite) Game.item(selector)).getNormalImage();
        assertSame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frame), image.getDisplayFrame());
    }

    @Test
    public void soundTogglesAreStoredAndSurviveTheNextStart() {
        // After both toggles are tapped off, both preferences are false, both volumes are 0 and
        // both buttons show their off frames.
        ActivityController<WordToWordActivity> first = Game.start();
        open();
        Game.tap("effectsCallback");
        Game.tap("musicCallback");
        assertFalse(Game.prefs().getBoolean("effects", true));
        assertFalse(Game.prefs().getBoolean("music", true));
        assertEquals(0, SoundEngine.sharedEngine().getEffectsVolume(), 0);
        assertEquals(0, SoundEngine.sharedEngine().getSoundVolume(), 0);
        assertImage("options_effectsoff.png", "effectsCallback");
        assertImage("options_musicoff.png", "musicCallback");
        // Destroys the activity and starts again. The music volume stays 0 and both images still
        // show off, so the choices are read back from preferences. One more tap on effects turns
        // it on, with volume 1.
        first.pause().stop().destroy();

        Game.start();
        assertEquals(0, SoundEngine.sharedEngine().getSoundVolume(), 0);
        open();
        assertImage("options_effectsoff.png", "effectsCallback");
        assertImage("options_musicoff.png", "musicCallback");
        Game.tap("effectsCallback");
        assertTrue(Game.prefs().getBoolean("effects", false));
        assertEquals(1, SoundEngine.sharedEngine().getEffectsVolume(), 0);
        assertImage("options_effectson.png", "effectsCallback");
    }

    @Test
    public void nextSongWrapsToTheFirstTrack() {
        Game.start();
        open();
        // Starting from song 3, the next tap wraps to 0 and plays background1, and the tap after
        // that plays background2.
        Settings.getSettings().setSong(3);
        Game.tap("nextsongCallback");
        assertEquals(0, Settings.getSettings().getSong());
        assertEquals(R.raw.background1, (int) SoundEngine.sharedEngine().getMusic());
        Game.tap("nextsongCallback");
        assertEquals(R.raw.background2, (int) SoundEngine.sharedEngine().getMusic());
    }

    @Test
    public void resetStarsClearsEveryStoredResultOnYes() {
        Game.start();
        open();
        // Two-part keys follow the free pack's pack-level form and three-part keys the mega pack's
        // mega-pack-level form, as used in PackMenuTest. Each key gets a correct count and a
        // matches string.
        String[] keys = {"1-1", "11-40", "2-1-1", "6-10-40"};
        SharedPreferences.Editor editor = Game.prefs().edit();
        for (String key : keys) {
            editor.putInt(key + "correct", 8).putString(key + "matches", "sun-hot;");
        }
        editor.commit();
        Game.tap("resetCallback");
        // No leaves the values alone. Yes sets each count to 0 and each matches string to empty;
        // the defaults -1 and null show the keys are overwritten, not removed.
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(8, Game.prefs().getInt("1-1correct", 0));
        Game.tap("resetCallback");
        Game.press(AlertDialog.BUTTON_POSITIVE);
        for (String key : keys) {
            assertEquals(key, 0, Game.prefs().getInt(key + "correct", -1));
            assertEquals(key, "", Game.prefs().getString(key + "matches", null));
        }
    }

    @Test
    public void pageButtonsStoreTheirFlagAndOpenTheirPage() {
        Game.start();
        open();
        // Each page button is checked through the last started intent's address. Rate and
        // newsletter also store didReview and didSignup.
        Game.tap("rateCallback");
        assertTrue(Game.prefs().getBoolean("didReview", false));
        assertEquals("https://play.google.com/store/apps/details?id=com.telveza.google.wordtowordads", Game.opened());
        Game.tap("newsletterCallback");
        assertTrue(Game.prefs().getBoolean("didSignup", false));
        assertEquals("http://www.examplestudio.example/newsletter/wtw-android-nonus", Game.opened());
        Game.tap("facebookCallback");
        assertEquals("http://m.facebook.com/examplestudio", Game.opened());
        ((OptionsScene) Game.scene()).twitterCallback(null);
        assertEquals("http://mobile.twitter.com/examplestudio", Game.opened());
        // Back returns to the main menu, with no scene left stacked below it.
        Game.go("backCallback", MainMenuScene.class);
        assertEquals(1, CCDirector.sharedDirector().getSceneCount());
    }
}

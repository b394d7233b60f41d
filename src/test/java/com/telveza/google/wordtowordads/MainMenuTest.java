/*
 * Checks the main menu in three areas: the welcome dialog on start, the buttons leading to other
 * scenes and outside pages, and a signup banner that depends on the stored win count. Outside
 * pages are checked through Game.opened, which reads the address of the last intent the activity
 * started. The did flags that buttons store in the game's preferences are checked as well.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void welcomeDialogLeadsToTheTutorial() {
        Game.start();
        // The welcome dialog is the latest one after start. Its positive button opens the tutorial
        // and stores didTutorial.
        Game.press(AlertDialog.BUTTON_POSITIVE);
        Game.until(HelpScene.class);
        assertTrue(Game.prefs().getBoolean("didTutorial", false));
    }

    @Test
    public void buttonsOpenTheirScenesAndPages() {
        Game.start();
        Game.go("playCallback", MegaMenuScene.class);
        Game.go("backCallback", MainMenuScene.class);
        Game.go("helpCallback", HelpScene.class);
        assertTrue(Game.prefs().getBoolean("didTutorial", false));
        // The back key on the help scene leads back to the main menu.
        CCDirector.sharedDirector().getActivity().onBackPressed();
        Game.until(MainMenuScene.class);
        Game.go("optionsCallback", OptionsScene.class);
        MainMenuScene menu = Game.go("backCallback", MainMenuScene.class);
        Game.tap("telvezaCallback");
        assertEquals("market://search?q=pub:ExampleStudio", Game.opened());

        // These four callbacks are called directly with a null sender instead of being tapped.
        // Each one must open its page and set its own did flag, and the four flags are checked
        // together below.
        menu.fwCallback(null);
        assertTrue(Game.opened().endsWith("id=com.examplestudio.google.fourwords"));
        menu.wsCallback(null);
        assertTrue(Game.opened().endsWith("p=com.examplestudio.amazon.wordstackfree"));
        menu.wwCallback(null);
        assertTrue(Game.opened().endsWith("id=com.examplestudio.google.wordwallfree"));
        menu.themesCallback(null);
        assertTrue(Game.opened().endsWith("p=com.examplestudio.amazon.wordtowordthemesfree"));
        SharedPreferences prefs = Game.prefs();
        assertTrue(prefs.getBoolean("didFW", false) && prefs.getBoolean("didWS", false)
                && prefs.getBoolean("didWW", false) && prefs.getBoolean("didThemes", false));
    }

    /**
     * Writes the win count before Game.start, so the main menu reads it when it is built.
     */
    private static void wins(int count) {
        Game.prefs().edit().putInt("numWins", count).commit();
    }

    /**
     * Six wins show the banner. A tap stores didSignup and opens the newsletter page, and the main
     * menu built after options and back no longer has the item.
     */
    @Test
    public void signupBannerShowsAfterMoreThanFiveWinsUntilSignedUp() {
        wins(6);
        Game.start();
        Game.tap("signupCallback");
        assertTrue(Game.prefs().getBoolean("didSignup", false));
        assertEquals("http://www.examplestudio.example/newsletter/wtw-android-nonus", Game.opened());
        Game.go("optionsCallback", OptionsScene.class);
        Game.go("backCallback", MainMenuScene.class);
        assertNull(Game.item("signupCallback"));
    }

    /**
     * At exactly five wins there is no banner and nothing is stored, so the banner needs more than
     * five.
     */
    @Test
    public void noBannerAtFiveWins() {
        wins(5);
        Game.start();
        assertNull(Game.item("signupCallback"));
        assertFalse(Game.prefs().getBoolean("didSignup", false));
    }
}

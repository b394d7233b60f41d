/*
 * Checks that an activity rebuilt by Robolectric's ActivityController.recreate() comes back on the
 * scene it showed before. It does this at three depths: the options scene, the level list of the
 * first pack and a level in play.
 */
package com.telveza.google.wordtowordads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    @Test
    public void aRecreatedActivityReopensTheSavedScene() {
        ActivityController<WordToWordActivity> controller = Game.start();
        Game.go("optionsCallback", OptionsScene.class);
        controller.recreate();
        Game.until(OptionsScene.class);
        // The test goes back to the main menu here so that the next restore is checked two menus
        // further down.
        Game.go("backCallback", MainMenuScene.class);
        Game.go("playCallback", MegaMenuScene.class);
        Game.go("pack01Callback", GameLevelScene.class);
        controller.recreate();
        Game.until(GameLevelScene.class);
        Game.go("level01Callback", GamePlayScene.class);
        controller.recreate();
        Game.until(GamePlayScene.class);
    }
}

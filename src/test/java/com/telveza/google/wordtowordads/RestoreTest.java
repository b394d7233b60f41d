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
        Game.tap("optionsCallback");
        Game.until(OptionsScene.class);
        controller.recreate();
        Game.until(OptionsScene.class);
        Game.tap("backCallback");
        Game.until(MainMenuScene.class);
        Game.tap("playCallback");
        Game.until(MegaMenuScene.class);
        Game.tap("pack01Callback");
        Game.until(GameLevelScene.class);
        controller.recreate();
        Game.until(GameLevelScene.class);
        Game.tap("level01Callback");
        Game.until(GamePlayScene.class);
        controller.recreate();
        Game.until(GamePlayScene.class);
    }
}

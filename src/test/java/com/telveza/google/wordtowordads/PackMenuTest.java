/*
 * Checks the pack menus and the level grid for three routes: the free pack from Play, mega pack 1
 * through GameMenuScene, and mega packs 2 to 6 through GenericMenuScene. Correct counts stored
 * under pack-level keys for the free pack, and mega-pack-level keys for mega packs, decide the
 * medal shown on each level button. Settings keeps the mega pack, pack and level chosen on the way
 * down.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackMenuTest {
    /**
     * Stores the count before Game.start, so the grid reads it when it is built.
     */
    private static void store(String key, int correct) {
        Game.prefs().edit().putInt(key + "correct", correct).commit();
    }

    /** The frame of the medal on a level button, null for none. */
    private static CCSpriteFrame medal(int level) {
        // The medal is the first child of the button's normal image, and a button whose image has
        // no children shows no medal.
        CCNode image = ((CCMenuItemSprite) Game.item(String.format("level%02dCallback", level))).getNormalImage();
        return image.getChildren().isEmpty() ? null : ((CCSprite) image.getChildren().get(0)).getDisplayFrame();
    }

    private static void assertMedal(String frame, int level) {
        assertSame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frame), medal(level));
    }

    @Test
    public void freePackGridShowsMedalsAndOpensItsPuzzle() {
        // With 8, 5 and 2 correct, levels 1 to 3 show gold, silver and bronze, and level 4, with
        // nothing stored, shows no medal.
        store("1-1", 8);
        store("1-2", 5);
        store("1-3", 2);
        Game.start();
        Game.go("playCallback", MegaMenuScene.class);
        Game.go("pack01Callback", GameLevelScene.class);
        // The free pack runs with mega pack 0.
        assertEquals(0, Settings.getSettings().getMega());
        assertEquals(1, Settings.getSettings().getPack());
        assertTrue(Game.shows("play_pack_smile.png"));
        assertMedal("play_levelgold.png", 1);
        assertMedal("play_levelsilver.png", 2);
        assertMedal("play_levelbronze.png", 3);
        assertNull(medal(4));
        Game.go("level01Callback", GamePlayScene.class);
        assertEquals(1, Settings.getSettings().getLevel());
        // Back leads from play to the grid, then to the mega menu, then to the main menu, leaving
        // a single scene.
        Game.go("backCallback", GameLevelScene.class);
        Game.go("backCallback", MegaMenuScene.class);
        Game.go("backCallback", MainMenuScene.class);
        assertEquals(1, CCDirector.sharedDirector().getSceneCount());
    }

    @Test
    public void megaPackOneMenuOpensItsPacksAndHasNothingForSale() {
        Game.start();
        Game.go("playCallback", MegaMenuScene.class);
        // Mega pack 1 opens GameMenuScene, and its pack 5 shows the play_pack_joy frame.
        Game.go("mega1Callback", GameMenuScene.class);
        Game.go("pack05Callback", GameLevelScene.class);
        assertTrue(Game.shows("play_pack_joy.png"));
        Game.go("backCallback", GameMenuScene.class);
        // GameMenuScene also has an item that calls mega1Callback. Here it only reports that
        // in-app purchasing is not available.
        Game.tap("mega1Callback");
        assertEquals("Sorry, In-App Purchasing is not available.", shadowOf(Game.dialog()).getMessage());
        Game.go("backCallback", MegaMenuScene.class);
    }

    @Test
    public void megaPacksTwoToSixOpenTheirTenPacks() {
        // The key is mega pack 3, pack 4, level 1. The gold medal on level 1 below shows that the
        // grid reads three-part keys once a mega pack is set.
        store("3-4-1", 8);
        Game.start();
        Game.go("playCallback", MegaMenuScene.class);
        GenericMenuScene menu = Game.go("mega3Callback", GenericMenuScene.class);
        // The title frame comes from the mega pack number, and each of the ten pack buttons
        // carries its "Puzzle Pack n" label.
        assertTrue(Game.shows("mega_pack_3.png"));
        for (int pack = 1; pack <= 10; pack++) {
            assertTrue(Game.hasLabel(menu, "Puzzle Pack " + pack));
        }
        Game.go("pack04Callback", GameLevelScene.class);
        assertEquals(3, Settings.getSettings().getMega());
        assertTrue(Game.shows("puzzle_pack_4.png"));
        assertMedal("play_levelgold.png", 1);
        // Back from this grid leads to GenericMenuScene, not GameMenuScene, and from there to the
        // mega menu.
        Game.go("backCallback", GenericMenuScene.class);
        Game.go("backCallback", MegaMenuScene.class);
    }
}

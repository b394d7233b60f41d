/*
 * Plays level 1 of the free pack, and of pack 1 in mega pack 2, by touching tiles at their sprite
 * positions. Tiles are read from the scene's leftTiles and rightTiles fields by reflection and
 * found by their head word. Star sprites are checked by opacity: 255 when lit and 0 when not.
 * Tests check tile states, sounds, stored results, wins, dialogs and interstitials.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.chartboost.sdk.Chartboost;
import com.telveza.google.wordtowordads.Tile.TileState;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Six pairs, listed in order, that the level accepts. Once they are made, only sun, cold,
     * flower and hot are left: sun-flower with cold-hot completes the level, while sun-hot leaves
     * cold and flower as a last pair that can't be matched.
     */
    private static final String[] SURE = {"fast", "slow", "happy", "glad", "big", "small", "fire", "truck", "bread", "butter", "cat", "dog"};
    /**
     * The scene under test, set anew by each reopen.
     */
    private GamePlayScene play;

    /** Opens level 1 of the free pack "Smile" from the main menu. */
    private void open() {
        Game.start();
        Game.go("playCallback", MegaMenuScene.class);
        Game.go("pack01Callback", GameLevelScene.class);
        reopen();
    }

    /**
     * Opens level 1 from the grid and clears recorded dialogs, so Game.dialog only returns dialogs
     * raised during play.
     */
    private void reopen() {
        Game.tap("level01Callback");
        play = Game.until(GamePlayScene.class);
        ShadowAlertDialog.reset();
    }

    private Tile[] column(String name) throws Exception {
        return Game.field(play, name);
    }

    /**
     * Looks in the left column first, then the right, and fails with the word if neither column
     * holds it.
     */
    private Tile tile(String word) throws Exception {
        for (Tile tile : column("leftTiles")) {
            if (tile.getHead().equals(word)) {
                return tile;
            }
        }
        for (Tile tile : column("rightTiles")) {
            if (tile.getHead().equals(word)) {
                return tile;
            }
        }
        throw new AssertionError(word);
    }

    /**
     * Each word is one touch at its tile's background sprite, so two words in a row make one pair
     * attempt.
     */
    private void match(String... words) throws Exception {
        for (String word : words) {
            Game.touch(tile(word).backgroundSprite.getPosition());
        }
    }

    /**
     * The opacity of a star sprite, 255 when the star is lit.
     */
    private int star(String name) throws Exception {
        return ((CCSprite) Game.field(play, name)).getOpacity();
    }

    private Set<String> heads(String name) throws Exception {
        Set<String> heads = new HashSet<String>();
        for (Tile tile : column(name)) {
            heads.add(tile.getHead());
        }
        return heads;
    }

    @Test
    public void levelLoadsAndTapsSelectMatchMismatchDeselectAndBreak() throws Exception {
        open();
        assertEquals(new HashSet<String>(Arrays.asList("fast", "happy", "sun", "big", "cold", "fire", "bread", "cat")), heads("leftTiles"));
        assertEquals(new HashSet<String>(Arrays.asList("slow", "glad", "flower", "small", "hot", "truck", "butter", "dog")), heads("rightTiles"));
        // One touch selects a tile. Touching its partner matches both tiles, lights the bronze
        // star and plays correct1.
        match("fast");
        assertEquals(TileState.TileSelected, tile("fast").getState());
        match("slow");
        assertEquals(TileState.TileMatched, tile("fast").getState());
        assertEquals(TileState.TileMatched, tile("slow").getState());
        assertEquals(255, star("bronzestar"));
        assertTrue(SoundEngine.sharedEngine().getEffectsPlayed().contains(R.raw.correct1));

        // A wrong pair plays the wrong effect last and returns both tiles to normal.
        match("happy", "small");
        assertEquals(R.raw.wrong, (int) SoundEngine.sharedEngine().getEffectsPlayed().get(SoundEngine.sharedEngine().getEffectsPlayed().size() - 1));
        assertEquals(TileState.TileNormal, tile("happy").getState());
        assertEquals(TileState.TileNormal, tile("small").getState());

        // Touching a matched tile highlights it and its partner. Touching the partner next returns
        // both tiles to plain matched.
        match("fast");
        assertEquals(TileState.TileSelectedHighlight, tile("fast").getState());
        assertEquals(TileState.TileMatchedHighlight, tile("slow").getState());
        match("slow");
        assertEquals(TileState.TileMatched, tile("fast").getState());
        assertEquals(TileState.TileMatched, tile("slow").getState());

        // Sun and hot are paired first, then cold takes hot. Hot's pair moves to cold, and sun
        // returns to normal, unmatched.
        match("sun", "hot", "cold", "hot");
        assertSame(tile("hot"), tile("cold").getSibling());
        assertFalse(tile("sun").isMatched());
        assertEquals(TileState.TileNormal, tile("sun").getState());
    }

    @Test
    public void lastPairNoticeCountsUpAndCanBeSilenced() throws Exception {
        open();
        // Pairing sun with hot after the six sure pairs leaves cold and flower, which raises the
        // last-pair notice. The negative answer stores a count of 1.
        match(SURE);
        match("sun", "hot");
        assertTrue(shadowOf(Game.dialog()).getMessage().toString().startsWith("Sorry, the last pair can't be matched."));
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, Game.prefs().getInt("disableLastPairNotice", 0));
        ShadowAlertDialog.reset();
        // Cold takes hot from sun, leaving sun and flower, which can still pair, so no notice
        // appears.
        match("cold", "hot");
        assertNull(Game.dialog());
        // Making sun-hot again raises the notice again. The positive answer then raises the stored
        // count from 1 to 3.
        match("sun", "hot");
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, Game.prefs().getInt("disableLastPairNotice", 0));
    }

    @Test
    public void reopeningRestoresThePairThePlayerMade() throws Exception {
        // The pair the player made is saved and restored when the level is opened again, along
        // with the bronze star.
        open();
        match("sun", "hot");
        Game.go("backCallback", GameLevelScene.class);
        reopen();
        assertSame(tile("hot"), tile("sun").getSibling());
        assertFalse(tile("flower").isMatched());
        assertEquals(255, star("bronzestar"));
    }

    @Test
    public void eighthMatchWinsCountsTheWinAndAsksForAReviewAtTen() throws Exception {
        // Nine wins are stored beforehand. The eighth correct match wins the level, raises the
        // count to ten, stores 8 under 1-1correct, lights the gold star and shows the review
        // prompt.
        Game.prefs().edit().putInt("numWins", 9).commit();
        open();
        match(SURE);
        match("sun", "flower", "cold", "hot");
        assertEquals(255, star("goldstar"));
        assertEquals(10, Game.prefs().getInt("numWins", 0));
        assertEquals(8, Game.prefs().getInt("1-1correct", 0));
        assertTrue(shadowOf(Game.dialog()).getMessage().toString().startsWith("If you are enjoying WTW"));
        // A touch anywhere after the win returns to the level grid.
        Game.touch(CGPoint.ccp(400, 240));
        Game.until(GameLevelScene.class);
    }

    @Test
    public void resetPuzzleClearsTheBoardAndTheSavedResult() throws Exception {
        open();
        match("fast", "slow");
        // Answering yes to reset unmatches the tiles, dims the bronze star and overwrites the
        // stored result with 0 and an empty matches string.
        Game.tap("resetCallback");
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(tile("fast").isMatched());
        assertEquals(TileState.TileNormal, tile("slow").getState());
        assertEquals(0, star("bronzestar"));
        assertEquals(0, Game.prefs().getInt("1-1correct", -1));
        assertEquals("", Game.prefs().getString("1-1matches", null));
    }

    @Test
    public void interstitialShowsOnEverySecondPlay() throws Exception {
        open();
        Chartboost ads = Chartboost.sharedChartboost();
        Game.go("backCallback", GameLevelScene.class);
        reopen();
        assertFalse(ads.isShowingInterstitial());
        Game.go("backCallback", GameLevelScene.class);
        reopen();
        assertTrue(ads.isShowingInterstitial());
        assertTrue(ads.hasCachedInterstitial("BETWEEN LEVELS"));
    }

    @Test
    public void megaPackLevelLoadsThroughItsOwnPath() throws Exception {
        Game.start();
        Game.go("playCallback", MegaMenuScene.class);
        Game.go("mega2Callback", GenericMenuScene.class);
        Game.go("pack01Callback", GameLevelScene.class);
        reopen();
        assertEquals(new HashSet<String>(Arrays.asList("up", "day", "rain", "salt", "king", "foot", "smart", "tooth")), heads("leftTiles"));
        match("up", "down");
        assertEquals(1, Game.prefs().getInt("2-1-1correct", 0));
    }
}

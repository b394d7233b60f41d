/*
 * Checks rules of Settings and Utilities under Robolectric after Game.start(). It covers the scale
 * chosen for the screen size, and which in-app purchases count as unlocked, priced or available.
 * It also covers the labels and the lock sprite placed on pack and mega pack buttons.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * This prefix begins every purchase id. The tests append the product name to it, such as
     * allmegapacks, megapack2 or pack02.
     */
    private static final String ID = "com.telveza.android.wordtoword.";

    @Test
    public void scaleFillsTheScreenByTheLargerRatio() {
        Game.start();
        assertEquals(1.0f, Settings.getSettings().getScale(), 1e-6);
        // The same Settings object must give a new scale after each qualifier change. These
        // asserts therefore hold only if getScale reads the current display on every call: 1.6 at
        // 1280x720 dp and 1.25 at 800x600 dp.
        RuntimeEnvironment.setQualifiers("w1280dp-h720dp");
        assertEquals(1.6f, Settings.getSettings().getScale(), 1e-6);
        RuntimeEnvironment.setQualifiers("w800dp-h600dp");
        assertEquals(1.25f, Settings.getSettings().getScale(), 1e-6);
    }

    @Test
    public void purchaseRules() {
        Game.start();
        Settings settings = Settings.getSettings();
        // allmegapacks already counts as unlocked, while megapack2 turns unlocked only once a true
        // boolean is committed under its full id.
        assertTrue(settings.isIAPUnlocked(ID + "allmegapacks"));
        assertFalse(settings.isIAPUnlocked(ID + "megapack2"));
        Game.prefs().edit().putBoolean(ID + "megapack2", true).commit();
        assertTrue(settings.isIAPUnlocked(ID + "megapack2"));
        // With no entry in the static Settings.iapdict, a pack's price reads BUY and the pack is
        // not available. Putting one price into the map changes both answers.
        assertEquals("BUY", settings.getIAPPrice(ID + "pack02"));
        assertFalse(settings.isIAPAvailable(ID + "pack02"));
        Settings.iapdict.put(ID + "pack02", "$0.99");
        try {
            assertEquals("$0.99", settings.getIAPPrice(ID + "pack02"));
            assertTrue(settings.isIAPAvailable(ID + "pack02"));
        } finally {
            // iapdict is shared static state, so it is cleared in finally, even when an assertion
            // above fails. This keeps later tests from seeing the price.
            Settings.iapdict.clear();
        }
    }

    @Test
    public void packButtonsShowTheirPriceAndLock() {
        Game.start();
        // This sprite is built from the cached lock.png frame. It serves only as the frame that
        // the buttons' children are compared against.
        CCSprite lock = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("lock.png"));
        CCSprite bought = Utilities.createPackSprite("Fun", true, true, true, "$0.99");
        assertTrue(Game.hasLabel(bought, "40 Puzzles"));
        assertNull(lockOf(bought, lock));
        // Only the fourth flag and the price differ from the call above. With the flag false, the
        // price is appended to the puzzle count and a lock child is present.
        CCSprite forSale = Utilities.createPackSprite("Fun", true, true, false, "$1.99");
        assertTrue(Game.hasLabel(forSale, "40 Puzzles - $1.99"));
        assertNotNull(lockOf(forSale, lock));
        assertTrue(Game.hasLabel(Utilities.createPackSprite("Fun", true, true, false, "FREE"), "FREE"));
        assertTrue(Game.hasLabel(Utilities.createMegaPackSprite("Mega Pack 2", true, true, false, "$2.99"), "400 Puzzles - $2.99"));
        // The first flag is false here, with a null price, and the label asserted is Not
        // Available.
        assertTrue(Game.hasLabel(Utilities.createPackSprite("Fun", false, true, false, null), "Not Available"));
    }

    /**
     * Returns the first child sprite whose display frame is the same object as the lock's,
     * compared by reference. Returns null when the button has none.
     */
    private static Object lockOf(CCSprite button, CCSprite lock) {
        for (Object child : button.getChildren()) {
            if (child instanceof CCSprite && ((CCSprite) child).getDisplayFrame() == lock.getDisplayFrame()) {
                return child;
            }
        }
        return null;
    }
}

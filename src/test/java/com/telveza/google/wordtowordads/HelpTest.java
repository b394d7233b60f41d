/*
 * Walks the help scene page by page with taps at one fixed point, and checks that the tap after
 * the last page returns to the main menu.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Test
    public void touchesWalkTheSevenPagesBackToTheMainMenu() {
        Game.start();
        HelpScene help = Game.go("helpCallback", HelpScene.class);
        assertNotNull(help.getChildByTag(1));
        // Pages are children tagged 1 to 7. Each tap removes the current page's child and adds the
        // next one, so after the first tap tag 1 is gone and tag 2 is present.
        for (int page = 2; page <= 7; page++) {
            Game.touch(CGPoint.ccp(400, 240));
            assertNull(help.getChildByTag(page - 1));
            assertNotNull(help.getChildByTag(page));
        }
        // This tap comes on page 7 and leaves help, with no scene stacked below the main menu.
        Game.touch(CGPoint.ccp(400, 240));
        Game.until(MainMenuScene.class);
        assertEquals(1, CCDirector.sharedDirector().getSceneCount());
    }
}

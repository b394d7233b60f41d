/*
 * Builds the cocos2d sprites for the menu buttons and reverses a simple text scrambling. The pack
 * and level builders take frames by name from the shared sprite frame cache, so those frames must
 * be loaded before any of them is called. Each builder returns a new parent sprite with its
 * labels, lock or medal attached as children, ready for the caller to place in a scene. The string
 * routine stands apart and keeps no state.
 */
package com.telveza.google.wordtowordads;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Utilities 
{
    /**
     * Price text is chosen in this order: disabled gives "Not Available", bought gives "400
     * Puzzles", an unbought "FREE" pack gives just "FREE", and any other price is appended, so
     * "1.99" gives "400 Puzzles - 1.99".
     */
    public static CCSprite createMegaPackSprite(String name, boolean enable, boolean unlocked, boolean bought, String price) {
        CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
        CCSprite packsprite, locksprite;
        CCLabel packlabel, pricelabel;
        float FontSize = 30.0f;
        
        packsprite = CCSprite.sprite(cache.getSpriteFrame("play_packbutton.png"));
        locksprite = CCSprite.sprite(cache.getSpriteFrame("lock.png"));
        // The lock sits near the top-right corner, at 95% of the width and 80% of the height, so
        // (190, 80) on a 200 by 100 button; it is attached below only for an enabled, unbought
        // pack.
        locksprite.setPosition(CGPoint.ccp(packsprite.getContentSize().width * 0.95f, packsprite.getContentSize().height * 0.8f));
        
        packlabel = CCLabel.makeLabel(name, "DroidSansBold", FontSize);
        packlabel.setColor(ccColor3B.ccc3(0xFF, 0xFF, 0xFF));
        packlabel.setPosition(CGPoint.ccp(packsprite.getContentSize().width * 0.5f, packsprite.getContentSize().height * 0.5f));
        // The name is centered at z 1100, so the price label and lock at z 1200 draw above it.
        packsprite.addChild(packlabel, 1100); 
        
        if(enable) {
            if(bought == true) {
                pricelabel = CCLabel.makeLabel("400 Puzzles", "DroidSans", FontSize  * 0.5f);
            } else {
                // price must be non-null when the pack is enabled and not bought, or the check
                // below throws.
                // The exact text "FREE" is shown alone, without the puzzle count prefix.
                if(price.equals("FREE")) {
                	pricelabel = CCLabel.makeLabel(price, "DroidSans", FontSize  * 0.5f);
                } else {
                    pricelabel = CCLabel.makeLabel("400 Puzzles - " + price, "DroidSans", FontSize  * 0.5f);
                }
                packsprite.addChild(locksprite, 1200);
            }
        } else {
            pricelabel = CCLabel.makeLabel("Not Available", "DroidSans", FontSize * 0.5f);
        }

        // The price line shares the name's x center but sits at 20% of the height: (100, 20) on a
        // 200 by 100 button.
        pricelabel.setPosition(CGPoint.ccp(packsprite.getContentSize().width * 0.5f, packsprite.getContentSize().height * 0.2f));
        // A locked pack is dimmed as a whole: the button and lock go gray, the name turns light
        // gray and the price a darker brown.
        if (unlocked == true) {
            packlabel.setColor(ccColor3B.ccWHITE);
            pricelabel.setColor(ccColor3B.ccc3(0x61, 0x57, 0x43));
        } else {
            packlabel.setColor(ccColor3B.ccc3(200, 200, 200));
            pricelabel.setColor(ccColor3B.ccc3(77, 67, 47));
            packsprite.setColor(ccColor3B.ccGRAY);
            locksprite.setColor(ccColor3B.ccGRAY);
        }
        packsprite.addChild(pricelabel, 1200);
        return packsprite;
    }

    /**
     * Same layout, lock rule and colors as createMegaPackSprite, but the text counts 40 puzzles,
     * so a priced pack reads "40 Puzzles - 1.99"; price must be non-null when enable is true and
     * bought is false.
     */
    public static CCSprite createPackSprite(String name, boolean enable, boolean unlocked, boolean bought, String price) {
        CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
        CCSprite packsprite, locksprite;
        CCLabel packlabel, pricelabel;
        float FontSize = 30.0f;
        
        packsprite = CCSprite.sprite(cache.getSpriteFrame("play_packbutton.png"));
        locksprite = CCSprite.sprite(cache.getSpriteFrame("lock.png"));
        locksprite.setPosition(CGPoint.ccp(packsprite.getContentSize().width * 0.95f, packsprite.getContentSize().height * 0.8f));
        
        packlabel = CCLabel.makeLabel(name, "DroidSansBold", FontSize);
        packlabel.setColor(ccColor3B.ccc3(0xFF, 0xFF, 0xFF));
        packlabel.setPosition(CGPoint.ccp(packsprite.getContentSize().width * 0.5f, packsprite.getContentSize().height * 0.5f));
        packsprite.addChild(packlabel, 1100); 
        
        if(enable) {
            if(bought) {
                pricelabel = CCLabel.makeLabel("40 Puzzles", "DroidSans", FontSize  * 0.5f);
            } else {
                if(price.equals("FREE")) {
                	pricelabel = CCLabel.makeLabel(price, "DroidSans", FontSize  * 0.5f);
                } else {
                    pricelabel = CCLabel.makeLabel("40 Puzzles - " + price, "DroidSans", FontSize  * 0.5f);
                }
                
                packsprite.addChild(locksprite, 1200);
            }
        } else {
            pricelabel = CCLabel.makeLabel("Not Available", "DroidSans", FontSize * 0.5f);
        }

        pricelabel.setPosition(CGPoint.ccp(packsprite.getContentSize().width * 0.5f, packsprite.getContentSize().height * 0.2f));
        if (unlocked) {
            packlabel.setColor(ccColor3B.ccWHITE);
            pricelabel.setColor(ccColor3B.ccc3(0x61, 0x57, 0x43));
        } else {
            packlabel.setColor(ccColor3B.ccc3(200, 200, 200));
            pricelabel.setColor(ccColor3B.ccc3(77, 67, 47));
            packsprite.setColor(ccColor3B.ccGRAY);
            locksprite.setColor(ccColor3B.ccGRAY);
        }
        packsprite.addChild(pricelabel, 1200);
        return packsprite;
    }
    
    /**
     * The tile frame is named after the level, so level 3 uses "play_level_3.png"; the medal
     * follows nLevelCorrect: exactly 8 gives gold, 4 to 7 or above 8 give silver, 1 to 3 give
     * bronze, and 0 or less gives none.
     */
    public static CCSprite createLevelSprite(int level, int nLevelCorrect, boolean nLevelUnlocked) {
        CCSpriteFrameCache cache;
        CCSprite levelsprite, levelgolden, levelsilver, levelbronze;
        cache = CCSpriteFrameCache.sharedSpriteFrameCache();
        
        levelsprite = CCSprite.sprite(cache.getSpriteFrame("play_level_" + level + ".png"));
        levelgolden = levelsilver = levelbronze = null;
        
        if(nLevelCorrect == 8) {
            levelgolden = CCSprite.sprite(cache.getSpriteFrame("play_levelgold.png"));
            // Subtracting half the medal's size from the tile size puts the centered medal flush
            // in the top-right corner: a 40 by 40 medal on a 120 by 120 tile lands at (100, 100).
            levelgolden.setPosition(CGPoint.ccp(levelsprite.getContentSize().width - levelgolden.getContentSize().width * 0.5f, levelsprite.getContentSize().height - levelgolden.getContentSize().height * 0.5f));
            levelsprite.addChild(levelgolden, 20);
        } else if (nLevelCorrect >= 4) {
            levelsilver = CCSprite.sprite(cache.getSpriteFrame("play_levelsilver.png"));
            levelsilver.setPosition(CGPoint.ccp(levelsprite.getContentSize().width - levelsilver.getContentSize().width * 0.5f, levelsprite.getContentSize().height - levelsilver.getContentSize().height * 0.5f));
            levelsprite.addChild(levelsilver, 20);
        } else if (nLevelCorrect > 0) {
            levelbronze = CCSprite.sprite(cache.getSpriteFrame("play_levelbronze.png"));
            levelbronze.setPosition(CGPoint.ccp(levelsprite.getContentSize().width - levelbronze.getContentSize().width * 0.5f, levelsprite.getContentSize().height - levelbronze.getContentSize().height * 0.5f));
            levelsprite.addChild(levelbronze, 20);
        }
        
        // At most one medal exists, so the null checks gray only the attached one together with
        // the tile.
        if (nLevelUnlocked == false) {
            levelsprite.setColor(ccColor3B.ccGRAY);
            
            if(levelgolden != null) {
                levelgolden.setColor(ccColor3B.ccGRAY);
            }
            if(levelsilver != null) {
                levelsilver.setColor(ccColor3B.ccGRAY);
            }
            if(levelbronze != null) {
                levelbronze.setColor(ccColor3B.ccGRAY);
            }
        }
        return levelsprite;
    }
    
    /**
     * Reverses the input, then runs each replaceAll on the previous result in the listed order,
     * swapping each fixed token back to one character; the tokens hold no regex metacharacters, so
     * they match literally. A null input throws from the StringBuffer constructor.
     */
    public static String decrypt (String DoubleEncryptedString) {
        /* Reverse the string */
        String ReversedString = new StringBuffer(DoubleEncryptedString).reverse().toString();
        /* Substitutes words back */
        String InitialSubstitute = ReversedString.replaceAll("t3yy4wq", "u");
        InitialSubstitute = InitialSubstitute.replaceAll("pl6qwb", "o");
        InitialSubstitute = InitialSubstitute.replaceAll("12pjz3b", "i");
        InitialSubstitute = InitialSubstitute.replaceAll("xc44vbj", "e");
        InitialSubstitute = InitialSubstitute.replaceAll("q7w9q0ry", "a");
        InitialSubstitute = InitialSubstitute.replaceAll("t3yy123wq", ",");
        InitialSubstitute = InitialSubstitute.replaceAll("n24vhj90rg", ";");
        return InitialSubstitute;
    }
}

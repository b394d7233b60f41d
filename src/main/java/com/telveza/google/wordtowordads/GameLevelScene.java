/*
 * Builds the level-selection screen for the current pack and routes taps from it to other scenes.
 * The constructor reads mega and pack from the shared Settings, picks a title image and reads
 * forty stored per-level values from the "WTW_Preferences" preferences. It then lays forty buttons
 * out as eight vertical menus, and all of this happens once, so the screen shows the progress
 * stored when the scene was built. Each level button is tied by method name to its own callback,
 * which plays a click, writes the chosen level into Settings and replaces this scene with a
 * LoadingScene aimed at game play. Settings is the shared state here: mega and pack must be set
 * before construction, and the chosen level is passed on through it, not through LoadingScene.
 */
package com.telveza.google.wordtowordads;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

import com.telveza.google.wordtowordads.LoadingScene.TargetScenes;

//--------------------------------------------------------------------------------------------------------------
//
// Class: GameLevelScene
//
//--------------------------------------------------------------------------------------------------------------
// This class is the generic level selection scene. It presents the levels in a grid of 8 columns and 5 rows.
// It adapts to the screen element (scale) and also extract the scores from the shared preferences
// to display player progress through levels.

public class GameLevelScene extends CCScene {
	//Constructor of the Level Scene
	protected GameLevelScene() {
		//Initializing Local Variables.
		//First, we obtain a reference to the SharedPreferences.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		//Second, we obtain a reference to the sprite frame cache to get Title Sprites
		//And we also get a reference to the scale from the Settings Class
		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
		// Every placement below is either a fraction of this display size or a multiple of a
		// scaled sprite size, so the layout follows the device resolution without fixed pixel
		// positions.
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		// The same factor is applied to every visible node and also multiplied into each offset
		// computed from a content size, so spacing grows and shrinks with the drawn size of the
		// art.
		float scale = Settings.getSettings().getScale();
		
		// The background is loaded straight from an image file, while the back arrow and titles
		// come from the sprite frame cache, so those frames must already be in the cache when this
		// constructor runs.
		CCSprite backgroundSprite = CCSprite.sprite("background_wide.png");
		// Scaling uses the same factor as the buttons, so the background keeps the same proportion
		// to the grid on every screen.
		backgroundSprite.setScale(scale);

		// Centring at half width and half height means any overflow after scaling is cut off
		// evenly on both sides.
		backgroundSprite.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
		// Z-order 10 is the lowest used here; the menus sit at 30 and the title at 40, so the
		// background is always drawn behind them.
		addChild(backgroundSprite, 10);
		

		// Back Menu and Sprite.	
		CCSprite backsprite = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		// A second sprite is built from the same frame because a node can have only one parent,
		// and the normal and selected images of a menu item are separate children.
		CCSprite backsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		// Only the selected image is tinted gray, so the arrow darkens while pressed and returns
		// to full colour on release.
		backsprite_selected.setColor(ccColor3B.ccGRAY);
		// The string names the method to call on this scene, so renaming backCallback or changing
		// its public (Object) signature breaks the button without a compile error.
		CCMenuItemSprite backitem = CCMenuItemSprite.item(backsprite, backsprite_selected, this, "backCallback");	
		// Scale is set on the item rather than the sprites, so the touch area grows with the drawn
		// image.
		backitem.setScale(scale);
		CCMenu backmenu = CCMenu.menu(backitem);
		// The menu is offset by three quarters of the scaled arrow size from the top-left corner;
		// for a 64-pixel arrow at scale 1 on a 320-pixel-high screen it sits at (48, 272).
		backmenu.setPosition(CGPoint.ccp(backsprite.getContentSize().width*scale * 0.75f, winSize.height - backsprite.getContentSize().height*scale * 0.75f));
		// Z-order 30 puts the back arrow above the background and at the same level as the grid
		// menus.
		addChild(backmenu, 30);
		
		//Here we determine which title to display, depending on the Mini-game selected.
		
		CCSprite title = null;
		// Any mega value below 2, which takes in 0, 1 and negatives, picks the play_pack titles; 2
		// and above picks the puzzle_pack set.
		if (Settings.getSettings().getMega() < 2)
		{
			// Packs 1 to 11 each map to one named title frame; any other pack number matches no
			// case, leaving title null.
			switch ( Settings.getSettings().getPack() ) {
			case 1:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_smile.png"));
				break;
			case 2:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_fun.png"));
				break;	
			case 3:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_happy.png"));
				break;	
			case 4:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_cool.png"));
				break;
			case 5:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_joy.png"));
				break;
			case 6:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_nails.png"));
				break;
			case 7:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_steel.png"));
				break;
			case 8:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_balance.png"));
				break;
			case 9:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_synonyms.png"));
				break;
			case 10:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_antonyms.png"));
				break;
			case 11:
				title = CCSprite.sprite(frameCache.getSpriteFrame("play_pack_seesaw.png"));
				break;
		    }
		}
		else 
		{
			// In this branch only packs 1 to 10 have a title frame, and the frame name is just the
			// pack number inserted into the file name.
			switch ( Settings.getSettings().getPack() ) {
			case 1:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_1.png"));
				break;
			case 2:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_2.png"));
				break;	
			case 3:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_3.png"));
				break;	
			case 4:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_4.png"));
				break;
			case 5:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_5.png"));
				break;
			case 6:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_6.png"));
				break;
			case 7:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_7.png"));
				break;
			case 8:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_8.png"));
				break;
			case 9:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_9.png"));
				break;
			case 10:
				title = CCSprite.sprite(frameCache.getSpriteFrame("puzzle_pack_10.png"));
				break;
		    }
		}
		//And we attach the correct title to our scene.
		//If the title couldn't be determined, it is not added and a log message is written.
		if (title != null) {
			// The title is scaled only after the null check, since a pack with no matching case
			// leaves nothing to scale.
			title.setScale(scale);
			// The title is centred across the width and placed at 91.5% of the height; on a
			// 320-pixel-high screen its centre is at y = 292.8.
			title.setPosition(CGPoint.ccp(winSize.width/2.0f, winSize.height * .915f));
			// Z-order 40 is the highest in this scene, so the title is drawn over anything it
			// overlaps.
			addChild(title, 40);
		}
		else {
			// A missing title only writes a log line; the grid and back button are still built,
			// because none of their positions depend on the title.
			ccMacros.CCLOG("WordToWord","No Level Title");
		}
		
		// Now we create 40 menu items, one per level, grouped into 8 column menus. Each item's sprites
		// are created from the player's stored result for that level.
		
		String megaStr = "";
		
		// This test matches the title branch above: mega 0 and 1 share unprefixed keys, and every
		// mega of 2 or more gets its own prefix.
		if (Settings.getSettings().getMega()>1)
		{
			// For mega 3 the prefix is "3-", so level 5 of pack 2 reads the key "3-2-5correct";
			// for mega 0 or 1 the same level reads "2-5correct".
			megaStr = Settings.getSettings().getMega() + "-";
		}
		
		// getInt returns the default 0 when the key has never been written, so a level with no
		// stored result is built the same way as one stored as 0.
		int level1 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-1correct", 0);	
		int level2 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-2correct", 0);		
		int level3 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-3correct", 0);		
		int level4 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-4correct", 0);
		int level5 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-5correct", 0);
		int level6 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-6correct", 0);	
		int level7 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-7correct", 0);		
		int level8 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-8correct", 0);		
		int level9 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-9correct", 0);
		int level10 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-10correct", 0);
		int level11 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-11correct", 0);
		int level12 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-12correct", 0);	
		int level13 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-13correct", 0);		
		int level14 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-14correct", 0);		
		int level15 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-15correct", 0);
		int level16 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-16correct", 0);
		int level17 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-17correct", 0);
		int level18 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-18correct", 0);	
		int level19 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-19correct", 0);		
		int level20 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-20correct", 0);		
		int level21 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-21correct", 0);
		int level22 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-22correct", 0);
		int level23 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-23correct", 0);
		int level24 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-24correct", 0);	
		int level25 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-25correct", 0);		
		int level26 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-26correct", 0);		
		int level27 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-27correct", 0);
		int level28 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-28correct", 0);
		int level29 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-29correct", 0);
		int level30 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-30correct", 0);	
		int level31 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-31correct", 0);		
		int level32 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-32correct", 0);		
		int level33 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-33correct", 0);
		int level34 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-34correct", 0);
		int level35 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-35correct", 0);
		int level36 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-36correct", 0);	
		int level37 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-37correct", 0);		
		int level38 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-38correct", 0);		
		int level39 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-39correct", 0);
		// All forty keys are read once here; a result saved later for this pack shows up only when
		// a new GameLevelScene is built.
		int level40 = settings.getInt(megaStr + Settings.getSettings().getPack()+"-40correct", 0);
		
	
		//Level menu items.
		CCSprite level01sprite = Utilities.createLevelSprite(1, level1, true);
		// The normal and selected images are built from the same level number and stored value and
		// differ only in the last argument, so both states show the same level.
		CCSprite level01sprite_selected = Utilities.createLevelSprite(1, level1, false);
		// Items are created column by column: this block holds levels 1, 9, 17, 25 and 33, the
		// same order in which col1 lists them from top to bottom.
		CCMenuItemSprite level01item = CCMenuItemSprite.item(level01sprite, level01sprite_selected, this, "level01Callback");	
		level01item.setScale(scale);
		// Level 9 is the second item of column 1 because each row holds eight levels, so a column
		// steps by 8.
		CCSprite level09sprite = Utilities.createLevelSprite(9, level9, true);
		CCSprite level09sprite_selected = Utilities.createLevelSprite(9, level9, false);
		CCMenuItemSprite level09item = CCMenuItemSprite.item(level09sprite, level09sprite_selected, this, "level09Callback");	
		level09item.setScale(scale);
		CCSprite level17sprite = Utilities.createLevelSprite(17, level17, true);
		CCSprite level17sprite_selected = Utilities.createLevelSprite(17, level17, false);
		CCMenuItemSprite level17item = CCMenuItemSprite.item(level17sprite, level17sprite_selected, this, "level17Callback");	
		level17item.setScale(scale);
		CCSprite level25sprite = Utilities.createLevelSprite(25, level25, true);
		CCSprite level25sprite_selected = Utilities.createLevelSprite(25, level25, false);
		CCMenuItemSprite level25item = CCMenuItemSprite.item(level25sprite, level25sprite_selected, this, "level25Callback");	
		level25item.setScale(scale);
		CCSprite level33sprite = Utilities.createLevelSprite(33, level33, true);
		CCSprite level33sprite_selected = Utilities.createLevelSprite(33, level33, false);
		CCMenuItemSprite level33item = CCMenuItemSprite.item(level33sprite, level33sprite_selected, this, "level33Callback");	
		level33item.setScale(scale);
			
		// Column 2 holds levels 2, 10, 18, 26 and 34; level N lands in column ((N-1) mod 8)+1 and
		// row ((N-1)/8)+1, so level 10 is row 2 of column 2.
		CCSprite level02sprite = Utilities.createLevelSprite(2, level2, true);
		CCSprite level02sprite_selected = Utilities.createLevelSprite(2, level2, false);
		CCMenuItemSprite level02item = CCMenuItemSprite.item(level02sprite, level02sprite_selected, this, "level02Callback");	
		level02item.setScale(scale);
		CCSprite level10sprite = Utilities.createLevelSprite(10, level10, true);
		CCSprite level10sprite_selected = Utilities.createLevelSprite(10, level10, false);
		CCMenuItemSprite level10item = CCMenuItemSprite.item(level10sprite, level10sprite_selected, this, "level10Callback");	
		level10item.setScale(scale);
		CCSprite level18sprite = Utilities.createLevelSprite(18, level18, true);
		CCSprite level18sprite_selected = Utilities.createLevelSprite(18, level18, false);
		CCMenuItemSprite level18item = CCMenuItemSprite.item(level18sprite, level18sprite_selected, this, "level18Callback");	
		level18item.setScale(scale);
		CCSprite level26sprite = Utilities.createLevelSprite(26, level26, true);
		CCSprite level26sprite_selected = Utilities.createLevelSprite(26, level26, false);
		CCMenuItemSprite level26item = CCMenuItemSprite.item(level26sprite, level26sprite_selected, this, "level26Callback");	
		level26item.setScale(scale);
		CCSprite level34sprite = Utilities.createLevelSprite(34, level34, true);
		CCSprite level34sprite_selected = Utilities.createLevelSprite(34, level34, false);
		CCMenuItemSprite level34item = CCMenuItemSprite.item(level34sprite, level34sprite_selected, this, "level34Callback");	
		level34item.setScale(scale);
			
		// Column 3 holds levels 3, 11, 19, 27 and 35; level 27 is row 4 of this column, since
		// (27-1)/8 = 3 in integer division gives the fourth row.
		CCSprite level03sprite = Utilities.createLevelSprite(3, level3, true);
		CCSprite level03sprite_selected = Utilities.createLevelSprite(3, level3, false);
		CCMenuItemSprite level03item = CCMenuItemSprite.item(level03sprite, level03sprite_selected, this, "level03Callback");	
		level03item.setScale(scale);
		CCSprite level11sprite = Utilities.createLevelSprite(11, level11, true);
		CCSprite level11sprite_selected = Utilities.createLevelSprite(11, level11, false);
		CCMenuItemSprite level11item = CCMenuItemSprite.item(level11sprite, level11sprite_selected, this, "level11Callback");	
		level11item.setScale(scale);
		CCSprite level19sprite = Utilities.createLevelSprite(19, level19, true);
		CCSprite level19sprite_selected = Utilities.createLevelSprite(19, level19, false);
		CCMenuItemSprite level19item = CCMenuItemSprite.item(level19sprite, level19sprite_selected, this, "level19Callback");	
		level19item.setScale(scale);
		CCSprite level27sprite = Utilities.createLevelSprite(27, level27, true);
		CCSprite level27sprite_selected = Utilities.createLevelSprite(27, level27, false);
		CCMenuItemSprite level27item = CCMenuItemSprite.item(level27sprite, level27sprite_selected, this, "level27Callback");	
		level27item.setScale(scale);
		CCSprite level35sprite = Utilities.createLevelSprite(35, level35, true);
		CCSprite level35sprite_selected = Utilities.createLevelSprite(35, level35, false);
		CCMenuItemSprite level35item = CCMenuItemSprite.item(level35sprite, level35sprite_selected, this, "level35Callback");	
		level35item.setScale(scale);
			
		// Column 4 holds levels 4, 12, 20, 28 and 36, the last column to the left of the screen
		// centre.
		CCSprite level04sprite = Utilities.createLevelSprite(4, level4, true);
		CCSprite level04sprite_selected = Utilities.createLevelSprite(4, level4, false);
		CCMenuItemSprite level04item = CCMenuItemSprite.item(level04sprite, level04sprite_selected, this, "level04Callback");	
		level04item.setScale(scale);
		CCSprite level12sprite = Utilities.createLevelSprite(12, level12, true);
		CCSprite level12sprite_selected = Utilities.createLevelSprite(12, level12, false);
		CCMenuItemSprite level12item = CCMenuItemSprite.item(level12sprite, level12sprite_selected, this, "level12Callback");	
		level12item.setScale(scale);
		CCSprite level20sprite = Utilities.createLevelSprite(20, level20, true);
		CCSprite level20sprite_selected = Utilities.createLevelSprite(20, level20, false);
		CCMenuItemSprite level20item = CCMenuItemSprite.item(level20sprite, level20sprite_selected, this, "level20Callback");	
		level20item.setScale(scale);
		CCSprite level28sprite = Utilities.createLevelSprite(28, level28, true);
		CCSprite level28sprite_selected = Utilities.createLevelSprite(28, level28, false);
		CCMenuItemSprite level28item = CCMenuItemSprite.item(level28sprite, level28sprite_selected, this, "level28Callback");	
		level28item.setScale(scale);
		CCSprite level36sprite = Utilities.createLevelSprite(36, level36, true);
		CCSprite level36sprite_selected = Utilities.createLevelSprite(36, level36, false);
		CCMenuItemSprite level36item = CCMenuItemSprite.item(level36sprite, level36sprite_selected, this, "level36Callback");	
		level36item.setScale(scale);
			
		// Column 5 holds levels 5, 13, 21, 29 and 37, the first column to the right of the screen
		// centre.
		CCSprite level05sprite = Utilities.createLevelSprite(5, level5, true);
		CCSprite level05sprite_selected = Utilities.createLevelSprite(5, level5, false);
		CCMenuItemSprite level05item = CCMenuItemSprite.item(level05sprite, level05sprite_selected, this, "level05Callback");	
		level05item.setScale(scale);
		CCSprite level13sprite = Utilities.createLevelSprite(13, level13, true);
		CCSprite level13sprite_selected = Utilities.createLevelSprite(13, level13, false);
		CCMenuItemSprite level13item = CCMenuItemSprite.item(level13sprite, level13sprite_selected, this, "level13Callback");	
		level13item.setScale(scale);
		CCSprite level21sprite = Utilities.createLevelSprite(21, level21, true);
		CCSprite level21sprite_selected = Utilities.createLevelSprite(21, level21, false);
		CCMenuItemSprite level21item = CCMenuItemSprite.item(level21sprite, level21sprite_selected, this, "level21Callback");	
		level21item.setScale(scale);
		CCSprite level29sprite = Utilities.createLevelSprite(29, level29, true);
		CCSprite level29sprite_selected = Utilities.createLevelSprite(29, level29, false);
		CCMenuItemSprite level29item = CCMenuItemSprite.item(level29sprite, level29sprite_selected, this, "level29Callback");	
		level29item.setScale(scale);
		CCSprite level37sprite = Utilities.createLevelSprite(37, level37, true);
		CCSprite level37sprite_selected = Utilities.createLevelSprite(37, level37, false);
		CCMenuItemSprite level37item = CCMenuItemSprite.item(level37sprite, level37sprite_selected, this, "level37Callback");	
		level37item.setScale(scale);
			
		// Column 6 holds levels 6, 14, 22, 30 and 38.
		CCSprite level06sprite = Utilities.createLevelSprite(6, level6, true);
		CCSprite level06sprite_selected = Utilities.createLevelSprite(6, level6, false);
		CCMenuItemSprite level06item = CCMenuItemSprite.item(level06sprite, level06sprite_selected, this, "level06Callback");	
		level06item.setScale(scale);
		CCSprite level14sprite = Utilities.createLevelSprite(14, level14, true);
		CCSprite level14sprite_selected = Utilities.createLevelSprite(14, level14, false);
		CCMenuItemSprite level14item = CCMenuItemSprite.item(level14sprite, level14sprite_selected, this, "level14Callback");	
		level14item.setScale(scale);
		CCSprite level22sprite = Utilities.createLevelSprite(22, level22, true);
		CCSprite level22sprite_selected = Utilities.createLevelSprite(22, level22, false);
		CCMenuItemSprite level22item = CCMenuItemSprite.item(level22sprite, level22sprite_selected, this, "level22Callback");	
		level22item.setScale(scale);
		CCSprite level30sprite = Utilities.createLevelSprite(30, level30, true);
		CCSprite level30sprite_selected = Utilities.createLevelSprite(30, level30, false);
		CCMenuItemSprite level30item = CCMenuItemSprite.item(level30sprite, level30sprite_selected, this, "level30Callback");	
		level30item.setScale(scale);
		CCSprite level38sprite = Utilities.createLevelSprite(38, level38, true);
		CCSprite level38sprite_selected = Utilities.createLevelSprite(38, level38, false);
		CCMenuItemSprite level38item = CCMenuItemSprite.item(level38sprite, level38sprite_selected, this, "level38Callback");	
		level38item.setScale(scale);
			
		// Column 7 holds levels 7, 15, 23, 31 and 39.
		CCSprite level07sprite = Utilities.createLevelSprite(7, level7, true);
		CCSprite level07sprite_selected = Utilities.createLevelSprite(7, level7, false);
		CCMenuItemSprite level07item = CCMenuItemSprite.item(level07sprite, level07sprite_selected, this, "level07Callback");	
		level07item.setScale(scale);
		CCSprite level15sprite = Utilities.createLevelSprite(15, level15, true);
		CCSprite level15sprite_selected = Utilities.createLevelSprite(15, level15, false);
		CCMenuItemSprite level15item = CCMenuItemSprite.item(level15sprite, level15sprite_selected, this, "level15Callback");	
		level15item.setScale(scale);
		CCSprite level23sprite = Utilities.createLevelSprite(23, level23, true);
		CCSprite level23sprite_selected = Utilities.createLevelSprite(23, level23, false);
		CCMenuItemSprite level23item = CCMenuItemSprite.item(level23sprite, level23sprite_selected, this, "level23Callback");	
		level23item.setScale(scale);
		CCSprite level31sprite = Utilities.createLevelSprite(31, level31, true);
		CCSprite level31sprite_selected = Utilities.createLevelSprite(31, level31, false);
		CCMenuItemSprite level31item = CCMenuItemSprite.item(level31sprite, level31sprite_selected, this, "level31Callback");	
		level31item.setScale(scale);
		CCSprite level39sprite = Utilities.createLevelSprite(39, level39, true);
		CCSprite level39sprite_selected = Utilities.createLevelSprite(39, level39, false);
		CCMenuItemSprite level39item = CCMenuItemSprite.item(level39sprite, level39sprite_selected, this, "level39Callback");	
		level39item.setScale(scale);
			
		// Column 8 holds levels 8, 16, 24, 32 and 40; level 40 is the bottom-right button, since
		// (40-1) mod 8 = 7 and (40-1)/8 = 4 place it in column 8, row 5.
		CCSprite level08sprite = Utilities.createLevelSprite(8, level8, true);
		CCSprite level08sprite_selected = Utilities.createLevelSprite(8, level8, false);
		CCMenuItemSprite level08item = CCMenuItemSprite.item(level08sprite, level08sprite_selected, this, "level08Callback");	
		level08item.setScale(scale);
		CCSprite level16sprite = Utilities.createLevelSprite(16, level16, true);
		CCSprite level16sprite_selected = Utilities.createLevelSprite(16, level16, false);
		CCMenuItemSprite level16item = CCMenuItemSprite.item(level16sprite, level16sprite_selected, this, "level16Callback");	
		level16item.setScale(scale);
		CCSprite level24sprite = Utilities.createLevelSprite(24, level24, true);
		CCSprite level24sprite_selected = Utilities.createLevelSprite(24, level24, false);
		CCMenuItemSprite level24item = CCMenuItemSprite.item(level24sprite, level24sprite_selected, this, "level24Callback");	
		level24item.setScale(scale);
		CCSprite level32sprite = Utilities.createLevelSprite(32, level32, true);
		CCSprite level32sprite_selected = Utilities.createLevelSprite(32, level32, false);
		CCMenuItemSprite level32item = CCMenuItemSprite.item(level32sprite, level32sprite_selected, this, "level32Callback");	
		level32item.setScale(scale);
		CCSprite level40sprite = Utilities.createLevelSprite(40, level40, true);
		CCSprite level40sprite_selected = Utilities.createLevelSprite(40, level40, false);
		CCMenuItemSprite level40item = CCMenuItemSprite.item(level40sprite, level40sprite_selected, this, "level40Callback");	
		// Each of the forty items must be listed in exactly one of the column menus below, or it
		// will never be added to the scene and can never be tapped.
		level40item.setScale(scale);
			
		// The order of arguments decides the order from top to bottom, so swapping two items here
		// would swap their places on screen without changing which level they start.
		CCMenu col1 = CCMenu.menu(level01item, level09item, level17item, level25item, level33item);
		// Column centres step by one scaled item width from -3.5 to +3.5 widths about the screen
		// centre; with a 480-pixel width, 50-pixel items and scale 1, col1 is at x = 65 and col8
		// at x = 415.
		col1.setPosition(CGPoint.ccp(winSize.width*0.5f - level01sprite.getContentSize().width*scale*(3.5f), winSize.height*0.44f));
		// A padding of 0 stacks the five items edge to edge, centred on the menu position, so the
		// grid's middle row sits at 44% of the screen height.
		col1.alignItemsVertically(0.0f);
		// Z-order 30 keeps the grid above the background and below the title.
		addChild(col1, 30);

		CCMenu col2 = CCMenu.menu(level02item, level10item, level18item, level26item, level34item);
		// Column 2 is one scaled width to the right of column 1, so adjacent buttons touch with no
		// horizontal gap.
		col2.setPosition(CGPoint.ccp(winSize.width*0.5f - level02sprite.getContentSize().width*scale*(2.5f), winSize.height*0.44f));
		col2.alignItemsVertically(0.0f);
		addChild(col2, 30);
		
		CCMenu col3 = CCMenu.menu(level03item, level11item, level19item, level27item, level35item);
		// From this column on, the width of level02sprite sets the step, so the spacing assumes
		// every level sprite has the same content width as that one.
		col3.setPosition(CGPoint.ccp(winSize.width*0.5f - level02sprite.getContentSize().width*scale*(1.5f), winSize.height*0.44f));
		col3.alignItemsVertically(0.0f);
		addChild(col3, 30);
		
		CCMenu col4 = CCMenu.menu(level04item, level12item, level20item, level28item, level36item);
		// Columns 4 and 5 sit at -0.5 and +0.5 widths, so the screen centre falls on the border
		// between them and the eight columns are symmetric.
		col4.setPosition(CGPoint.ccp(winSize.width*0.5f - level02sprite.getContentSize().width*scale*(0.5f), winSize.height*0.44f));
		col4.alignItemsVertically(0.0f);
		addChild(col4, 30);
		
		CCMenu col5 = CCMenu.menu(level05item, level13item, level21item, level29item, level37item);
		// Column 5 mirrors column 4 across the centre; with the 480-pixel example it is at x = 265
		// against column 4 at x = 215.
		col5.setPosition(CGPoint.ccp(winSize.width*0.5f + level02sprite.getContentSize().width*scale*(0.5f), winSize.height*0.44f));
		col5.alignItemsVertically(0.0f);
		addChild(col5, 30);
		
		CCMenu col6 = CCMenu.menu(level06item, level14item, level22item, level30item, level38item);
		// Column 6 mirrors column 3 at +1.5 widths.
		col6.setPosition(CGPoint.ccp(winSize.width*0.5f + level02sprite.getContentSize().width*scale*(1.5f), winSize.height*0.44f));
		col6.alignItemsVertically(0.0f);
		addChild(col6, 30);
		
		CCMenu col7 = CCMenu.menu(level07item, level15item, level23item, level31item, level39item);
		// Column 7 mirrors column 2 at +2.5 widths.
		col7.setPosition(CGPoint.ccp(winSize.width*0.5f + level02sprite.getContentSize().width*scale*(2.5f), winSize.height*0.44f));
		col7.alignItemsVertically(0.0f);
		addChild(col7, 30);
		
		CCMenu col8 = CCMenu.menu(level08item, level16item, level24item, level32item, level40item);
		// Column 8 mirrors column 1 at +3.5 widths, so the whole grid spans eight item widths
		// centred on the screen.
		col8.setPosition(CGPoint.ccp(winSize.width*0.5f + level02sprite.getContentSize().width*scale*(3.5f), winSize.height*0.44f));
		col8.alignItemsVertically(0.0f);
		// All eight column menus share the same height and vertical alignment, so items at the
		// same index line up across columns as one row.
		addChild(col8, 30);
	}
	
	//---------------------------------------------------------------------------------------------------------
	// Back Callback function.
	//---------------------------------------------------------------------------------------------------------
	//This function handles the back arrow button. The function checks the mega setting and behaves accordingly:
	//mega 0 goes to the mega menu scene, mega 1 goes to the game menu scene, and any other value goes
	//to the generic menu scene.
	public void backCallback(Object sender) {
		//Go back to the previous menu scene.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Each branch below assigns newScene exactly once, so it is always set before
		// replaceScene.
		CCScene newScene;
		
		// The same mega value that chose the title set and the key prefix chooses the return
		// target; negative values fall through to the generic menu, while for the title they count
		// as below 2.
		if (Settings.getSettings().getMega() == 0) 
		{
			// The loading scene is built with only a target; nothing about the current pack or
			// level is passed to it.
			newScene = new LoadingScene(TargetScenes.TargetSceneMegaMenuScene);
		}
		else 
		{
			// Mega 1 shares the play titles and unprefixed keys with mega 0 but returns to a
			// different menu than mega 0.
			if (Settings.getSettings().getMega() == 1) 
			{
				newScene = new LoadingScene(TargetScenes.TargetSceneGameMenuScene);
			}
			else 
			{
				// Every mega of 2 or more, the values that use the puzzle titles and prefixed
				// keys, returns to the generic menu.
				newScene = new LoadingScene(TargetScenes.TargetSceneGenericMenuScene);
			}
		}
		
		// The click sound is started before the scene swap, so it plays during the change rather
		// than being cut off by it.
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}
	
	//---------------------------------------------------------------------------------------------------------
	// Level-Specific Callback Functions.
	//---------------------------------------------------------------------------------------------------------
	//The following 40 functions are hardcoded in each one of the menuItems (buttons) representing the levels.
	//The functions determine what level to play, then loads the GamePlayScene to load the level.

	public void level01Callback(Object sender) {
		//Go to level 1 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// The chosen level is stored in Settings before the loading scene is created, so anything
		// that later reads the level from Settings sees 1, the top-left button of col1.
		Settings.getSettings().setLevel(1);
		// LoadingScene takes only the target; the level travels through Settings, so setLevel must
		// stay before replaceScene.
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		// replaceScene hands control to the loading scene, so no reference to this scene is kept.
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level02Callback(Object sender) {
		//Go to level 2 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 2 is the top button of col2; the number set here matches the "-2correct" key read
		// for that button.
		Settings.getSettings().setLevel(2);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level03Callback(Object sender) {
		//Go to level 3 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 3 is the top button of col3; the value matches the level number passed to
		// createLevelSprite for that button.
		Settings.getSettings().setLevel(3);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level04Callback(Object sender) {
		//Go to level 4 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 4 is the top button of col4, just left of the screen centre.
		Settings.getSettings().setLevel(4);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level05Callback(Object sender) {
		//Go to level 5 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 5 is the top button of col5, just right of the screen centre.
		Settings.getSettings().setLevel(5);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level06Callback(Object sender) {
		//Go to level 6 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 6 is the top button of col6; its stored result comes from the "-6correct" key.
		Settings.getSettings().setLevel(6);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level07Callback(Object sender) {
		//Go to level 7 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 7 is the top button of col7.
		Settings.getSettings().setLevel(7);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level08Callback(Object sender) {
		//Go to level 8 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 8 is the top-right button, ending the first row of eight.
		Settings.getSettings().setLevel(8);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level09Callback(Object sender) {
		//Go to level 9 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 9 is the second button down in col1, starting the second row because (9-1)/8 = 1.
		Settings.getSettings().setLevel(9);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level10Callback(Object sender) {
		//Go to level 10 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 10 is the second button in col2; it is set as 10 here and read from "-10correct",
		// so button, key and level stay in step.
		Settings.getSettings().setLevel(10);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level11Callback(Object sender) {
		//Go to level 11 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 11 is the second button in col3, since (11-1) mod 8 = 2.
		Settings.getSettings().setLevel(11);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level12Callback(Object sender) {
		//Go to level 12 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 12 is the second button in col4.
		Settings.getSettings().setLevel(12);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level13Callback(Object sender) {
		//Go to level 13 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 13 is the second button in col5.
		Settings.getSettings().setLevel(13);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level14Callback(Object sender) {
		//Go to level 14 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 14 is the second button in col6.
		Settings.getSettings().setLevel(14);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level15Callback(Object sender) {
		//Go to level 15 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 15 is the second button in col7.
		Settings.getSettings().setLevel(15);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level16Callback(Object sender) {
		//Go to level 16 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 16 is the last button of the second row, second from the top in col8.
		Settings.getSettings().setLevel(16);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level17Callback(Object sender) {
		//Go to level 17 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 17 is the middle button of col1, the one centred at 44% of the screen height.
		Settings.getSettings().setLevel(17);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level18Callback(Object sender) {
		//Go to level 18 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 18 is the middle button of col2.
		Settings.getSettings().setLevel(18);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level19Callback(Object sender) {
		//Go to level 19 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 19 is the middle button of col3, since (19-1)/8 = 2 gives the third row.
		Settings.getSettings().setLevel(19);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level20Callback(Object sender) {
		//Go to level 20 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 20 is the middle button of col4.
		Settings.getSettings().setLevel(20);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level21Callback(Object sender) {
		//Go to level 21 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 21 is the middle button of col5.
		Settings.getSettings().setLevel(21);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level22Callback(Object sender) {
		//Go to level 22 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 22 is the middle button of col6.
		Settings.getSettings().setLevel(22);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level23Callback(Object sender) {
		//Go to level 23 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 23 is the middle button of col7.
		Settings.getSettings().setLevel(23);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level24Callback(Object sender) {
		//Go to level 24 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 24 ends the third row as the middle button of col8.
		Settings.getSettings().setLevel(24);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level25Callback(Object sender) {
		//Go to level 25 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 25 is the fourth button in col1, starting the fourth row.
		Settings.getSettings().setLevel(25);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level26Callback(Object sender) {
		//Go to level 26 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 26 is the fourth button in col2.
		Settings.getSettings().setLevel(26);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level27Callback(Object sender) {
		//Go to level 27 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 27 is the fourth button in col3, since (27-1) mod 8 = 2 and (27-1)/8 = 3.
		Settings.getSettings().setLevel(27);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level28Callback(Object sender) {
		//Go to level 28 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 28 is the fourth button in col4.
		Settings.getSettings().setLevel(28);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level29Callback(Object sender) {
		//Go to level 29 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 29 is the fourth button in col5.
		Settings.getSettings().setLevel(29);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level30Callback(Object sender) {
		//Go to level 30 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 30 is the fourth button in col6.
		Settings.getSettings().setLevel(30);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level31Callback(Object sender) {
		//Go to level 31 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 31 is the fourth button in col7.
		Settings.getSettings().setLevel(31);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level32Callback(Object sender) {
		//Go to level 32 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 32 ends the fourth row as the fourth button in col8.
		Settings.getSettings().setLevel(32);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level33Callback(Object sender) {
		//Go to level 33 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 33 is the bottom-left button, starting the fifth and last row.
		Settings.getSettings().setLevel(33);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level34Callback(Object sender) {
		//Go to level 34 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 34 is the bottom button of col2.
		Settings.getSettings().setLevel(34);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level35Callback(Object sender) {
		//Go to level 35 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 35 is the bottom button of col3.
		Settings.getSettings().setLevel(35);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level36Callback(Object sender) {
		//Go to level 36 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 36 is the bottom button of col4.
		Settings.getSettings().setLevel(36);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level37Callback(Object sender) {
		//Go to level 37 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 37 is the bottom button of col5.
		Settings.getSettings().setLevel(37);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level38Callback(Object sender) {
		//Go to level 38 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 38 is the bottom button of col6.
		Settings.getSettings().setLevel(38);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level39Callback(Object sender) {
		//Go to level 39 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 39 is the bottom button of col7.
		Settings.getSettings().setLevel(39);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}

	public void level40Callback(Object sender) {
		//Go to level 40 in the current pack.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		// Level 40 is the bottom-right button and the highest level this scene can set; its result
		// is read from the "-40correct" key.
		Settings.getSettings().setLevel(40);
		CCScene newScene = new LoadingScene(TargetScenes.TargetSceneGamePlayScene);
		CCDirector.sharedDirector().replaceScene(newScene);
			
	}
	
	//No member variables in this scene.
}

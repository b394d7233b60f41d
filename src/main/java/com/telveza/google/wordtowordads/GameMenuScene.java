/*
 * Builds the selection screen for the first mega pack: a background, a back arrow, a title, an
 * optional buy button for the all-packs bundle and ten pack buttons (packs 2 to 11) split across
 * two columns. While the scene is built, each pack button's look and price text depend on whether
 * the shared Settings singleton reports that pack, the all-packs product or the all-mega-packs
 * product as unlocked. Taps run the named callbacks, which check the same products again at tap
 * time. An unlocked pack is stored as the current pack and the game level is opened through
 * LoadingScene. If the product cannot be bought, the tap shows a dialog on the Android UI thread.
 */
package com.telveza.google.wordtowordads;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameMenuScene extends CCScene {	
	
	/**
	 * Menu items for packs 2 to 11, assigned once in the constructor. The even-numbered ones go
	 * into the left column and the odd-numbered ones into the right column.
	 */
	private CCMenuItemSprite pack02item;
	private CCMenuItemSprite pack03item;
	private CCMenuItemSprite pack04item;
	private CCMenuItemSprite pack05item;
	private CCMenuItemSprite pack06item;
	private CCMenuItemSprite pack07item;
	private CCMenuItemSprite pack08item;
	private CCMenuItemSprite pack09item;
	private CCMenuItemSprite pack10item;
	private CCMenuItemSprite pack11item;
	/**
	 * Stays null when the all-packs product is already unlocked, because the constructor only
	 * creates the buy button in the locked case.
	 */
	private CCMenuItemSprite allmegaitem;

	/**
	 * The whole screen is assembled here in one pass. The Settings answers are read at
	 * construction time, so a button's unlocked look is fixed until the scene is built again,
	 * while the callbacks below read Settings afresh.
	 */
	protected GameMenuScene() {		
		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
		CGSize winSize = CCDirector.sharedDirector().displaySize();		
		// One global scale factor from Settings is applied to every sprite and menu item, and it
		// also scales the spacing and offsets used below.
		float scale = Settings.getSettings().getScale();

		CCSprite background = CCSprite.sprite("background_wide.png");
		background.setScale(scale);
		// The background is centred on the display and added at z-order 10, which keeps it beneath
		// the menus (30) and the title (40).
		background.setPosition(CGPoint.ccp(winSize.width/2.0f, winSize.height/2.0f));
		this.addChild(background, 10);		
		
		// Back Button		
		CCSprite backsprite = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		// Two separate sprites are built from the same frame because a cocos2d node can have only
		// one parent. The selected copy is tinted gray so the button darkens while pressed.
		CCSprite backsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		backsprite_selected.setColor(ccColor3B.ccGRAY);
		// CCMenuItemSprite locates the handler by the name "backCallback". Renaming the public
		// method, or changing its single Object parameter, breaks the tap without any compile
		// error.
		CCMenuItemSprite backitem = CCMenuItemSprite.item(backsprite,
				backsprite_selected, this,
				"backCallback");
		backitem.setScale(scale);		
		CCMenu backmenu = CCMenu.menu(backitem);
		// The menu is inset from the top-left corner by three quarters of the scaled arrow size.
		// For example, a 64-pixel arrow at scale 1.5 on a 480-high display lands at (72, 408).
		backmenu.setPosition(CGPoint.ccp(
				backsprite.getContentSize().width * scale * 0.75f,
				winSize.height - backsprite.getContentSize().height * scale * 0.75f));		
		this.addChild(backmenu, 30);

		// Title
		CCSprite title = CCSprite.sprite(frameCache.getSpriteFrame("mega_pack_1.png"));
		title.setScale(scale);
		// The title is centred horizontally at 91.5% of the display height. On a 480-high display
		// that is y 439.2.
		title.setPosition(CGPoint.ccp(winSize.width / 2.0f,	winSize.height * 0.915f));		
		this.addChild(title, 40);		
		
		// Pack buttons are drawn smaller than the global scale. At scale 2.0 each pack item gets
		// 2.0 × 0.825 = 1.65.
		float buttonScale = 0.825f;
	
	
		// Mega Pack 1 purchase button
		if (!Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks")) {
			// The caption uses size 20 and the price line uses 20 × 1.4 = 28, so the price reads
			// larger than the caption.
			float megafontSize = 20;
			
			CCSprite allmegaup = CCSprite.sprite(frameCache.getSpriteFrame("buy_onemega.png"));
			// Each label box is as wide as the button and half its height. The text is centred
			// inside that box, so long captions wrap inside the button's width.
			CCLabel megauplabel = CCLabel.makeLabel("BUY MEGA PACK 1",  
		            CGSize.make(allmegaup.getContentSize().width, allmegaup.getContentSize().height * 0.5f),
		    		CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize);
			megauplabel.setColor(ccColor3B.ccc3(255, 255, 255));		
			// Labels are children of the button sprite, so their positions are in the sprite's own
			// coordinates. The caption is centred at 55% of the sprite height and the price at
			// 30%, which stacks the price below the caption.
			megauplabel.setPosition(CGPoint.ccp(allmegaup.getContentSize().width * 0.5f, allmegaup.getContentSize().height * 0.55f));			
			allmegaup.addChild(megauplabel, 1100);
			
			// The price text comes from Settings for the all-packs product ID, so the button shows
			// whatever string Settings holds for it.
			CCLabel megauplabel3 = CCLabel.makeLabel(Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.allpacks"),  
		            CGSize.make(allmegaup.getContentSize().width, allmegaup.getContentSize().height * 0.5f),
		    		CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize * 1.4f);
			megauplabel3.setColor(ccColor3B.ccc3(255, 255, 255));		
			megauplabel3.setPosition(CGPoint.ccp(allmegaup.getContentSize().width * 0.5f, allmegaup.getContentSize().height * 0.3f));			
			allmegaup.addChild(megauplabel3, 1100);
			
						
			// The pressed-state sprite repeats the same layout with labels drawn at 200 gray
			// instead of white, so the whole button dims while touched.
			CCSprite allmegadn = CCSprite.sprite(frameCache.getSpriteFrame("buy_onemega.png"));
			CCLabel megadnlabel = CCLabel.makeLabel("BUY MEGA PACK 1",  
		            CGSize.make(allmegaup.getContentSize().width, allmegaup.getContentSize().height * 0.5f),
		    		CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize);
			megadnlabel.setColor(ccColor3B.ccc3(200, 200, 200));		
			megadnlabel.setPosition(CGPoint.ccp(allmegadn.getContentSize().width * 0.5f, allmegadn.getContentSize().height * 0.55f));
			allmegadn.addChild(megadnlabel, 1100);
			// setColor tints only this sprite's own texture. That is why the child labels are
			// given their dimmer color separately above.
			allmegadn.setColor(ccColor3B.ccGRAY);
		
			CCLabel megadnlabel3 = CCLabel.makeLabel(Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.allpacks"),  
		            CGSize.make(allmegadn.getContentSize().width, allmegadn.getContentSize().height * 0.5f),
		    		CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize * 1.4f);
			megadnlabel3.setColor(ccColor3B.ccc3(200, 200, 200));		
			megadnlabel3.setPosition(CGPoint.ccp(allmegadn.getContentSize().width * 0.5f, allmegadn.getContentSize().height * 0.3f));			
			allmegadn.addChild(megadnlabel3, 1100);
									
			// The handler is looked up by the name "mega1Callback", so that method name must stay
			// in step with this string.
			allmegaitem = CCMenuItemSprite.item(allmegaup, allmegadn, this, "mega1Callback");
			allmegaitem.setScale(scale);
			CCMenu allmegamenu = CCMenu.menu(allmegaitem);
			// The menu's centre is placed near the top-right corner. On an 800×480 display that is
			// (680, 456), which is across from the back arrow.
			allmegamenu.setPosition(CGPoint.ccp(winSize.width * 0.85f, winSize.height * 0.95f));
			// The menu holds a single item, so the horizontal alignment padding has no neighbour
			// to separate.
			allmegamenu.alignItemsHorizontally(45.0f * scale);
			this.addChild(allmegamenu, 30);						
		}
	
		// Each pack block below follows the same pattern. The pack counts as unlocked if its own
		// product, the all-packs product or the all-mega-packs product is unlocked, and the
		// matching normal and pressed sprites are then built by Utilities.createPackSprite.
		CCSprite pack2up;
		CCSprite pack2dn;
		// Pack #2
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack02") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
      	    // In the unlocked branch the price argument is a fixed literal rather than a value
      	    // read from Settings. The two calls differ only in the third flag, which separates the
      	    // normal sprite from the pressed sprite.
      	    pack2up = Utilities.createPackSprite("Fun", true, true, true, "$0.99");
      	    pack2dn = Utilities.createPackSprite("Fun", true, false, true, "$0.99");	
	    } else {      	    
	    	// In the locked branch the displayed price is read from Settings for this pack's own
	    	// product ID.
	    	pack2up = Utilities.createPackSprite("Fun", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack02"));
	    	pack2dn = Utilities.createPackSprite("Fun", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack02"));	    	
		}
		// The item dispatches to pack02Callback by name. Each later block passes its own matching
		// callback name.
		pack02item = CCMenuItemSprite.item(pack2up, pack2dn,this, "pack02Callback");		
		// Every pack item gets the reduced scale × buttonScale so that five items fit in each
		// column.
		pack02item.setScale(scale * buttonScale);
		


		// Pack #3
		CCSprite pack3up;
		CCSprite pack3dn;
		// The unlocked test for pack 3 uses the same three products as pack 2, with the
		// pack-specific ID swapped in.
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack03") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack3up = Utilities.createPackSprite("Happy", true, true, true, "$0.99");
			pack3dn = Utilities.createPackSprite("Happy", true, false, true,"$0.99");
		} else {
			pack3up = Utilities.createPackSprite("Happy", true, true, false,Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack03"));
			pack3dn = Utilities.createPackSprite("Happy", true, false, false,Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack03"));
		}
		pack03item = CCMenuItemSprite.item(pack3up, pack3dn, this,"pack03Callback");		
		pack03item.setScale(scale * buttonScale);

		// Pack #4
		CCSprite pack4up;
		CCSprite pack4dn;
		// The unlocked test for pack 4 follows the same rule: its own product, all packs or all
		// mega packs.
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack04") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack4up = Utilities.createPackSprite("Cool", true, true, true, "$0.99");
			pack4dn = Utilities.createPackSprite("Cool", true, false, true, "$0.99");
		} else {
			pack4up = Utilities.createPackSprite("Cool", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack04"));
			pack4dn = Utilities.createPackSprite("Cool", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack04"));
		}		
		pack04item = CCMenuItemSprite.item(pack4up, pack4dn, this,"pack04Callback");		
		pack04item.setScale(scale * buttonScale);						

		// Pack #5
		CCSprite pack5up;
		CCSprite pack5dn;
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack05") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack5up = Utilities.createPackSprite("Joy", true, true, true, "$0.99");
			pack5dn = Utilities.createPackSprite("Joy", true, false, true, "$0.99");
		} else {
			pack5up = Utilities.createPackSprite("Joy", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack05"));
			pack5dn = Utilities.createPackSprite("Joy", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack05"));
		}		
		pack05item = CCMenuItemSprite.item(pack5up, pack5dn, this,"pack05Callback");		
		pack05item.setScale(scale * buttonScale);					

		// Pack #6
		CCSprite pack6up;
		CCSprite pack6dn;
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack06") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack6up = Utilities.createPackSprite("Nails", true, true, true, "$0.99");
			pack6dn = Utilities.createPackSprite("Nails", true, false, true, "$0.99");
		} else {
			pack6up = Utilities.createPackSprite("Nails", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack06"));
			pack6dn = Utilities.createPackSprite("Nails", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack06"));
		}		
		pack06item = CCMenuItemSprite.item(pack6up, pack6dn, this,"pack06Callback");		
		pack06item.setScale(scale * buttonScale);			

		// Pack #7
		CCSprite pack7up;
		CCSprite pack7dn;
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack07") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack7up = Utilities.createPackSprite("Steel", true, true, true, "$0.99");
			pack7dn = Utilities.createPackSprite("Steel", true, false, true, "$0.99");
		} else {
			pack7up = Utilities.createPackSprite("Steel", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack07"));
			pack7dn = Utilities.createPackSprite("Steel", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack07"));
		}		
		pack07item = CCMenuItemSprite.item(pack7up, pack7dn, this,"pack07Callback");		
		pack07item.setScale(scale * buttonScale);					

		// Pack #8
		CCSprite pack8up;
		CCSprite pack8dn;
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack08") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack8up = Utilities.createPackSprite("Balance", true, true, true, "$0.99");
			pack8dn = Utilities.createPackSprite("Balance", true, false, true, "$0.99");
		} else {
			pack8up = Utilities.createPackSprite("Balance", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack08"));
			pack8dn = Utilities.createPackSprite("Balance", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack08"));
		}		
		pack08item = CCMenuItemSprite.item(pack8up, pack8dn, this,"pack08Callback");		
		pack08item.setScale(scale * buttonScale);				
				
		// Pack #9
		CCSprite pack9up;
		CCSprite pack9dn;
		// Pack 9 follows the same pattern, with a label string longer than the one-word labels of
		// the earlier packs.
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack09") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack9up = Utilities.createPackSprite("Synonyms Only", true, true, true, "$0.99");
			pack9dn = Utilities.createPackSprite("Synonyms Only", true, false, true, "$0.99");
		} else {
			pack9up = Utilities.createPackSprite("Synonyms Only", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack09"));
			pack9dn = Utilities.createPackSprite("Synonyms Only", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack09"));
		}		
		pack09item = CCMenuItemSprite.item(pack9up, pack9dn, this,"pack09Callback");		
		pack09item.setScale(scale * buttonScale);					
		
		// Pack #10
		CCSprite pack10up;
		CCSprite pack10dn;
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack10") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack10up = Utilities.createPackSprite("Antonyms Only", true, true, true, "$0.99");
			pack10dn = Utilities.createPackSprite("Antonyms Only", true, false, true, "$0.99");
		} else {
			pack10up = Utilities.createPackSprite("Antonyms Only", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack10"));
			pack10dn = Utilities.createPackSprite("Antonyms Only", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack10"));
		}		
		pack10item = CCMenuItemSprite.item(pack10up, pack10dn, this,"pack10Callback");		
		pack10item.setScale(scale * buttonScale);						
		
		// Pack #11
		CCSprite pack11up;
		CCSprite pack11dn;
		// Pack 11 is the last block. Its item completes the right column.
		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack11") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			pack11up = Utilities.createPackSprite("Seesaw", true, true, true, "$0.99");
			pack11dn = Utilities.createPackSprite("Seesaw", true, false, true, "$0.99");
		} else {
			pack11up = Utilities.createPackSprite("Seesaw", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack11"));
			pack11dn = Utilities.createPackSprite("Seesaw", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.pack11"));
		}		
		pack11item = CCMenuItemSprite.item(pack11up, pack11dn, this,"pack11Callback");		
		pack11item.setScale(scale * buttonScale);								
		
						
		// The left column holds the even packs 2, 4, 6, 8 and 10, listed from top to bottom. It is
		// centred at 30% of the width and 42.5% of the height, which on an 800×480 display is
		// (240, 204).
		CCMenu leftcolumn = CCMenu.menu(pack02item, pack04item, pack06item, pack08item, pack10item);
		leftcolumn.setPosition(CGPoint.ccp(winSize.width * 0.3f, winSize.height * 0.425f));
		// alignItemsVertically stacks the items around the menu's centre with a gap of 3 × scale
		// between them. At scale 2 that gap is 6.
		leftcolumn.alignItemsVertically(3.0f * scale);
		this.addChild(leftcolumn, 30);
		
		// The right column holds the odd packs 3, 5, 7, 9 and 11 at 70% of the width, which is x
		// 560 on an 800-wide display. It shares the same height and gap as the left column, so the
		// rows line up.
		CCMenu rightcolumn = CCMenu.menu(pack03item, pack05item, pack07item, pack09item, pack11item);
		rightcolumn.setPosition(CGPoint.ccp(winSize.width * 0.7f, winSize.height * 0.425f));
		rightcolumn.alignItemsVertically(3.0f * scale);
		this.addChild(rightcolumn, 30);		
	}	
	
	// Back button callback	
	public void backCallback(Object sender) {	
		// The click sound is started before the scene change so that every tap gives feedback.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);					
		// Going back goes through LoadingScene, which is told to open the mega menu scene.
		// replaceScene swaps out the current scene rather than pushing on top of it, so this menu
		// is not kept on the stack.
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMegaMenuScene);												
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * The unlocked state is checked again here instead of being read from the look fixed at
	 * construction. If Settings reports a newly unlocked product, the tap already works even
	 * though the button still shows its old look.
	 */
	public void pack02Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack02") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			// The chosen pack number is written into the shared Settings before the loading scene
			// is created, so the pack choice is already stored when the level scene is requested.
			Settings.getSettings().setPack(2);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack02")) {
			// The dialog appears only when Settings reports that this pack's product cannot be
			// bought.
			iapPopup();
		}
	}

	/**
	 * Same flow as pack02Callback, with product pack03 and pack number 3.
	 */
	public void pack03Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack03") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			// Storing 3 here must match the pack shown on this button.
			Settings.getSettings().setPack(3);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack03")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 4. The number passed to setPack matches the product suffix.
	 */
	public void pack04Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack04") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(4);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack04")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 5.
	 */
	public void pack05Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack05") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(5);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack05")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 6.
	 */
	public void pack06Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack06") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(6);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack06")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 7.
	 */
	public void pack07Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack07") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(7);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack07")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 8.
	 */
	public void pack08Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack08") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(8);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack08")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 9.
	 */
	public void pack09Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack09") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(9);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack09")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 10. Its product ID and setPack value both use 10.
	 */
	public void pack10Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack10") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(10);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack10")) {
			iapPopup();
		}
	}

	/**
	 * Same flow for pack 11, the last of the ten pack buttons.
	 */
	public void pack11Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.pack11") || 
				Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allpacks") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setPack(11);
		    CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		    CCDirector.sharedDirector().replaceScene(scene);
		} else if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.pack11")) {
			iapPopup();
		}
	}

	/**
	 * Handles the bundle buy button, which exists only while the all-packs product is locked. It
	 * plays the click sound and shows the dialog when Settings reports that the all-packs product
	 * cannot be bought.
	 */
	public void mega1Callback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		if (!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.allpacks")) {
			iapPopup();
		} 
	}
	
	/**
	 * Android dialogs have to be created and shown on the UI thread, while cocos2d menu callbacks
	 * run on the game's rendering thread. The dialog is therefore built inside a Runnable posted
	 * with runOnUiThread.
	 */
	private void iapPopup() {
		// Show popup
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	// The builder uses the director's activity as its context, so the dialog appears
		    	// over the running game activity.
		    	AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
		    	// setCancelable(false) stops the back key and outside touches from closing the
		    	// dialog, so the Dismiss button is the only way out.
		    	builder.setTitle("In-App Purchasing")
		    	       .setMessage("Sorry, In-App Purchasing is not available.")
		    	       .setCancelable(false)
		    	       .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
		    	           // Dismissing plays the same click sound as the game buttons and then
		    	           // cancels the dialog.
		    	           public void onClick(DialogInterface dialog, int id) {	    	        	   
		    	        	    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);		    	        	    
		    	                dialog.cancel();
		    	           }
		    	       });
		    	// The dialog is created and shown inside the same Runnable, so both steps happen
		    	// on the UI thread.
		    	AlertDialog alert = builder.create();
		    	alert.show();
		    }
		});		
	}
	
}

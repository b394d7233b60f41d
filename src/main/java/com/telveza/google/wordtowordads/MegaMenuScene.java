/*
 * Builds and runs the pack-selection screen: a background, a back arrow, a title, one free pack,
 * six mega packs and, while the all-packs purchase is still locked, a buy-all button. The
 * constructor asks the shared Settings singleton which purchase IDs are unlocked. It draws each
 * mega pack either in its unlocked style or in a locked style that shows the store price. Every
 * button callback plays a click, and the navigation callbacks write the chosen mega number (and,
 * for the free pack, the pack number) into Settings before replacing this scene with a
 * LoadingScene aimed at the next screen. Tapping a locked pack or the buy-all button checks
 * purchase availability again and shows an Android alert through iapPopup when Settings reports it
 * unavailable.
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

/**
 * The whole layout is built once in the constructor. So the look of each button reflects the
 * purchase state when the scene was created, while the callbacks re-check that state on every tap.
 */
public class MegaMenuScene extends CCScene {

	private CCMenuItemSprite pack01item;
	private CCMenuItemSprite mega1item;
	private CCMenuItemSprite mega2item;
	private CCMenuItemSprite mega3item;
	private CCMenuItemSprite mega4item;
	private CCMenuItemSprite mega5item;
	private CCMenuItemSprite mega6item;

	/**
	 * Stays null when the all-packs ID is already unlocked, because the buy-all item is only
	 * created inside that branch of the constructor.
	 */
	private CCMenuItemSprite allmegaitem;
	
	protected MegaMenuScene() {
		
	    // getSpriteFrame looks frames up by name in the shared cache, so the back arrow, title and
	    // buy-all frames must already be loaded there before this scene is built.
	    CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

		CGSize winSize = CCDirector.sharedDirector().displaySize();
		// Every sprite and menu item is multiplied by this one factor, and so is the 45-point item
		// padding below, so spacing grows with the art.
		float scale = Settings.getSettings().getScale();

		// Background
		CCSprite background = CCSprite.sprite("background_wide.png");
		background.setScale(scale);
		background.setPosition(CGPoint.ccp(winSize.width/2, winSize.height/2));
		// Z order 10 keeps the background below the menus at 30 and the title at 40.
		addChild(background, 10);

		// Back
		
		// Textures
		CCSprite backsprite = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		// The selected state reuses the same frame tinted gray, so pressing darkens the arrow
		// instead of swapping art.
		CCSprite backsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		backsprite_selected.setColor(ccColor3B.ccGRAY);

		// Menu Item
		CCMenuItemSprite backitem = CCMenuItemSprite.item(backsprite, backsprite_selected, this, "backCallback");
		backitem.setScale(scale);
		
		// Menu
		CCMenu backmenu = CCMenu.menu(backitem);
		// The menu is inset from the top-left corner by three quarters of the scaled arrow size.
		// For example, a 64-point arrow at scale 1.5 is 96 points scaled, so the menu sits 72
		// points in from the left and 72 points below the top.
		backmenu.setPosition(CGPoint.ccp(backsprite.getContentSize().width * scale * 0.75f,	winSize.height - backsprite.getContentSize().height * scale * 0.75f));
		addChild(backmenu, 30);

		// Choose Pack

        CCSprite title = CCSprite.sprite(frameCache.getSpriteFrame("play_choosepack.png"));
		title.setScale(scale);
		title.setPosition(CGPoint.ccp(winSize.width/2, winSize.height * 0.915f));
		addChild(title, 40);

		// The buy-all button is only built while the all-packs ID is locked, so it is absent once
		// that purchase is unlocked.
		if(!Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {

			float megafontSize = 20.0f;

			CCSprite allmegaup = CCSprite.sprite(frameCache.getSpriteFrame("buy_allmega.png"));
			// Three labels are stacked inside the sprite. Each box spans the full sprite width and
			// half its height, centred at 75%, 50% and 25% of the height. For a 200-point-tall
			// sprite the centres sit at 150, 100 and 50 and each box is 100 tall, so neighbouring
			// boxes overlap by half. Z order 1100 keeps them above the sprite art.
			CCLabel megauplabel = CCLabel.makeLabel("BUY ALL", CGSize.make(allmegaup.getContentSize().width, allmegaup.getContentSize().height * 0.5f), CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize);
			megauplabel.setColor(ccColor3B.ccc3(255, 255, 255));		
			megauplabel.setPosition(CGPoint.ccp(allmegaup.getContentSize().width * 0.5f, allmegaup.getContentSize().height * 0.75f));
			allmegaup.addChild(megauplabel, 1100);
			CCLabel megauplabel2 = CCLabel.makeLabel("MEGA PACKS", CGSize.make(allmegaup.getContentSize().width, allmegaup.getContentSize().height * 0.5f), CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize);
			megauplabel2.setColor(ccColor3B.ccc3(255, 255, 255));		
			megauplabel2.setPosition(CGPoint.ccp(allmegaup.getContentSize().width * 0.5f, allmegaup.getContentSize().height * 0.5f));
			allmegaup.addChild(megauplabel2, 1100);
			// The third line shows the all-packs price from Settings at 1.4 times the base font
			// size, that is 28 instead of 20.
			CCLabel megauplabel3 = CCLabel.makeLabel(Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.allmegapacks"), CGSize.make(allmegaup.getContentSize().width, allmegaup.getContentSize().height * 0.5f), CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize * 1.4f);
			megauplabel3.setColor(ccColor3B.ccc3(255, 255, 255));		
			megauplabel3.setPosition(CGPoint.ccp(allmegaup.getContentSize().width * 0.5f, allmegaup.getContentSize().height * 0.25f));
			allmegaup.addChild(megauplabel3, 1100);

			// The pressed copy repeats the three labels in light gray (200, 200, 200). It also
			// tints the sprite itself gray, with each label's colour set on its own, so the whole
			// button dims when touched.
			CCSprite allmegadn = CCSprite.sprite(frameCache.getSpriteFrame("buy_allmega.png"));
			CCLabel megadnlabel = CCLabel.makeLabel("BUY ALL", CGSize.make(allmegadn.getContentSize().width, allmegadn.getContentSize().height * 0.5f), CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize);
			megadnlabel.setColor(ccColor3B.ccc3(200, 200, 200));		
			megadnlabel.setPosition(CGPoint.ccp(allmegadn.getContentSize().width * 0.5f, allmegadn.getContentSize().height * 0.75f));
			allmegadn.addChild(megadnlabel, 1100);
			allmegadn.setColor(ccColor3B.ccGRAY);
			CCLabel megadnlabel2 = CCLabel.makeLabel("MEGA PACKS", CGSize.make(allmegadn.getContentSize().width, allmegadn.getContentSize().height * 0.5f), CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize);
			megadnlabel2.setColor(ccColor3B.ccc3(200, 200, 200));		
			megadnlabel2.setPosition(CGPoint.ccp(allmegadn.getContentSize().width * 0.5f, allmegadn.getContentSize().height * 0.5f));
			allmegadn.addChild(megadnlabel2, 1100);
			CCLabel megadnlabel3 = CCLabel.makeLabel(Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.allmegapacks"), CGSize.make(allmegadn.getContentSize().width, allmegadn.getContentSize().height * 0.5f), CCLabel.TextAlignment.CENTER, "DroidSansBold", megafontSize * 1.4f);
			megadnlabel3.setColor(ccColor3B.ccc3(200, 200, 200));		
			megadnlabel3.setPosition(CGPoint.ccp(allmegadn.getContentSize().width * 0.5f, allmegadn.getContentSize().height * 0.25f));
			allmegadn.addChild(megadnlabel3, 1100);

			allmegaitem = CCMenuItemSprite.item(allmegaup, allmegadn, this, "allmegaCallback");
			allmegaitem.setScale(scale);
			CCMenu allmegamenu = CCMenu.menu(allmegaitem);
			// Placed at 87.5% of the width and 85% of the height, right of and just below the
			// centred title. With a single item, the horizontal alignment has nothing to space
			// apart.
			allmegamenu.setPosition(CGPoint.ccp(winSize.width * 0.875f, winSize.height * 0.85f));
			allmegamenu.alignItemsHorizontally(45.0f * scale);
			addChild(allmegamenu, 30);

		}
		
		// Packs 
		
		// Textures
		CCSprite pack01sprite = Utilities.createPackSprite("Smile", true, true, true, "40 Puzzles");
		CCSprite pack01sprite_selected = Utilities.createPackSprite("Smile", true, false, true, "40 Puzzles");

		pack01item = CCMenuItemSprite.item(pack01sprite, pack01sprite_selected, this, "pack01Callback");
		pack01item.setScale(scale);

		
		// Mega Pack 1 has no unlock check here. It is always drawn with the unlocked arguments and
		// the literal price label.
		CCSprite mega1up = Utilities.createMegaPackSprite("Mega Pack 1", true, true, true, "$0.99");
		CCSprite mega1dn = Utilities.createMegaPackSprite("Mega Pack 1", true, false, true, "$0.99");
		mega1item = CCMenuItemSprite.item(mega1up, mega1dn, this, "mega1Callback");
		mega1item.setScale(scale);

		CCSprite mega2up;
		CCSprite mega2dn;

		// A pack counts as unlocked when either its own purchase ID or the all-packs ID is
		// unlocked, and the matching callback repeats this test. Unlocked packs pass true as the
		// fourth argument with a literal price label, while locked ones pass false with the store
		// price from Settings. For example, with only the all-packs ID unlocked, packs 2 to 6 all
		// take this branch and the buy-all button is not created.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack2") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			mega2up = Utilities.createMegaPackSprite("Mega Pack 2", true, true, true, "$0.99");
			mega2dn = Utilities.createMegaPackSprite("Mega Pack 2", true, false, true, "$0.99");
		} else {
			mega2up = Utilities.createMegaPackSprite("Mega Pack 2", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack2"));
			mega2dn = Utilities.createMegaPackSprite("Mega Pack 2", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack2"));
		}

		mega2item = CCMenuItemSprite.item(mega2up, mega2dn, this, "mega2Callback");
		mega2item.setScale(scale);

		CCSprite mega3up;
		CCSprite mega3dn;

		// Packs 3 to 6 repeat the pack 2 block with their own purchase IDs. Adding a pack means
		// copying this block, its callback and a menu slot, and keeping the IDs identical in both
		// places.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack3") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			mega3up = Utilities.createMegaPackSprite("Mega Pack 3", true, true, true, "$0.99");
			mega3dn = Utilities.createMegaPackSprite("Mega Pack 3", true, false, true, "$0.99");
		} else {
			mega3up = Utilities.createMegaPackSprite("Mega Pack 3", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack3"));
			mega3dn = Utilities.createMegaPackSprite("Mega Pack 3", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack3"));
		}

		mega3item = CCMenuItemSprite.item(mega3up, mega3dn, this, "mega3Callback");
		mega3item.setScale(scale);

		CCSprite mega4up;
		CCSprite mega4dn;

		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack4") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			mega4up = Utilities.createMegaPackSprite("Mega Pack 4", true, true, true, "$0.99");
			mega4dn = Utilities.createMegaPackSprite("Mega Pack 4", true, false, true, "$0.99");
		} else {
			mega4up = Utilities.createMegaPackSprite("Mega Pack 4", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack4"));
			mega4dn = Utilities.createMegaPackSprite("Mega Pack 4", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack4"));
		}

		mega4item = CCMenuItemSprite.item(mega4up, mega4dn, this, "mega4Callback");
		mega4item.setScale(scale);

		CCSprite mega5up;
		CCSprite mega5dn;

		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack5") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			mega5up = Utilities.createMegaPackSprite("Mega Pack 5", true, true, true, "$0.99");
			mega5dn = Utilities.createMegaPackSprite("Mega Pack 5", true, false, true, "$0.99");
		} else {
			mega5up = Utilities.createMegaPackSprite("Mega Pack 5", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack5"));
			mega5dn = Utilities.createMegaPackSprite("Mega Pack 5", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack5"));
		}

		mega5item = CCMenuItemSprite.item(mega5up, mega5dn, this, "mega5Callback");
		mega5item.setScale(scale);

		CCSprite mega6up;
		CCSprite mega6dn;

		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack6") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			mega6up = Utilities.createMegaPackSprite("Mega Pack 6", true, true, true, "$0.99");
			mega6dn = Utilities.createMegaPackSprite("Mega Pack 6", true, false, true, "$0.99");
		} else {
			mega6up = Utilities.createMegaPackSprite("Mega Pack 6", true, true, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack6"));
			mega6dn = Utilities.createMegaPackSprite("Mega Pack 6", true, false, false, Settings.getSettings().getIAPPrice("com.telveza.android.wordtoword.megapack6"));
		}

		mega6item = CCMenuItemSprite.item(mega6up, mega6dn, this, "mega6Callback");
		mega6item.setScale(scale);

		// Menu
		CCMenu column1 = CCMenu.menu(pack01item);
		column1.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.75f));
		// Lays the row's items side by side around the menu position with 45 × scale points
		// between them, for example 67.5 points at scale 1.5.
		column1.alignItemsHorizontally(45.0f * scale);
		addChild(column1, 30);

		CCMenu column2 = CCMenu.menu(mega1item, mega2item);
		column2.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.55f));
		column2.alignItemsHorizontally(45.0f * scale);
		addChild(column2, 30);

		CCMenu column3 = CCMenu.menu(mega3item, mega4item);
		column3.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.35f));
		column3.alignItemsHorizontally(45.0f * scale);
		addChild(column3, 30);

		CCMenu column4 = CCMenu.menu(mega5item, mega6item);
		column4.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.15f));
		column4.alignItemsHorizontally(45.0f * scale);
		addChild(column4, 30);
	}

	/**
	 * Goes back to the main menu through a LoadingScene instead of switching scenes directly.
	 */
	public void backCallback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMainMenuScene);
		CCDirector.sharedDirector().replaceScene(scene);

	}

	public void pack01Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Mega 0 and pack 1 are written before the scene switch. This path targets the game level
		// scene directly, unlike the mega packs, which go to a menu scene first.
		Settings.getSettings().setMega(0);
		Settings.getSettings().setPack(1);

		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		CCDirector.sharedDirector().replaceScene(scene);

	}

	public void mega1Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);	

		// Mega Pack 1 needs no unlock test and goes to the game menu scene, whereas packs 2 to 6
		// go to the generic menu scene.
		Settings.getSettings().setMega(1);

		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameMenuScene);
		CCDirector.sharedDirector().replaceScene(scene);

	}

	public void mega2Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Re-checks the unlock at tap time with the same two IDs the constructor used. When the
		// pack is locked, the popup appears only if Settings reports the purchase as unavailable.
		// When it is reported available, this method does nothing further.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack2") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setMega(2);

			CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGenericMenuScene);
			CCDirector.sharedDirector().replaceScene(scene);

		} else {

			if(!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.megapack2")) {
				iapPopup();
			}
		}
	}

	public void mega3Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Same gate as mega2Callback, using pack 3's purchase ID and mega number 3.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack3") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setMega(3);

			CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGenericMenuScene);
			CCDirector.sharedDirector().replaceScene(scene);

		} else {

			if(!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.megapack3")) {
				iapPopup();
			}
		}
	}

	public void mega4Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Same gate as mega2Callback, using pack 4's purchase ID and mega number 4.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack4") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setMega(4);

			CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGenericMenuScene);
			CCDirector.sharedDirector().replaceScene(scene);

		} else {

			if(!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.megapack4")) {
				iapPopup();
			}
		}

	}

	public void mega5Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Same gate as mega2Callback, using pack 5's purchase ID and mega number 5.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack5") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setMega(5);

			CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGenericMenuScene);
			CCDirector.sharedDirector().replaceScene(scene);

		} else {

			if(!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.megapack5")) {
				iapPopup();
			}
		}
	}

	public void mega6Callback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Same gate as mega2Callback, using pack 6's purchase ID and mega number 6.
		if(Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.megapack6") || Settings.getSettings().isIAPUnlocked("com.telveza.android.wordtoword.allmegapacks")) {
			Settings.getSettings().setMega(6);

			CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGenericMenuScene);
			CCDirector.sharedDirector().replaceScene(scene);

		} else {

			if(!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.megapack6")) {
				iapPopup();
			}
		}
	
	}

	public void allmegaCallback(Object sender) {

		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

		// Handles only the unavailable case; when purchasing is reported available, this method
		// takes no further action. The button exists only if the all-packs ID was locked when the
		// scene was built.
		if(!Settings.getSettings().isIAPAvailable("com.telveza.android.wordtoword.allmegapacks")) {
			// iap not available
			iapPopup();
		}

	}

    /**
     * Shows a modal alert saying that in-app purchasing is unavailable, with a single Dismiss
     * button.
     */
    private void iapPopup() {

        	// runOnUiThread moves dialog creation onto the Android UI thread, which AlertDialog
        	// requires, whatever thread the menu callback runs on.
        	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

            public void run() {
            	
            
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				// setCancelable(false) stops the back key and outside touches from closing the
				// dialog. The Dismiss button, which also plays the click sound, is the only way to
				// close it.
				builder
					.setTitle("In-App Purchasing")
					.setMessage("Sorry, In-App Purchasing is not available.")
					.setCancelable(false)
					.setNegativeButton("Dismiss",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
							dialog.cancel();
						}
					});

				AlertDialog alert = builder.create();
				alert.show();
            }
        });

    }
	
}

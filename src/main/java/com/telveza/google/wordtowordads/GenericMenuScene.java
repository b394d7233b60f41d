package com.telveza.google.wordtowordads;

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

/**
 * Menu scene of Mega Packs 2 to 6, listing their puzzle packs 1 to 10 in two columns. MegaMenuScene
 * opens it only for a mega pack that is unlocked, so every pack here is shown as bought.
 */
public class GenericMenuScene extends CCScene {

	/**
	 * Builds the whole menu once; the scene holds no state, so the buttons read the mega pack from
	 * Settings when they are pressed.
	 */
	protected GenericMenuScene() {
		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		float scale = Settings.getSettings().getScale();

		CCSprite background = CCSprite.sprite("background_wide.png");
		background.setScale(scale);
		background.setPosition(CGPoint.ccp(winSize.width/2.0f, winSize.height/2.0f));
		// Z order 10 keeps the background under the menus at 30 and the title at 40.
		this.addChild(background, 10);

		// Back Button
		CCSprite backsprite = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		// A second sprite of the same frame, greyed, is the pressed image of the back button.
		CCSprite backsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
		backsprite_selected.setColor(ccColor3B.ccGRAY);
		// The menu item finds its callback by this name, so renaming backCallback breaks the
		// button without a compile error.
		CCMenuItemSprite backitem = CCMenuItemSprite.item(backsprite, backsprite_selected, this, "backCallback");
		backitem.setScale(scale);
		CCMenu backmenu = CCMenu.menu(backitem);
		// The button sits 0.75 of its scaled size in from the top-left corner: a 40-point arrow at
		// scale 1.5 is placed 45 points from the left and from the top.
		backmenu.setPosition(CGPoint.ccp(
				backsprite.getContentSize().width * scale * 0.75f,
				winSize.height - backsprite.getContentSize().height * scale * 0.75f));
		this.addChild(backmenu, 30);

		// Title of the mega pack being played
		CCSprite title = CCSprite.sprite(frameCache.getSpriteFrame("mega_pack_" + Settings.getSettings().getMega() + ".png"));
		title.setScale(scale);
		title.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height * 0.915f));
		this.addChild(title, 40);

		// Pack buttons: odd packs on the left and even ones on the right, so the rows read 1|2, 3|4
		// and so on, as in GameMenuScene.
		float buttonScale = 0.825f;
		// Pack n goes at index n - 1.
		CCMenuItemSprite[] packitems = new CCMenuItemSprite[10];
		for (int pack = 1; pack <= 10; pack++) {
			CCSprite packup = Utilities.createPackSprite("Puzzle Pack " + pack, true, true, true, "$0.99");
			CCSprite packdn = Utilities.createPackSprite("Puzzle Pack " + pack, true, false, true, "$0.99");
			// "%02d" pads the number so pack 4 calls pack04Callback and pack 10 calls
			// pack10Callback, matching the methods below.
			packitems[pack - 1] = CCMenuItemSprite.item(packup, packdn, this, String.format("pack%02dCallback", pack));
			packitems[pack - 1].setScale(scale * buttonScale);
		}

		// Even indices hold the odd packs 1, 3, 5, 7 and 9.
		CCMenu leftcolumn = CCMenu.menu(packitems[0], packitems[2], packitems[4], packitems[6], packitems[8]);
		leftcolumn.setPosition(CGPoint.ccp(winSize.width * 0.3f, winSize.height * 0.425f));
		// The 3-point gap is scaled like the buttons, so the layout keeps its proportions on every
		// screen.
		leftcolumn.alignItemsVertically(3.0f * scale);
		this.addChild(leftcolumn, 30);

		CCMenu rightcolumn = CCMenu.menu(packitems[1], packitems[3], packitems[5], packitems[7], packitems[9]);
		rightcolumn.setPosition(CGPoint.ccp(winSize.width * 0.7f, winSize.height * 0.425f));
		rightcolumn.alignItemsVertically(3.0f * scale);
		this.addChild(rightcolumn, 30);
	}

	// Back button callback
	public void backCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMegaMenuScene);
		CCDirector.sharedDirector().replaceScene(scene);
	}

	public void pack01Callback(Object sender) {
		openPack(1);
	}

	public void pack02Callback(Object sender) {
		openPack(2);
	}

	public void pack03Callback(Object sender) {
		openPack(3);
	}

	public void pack04Callback(Object sender) {
		openPack(4);
	}

	public void pack05Callback(Object sender) {
		openPack(5);
	}

	public void pack06Callback(Object sender) {
		openPack(6);
	}

	public void pack07Callback(Object sender) {
		openPack(7);
	}

	public void pack08Callback(Object sender) {
		openPack(8);
	}

	public void pack09Callback(Object sender) {
		openPack(9);
	}

	public void pack10Callback(Object sender) {
		openPack(10);
	}

	/**
	 * The pack is stored before the loading scene is created, since the level scene reads it from
	 * Settings together with the mega pack.
	 */
	private void openPack(int pack) {
		// The click plays before the scene is replaced, while this scene's activity is still the
		// director's.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		Settings.getSettings().setPack(pack);
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}

/*
 * Holds a plain background for one frame, then swaps in the scene chosen by a TargetScenes value.
 * The constructor records the target in Settings and schedules an update. The first update
 * unschedules itself and replaces the running scene with the target, wrapped in a zero-length fade
 * through black. Any value without its own case goes to the main menu.
 */
package com.telveza.google.wordtowordads;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class LoadingScene extends CCScene
{
	/**
	 * Values naming the scenes this loader can open. INVALID and MAX bound the list, and these
	 * two, along with MainMenu and Newsletter, have no case of their own in update.
	 */
	public enum TargetScenes
	{
		TargetSceneINVALID,
		TargetSceneMainMenuScene,
		TargetSceneMegaMenuScene,
		TargetSceneGameMenuScene,
		TargetSceneGenericMenuScene,
		TargetSceneGameLevelScene,
		TargetSceneGamePlayScene,
		TargetSceneOptionsScene,
		TargetSceneHelpScene,
		TargetSceneNewsletterScene,
		TargetSceneMAX,
	};


	protected TargetScenes targetScene_;

	protected LoadingScene(TargetScenes targetScene)
	{
    	targetScene_ = targetScene;

    	Settings.getSettings().setScene(targetScene_);
    	  
        CGSize winSize = CCDirector.sharedDirector().displaySize();

    	float scale = Settings.getSettings().getScale();

		CCSprite bg = CCSprite.sprite("background_wide.png");
		bg.setScale(scale);
        bg.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
        addChild(bg, 10);

		// Update runs once per frame from the next frame on; the first call performs the switch.
		scheduleUpdate();
	}
	
	// Switch to the target scene on the first update
	public void update(float dt)
	{
		// Unscheduling first makes the switch happen once. Left scheduled, every frame until the
		// swap would build another target scene and call replaceScene again.
		unscheduleAllSelectors();

		switch (targetScene_)
		{
		case TargetSceneMegaMenuScene:
		{
			// Duration 0 makes the fade immediate; black is the colour it passes through.
			CCFadeTransition reveal = new CCFadeTransition(0, new MegaMenuScene(), ccColor3B.ccBLACK);
			
			CCDirector.sharedDirector().replaceScene(reveal);
			
			break;
		}
		case TargetSceneGameMenuScene:
		{
			CCFadeTransition reveal = new CCFadeTransition(0, new GameMenuScene(), ccColor3B.ccBLACK);
							
			CCDirector.sharedDirector().replaceScene(reveal);
							
			break;
		}
		case TargetSceneGenericMenuScene:
		{
			CCFadeTransition reveal = new CCFadeTransition(0, new GenericMenuScene(), ccColor3B.ccBLACK);
							
			CCDirector.sharedDirector().replaceScene(reveal);
							
			break;
		}
		case TargetSceneGameLevelScene:
		{
			CCFadeTransition reveal = new CCFadeTransition(0, new GameLevelScene(), ccColor3B.ccBLACK);
			
			CCDirector.sharedDirector().replaceScene(reveal);
			
			break;
		}
		case TargetSceneGamePlayScene:
		{
			// GamePlayScene and HelpScene are built through their static scene() factories, while
			// the other targets use their constructors.
			CCFadeTransition reveal = new CCFadeTransition(0, GamePlayScene.scene(), ccColor3B.ccBLACK);
			
			CCDirector.sharedDirector().replaceScene(reveal);
			
			break;
		}
		case TargetSceneOptionsScene:
		{
			CCFadeTransition reveal = new CCFadeTransition(0, new OptionsScene(), ccColor3B.ccBLACK);
			
			CCDirector.sharedDirector().replaceScene(reveal);
			
			break;
		}
		case TargetSceneHelpScene:
		{
			CCFadeTransition reveal = new CCFadeTransition(0, HelpScene.scene(), ccColor3B.ccBLACK);
			
			CCDirector.sharedDirector().replaceScene(reveal);
			
			break;
		}
		// Catches MainMenu, Newsletter, INVALID and MAX, all of which open the main menu.
		default:
		{
			CCFadeTransition reveal = new CCFadeTransition(0, new MainMenuScene(), ccColor3B.ccBLACK);
			
			CCDirector.sharedDirector().replaceScene(reveal);
			
			break;
		}			
		}
	}
}

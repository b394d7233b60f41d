/*
 * Shows a paged tutorial on an opaque black layer. The constructor draws a fixed background, a
 * title and a continue prompt, then builds page 1 as a child layer tagged with the page number.
 * Each touch plays a click and removes the layer tagged with the current page. It then advances
 * the page and builds that page's layer of a label and sample tiles, tagged with the new number.
 * The page counter is the only state shared between touches, and it keeps the removal tag equal to
 * the tag of the layer last added. Touching past the last page returns to the main menu through
 * LoadingScene.
 */
package com.telveza.google.wordtowordads;

import android.view.MotionEvent;

import com.telveza.google.wordtowordads.Tile.TileState;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class HelpScene extends CCColorLayer
{
    /**
     * Number of the page on screen and also the tag of its layer. It starts at 1 to match the tag
     * given to the first page in the constructor, and it is only ever incremented.
     */
    private int page = 1;
    
	/**
	 * Wraps a new help layer in a scene; alpha 255 makes the black fill fully opaque behind the
	 * sprites.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
        HelpScene layer = new HelpScene(ccColor4B.ccc4(0, 0, 0, 255));
		scene.addChild(layer);

		return scene;
	}
	
	protected HelpScene(ccColor4B color)
	{
		super(color);
		// Touches must be enabled for ccTouchesBegan to be called, and that is the only way to
		// move through the pages.
		this.setIsTouchEnabled(true);
		
    	// sprite frames and screen metrics
    	CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
        CGSize winSize = CCDirector.sharedDirector().displaySize();
    	// Sprites built in the constructor use the scale held in Settings, while ccTouchesBegan
    	// derives its own scale from the display height.
    	float scale = Settings.getSettings().getScale();

        // background
        CCSprite bg = CCSprite.sprite("background_wide.png");
        bg.setScale(scale);
        bg.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
        // Z order 10 keeps the background beneath everything added at 30.
        this.addChild(bg, 10);

		// instructions title		
		CCSprite instructions = CCSprite.sprite(cache.getSpriteFrame("help_instructions.png"));
        instructions.setScale(scale);
        instructions.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.9f));
        this.addChild(instructions, 30);
		
		// continue at bottom
		CCSprite cont = CCSprite.sprite(cache.getSpriteFrame("help_continue.png"));
        cont.setScale(scale);
        cont.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.1f));
        this.addChild(cont, 30);
		
		// offset for tiles to be in a 2x2 grid
		float offset = winSize.height * 0.105f;
		
    	// Page content goes in its own layer so that one removeChildByTag call removes the whole
    	// page. The background, title and continue prompt stay in place.
    	CCNode layer = CCLayer.node();
		
		// MATCH menu
		CCSprite matchlabel = CCSprite.sprite(cache.getSpriteFrame("help_match.png"));
		matchlabel.setScale(scale);
		matchlabel.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.7f));
		layer.addChild(matchlabel, 30);

		// put the letter tiles into the layer
		Tile top1 = Tile.create(layer, "dog", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f + 0.5f * offset), 0);
		top1.updateState(TileState.TileMatched, false);
		
		Tile bottom1 = Tile.create(layer, "   ", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f - 0.5f * offset), 0);

        Tile top2 = Tile.create(layer, "   ", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f + 0.5f * offset), 0);

		Tile bottom2 = Tile.create(layer, "cat", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f - 0.5f * offset), 0);
		bottom2.updateState(TileState.TileMatched, false);

		// add layer to scene
		this.addChild(layer, 30, page);
	}

	/**
	 * Advances one page per touch, wherever the touch lands. The click plays, the old page layer
	 * is removed, the counter moves on, and the new page's layer is built and added. Returning
	 * true reports the touch as handled.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
    	// sprite frames and screen metrics
    	CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
        CGSize winSize = CCDirector.sharedDirector().displaySize();

        // Scale relative to a 480-pixel-high design: a 960-pixel-high display gives 2.0, and a
        // 720-pixel one gives 1.5.
        float scale = winSize.height / 480;
		
		// play sound		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		// offset for tiles to be in a 2x2 grid
		float offset = winSize.height * 0.105f;
		
		// Removal must use the page number before the increment, since that is the tag the visible
		// layer carries. Cleanup true also stops that layer's actions and scheduled selectors.
		this.removeChildByTag(page, true);

		page++;

		CCNode layer = CCLayer.node();
		
		// Pages 2 to 5 show a label above tiles, 6 and 7 show a single centred label, and 8 leaves
		// the help screen. A value above 8 falls to default, and an empty layer is added.
		switch (page)
		{
        // OPPOSITES page
		case 2:
		{
			CCSprite label = CCSprite.sprite(cache.getSpriteFrame("help_opposite.png"));
	        label.setScale(scale);
	        label.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.7f));

			// put the letter tiles into the layer
			Tile a = Tile.create(layer, "hot", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f), 0);
			a.updateState(TileState.TileMatched, false);
			
			Tile b = Tile.create(layer, "cold", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f), 0);
			b.updateState(TileState.TileMatched, false);

			// add label to layer
			layer.addChild(label, 30);
			
			break;
		}
		case 3:
		{
			CCSprite label = CCSprite.sprite(cache.getSpriteFrame("help_same.png"));
	        label.setScale(scale);
	        label.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.7f));
			
			// put the letter tiles into the layer
			Tile a = Tile.create(layer, "tasty", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f), 0);
			a.updateState(TileState.TileMatched, false);
			
			Tile b = Tile.create(layer, "delicious", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f), 0);
			b.updateState(TileState.TileMatched, false);

			// add label to layer
			layer.addChild(label, 30);
			
			break;
		}
		case 4:
		{
			CCSprite label = CCSprite.sprite(cache.getSpriteFrame("help_compound.png"));
	        label.setScale(scale);
	        label.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.7f));
			
			// put the letter tiles into the layer
			Tile a = Tile.create(layer, "fire", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f), 0);
			a.updateState(TileState.TileMatched, false);
			
			Tile b = Tile.create(layer, "truck", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f), 0);
			b.updateState(TileState.TileMatched, false);

			// add label to layer
			layer.addChild(label, 30);
			
			break;
		}
		case 5:
		{
			CCSprite label = CCSprite.sprite(cache.getSpriteFrame("help_related.png"));
	        label.setScale(scale);
	        label.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.7f));
			
			// put the letter tiles into the layer
			Tile top1 = Tile.create(layer, "sugar", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f + 0.5f * offset), 0);
			top1.updateState(TileState.TileMatched, false);
			
			Tile bottom1 = Tile.create(layer, "laugh", "tail", "list", CGPoint.ccp(winSize.width * 0.28f, winSize.height * 0.5f - 0.5f * offset), 0);
			bottom1.updateState(TileState.TileMatched, false);

			Tile top2 = Tile.create(layer, "coffee", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f + 0.5f * offset), 0);
			top2.updateState(TileState.TileMatched, false);

			Tile bottom2 = Tile.create(layer, "tickle", "tail", "list", CGPoint.ccp(winSize.width * 0.72f, winSize.height * 0.5f - 0.5f * offset), 0);
			bottom2.updateState(TileState.TileMatched, false);

			// add label to layer
			layer.addChild(label, 30);
			
			break;
		}
		case 6:
		{
			CCSprite label = CCSprite.sprite(cache.getSpriteFrame("help_becareful.png"));
	        label.setScale(scale);
			// Label-only pages centre the label at mid-height instead of 70%, since no tiles share
			// the page.
			label.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.5f));

			// add label to layer
			layer.addChild(label, 30);
			
			break;
		}
        case 7:
        {
            CCSprite label = CCSprite.sprite(cache.getSpriteFrame("help_hints.png"));
            label.setScale(scale);
            label.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height * 0.5f));

            // add label to layer
            layer.addChild(label, 30);
            
            break;
        }
		case 8:
			 {
			// Leaving goes through LoadingScene, which shows the background for one frame and then
			// switches to the main menu.
			CCScene s = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMainMenuScene);
			CCDirector.sharedDirector().replaceScene(s);
			
			// Returns before the final addChild, so no layer is added for this page.
			return true;
			  }
		default:
			break;
		}
		
		// The tag matches the incremented page, so the next touch finds and removes this layer.
		this.addChild(layer, 30, page);

		return true;
	}
	
	/**
	 * Takes the same route to the main menu as the page after the last one; sender is not read.
	 */
	public void backCallback(Object sender)
	{
		CCScene s = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMainMenuScene);
		CCDirector.sharedDirector().replaceScene(s);
	}
}

/*
 * Runs one level of a word-matching game as a cocos2d colour layer. The constructor builds the
 * background, the back and reset buttons and three hidden star sprites, then calls setup. setup
 * loads eight left-column and eight right-column tiles from a level asset, puts them at shuffled
 * slots, and re-links pairs saved in the "WTW_Preferences" SharedPreferences file. ccTouchesBegan
 * then handles each touch: it selects, deselects, matches or rejects tiles through the A and B
 * fields, updates the stars and sounds, and writes progress back under a key prefix built from the
 * level's mega, pack and level numbers. reset, the last-pair notice counter and the review
 * launcher also write to the same preferences file.
 */
package com.telveza.google.wordtowordads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.StringTokenizer;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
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
import org.cocos2d.types.ccColor4B;

import com.telveza.google.wordtowordads.Tile.TileState;

public class GamePlayScene extends CCColorLayer {
	/**
	 * A is only ever assigned a left-column tile and B a right-column tile. Every touch branch
	 * leaves at least one of them null, so the touch handler never has to deal with both being
	 * set.
	 */
	private Tile A,B;
	/**
	 * Both arrays are indexed by the order the tiles were read from the level file, not by screen
	 * position. Only the Y coordinates are shuffled.
	 */
	private Tile [] leftTiles;
	private Tile [] rightTiles;
	/**
	 * Created hidden in the constructor before setup runs, because setup may already set their
	 * opacity from saved progress.
	 */
	private CCSprite goldstar;
	private CCSprite silverstar;
	private CCSprite bronzestar;
	/**
	 * Set only when the eighth match is made. After that, the next touch leaves the level instead
	 * of being treated as a move.
	 */
	private boolean won;
	/**
	 * Recounted from the left column after every move rather than adjusted step by step, so it
	 * always reflects the current tile states.
	 */
	private int matches;
	
	/**
	 * Wraps a new layer with an opaque black background in a fresh scene, so the director can show
	 * it or replace another scene with it.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
        CCColorLayer layer = new GamePlayScene(ccColor4B.ccc4(0,0,0,255));
        scene.addChild(layer);
		return scene;
	}

	/**
	 * All sizes are multiplied by the shared scale from Settings, and positions are taken from the
	 * display size, so the layout adapts to the screen.
	 */
	protected GamePlayScene(ccColor4B color)
	{
		super(color);
        // Touch input must be enabled, or ccTouchesBegan is never delivered to this layer.
        setIsTouchEnabled(true);
        
        // get the sprite sheet
        CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        // Each button and star sprite uses this one factor, so their relative sizes stay fixed
        // across displays.
        float scale = Settings.getSettings().getScale();
        
        // create and initialize a background for the game play scene
        CCSprite background = CCSprite.sprite("background_wide.png");
        background.setScale(scale);
        background.setPosition(CGPoint.ccp(winSize.width/2, winSize.height/2));
        // The z-orders put the background at 10, the menus at 30 and the stars at 300 to 302, so
        // stars draw over buttons and tiles that use lower orders.
        addChild(background,10);
        
        // create and initialize a Menu item for the back button
        CCSprite backsprite = CCSprite.sprite(frameCache.getSpriteFrame("play_back.png"));
        CCSprite backsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("play_back.png"));
        backsprite_selected.setColor(ccColor3B.ccGRAY);
        
        // The callback is given by method name as a string, so backCallback must keep this exact
        // public name and its Object parameter. The selected sprite is the same frame tinted grey.
        CCMenuItemSprite backitem = CCMenuItemSprite.item(backsprite, backsprite_selected, this, "backCallback");
        backitem.setScale(scale);
        CCMenu backmenu = CCMenu.menu(backitem);
        // The button is inset from the top-left corner by three quarters of its scaled size; for
        // example, an 80 px wide frame at scale 1.5 sits 90 px from the left edge.
        backmenu.setPosition(CGPoint.ccp(backsprite.getContentSize().width*scale*.75f, winSize.height-backsprite.getContentSize().height*scale*.75f));
        addChild(backmenu, 30);
        // create and initialize a Menu item for the reset button
        CCSprite resetsprite = CCSprite.sprite(frameCache.getSpriteFrame("play_reset.png"));
        CCSprite resetsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("play_reset.png"));
        resetsprite_selected.setColor(ccColor3B.ccGRAY);
        
        CCMenuItemSprite resetitem = CCMenuItemSprite.item(resetsprite, resetsprite_selected, this, "resetCallback");
        resetitem.setScale(scale);
        CCMenu resetmenu = CCMenu.menu(resetitem);
        resetmenu.setPosition(CGPoint.ccp(winSize.width-resetsprite.getContentSize().width*scale*.75f, winSize.height-resetsprite.getContentSize().height*scale*.75f));
        addChild(resetmenu, 30);
        //Initialize the locations of the stars
        goldstar = CCSprite.sprite(frameCache.getSpriteFrame("play_completestar.png"));
        goldstar.setScale(scale);
        goldstar.setPosition(CGPoint.ccp(winSize.width/2,winSize.height/2));
        // Stars start fully transparent and are only revealed by changing their opacity or by fade
        // actions, never by adding or removing them.
        goldstar.setOpacity(0);
        addChild(goldstar,300);

        silverstar = CCSprite.sprite(frameCache.getSpriteFrame("play_levelsilver.png"));
        silverstar.setScale(scale);
        silverstar.setPosition(CGPoint.ccp(winSize.width/2, winSize.height-silverstar.getContentSize().height*scale*.75f));
        silverstar.setOpacity(0);
        addChild(silverstar,301);

        bronzestar = CCSprite.sprite(frameCache.getSpriteFrame("play_levelbronze.png"));
        bronzestar.setScale(scale);
        bronzestar.setPosition(CGPoint.ccp(winSize.width/2, winSize.height-silverstar.getContentSize().height*scale*.75f));
        bronzestar.setOpacity(0);
        addChild(bronzestar,302);
        
		// Runs last because it reads and changes the star sprites created above.
		setup();
	}
	
	/**
	 * Plays a click, then hands over to a LoadingScene aimed at the level selection scene. Like
	 * resetCallback, it is found by name from the menu item.
	 */
	public void backCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Builds the level state from scratch. It counts the play, lays out and loads the tiles,
	 * restores saved pairs, shows the saved star, and may trigger an interstitial. Because it also
	 * resets A, B, matches and won, it assumes nothing about earlier state.
	 */
	private void setup()
	{
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        int x;
        
        AssetManager assetManager =  CCDirector.sharedDirector().getActivity().getAssets();
        
        // Let's increment the number of plays and determine
        // if we are at a good numPlays mod for an interstitial to be shown
        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Defaults to -1, so the first play ever stores 0. Further down, the interstitial calls
        // run only when this value is above 1 and even, that is on plays 2, 4, 6 and so on.
        int numPlays = settings.getInt("numPlays", -1);
        numPlays += 1;
        editor.putInt("numPlays", numPlays);
        
        editor.commit();
        
        
		// No selection, no matches and not won at the start; saved pairs are restored below
		// without touching these fields.
		A = null;
		B = null;
		matches = 0;
		won = false;
		rightTiles = new Tile[8];
		leftTiles = new Tile[8];
		// The columns are centred at 28% and 72% of the width.
		float leftx = winSize.width*.28f;
		float rightx = winSize.width*.72f;
		float ystart = winSize.height*.865f;
		float yheight = winSize.height*.105f;
		float [] leftYPosition = new float[8];
		float [] rightYPosition = new float[8];
		
		// Builds eight slots per column, from 86.5% of the height down in steps of 10.5%: 0.865,
		// 0.76, 0.655, 0.55, 0.445, 0.34, 0.235 and 0.13 of the height.
		for (x = 0; x < 8; x++) {
			leftYPosition[x] = ystart;
			rightYPosition[x] = ystart;
			ystart -= yheight;
		}
		
		Random rgen = new Random();
		
		// Each slot is swapped with a randomly chosen slot, so the array stays a rearrangement of
		// the same eight heights. The right column is shuffled separately, so pairs do not line up
		// by row.
		for (x = 0; x < 8; x++) {
			int val = rgen.nextInt(8);
			float temp = leftYPosition[x];
			leftYPosition[x] = leftYPosition[val];
			leftYPosition[val] = temp;
		}
		
		for (x = 0; x < 8; x++) {
			int val = rgen.nextInt(8);
			float temp = rightYPosition[x];
			rightYPosition[x] = rightYPosition[val];
			rightYPosition[val] = temp;
		}
		
		
		// The asset path depends on the mega value. For mega 1 or less it is
		// Mega1/Pack{pack}/{pack}-{level}.txt, for example Mega1/Pack3/3-5.txt. Otherwise it is
		// Mega{mega}/{mega}-{pack}-{level}.txt, for example Mega2/2-3-5.txt.
		try {
			BufferedReader wordsfile;
			if (Settings.getSettings().getMega() <= 1)
			{
				InputStream is = assetManager.open("Mega1" + "/" + "Pack"+Settings.getSettings().getPack() + "/" +Settings.getSettings().getPack() + "-" + Settings.getSettings().getLevel() + ".txt");
				wordsfile = new BufferedReader(new InputStreamReader(is));
				
			} else {
				InputStream is = assetManager.open("Mega"+Settings.getSettings().getMega() + "/" + Settings.getSettings().getMega() + "-" + Settings.getSettings().getPack() + "-" + Settings.getSettings().getLevel() + ".txt");
				wordsfile = new BufferedReader(new InputStreamReader(is));
			}
			int linecount = 0;
			while (true) {
				String str = wordsfile.readLine();
				if (str == null) break;
				StringTokenizer st = new StringTokenizer(Utilities.decrypt(str), ";");
				if (linecount < 8) {
					leftTiles[linecount%8] = new Tile(this, st.nextToken(), st.nextToken(), st.nextToken(), CGPoint.ccp(leftx, leftYPosition[linecount%8]), 1);
				} else {
					rightTiles[linecount%8] = new Tile(this, st.nextToken(), st.nextToken(), st.nextToken(), CGPoint.ccp(rightx, rightYPosition[linecount%8]), 2);
				}
				linecount++;
			}
			// If opening or reading fails, the IOException is logged and setup carries on with
			// whatever tiles were created before the failure.
			wordsfile.close();
		} catch (IOException e) {
			// We couldn't load the file
			ccMacros.CCLOG("WordToWord", "Can't load file");
		}
		
		// Now check for matches that have already been saved
		String pack;
		// The same prefix is rebuilt in ccTouchesBegan and reset, for example "3-5" or "2-3-5",
		// and must stay identical in all three places or saved progress will not be found.
		if (Settings.getSettings().getMega() <= 1) {
			pack = String.valueOf(Settings.getSettings().getPack()) + "-" + String.valueOf(Settings.getSettings().getLevel());
		} else {
			pack = String.valueOf(Settings.getSettings().getMega()) + "-" + String.valueOf(Settings.getSettings().getPack()) + "-" + String.valueOf(Settings.getSettings().getLevel());
		}
		
		// Saved progress has the form "left-right;left-right;", the heads of each matched pair.
		// Each pair is re-linked by matching against the tiles' current heads, so it does not
		// depend on the shuffled positions. A head that matches no tile is simply skipped, but it
		// still counts toward the star.
		String saveStr = settings.getString(pack + "matches", "");
		// An empty or missing entry yields no tokens, so tokcount stays 0 and no star is shown.
		StringTokenizer savetok = new StringTokenizer(saveStr, ";");
		int tokcount = 0;
		// tokcount counts each saved pair before any tile lookup. This means the star shown below
		// follows the number of saved pairs, not the number re-linked.
		while (savetok.hasMoreTokens()) {
			String tok = savetok.nextToken();
			if (tok == "")
				continue;
			// The pair is split on '-', so a head that contains a hyphen would split into extra
			// tokens and misalign the key and value.
			StringTokenizer pairtok = new StringTokenizer(tok, "-");
			tokcount++;
			String key = pairtok.nextToken();
			String value = pairtok.nextToken();
			// go through the tiles and join these two
			for (int i = 0; i < 8; i++) {
				// Matching is done by head text, and only the first two tokens of the pair are
				// used. The states are set with false as the second argument, which the touch path
				// uses only for fresh matches.
				if (key.equals(leftTiles[i].getHead())) {
					for (int j = 0; j < 8; j++) {
						if (value.equals(rightTiles[j].getHead())) {
							leftTiles[i].setSibling(rightTiles[j]);
							rightTiles[j].setSibling(leftTiles[i]);
							leftTiles[i].updateState(TileState.TileMatched, false);
							rightTiles[j].updateState(TileState.TileMatched, false);
						}
					}
				}
			}
		}
		
		// Calculate the star for the saved level
		if (tokcount >= 4) {
			// silver star
			bronzestar.setOpacity(0);
			// Four or more saved pairs show silver and one to three show bronze, the same
			// thresholds that the touch handler's cases 1 to 7 use.
			silverstar.setOpacity(255);
			goldstar.setOpacity(0);
		} else if (tokcount >= 1) {
			// bronze star
			bronzestar.setOpacity(255);
			silverstar.setOpacity(0);
			goldstar.setOpacity(0);
		}
		
		settings.getBoolean("adsDisabled", true);
		
		// show an interstitial on every second play
		if ((numPlays > 1) && (numPlays % 2 == 0)) {
			((WordToWordActivity) CCDirector.sharedDirector().getActivity()).cb.showInterstitial("BETWEEN LEVELS");
			((WordToWordActivity) CCDirector.sharedDirector().getActivity()).cb.cacheInterstitial("BETWEEN LEVELS");

		}
		
	}
	
	
	/**
	 * touchesBegan event
	 * 
	 * @param event The event container for the event
	 * @return true always so that it allows propagation
	 */ 
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// Each touch is resolved to at most one tile, and then the selection state machine runs on
		// A, B and the touched tile T. After that the handler recounts matches, plays sounds and
		// updates stars for the outcome, and saves progress. It returns true in every path.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Once won, any touch plays a click and returns to level selection, with no hit test and
		// no save.
		if (won) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
			CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneGameLevelScene);
			CCDirector.sharedDirector().replaceScene(scene);
		} else { 
			 boolean correct = false;
			 boolean wrong = false;
			 int selectedcolumn = 0;
			 Tile T = null;
			
			 // Converts the Android touch, whose origin is at the top left, into the layer's
			 // coordinate space so it can be compared with tile positions.
			 CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		        
			ccMacros.CCLOG("WordToWord", String.valueOf(location.x) + "," + String.valueOf(location.y));
			
			// Every tile is tested and the last hit is kept, so if two tiles contained the point,
			// the later one and the right column would win.
			for (int i=0; i<8; i++) {
				if (leftTiles[i].containsPoint(location)) {
					selectedcolumn = 1;
					T = leftTiles[i];
				}
			}
			
			for (int j=0; j<8; j++) {
				if (rightTiles[j].containsPoint(location)) {
					selectedcolumn = 2;
					T = rightTiles[j];
				}
			}
			
			// A touch that misses every tile changes nothing and saves nothing.
			if (selectedcolumn == 0) {
				// Do nothing, nothing selected
				return true;
			} else if ((A == null) && (B == null)) {
				ccMacros.CCLOG("WordToWord", "A and B both null");
				//both tiles are nil, this is our first touch
				if (T.getColumn() == 1) {
					//This is a touch in the left column so everything is OK.
					A = T;
					// Selecting a tile that is already matched also highlights its partner, so the
					// existing pair is visible before the player breaks or keeps it.
					if (A.isMatched()) {
						A.updateState(TileState.TileSelectedHighlight, false);
						A.getSibling().updateState(TileState.TileMatchedHighlight, false);
					} else {
						A.updateState(TileState.TileSelected, false);
					}
				} else {
					// This is a touch in the right column, move it to location B.
					B = T;
					if (B.isMatched()) {
						B.updateState(TileState.TileSelectedHighlight, false);
						B.getSibling().updateState(TileState.TileMatchedHighlight, false);
					} else {
						B.updateState(TileState.TileSelected, false);
					}
				}
				
			} else if ((A != null) && (B == null)) {
				// In this branch a left tile is selected and B is null. A second left tile moves
				// or clears the selection, and a right tile ends it with a toggle-off, a match or
				// a rejection. Each right-tile outcome sets A back to null.
				ccMacros.CCLOG("WordToWord", "A good B null");
				//A is good, but B is nil, this is our second touch					
				if (T.getColumn() == 1) {
					//The second tile is from the left column.
					if (A == T) {
						//The same tile was selected twice, Deselect it.
						if (A.isMatched()) {
							// A matched tile is put back to the state it held before being
							// highlighted, using getOldstate, rather than to TileNormal, so its
							// matched look returns.
							A.updateState(A.getOldstate(), false);
							A.getSibling().updateState(A.getSibling().getOldstate(), false);
						} else {
							A.updateState(TileState.TileNormal, false);
						}
						A = null;
						
					} else {
						//A new tile in the left column was selected, switch the highlight to this new tile
						//but this could be a previously matched tile.
						if (A.isMatched()) {
							A.updateState(A.getOldstate(), false);
							A.getSibling().updateState(A.getSibling().getOldstate(), false);
						} else {
							A.updateState(TileState.TileNormal, false);
						}

						A = T;
						
						//Now indicate the newly selected tile.
						if (A.isMatched()) {
							A.updateState(TileState.TileSelectedHighlight, false);
							A.getSibling().updateState(TileState.TileMatchedHighlight, false);
						} else {
							A.updateState(TileState.TileSelected, false);
						}
						
					}
				} else {
					//Second Tile was in the Right column but this might not be a valid word combination
					//or it may not be allowed as it might already be matched to something else
					//but it might also be A's sibling, which would allow a double deselect;
					if (A.getSibling() == T) {
						// Touching the partner of the selected left tile clears both highlights
						// and keeps the existing pair intact.
						A.updateState(A.getOldstate(), false);
						T.updateState(T.getOldstate(), false);
						A = null;
					} else if (A.canMatch(T)) {
						//If we already had a match that is fine, we need to break it
						if (A.isMatched()) {
							// When a match replaces earlier pairs, each old partner is set to
							// TileNormal, so no tile is left pointing at two siblings. Both old
							// partners are cleared before the new pair is linked.
							A.getSibling().updateState(TileState.TileNormal, false);	
						}
						if (T.isMatched()) {
							T.getSibling().updateState(TileState.TileNormal, false);
						}
						
						// The new pair is linked both ways so either side can reach the other
						// through getSibling. This is the only place besides the B branch that
						// passes true to updateState.
						A.updateState(TileState.TileMatched, true);
						A.setSibling(T);
						A.getSibling().updateState(TileState.TileMatched, true);
						A.getSibling().setSibling(A);
						A = null;
						correct = true;
					} else {
						// The words aren't matching
						A.updateState(A.getOldstate(), false);
						// A rejected pair puts the selected tile, and its partner if it has one,
						// back to their previous states, so any existing match survives a wrong
						// guess.
						if (A.isMatched()) {
							A.getSibling().updateState(A.getSibling().getOldstate(), false);
						}
						// Both tiles shake to show the rejection, and wrong makes the handler play
						// the wrong sound below.
						A.shake();
						T.shake();
						A = null;
						wrong = true;
						
					}				
				}
			} else if ((A == null) && (B != null)) {
				// Mirrors the A branch with the columns swapped: a selected right tile meets
				// either another right tile or a left tile.
				ccMacros.CCLOG("WordToWord", "A null B good");
				//The first tile is 'nil', but second tile is good, this is our second touch.
				if (T.getColumn() == 2) {
					//This is a touch in the right column, clicking on B will deselect the tile,
					//but clicking on a new tile will switch the selection.
					if (B == T) {
						//similar as deselect tile in the right column
						if (B.isMatched()) {
							B.updateState(B.getOldstate(), false);
							B.getSibling().updateState(B.getSibling().getOldstate(), false);
						} else {
							B.updateState(TileState.TileNormal, false);
						}

						B = null;
						
					} else {
						//a different tile was selected in the right column.
						if (B.isMatched()) {
							B.updateState(B.getOldstate(), false);
							B.getSibling().updateState(B.getSibling().getOldstate(), false);
						} else {
							B.updateState(TileState.TileNormal, false);
						}

						B = T;
						//Now indicate the newly selected tile.
						if (B.isMatched()) {
							B.updateState(TileState.TileSelectedHighlight, false);
							B.getSibling().updateState(TileState.TileMatchedHighlight, false);
						} else {
							B.updateState(TileState.TileSelected, false);
						}
					}
				} else {
					//Invalid word combination but it might also be B's sibling, which would allow a double deselect;
					if (B.getSibling() == T) {
						// Touching the partner of the selected right tile clears both highlights
						// and keeps the pair.
						B.updateState(B.getOldstate(), false);
						T.updateState(T.getOldstate(), false);
						B = null;
					} else {
						// The match is checked from the right tile's side here, as B.canMatch(T),
						// whereas the A branch calls canMatch on the left tile.
						if (B.canMatch(T)) {
							//If we already had a match that is fine, we need to break it
							if (B.isMatched()) {
								B.getSibling().updateState(TileState.TileNormal, false);	
							}
							if (T.isMatched()) {
								T.getSibling().updateState(TileState.TileNormal, false);
							}
							
							
							// Same two-way link as the A branch, but here B is the right tile and
							// T the left one.
							B.updateState(TileState.TileMatched, true);
							B.setSibling(T);
							B.getSibling().updateState(TileState.TileMatched, true);
							B.getSibling().setSibling(B);
							B = null;
							correct = true;
						} else {
							// The words aren't matching
							B.updateState(B.getOldstate(), false);
							// As in the A branch, a wrong guess keeps any existing pair of the
							// selected tile.
							if (B.isMatched()) {
								B.getSibling().updateState(B.getSibling().getOldstate(), false);
							}
							B.shake();
							T.shake();
							B = null;
							wrong = true;
						
						}
					}
				}
			}
			
			// See if we are WON!  All tiles moved, time to celebrate
			matches = 0;
			// Only the left column is counted; each pair has exactly one left tile, so this equals
			// the number of pairs.
			for (int i=0; i<8; i++) {
				if (leftTiles[i].isMatched()) {
					matches++;
				}
			}
			// Stars and the correct sounds are updated only after a successful match. Other
			// touches play just the wrong or click sound.
			if (correct) {

				
				// The number of pairs picks the feedback: 1 to 3 show bronze, 4 to 7 show silver
				// and 8 shows gold. Each count also has its own correct sound.
				switch (matches) {
					case 1:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct1);
						// The first pair fades bronze in over 0.4 s and hides the other stars at
						// once.
						bronzestar.runAction(CCFadeTo.action(.4f, 255));
						silverstar.setOpacity(0);
						goldstar.setOpacity(0);
						break;
					case 2:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct2);
						bronzestar.setOpacity(255);
						silverstar.setOpacity(0);
						goldstar.setOpacity(0);
						break;
					case 3:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct3);
						// At three pairs, silver fades out while bronze waits 0.4 s and then fades
						// in, so the two stars cross-fade.
						CCFadeTo fadeto = CCFadeTo.action(.4f, 255);
						CCDelayTime delay = CCDelayTime.action(.4f);
						CCSequence fadeseq = CCSequence.actions(delay, fadeto);
						bronzestar.runAction(fadeseq);
						silverstar.runAction(CCFadeTo.action(.4f, 0));
						goldstar.setOpacity(0);

						break;
					case 4:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct4);
						// At four pairs the cross-fade reverses: bronze fades out while silver
						// fades in after the same 0.4 s delay.
						CCFadeTo fadeto2 = CCFadeTo.action(.4f, 255);
						CCDelayTime delay2 = CCDelayTime.action(.4f);
						CCSequence fadeseq2 = CCSequence.actions(delay2, fadeto2);
						silverstar.runAction(fadeseq2);
						bronzestar.runAction(CCFadeTo.action(.4f, 0));
						goldstar.setOpacity(0);
						break;						
					case 5:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct5);
						// From five to seven pairs, silver is set straight to full opacity with no
						// fade.
						bronzestar.setOpacity(0);
						silverstar.setOpacity(255);
						goldstar.setOpacity(0);
						break;
						
					case 6:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct6);
						bronzestar.setOpacity(0);
						silverstar.setOpacity(255);
						goldstar.setOpacity(0);
						break;
					case 7:
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct7);
						bronzestar.setOpacity(0);
						silverstar.setOpacity(255);
						goldstar.setOpacity(0);
						// If we are almost done, we need to let the user know if the missing LAST pair CAN'T be matched
						Tile unmatchedLeft = null, unmatchedRight = null;
						// With seven pairs, one left tile and one right tile are still unmatched.
						// The loops keep the last unmatched tile found in each column.
						for (int i=0; i < 8; i++) {
							if (!leftTiles[i].isMatched()) {
								unmatchedLeft = leftTiles[i];
							}
						}
						for (int j=0; j < 8; j++) {
							if (!rightTiles[j].isMatched()) {
								unmatchedRight = rightTiles[j];
							}
						}
						// This counter controls the notice. It is shown with both buttons while
						// the counter is below 2, and OK adds one. At exactly 2 a final version
						// offers only "Don't show again". That button sets the counter to 3, and
						// from then on neither version is shown. For example, 0 becomes 1, then 2,
						// and the final dialog sets 3.
						int nPopups = settings.getInt("disableLastPairNotice", 0);
						if (!unmatchedLeft.canMatch(unmatchedRight) && (nPopups < 2)) {
					    	// The dialog is built inside a Runnable given to runOnUiThread, so it
					    	// is created on the Android UI thread. The touch handler does not wait
					    	// for the answer.
					    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
								public void run() {
									AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
									builder.setMessage("Sorry, the last pair can't be matched. Please try other word combinations to complete the puzzle.")
									       .setCancelable(false)
									       .setPositiveButton("Don't show again", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   stoplastpair();
									           }
									       })
									       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
										   		   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   inclastpair();
									                dialog.cancel();
									           }
									       });
									AlertDialog alert = builder.create();
									alert.show();
								}
							});
						} else if (!unmatchedLeft.canMatch(unmatchedRight) && nPopups == 2) {
							//This is the last prompt
							CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
								public void run() {
									AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
									builder.setMessage("Sorry, the last pair can't be matched. Please try other word combinations to complete the puzzle.")
									       .setCancelable(false)
									       .setPositiveButton("Don't show again", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   stoplastpair();
									           }
									       });
									AlertDialog alert = builder.create();
									alert.show();
								}
							});
						}
						break;
					case 8:
						bronzestar.setOpacity(0);
						silverstar.runAction(CCFadeTo.action(.4f, 0));
						goldstar.setOpacity(0);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct8);
						// won is set here, so the next touch leaves the level. Gold fades in over
						// 0.4 s while silver fades out.
						won = true;
						goldstar.runAction(CCFadeTo.action(.4f, 255));

						// Every completed level adds one to numWins and commits it before the
						// review prompts are checked.
						boolean didReview = settings.getBoolean("didReview", false);
						int numWins = settings.getInt("numWins", 0);
						// Increment the number of wins in preferences
						numWins++;
						editor.putInt("numWins", numWins);
						editor.commit();
						// The rating prompt appears when numWins reaches exactly 10, 30 or 60, and
						// only if didReview is still false. launchreview is the only place that
						// sets didReview.
						if (!didReview && ((numWins == 10) || (numWins == 30))) {
							CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
								public void run() {
									AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
									builder.setMessage("If you are enjoying WTW, please help us and spread the love by submitting a 5 star rating! Thanks!")
									       .setCancelable(false)
									       .setPositiveButton("Rate It Now", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   launchreview();
									           }
									       })
									       .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   dialog.cancel();
									           }
									       });
									AlertDialog alert = builder.create();
									alert.show();
								}
							});
						} 
						// Same prompt at the 60th win, with a different label on the dismiss
						// button; this dismiss button only closes the dialog.
						if (!didReview && (numWins == 60)) {
							CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
								public void run() {
									AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
									builder.setMessage("If you are enjoying WTW, please help us and spread the love by submitting a 5 star rating! Thanks!")
									       .setCancelable(false)
									       .setPositiveButton("Rate It Now", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   launchreview();
									           }
									       })
									       .setNegativeButton("Don't Ask Again", new DialogInterface.OnClickListener() {
									           public void onClick(DialogInterface dialog, int id) {
									   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
									        	   dialog.cancel();
									           }
									       });
									AlertDialog alert = builder.create();
									alert.show();
								}
							});
						}

						ccMacros.CCLOG("WordToWord", "Puzzle complete!");
						break;
						
					default:
						break;
				}
			} else if (wrong) {
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.wrong);
			} else {
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
			}
			// update the state of the game into the preferences file
			String pack;
			// Same key prefix as in setup and reset; progress is saved after every touch that
			// reaches this point, including wrong guesses and plain selections.
			if (Settings.getSettings().getMega() <= 1) {
				pack = String.valueOf(Settings.getSettings().getPack()) + "-" + String.valueOf(Settings.getSettings().getLevel());
			} else {
				pack = String.valueOf(Settings.getSettings().getMega()) + "-" + String.valueOf(Settings.getSettings().getPack()) + "-" + String.valueOf(Settings.getSettings().getLevel());
			}
			// The pair count is stored under the prefix plus "correct". reset puts 0 under this
			// key.
			editor.putInt(pack+"correct", matches);
			editor.commit();
			// Below eight pairs, the current pairs are written out. At eight, the saved pairs are
			// cleared so a replay starts empty, while "correct" keeps 8.
			if (matches < 8) {
				// no reason to save the puzzle if it's complete (matches = 8)
				String saveStr = "";
				// The string is rebuilt from every left tile on each save, so it always matches
				// the board. For example, two pairs give "headA-headX;headB-headY;".
				for (int i=0; i<8; i++) {
					if (leftTiles[i].isMatched()) {
						// Each entry is the head of a left tile and the head of the right tile it is
						// matched to, which is the format setup parses back.
						saveStr += leftTiles[i].getHead() + "-" + leftTiles[i].getSibling().getHead() + ";";
					}
				}
				ccMacros.CCLOG("WordToWord", "Saving... " + saveStr);
				editor.putString(pack + "matches", saveStr);
				editor.commit();
			} else {
				// We have a full match, clear the preferences
				editor.putString(pack + "matches", "");
				editor.commit();
			}
		}
	    return true;
	}
    /**
     * Only asks for confirmation. The reset itself happens in reset, run from the dialog's Yes
     * button on the UI thread.
     */
    public void resetCallback(Object sender)
    {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
        // As with the other prompts, the dialog is created on the Android UI thread and cannot be
        // cancelled, so the player must pick Yes or No.
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
				builder.setMessage("Are you sure you want to reset this puzzle?")
				       .setCancelable(false)
				       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
				        	   reset();
				           }
				       })
				       .setNegativeButton("No", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				   			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
				        	   dialog.cancel();
				           }
				   });
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
    }
    /**
     * Hides all stars, clears the selection and the pair count, sets every tile to TileNormal, and
     * erases the saved pairs and count under the level's prefix.
     */
    private void reset()
    {
    		bronzestar.setOpacity(0);
    		silverstar.setOpacity(0);
    		goldstar.setOpacity(0);
    		A = null;
			B = null;
			matches = 0;
    		
    		// Both columns are set back to TileNormal.
    		for(int i = 0; i < 8; i++)
    		{
    			leftTiles[i].updateState(TileState.TileNormal, false);
    			rightTiles[i].updateState(TileState.TileNormal, false);
    		}
    		
    		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor = settings.edit();
    		// use the same key prefix the progress was saved under
    		String pack;
    		// Must build the same prefix as setup and ccTouchesBegan, or the saved pairs would
    		// reload the next time setup runs.
    		if (Settings.getSettings().getMega() <= 1) {
    			pack = String.valueOf(Settings.getSettings().getPack()) + "-" + String.valueOf(Settings.getSettings().getLevel());
    		} else {
    			pack = String.valueOf(Settings.getSettings().getMega()) + "-" + String.valueOf(Settings.getSettings().getPack()) + "-" + String.valueOf(Settings.getSettings().getLevel());
    		}
    		editor.putInt(pack+"correct", 0);
    		editor.putString(pack+"matches", "");
    		editor.commit();
    }

    /**
     * Writes 3, one above the last value at which the notice is shown, so the checks for below 2
     * and equal to 2 both fail from then on.
     */
    private void stoplastpair()
    {
    	SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("disableLastPairNotice", 3);
    	editor.commit();

    }
    /**
     * Reads the counter fresh and adds one. Two OK presses in a row therefore move it from 0 to 2,
     * which brings up the final notice.
     */
    private void inclastpair()
    {
    	SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	int nPopups = settings.getInt("disableLastPairNotice", 0);
    	nPopups += 1;
    	editor.putInt("disableLastPairNotice", nPopups);
    	editor.commit();

    }

    /**
     * Marks didReview before leaving, so the win prompts stop even if the store page fails to
     * open.
     */
    private void launchreview()
    {
    	ccMacros.CCLOG("WordToWord", "Launch review");
    	SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("didReview", true);
    	editor.commit();
    	// An ACTION_VIEW intent with the app's store page address lets the system choose a store
    	// app or browser to open it.
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.telveza.google.wordtowordads"));
    	CCDirector.sharedDirector().getActivity().startActivity(intent);

    }
	
}

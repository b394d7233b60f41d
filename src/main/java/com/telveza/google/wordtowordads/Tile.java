/*
 * Represents one word tile on the play board: it places a background sprite, a hidden glow sprite
 * and a head-word label on a parent node, and keeps a rectangle for hit tests. The comma-separated
 * list given at construction becomes the set of head words this tile accepts, which canMatch
 * checks against another tile's head. updateState swaps the background frame per TileState,
 * remembers the previous state and clears the sibling link on return to normal; isMatched only
 * tests sibling, so a pair counts as matched once setSibling links it. Sizes scale with display
 * height over 480.
 */
package com.telveza.google.wordtowordads;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Tile
{
	public static enum TileState {
		TileNormal,
		TileSelected,
		TileSelectedHighlight,
		TileMatched,
		TileMatchedHighlight
	}
	
	private CGPoint position;
	private String head, tail;
	
	CCSprite backgroundSprite;
	CCSprite glowSprite;
	CCLabel labelSprite;
	private Boolean selected;
	private int column;
	private Tile sibling;
	private TileState state, oldstate;
	/**
	 * Keys are the accepted head words; the value 1 is never read, only presence matters.
	 */
	private Hashtable<String, Integer> worddict = new Hashtable<String, Integer>();
	
	// Boundaries
	private float left, right, top, bottom;
	
	CCNode mother;
	
	protected Tile(CCNode motherNode, String headText, String tailText, String list, CGPoint pos, int col) 
	{
		float scale;
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();

		// Example: a 720-pixel-high display gives scale 1.5, and the 27-point font below becomes
		// 40.5.
		scale = CCDirector.sharedDirector().displaySize().height/480;
		
		mother = motherNode;
		tail = tailText;
		head = headText;
		column = col;
		position = pos;
		state = TileState.TileNormal;
		selected = false;
		sibling = null;
		
		// Add a cell background
		backgroundSprite = CCSprite.sprite(cache.getSpriteFrame("play_tile_normal.png"));
		backgroundSprite.setScale(scale);
		backgroundSprite.setPosition(pos);
		// Z orders 200, 210 and 220 stack background, label and glow, so the glow draws over the
		// label.
		mother.addChild(backgroundSprite, 200);
		
		// The box is shifted 2 unscaled pixels toward left and bottom: with width 100, scale 1.5
		// and x 400, left is 400 - 1.5*52 = 322 and right is 400 + 1.5*48 = 472. The bounds are
		// fixed here and do not follow later moves.
		left = position.x - scale*(backgroundSprite.getContentSize().width/2 + 2);
		right = position.x + scale*(backgroundSprite.getContentSize().width/2 - 2);
		bottom = position.y - scale*(backgroundSprite.getContentSize().height/2 + 2);
		top = position.y + scale*(backgroundSprite.getContentSize().height/2 - 2);

		glowSprite = CCSprite.sprite(cache.getSpriteFrame("play_tile_glow.png"));
		glowSprite.setPosition(pos);
		glowSprite.setScale(scale);
		glowSprite.setVisible(false);
		mother.addChild(glowSprite, 220);
		// Process the list of matching words and build a hashtable
		StringTokenizer st = new StringTokenizer(list, ",");
		// Duplicate words collapse to one key; an empty list leaves the table empty, so canMatch
		// then always returns false.
		while (st.hasMoreElements())
		{
			String token = st.nextToken();
			ccMacros.CCLOG("WordToWord", "Setting: " + head + "-" + token);
			worddict.put(token, 1);
		}
		
		// Add the head in the center of the tile
		float fontSize = 27;
		fontSize *= scale;
		labelSprite = CCLabel.makeLabel(head, "DroidSans", fontSize);
		labelSprite.setColor(ccColor3B.ccWHITE);
		labelSprite.setPosition(position);
		mother.addChild(labelSprite, 210);
	}

	public static Tile create(CCNode motherNode, String headText, String tailText, String list, CGPoint pos, int col)
	{
		return new Tile(motherNode, headText, tailText, list, pos, col);
	}
	
	public void updateState(TileState newstate, boolean glow) {
		float scale;
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		CCSpriteFrame frame;
		
		scale = CCDirector.sharedDirector().displaySize().height/480;
		// Saved before assignment so getOldstate reports the state this call replaced.
		oldstate = state;
		state = newstate;
		
		switch (state)
		{
			case TileNormal:
		    	frame = cache.getSpriteFrame("play_tile_normal.png");
		    	backgroundSprite.setDisplayFrame(frame);
		    	sibling = null;
		    	break;
			case TileSelected:
		    	frame = cache.getSpriteFrame("play_tile_selected.png");
		    	backgroundSprite.setDisplayFrame(frame);
		    	break;
			case TileSelectedHighlight:
		    	frame = cache.getSpriteFrame("play_tile_selected_highlight.png");
		    	backgroundSprite.setDisplayFrame(frame);
		    	break;
			case TileMatched:
		    	frame = cache.getSpriteFrame("play_tile_matched.png");
		    	backgroundSprite.setDisplayFrame(frame);
				if (glow)
				{
					glowSprite.setVisible(true);
					// Opacity and scale are reset first because a previous glow leaves the sprite
					// faded, enlarged and hidden.
					glowSprite.setOpacity(255);
					glowSprite.setScale(1.00f*scale);

					CCFadeOut fade = CCFadeOut.action(0.45f);
					CCScaleTo scaleaction = CCScaleTo.action(0.46f, 1.1f*scale, 1.34f*scale);
					CCHide hide = CCHide.action();
					CCSequence scaleSeq = CCSequence.actions(scaleaction, hide);
					
					// Both actions run at once; the hide comes after the 0.46 s scale, just after
					// the 0.45 s fade ends.
					glowSprite.runAction(fade);
					glowSprite.runAction(scaleSeq);
				}
		    	break;
			case TileMatchedHighlight:
		    	frame = cache.getSpriteFrame("play_tile_matched_highlight.png");
		    	backgroundSprite.setDisplayFrame(frame);
		    	break;
			default:
				state = TileState.TileNormal;
		    	frame = cache.getSpriteFrame("play_tile_normal.png");
		    	backgroundSprite.setDisplayFrame(frame);
		    	sibling = null;
		    	break;
		}
	}
	
	public boolean containsPoint(CGPoint click)
	{
		// Strict comparisons exclude points lying exactly on an edge.
		if (click.x > left && click.x < right && click.y > bottom && click.y < top)
		{
			return true;
		}
	
		return false;
	}
	
	public boolean isMatched()
	{
		if (sibling != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks only whether t's head is in this tile's own list, so a.canMatch(b) can differ from
	 * b.canMatch(a).
	 */
	public boolean canMatch(Tile t)
	{
		Integer result;

		result = worddict.get(t.head);
		if (result == null)
		{
			ccMacros.CCLOG("WordToWord", "NO MATCH: " + head + "-" + t.head);
			return false;
		}
		else
		{
			ccMacros.CCLOG("WordToWord", "MATCH: " + head);
			return true;
		}
	}
	
	
	// Getters and setters
	public Tile getSibling()
	{
		return sibling;
	}
	
	public void setSibling(Tile newSibling)
	{
		sibling = newSibling;
	}
	
	public int getColumn()
	{
		return column;
	}
	
	public TileState getState()
	{
		return state;
	}

	public TileState getOldstate()
	{
		return oldstate;
	}
	
	public String getHead()
	{
		return head;
	}
	
	public String getTail()
	{
		return tail;
	}
	
	/**
	 * Moves the label 10 right, 20 left and 10 right over 0.14 s, ending where it began; the
	 * background sprite and hit box stay put.
	 */
	public void shake() {
		
		CCMoveBy move1 = CCMoveBy.action(0.035f, CGPoint.ccp(10, 0));
		CCMoveBy move2 = CCMoveBy.action(0.070f, CGPoint.ccp(-20, 0));
		CCMoveBy move3 = CCMoveBy.action(0.035f, CGPoint.ccp(10, 0));
		CCSequence shakeSeq = CCSequence.actions(move1, move2, move3);
		
		labelSprite.runAction(shakeSeq);
		
	}
	
}

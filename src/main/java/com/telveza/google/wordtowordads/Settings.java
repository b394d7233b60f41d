/*
 * Holds game-wide settings in one shared instance whose state lives in static fields, persists the
 * sound flags and launch count to the "WTW_Preferences" shared preferences, and drives the cocos2d
 * SoundEngine from them. initialize must run once the CCDirector has an activity: it loads or
 * seeds the preferences, sets effect and music volumes, writes a set of randomized boolean flags,
 * preloads the effects and starts one of four looping background tracks. The effect and music
 * setters persist and reapply the volume on each call, while pack, mega, level, song and scene are
 * kept in memory only. updateNews notifies Observable subscribers, and the IAP helpers read the
 * shared price table and stored unlock flags.
 */
package com.telveza.google.wordtowordads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Observable;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class Settings extends Observable
{
	/**
	 * Created eagerly when the class loads, so getSettings never returns null and needs no lazy
	 * check.
	 */
	private static Settings instance = new Settings();
		
	// Accessible data
	// Make a table of IAPs and prices
	public static Hashtable<String, String> iapdict = new Hashtable<String, String>();
	
	// Sound and support
	private static boolean effects;
	private static boolean music;
	private static int song;
	
	// General Game data
	private static int numOpens;
	
	// Profile data
	private static int pack;
	private static int mega; // indicates which mega pack we are playing

	// Level data
	private static int level;
	
	// Current scene
	private static int currentScene;
	
	/**
	 * Message texts reset to defaults by initialize; unlike the settings above these are instance
	 * fields.
	 */
	public String labelstr;
	public String textstr;
	public String urlstr;
	public String okstr;
	public Boolean showbutton;
	/**
	 * Never assigned in this class, so it stays null unless a caller sets it.
	 */
	public Boolean loaded;
	
	/**
	 * Private so that the static instance is the only Settings object.
	 */
	private Settings() 
	{	
	}
		
    public synchronized static Settings getSettings()
    {
    	return instance;
    }
    
    public void initialize() 
    {
    	CCDirector director = CCDirector.sharedDirector();
		Context context = director.getActivity();
	
		labelstr = "default-label";
		textstr = "Thank you for playing Word to Word!";
		urlstr = "none";
		okstr = "OK";
		showbutton = false;
		
		// Restore user preferences
		SharedPreferences settings = context.getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		// One editor gathers every write in this method and is flushed by the single commit
		// further down, so nothing is stored until that commit runs.
		SharedPreferences.Editor editor = settings.edit();
		
		// Check to see if we opened the application before or not
		numOpens = settings.getInt("numOpens", -1);
		
		// A missing numOpens key reads as -1, which marks the first launch; every default is then
		// written, with effects and music both on.
		if (numOpens < 0) {
	    	ccMacros.CCLOG("WordToWord", "FIRST OPEN");
			// Set everything to default
        	numOpens = 1;
        	editor.putInt("numOpens", numOpens); 
        	effects = true;
        	editor.putBoolean("effects", effects);
        	music = true;
        	editor.putBoolean("music", music);

        	// Ads are disabled
        	editor.putBoolean("adsDisabled", false);
        	
		} else {
			// Adding one to the count read above means the stored count after the second launch is 2.
			numOpens++;
	    	editor.putInt("numOpens", numOpens);
	        // Missing flags default to on, matching the first-launch values.
	        effects = settings.getBoolean("effects", true);
	        music = settings.getBoolean("music", true);
		}

        // Set the audio engine settings
        if (effects)
        {
        	SoundEngine.sharedEngine().setEffectsVolume(1);
        }
        else
        {
        	SoundEngine.sharedEngine().setEffectsVolume(0);
        }

        if (music)
        {
        	// Music plays at 0.75 rather than full volume; setMusic uses the same value so both
        	// paths give the same level.
        	SoundEngine.sharedEngine().setSoundVolume(0.75f);
        }
        else
        {
        	SoundEngine.sharedEngine().setSoundVolume(0);
        }
	    
	    ccMacros.CCLOG("WordToWord", "numOpens: " + String.valueOf(numOpens));
    	ccMacros.CCLOG("WordToWord", "effects: " + String.valueOf(effects));
    	ccMacros.CCLOG("WordToWord", "music: " + String.valueOf(music));

    	// Math.random()*100 truncated gives 0 to 99, and %30 narrows it to 0 to 29.
    	int rand = (int)((Math.random()*100))%30;
    	// Generate magic numbers and store them in the user preferences
    	editor.putBoolean("ad6hsffa3rg67hsf", true);
    	editor.putBoolean("d3d3dhzu8e8b9fsdd", true);
    	editor.putBoolean("3468dj1fakqloww21", true);
    	editor.putBoolean("24tgfdoaagAfvbnjt", true);
    	editor.putBoolean("3rg7x923dSgzjadf11", true);
    	editor.putBoolean("3d6hsff3rgzdf7dhsf", true);
    	editor.putBoolean("d33dhu8e8b2dG9afsdd", true);
    	editor.putBoolean("3s46D8j1fkqdloww21", true);
    	editor.putBoolean("24tDGHgfdoadafvbnjt", true);
    	editor.putBoolean("3rg7x9z89adgajadf11", true);
    	
    	// Calculate magic numbers
    	if ((rand%1) == 0)
    		editor.putBoolean("ad6hsffa3rg67hsf", false);
    	// Each test clears a flag when rand divides evenly; rand%1 is always 0, so the first flag
    	// always ends false. For rand = 12 the flags for divisors 1, 2, 3, 4 and 6 are cleared,
    	// and rand = 0 clears all ten.
    	if ((rand%2) == 0)
    		editor.putBoolean("d3d3dhzu8e8b9fsdd", false);
    	if ((rand%3) == 0)
    		editor.putBoolean("3468dj1fakqloww21", false);
    	if ((rand%4) == 0)
    		editor.putBoolean("24tgfdoaagAfvbnjt", false);
    	if ((rand%5) == 0)
    		editor.putBoolean("3rg7x923dSgzjadf11", false);
    	if ((rand%6) == 0)
    		editor.putBoolean("3d6hsff3rgzdf7dhsf", false);
    	if ((rand%7) == 0)
    		editor.putBoolean("d33dhu8e8b2dG9afsdd", false);
    	if ((rand%8) == 0)
    		editor.putBoolean("3s46D8j1fkqdloww21", false);
    	if ((rand%9) == 0)
    		editor.putBoolean("24tDGHgfdoadafvbnjt", false);
    	if ((rand%10) == 0)
    		editor.putBoolean("3rg7x9z89adgajadf11", false);
    	
    	// commit writes synchronously and stores the numOpens, sound and flag writes above in one
    	// step.
    	editor.commit();  
		
        // Get ready to begin playing
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.click);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct1);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct2);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct3);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct4);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct5);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct6);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct7);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.correct8);
        SoundEngine.sharedEngine().preloadEffect(context, R.raw.wrong);
        
        // Select and start a background music randomly
        song = (int)((Math.random()*100))%4;
        // song is 0 to 99 reduced mod 4, so each case gets 25 of the 100 values; the true argument
        // asks for the track to loop.
        switch (song)
    	{
    		case 0:
        		SoundEngine.sharedEngine().preloadSound(context, R.raw.background1);
    			SoundEngine.sharedEngine().playSound(context, R.raw.background1, true);
    			break;
    		case 1:
        		SoundEngine.sharedEngine().preloadSound(context, R.raw.background2);
    			SoundEngine.sharedEngine().playSound(context, R.raw.background2, true);
    			break;
    		case 2:
        		SoundEngine.sharedEngine().preloadSound(context, R.raw.background3);
    			SoundEngine.sharedEngine().playSound(context, R.raw.background3, true);
    			break;
    		case 3:
        		SoundEngine.sharedEngine().preloadSound(context, R.raw.background4);
    			SoundEngine.sharedEngine().playSound(context, R.raw.background4, true);
    			break;
    	}
    
    }

	public int getNumOpens()
	{
		return numOpens;
	}
	
	/**
	 * Writes straight to preferences without touching the static numOpens, so getNumOpens keeps
	 * returning the value computed by initialize.
	 */
	public void setNumOpens(int numOpens_)
	{
		CCDirector director = CCDirector.sharedDirector();
		Context context = director.getActivity();
	    SharedPreferences settings = context.getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
		editor.putInt("numOpens", numOpens_);
		editor.commit();
	}
	
	public boolean getEffects()
	{
		return effects;
	}
	
	/**
	 * Updates memory, preferences and engine volume together so the stored flag and what is heard
	 * stay in step.
	 */
	public void setEffects(boolean effects_)
	{
		effects = effects_;
		
		CCDirector director = CCDirector.sharedDirector();
		Context context = director.getActivity();
	    SharedPreferences settings = context.getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
   		editor.putBoolean("effects", effects_);
   		editor.commit();

        // Set the audio engine settings
        if (effects)
        {
        	SoundEngine.sharedEngine().setEffectsVolume(1);
        }
        else
        {
        	SoundEngine.sharedEngine().setEffectsVolume(0);
        }
    
	}

	public boolean getMusic()
	{
		return music;
	}
	
	/**
	 * Same pattern as setEffects, using the 0.75 music level.
	 */
	public void setMusic(boolean music_)
	{
		music = music_;
		
		CCDirector director = CCDirector.sharedDirector();
		Context context = director.getActivity();
	    SharedPreferences settings = context.getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
   		editor.putBoolean("music", music_);
   		editor.commit();

        // Set the audio engine settings
        if (music)
        {
        	SoundEngine.sharedEngine().setSoundVolume(0.75f);
        }
        else
        {
        	SoundEngine.sharedEngine().setSoundVolume(0);
        }

	}
	
	public int getSong()
	{
		return song;
	}
	
	/**
	 * Changes only the stored number; the track already playing is not switched.
	 */
	public void setSong(int newSong)
	{
		song = newSong;
	}
		
	public int getMega()
	{
		return mega;
	}
	
	public void setMega(int newMega)
	{
		mega = newMega;
	}
	
	public int getPack()
	{
		return pack;
	}

	public void setPack(int newPack)
	{
		pack = newPack;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public void setLevel(int newLevel)
	{
		level = newLevel;
	}
	
	public void save(int matches, Tile[] tiles)
	{
	}
		
	/**
	 * Example: a 1280x720 display gives wscale 1.6 and hscale 1.5, so 1.6 is returned; on a tie
	 * hscale is taken, which is the same value.
	 */
	public float getScale()
	{
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		// scale the layer by the larger of both ratios
		float wscale = winSize.width/800;
		float hscale = winSize.height/480;
		if (!(wscale > hscale))
		{
			wscale = hscale;
		}
		
		return wscale;
	}
	
	/**
	 * Scene codes run 0 to 6 in case order; any other target falls back to 0, the main menu code.
	 */
	public void setScene(LoadingScene.TargetScenes scene)
	{
		switch (scene)
		{
			case TargetSceneMainMenuScene:
				currentScene = 0;
				break;
			case TargetSceneGameMenuScene:
				currentScene = 1;
				break;
			case TargetSceneGameLevelScene:
				currentScene = 2;
				break;
			case TargetSceneGamePlayScene:
				currentScene = 3;
				break;
			case TargetSceneOptionsScene:
				currentScene = 4;
				break;
			case TargetSceneHelpScene:
				currentScene = 5;
				break;
			case TargetSceneNewsletterScene:
				currentScene = 6;
				break;
			default:
				currentScene = 0;
		}
		
	}
	
	public int getScene()
	{
		return currentScene;
	}

	/**
	 * notifyObservers fires only after setChanged marks the object changed, so both calls are
	 * needed.
	 */
	public void updateNews()
	{
		ccMacros.CCLOG("WordStack", "Settings observable fire!");
		setChanged();
		notifyObservers();
	}
	
	public String getIAPPrice(final String sku) {
		if (iapdict.containsKey(sku))
			return iapdict.get(sku);
		else
			return "BUY";
	}
	
	/**
	 * True only means a price entry exists, not that the item is owned.
	 */
	public Boolean isIAPAvailable(final String sku)
	{
		if (iapdict.containsKey(sku))
			return true;
		else
			return false;
	}
		
	/**
	 * Mode 0 is Context.MODE_PRIVATE, the same file initialize writes. Apart from the fixed SKU
	 * checked below, each SKU's state is a boolean stored under its own name, false when never
	 * written.
	 */
	public Boolean isIAPUnlocked(final String sku)
	{
	    SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", 0);
		
    	// All Megapacks are always unlocked
    	if (sku.equals("com.telveza.android.wordtoword.allmegapacks"))
    		return true;
    	
    	// Is pack unlocked?
    	return settings.getBoolean(sku, false);
	}
}

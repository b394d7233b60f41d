/*
 * Builds the game's main menu scene: a background, a title, a play button, a news button and a row
 * of help, options and store buttons, each tied by callback name to a method here. On construction
 * it removes every earlier observer of the shared Settings object and registers itself, so a
 * Settings notification reaches update, which may open the news dialog through showNews. It reads
 * counters and flags from the "WTW_Preferences" shared preferences to decide whether to show a
 * first-run tutorial prompt and whether to slide in a signup banner. Several callbacks write flags
 * back to that same store before leaving for another scene or an external link. Dialogs are posted
 * to the Android UI thread with runOnUiThread, while scene changes go through the cocos2d
 * director.
 */
package com.telveza.google.wordtowordads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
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

public class MainMenuScene extends CCScene implements Observer {
	protected MainMenuScene() {
		// Clearing the earlier observers first means only the newest instance reacts to Settings
		// notifications; without it, older menu instances would also run update and could each
		// open a news dialog.
		Settings.getSettings().deleteObservers();
		Settings.getSettings().addObserver(this);
		
		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

		CGSize winSize =  CCDirector.sharedDirector().displaySize();
		// This factor is applied to every sprite and menu item below (the banner gets 0.8 of it),
		// so the layout follows the device's display size.
		float scale = Settings.getSettings().getScale();
		CCSprite background = CCSprite.sprite("background_wide.png");
		background.setScale(scale);
		background.setPosition(CGPoint.ccp(winSize.width/2.0f, winSize.height/2.0f));
		// The z-orders are 10 for the background, 29 for the title and 30 for the menus. A higher
		// z draws on top, so the buttons always sit above the background.
		addChild(background, 10);
		
		CCSprite title = CCSprite.sprite(frameCache.getSpriteFrame("main_title.png"));
		title.setScale(scale);
		title.setPosition(CGPoint.ccp(winSize.width*0.29f, winSize.height/2.0f));
		addChild(title, 29);

		CCSprite playsprite = CCSprite.sprite(frameCache.getSpriteFrame("main_play.png"));
		CCSprite playsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("main_play.png"));
		playsprite_selected.setColor(ccColor3B.ccGRAY);
		// The target method is found by its name string, so renaming a callback method must be
		// matched in the string here. The pressed image is the same frame tinted gray.
		CCMenuItemSprite playitem = CCMenuItemSprite.item(playsprite, playsprite_selected, this, "playCallback");
		playitem.setScale(scale);
		CCMenu menu = CCMenu.menu(playitem);
		// The play row sits half a scaled button height above the vertical centre, and the submenu
		// row sits the same amount below it. For example, with a button height of 100 and a scale
		// of 1.5, the rows are centred 75 px above and 75 px below the middle, both at 71% of the
		// width.
		menu.setPosition(CGPoint.ccp(winSize.width*0.71f, winSize.height/2.0f + playsprite.getContentSize().height*scale*0.5f));
		menu.alignItemsVertically(1.0f);
		addChild(menu, 30);

		CCSprite newssprite = CCSprite.sprite(frameCache.getSpriteFrame("main_news.png"));
		CCSprite newssprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("main_news.png"));
		newssprite_selected.setColor(ccColor3B.ccGRAY);
		CCMenuItemSprite newsitem = CCMenuItemSprite.item(newssprite, newssprite_selected, this, "newsCallback");
		newsitem.setScale(scale);
		CCMenu newsmenu = CCMenu.menu(newsitem);
		// The news button sits one unscaled content width in from the right edge and 7.5% of the
		// height down from the top. On a 480-high display that is y = 444.
		newsmenu.setPosition(CGPoint.ccp(winSize.width-newssprite.getContentSize().width, winSize.height-winSize.height*0.075f));
		addChild(newsmenu, 30);
		
		CCSprite optionssprite = CCSprite.sprite(frameCache.getSpriteFrame("main_options.png"));
		CCSprite optionssprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("main_options.png"));
		optionssprite_selected.setColor(ccColor3B.ccGRAY);
		CCMenuItemSprite optionsitem = CCMenuItemSprite.item(optionssprite, optionssprite_selected, this, "optionsCallback");
		optionsitem.setScale(scale);

		CCSprite helpsprite = CCSprite.sprite(frameCache.getSpriteFrame("main_questionmark.png"));
		CCSprite helpsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("main_questionmark.png"));
		helpsprite_selected.setColor(ccColor3B.ccGRAY);
		CCMenuItemSprite helpitem = CCMenuItemSprite.item(helpsprite, helpsprite_selected, this, "helpCallback");
		helpitem.setScale(scale);
		
		CCSprite mochibitssprite = CCSprite.sprite(frameCache.getSpriteFrame("main_telveza.png"));
		CCSprite mochibitssprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("main_telveza.png"));
		mochibitssprite_selected.setColor(ccColor3B.ccGRAY);
		CCMenuItemSprite mochibitsitem = CCMenuItemSprite.item(mochibitssprite, mochibitssprite_selected, this, "telvezaCallback");
		mochibitsitem.setScale(scale);	

		CCMenu submenu = CCMenu.menu(helpitem, optionsitem, mochibitsitem);		
		submenu.setPosition(CGPoint.ccp(winSize.width*0.71f, winSize.height/2.0f - playsprite.getContentSize().height*scale*0.5f));
		submenu.alignItemsHorizontally(0.0f);
		addChild(submenu, 30);
		
		// numOpens is only read in this file. numWins and didSignup feed the banner decision, and
		// didTutorial feeds the first-run prompt.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		int numOpens = settings.getInt("numOpens", 0);		
		int numWins = settings.getInt("numWins", 0);	
		boolean didSignup = settings.getBoolean("didSignup", false);
		boolean didTutorial = settings.getBoolean("didTutorial", false);
		// The prompt appears only when numOpens is exactly 1 and the tutorial has not been seen.
		// The dialog cannot be cancelled, so its only way out is Ok, which calls launchtutorial;
		// that sets didTutorial, so the prompt is not shown again.
		if(numOpens==1 && !didTutorial) {
			// Android dialogs must be built on the UI thread, so the builder runs inside a
			// Runnable posted to the activity.
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {
			        AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
			        builder.setMessage("Welcome to Word to Word. Please check out the instructions before you start playing.")
			               .setCancelable(false)
			               .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			                   public void onClick(final DialogInterface dialog, final int id) {
			                	   launchtutorial();
			                   }
			               });
			        final AlertDialog alert = builder.create();
			        alert.show();
				}
			});			
		}
		
		///ad stuff
		// up to ten random draws decide whether the signup banner slides in
		Random rgen = new Random();
		// The font size is a fixed 25 and is not multiplied by scale. The label box is the
		// banner's width and half its height.
		float fontSize = 25.0f;			
		int count = 0;
		boolean go = true;
		// numWins and didSignup do not change between passes, and randomnum > 0 fails only on a
		// draw of 0 (1 in 100). So when the first two conditions hold, the banner is almost always
		// added on the first pass; when they fail, all ten passes do nothing. Setting go to false
		// after adding it keeps the loop from adding a second banner.
		while(go == true) {			
			int randomnum = rgen.nextInt(100);
			if(numWins > 5 && didSignup == false && randomnum > 0) {
				CCSprite bannersprite = CCSprite.sprite(frameCache.getSpriteFrame("ad_background.png"));
				CCLabel labelSprite = CCLabel.makeLabel("Click here to get more fun, addictive, and free games!", 
						CGSize.make(bannersprite.getContentSize().width, bannersprite.getContentSize().height*0.5f), 
						CCLabel.TextAlignment.CENTER, "DroidSans", fontSize);								
				labelSprite.setColor(ccColor3B.ccWHITE);
				// The label is centred in the banner's own content coordinates, so it moves with
				// the banner as the menu slides.
				labelSprite.setPosition(CGPoint.ccp(bannersprite.getContentSize().width*0.5f, bannersprite.getContentSize().height*0.5f));
				bannersprite.addChild(labelSprite, 400);
				
				// A second sprite with a gray label serves as the pressed image, because one node
				// cannot be the child of two menu item images.
				CCSprite bannersprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("ad_background.png"));
				CCLabel labelSprite_selected = CCLabel.makeLabel("Click here to get more fun, addictive, and free games!", 
						CGSize.make(bannersprite.getContentSize().width, bannersprite.getContentSize().height*0.5f),
						CCLabel.TextAlignment.CENTER, "DroidSans", fontSize);
				labelSprite_selected.setColor(ccColor3B.ccGRAY);
				labelSprite_selected.setPosition(CGPoint.ccp(bannersprite.getContentSize().width*0.5f, bannersprite.getContentSize().height*0.5f));
				bannersprite_selected.addChild(labelSprite_selected, 400);
				
				CCMenuItemSprite banneritem = CCMenuItemSprite.item(bannersprite, bannersprite_selected, this, "signupCallback");
				banneritem.setScale(0.8f*scale);
				
				CCMenu bannermenu = CCMenu.menu(banneritem);
				// The banner starts one scaled banner height below the bottom edge, fully off
				// screen. After a 0.5 s delay it moves in over 0.5 s to 10% of the height, which
				// is y = 48 on a 480-high display.
				bannermenu.setPosition(CGPoint.ccp(winSize.width*0.5f, 0.0f-bannersprite.getContentSize().height*scale));
				bannermenu.alignItemsVertically(0.0f);
				addChild(bannermenu, 30);
				
				CCMoveTo moveto = CCMoveTo.action(0.5f, CGPoint.ccp(winSize.width*0.5f, winSize.height*0.1f));
				CCDelayTime delay = CCDelayTime.action(0.5f);
				CCSequence moveseq =  CCSequence.actions(delay, moveto);
				bannermenu.runAction(moveseq);
				
				go = false;
			}
			// count rises on every pass whether or not a banner was added, which caps the loop at
			// ten draws.
			count++;
			if(count==10) {
				go = false;
			}
		}
		
	}
	
	public void playCallback(Object sender) {
		// The click sound plays first, then a LoadingScene is placed between this menu and the
		// menu that is its target.
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMegaMenuScene);
		CCDirector.sharedDirector().replaceScene(scene);		
	}
	
	public void helpCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		// Opening help by hand also sets didTutorial, so a user who has already visited help does
		// not get the first-run prompt.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didTutorial", true);
		editor.commit();
		
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneHelpScene);
		CCDirector.sharedDirector().replaceScene(scene);	
	}
	
	public void optionsCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneOptionsScene);
		CCDirector.sharedDirector().replaceScene(scene);	
	}
	
	
	/**
	 * The ACTION_VIEW intent with a market: URI lets Android choose the app that handles store
	 * searches.
	 */
	public void telvezaCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));            		
		CCDirector.sharedDirector().getActivity().startActivity(intent);
	}
	
	/**
	 * didSignup is committed before leaving the app, so the banner condition in the constructor
	 * fails every time this scene is built afterwards.
	 */
	public void signupCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didSignup", true);
		editor.commit();
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.examplestudio.example/newsletter/wtw-android-nonus"));            
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		
	}
	
	/**
	 * This has the same effect as helpCallback: it records didTutorial and then opens the help
	 * scene. It is called from the welcome dialog's Ok button rather than from a menu item.
	 */
	public void launchtutorial() {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didTutorial", true);
		editor.commit();
		
		CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneHelpScene);
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
	
	/**
	 * This and the next three callbacks share one pattern: play the click, commit a per-link
	 * boolean flag to the shared preferences, then open a store page with ACTION_VIEW. The flags
	 * they write are not read anywhere in this file.
	 */
	public void fwCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didFW", true);
		editor.commit();
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.google.fourwords"));            
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		
	}
	
	/**
	 * This records didWS, then opens its store page.
	 */
	public void wsCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didWS", true);
		editor.commit();
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.examplestudio.amazon.wordstackfree"));            
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		
	}
	
	/**
	 * This records didWW, then opens its store page.
	 */
	public void wwCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didWW", true);
		editor.commit();
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.google.wordwallfree"));            
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		
	}
	
	/**
	 * This records didThemes, then opens its store page.
	 */
	public void themesCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("didThemes", true);
		editor.commit();
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.examplestudio.amazon.wordtowordthemesfree"));
		CCDirector.sharedDirector().getActivity().startActivity(intent);
		
	}

	/**
	 * Observer hook, called when Settings notifies its observers. The news is shown at most once
	 * per value of labelstr, because that string is itself the preference key for the seen flag.
	 * For example, with numOpens 3, the key unset and loaded true, the key is set to true and the
	 * dialog opens; a later notification with the same labelstr finds true and does nothing.
	 * numOpens > 1 keeps the news away from the first open, where the tutorial prompt may appear.
	 */
	@Override
	public void update(Observable o, Object arg) {
		ccMacros.CCLOG("WordToWord", "news popup called!");
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int numOpens = settings.getInt("numOpens", 0);
		boolean didLabel = settings.getBoolean(Settings.getSettings().labelstr, false);
		if(numOpens>1 && !didLabel && Settings.getSettings().loaded) {
			// The flag is committed before the instanceof check, so a matching notification marks
			// the news as seen even if the sender is not Settings.
			editor.putBoolean(Settings.getSettings().labelstr, true);
			editor.commit();
			if(o instanceof Settings) {
				showNews();
			}
		} 		
	}

	/**
	 * The news button skips the once-only check in update and shows the current news every time it
	 * is pressed.
	 */
	public void newsCallback(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		showNews();
	}	
	
	private void showNews() {
		// showbutton picks between two dialogs. With it, a positive button labelled okstr opens
		// urlstr through launchNews and Cancel closes the dialog. Without it, a single OK button
		// only closes the dialog. Both dialogs are non-cancelable, so the back key does not
		// dismiss them.
		if(Settings.getSettings().showbutton) {
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
					builder
						.setTitle("News")
						.setMessage(Settings.getSettings().textstr)
						.setCancelable(false)
						.setPositiveButton(Settings.getSettings().okstr, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
								launchNews();
							}
						  })
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
								dialog.cancel();
							}
						});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
		} else {
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
					builder
						.setTitle("News")
						.setMessage(Settings.getSettings().textstr)
						.setCancelable(false)
						.setNegativeButton("OK", new DialogInterface.OnClickListener() {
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

	/**
	 * This opens whatever URL Settings currently holds in urlstr, using ACTION_VIEW so the system
	 * picks the handling app.
	 */
	public void launchNews() {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(Settings.getSettings().urlstr));
		CCDirector.sharedDirector().getActivity().startActivity(intent);
	}

}

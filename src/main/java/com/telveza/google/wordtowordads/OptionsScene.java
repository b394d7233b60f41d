/*
 * Builds the options screen as a cocos2d scene: the constructor lays out a back button and two
 * vertical menus of sprite buttons, and each button calls one of the public callbacks here by
 * name. The callbacks flip the shared Settings singleton for effects, music and background song,
 * write flags or cleared progress into the app's private "WTW_Preferences" store, or hand a web
 * address to Android through an ACTION_VIEW intent. The effects and music items are kept as fields
 * so their callbacks can swap the icon to match the new state. Reset goes through a confirmation
 * dialog posted to the UI thread before any stored value is overwritten.
 */
package com.telveza.google.wordtowordads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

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

public class OptionsScene extends CCScene {
    /**
     * Kept beyond the constructor because effectsCallback replaces this item's normal image when
     * the setting flips, so the constructor must assign it before any tap can reach that callback.
     */
    private CCMenuItemSprite effectsitem;
    /**
     * Plays the same role as effectsitem, for musicCallback.
     */
    private CCMenuItemSprite musicitem;

    /**
     * Reads the display size and the Settings scale factor once, and uses that factor for every
     * sprite and item so the layout grows with the screen.
     */
    protected OptionsScene() {

        CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        float scale = Settings.getSettings().getScale();

        // The background is centred and added at z 10, while every menu goes in at z 30, so the
        // buttons draw above it.
        CCSprite background = CCSprite.sprite("background_wide.png");
        background.setScale(scale);
        background.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
        addChild(background, 10);

        // Two sprites are built from the same frame because a node can have only one parent, so an
        // item's normal and pressed images cannot share one sprite; the pressed copy is tinted
        // gray. Every button below follows this pattern.
        CCSprite backsprite = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
        CCSprite backsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("backarrow.png"));
        backsprite_selected.setColor(ccColor3B.ccGRAY);
        // The callback is passed as a method name string and looked up on this scene, so renaming
        // any callback method means changing its string too.
        CCMenuItemSprite backitem = CCMenuItemSprite.item(backsprite, backsprite_selected, this, "backCallback");
        backitem.setScale(scale);

        CCMenu backmenu = CCMenu.menu(backitem);
        // Places the back arrow three quarters of its scaled size in from the top-left corner,
        // e.g. a 64-pixel icon at scale 1.5 sits 72 pixels from the left edge and 72 below the
        // top.
        backmenu.setPosition(CGPoint.ccp(backsprite.getContentSize().width * scale * 0.75f, winSize.height - backsprite.getContentSize().height * scale * 0.75f));
        addChild(backmenu, 30);

        CCSprite nextsong = CCSprite.sprite(frameCache.getSpriteFrame("options_nextsong.png"));
        CCSprite nextsong_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_nextsong.png"));
        nextsong_selected.setColor(ccColor3B.ccGRAY);
        CCMenuItemSprite nextitem = CCMenuItemSprite.item(nextsong, nextsong_selected, this, "nextsongCallback");
        nextitem.setScale(scale);

        CCSprite ratesprite = CCSprite.sprite(frameCache.getSpriteFrame("options_heart.png"));
        CCSprite ratesprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_heart.png"));
        ratesprite_selected.setColor(ccColor3B.ccGRAY);
        CCMenuItemSprite rateitem = CCMenuItemSprite.item(ratesprite, ratesprite_selected, this, "rateCallback");
        rateitem.setScale(scale);

        CCSprite restoresprite = CCSprite.sprite(frameCache.getSpriteFrame("options_restore.png"));
        CCSprite restoresprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_restore.png"));
        restoresprite_selected.setColor(ccColor3B.ccGRAY);
        CCMenuItemSprite restoreitem = CCMenuItemSprite.item(restoresprite, restoresprite_selected, this, "restoreCallback");
        restoreitem.setScale(scale);

        CCSprite newslettersprite = CCSprite.sprite(frameCache.getSpriteFrame("options_newsletter.png"));
        CCSprite newslettersprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_newsletter.png"));
        newslettersprite_selected.setColor(ccColor3B.ccGRAY);
        CCMenuItemSprite newsletteritem = CCMenuItemSprite.item(newslettersprite, newslettersprite_selected, this, "newsletterCallback");
        newsletteritem.setScale(scale);

        CCSprite facebooksprite = CCSprite.sprite(frameCache.getSpriteFrame("options_facebook.png"));
        CCSprite facebooksprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_facebook.png"));
        facebooksprite_selected.setColor(ccColor3B.ccGRAY);
        CCMenuItemSprite facebookitem = CCMenuItemSprite.item(facebooksprite, facebooksprite_selected, this, "facebookCallback");
        facebookitem.setScale(scale);

        CCSprite resetsprite = CCSprite.sprite(frameCache.getSpriteFrame("options_reset.png"));
        CCSprite resetsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_reset.png"));
        resetsprite_selected.setColor(ccColor3B.ccGRAY);
        CCMenuItemSprite resetitem = CCMenuItemSprite.item(resetsprite, resetsprite_selected, this, "resetCallback");
        resetitem.setScale(scale);

        // The starting icon reflects the stored setting when the scene is built; both branches
        // differ only in the frame name.
        if ( Settings.getSettings().getEffects() ) {
            CCSprite effectssprite = CCSprite.sprite(frameCache.getSpriteFrame("options_effectson.png"));
            CCSprite effectssprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_effectson.png"));
            effectssprite_selected.setColor(ccColor3B.ccGRAY);
            effectsitem = CCMenuItemSprite.item(effectssprite, effectssprite_selected, this, "effectsCallback");
            effectsitem.setScale(scale);
        } else {
            CCSprite effectssprite = CCSprite.sprite(frameCache.getSpriteFrame("options_effectsoff.png"));
            CCSprite effectssprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_effectsoff.png"));
            effectssprite_selected.setColor(ccColor3B.ccGRAY);
            effectsitem = CCMenuItemSprite.item(effectssprite, effectssprite_selected, this, "effectsCallback");
            effectsitem.setScale(scale);
        }

        if ( Settings.getSettings().getMusic() ) {
            CCSprite musicsprite = CCSprite.sprite(frameCache.getSpriteFrame("options_musicon.png"));
            CCSprite musicsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_musicon.png"));
            musicsprite_selected.setColor(ccColor3B.ccGRAY);
            musicitem = CCMenuItemSprite.item(musicsprite, musicsprite_selected, this, "musicCallback");
            musicitem.setScale(scale);
        } else {
            CCSprite musicsprite = CCSprite.sprite(frameCache.getSpriteFrame("options_musicoff.png"));
            CCSprite musicsprite_selected = CCSprite.sprite(frameCache.getSpriteFrame("options_musicoff.png"));
            musicsprite_selected.setColor(ccColor3B.ccGRAY);
            musicitem = CCMenuItemSprite.item(musicsprite, musicsprite_selected, this, "musicCallback");
            musicitem.setScale(scale);
        }

        // Left column, centred at 27% of the width, e.g. x 216 on an 800-pixel-wide screen.
        CCMenu settingsmenu1 = CCMenu.menu(effectsitem, musicitem, resetitem);
        settingsmenu1.setPosition(CGPoint.ccp(winSize.width * 0.27f, winSize.height * 0.5f));
        // Gap between items scales with both screen height and scale, e.g. 480 × 1.5 × 0.015 =
        // 10.8 pixels.
        settingsmenu1.alignItemsVertically(winSize.height * scale * 0.015f);
        addChild(settingsmenu1, 30);

        // Right column, mirrored at 73% of the width, e.g. x 584 on an 800-pixel-wide screen.
        CCMenu settingsmenu2 = CCMenu.menu(nextitem, rateitem, newsletteritem, facebookitem);
        settingsmenu2.setPosition(CGPoint.ccp(winSize.width * 0.73f, winSize.height * 0.5f));
        settingsmenu2.alignItemsVertically(winSize.height * scale * 0.015f);
        addChild(settingsmenu2, 30);
    }

    /**
     * Plays the click, then replaces this scene with a LoadingScene aimed at the main menu.
     */
    public void backCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMainMenuScene);
        CCDirector.sharedDirector().replaceScene(scene);
    }

    public void rateCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        // The flag is written and committed synchronously before the outside app is started, so it
        // is stored as soon as the button is pressed, whatever the user does afterwards.
        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("didReview", true);
        editor.commit();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the store listing for this package id in whatever app handles the link.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.telveza.google.wordtowordads"));
        CCDirector.sharedDirector().getActivity().startActivity(intent);
    }

    public void restoreCallback(Object sender) {
    }

    /**
     * Advances the stored background song index through 0 to 3 and starts the matching track.
     */
    public void nextsongCallback(Object sender) {
        Context context = CCDirector.sharedDirector().getActivity();
        int song = Settings.getSettings().getSong();
        song++;
        // Wraps around after the last track, e.g. a stored 3 becomes 4, which resets to 0 and
        // plays background1.
        if ( song > 3 ) {
            song = 0;
        }
        // The new index is saved before playback, so the choice is kept even though the switch
        // below only matches 0 to 3.
        Settings.getSettings().setSong(song);
        switch ( song ) {
            case 0:
                SoundEngine.sharedEngine().preloadSound(context, R.raw.background1);
                // The third argument true makes the track loop; each case preloads its resource
                // before playing it.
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

    public void newsletterCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        // Same pattern as rateCallback, recording "didSignup" before the newsletter page opens.
        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("didSignup", true);
        editor.commit();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.examplestudio.example/newsletter/wtw-android-nonus"));
        CCDirector.sharedDirector().getActivity().startActivity(intent);
    }

    /**
     * Opens a social profile page; unlike the rate and newsletter buttons, it writes no preference
     * flag.
     */
    public void facebookCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://m.facebook.com/examplestudio"));
        CCDirector.sharedDirector().getActivity().startActivity(intent);
    }

    /**
     * Works like facebookCallback, for a different profile address.
     */
    public void twitterCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://mobile.twitter.com/examplestudio"));
        CCDirector.sharedDirector().getActivity().startActivity(intent);
    }

    /**
     * Toggles the sound-effects setting and swaps the item's normal icon to match.
     */
    public void effectsCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

        // The current value is read from Settings, not from the icon, so the two stay in step even
        // if the scene was built before a change.
        if ( Settings.getSettings().getEffects() ) {
            Settings.getSettings().setEffects(false);
            CCSprite effectssprite = CCSprite.sprite(frameCache.getSpriteFrame("options_effectsoff.png"));
            effectsitem.setNormalImage(effectssprite);
        } else {
            Settings.getSettings().setEffects(true);
            CCSprite effectssprite = CCSprite.sprite(frameCache.getSpriteFrame("options_effectson.png"));
            effectsitem.setNormalImage(effectssprite);
        }
    }

    /**
     * Toggles the music setting and icon the same way as effectsCallback; playback itself is not
     * started or stopped here.
     */
    public void musicCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

        if ( Settings.getSettings().getMusic() ) {
            Settings.getSettings().setMusic(false);
            CCSprite musicsprite = CCSprite.sprite(frameCache.getSpriteFrame("options_musicoff.png"));
            musicitem.setNormalImage(musicsprite);
        } else {
            Settings.getSettings().setMusic(true);
            CCSprite musicsprite = CCSprite.sprite(frameCache.getSpriteFrame("options_musicon.png"));
            musicitem.setNormalImage(musicsprite);
        }
    }

    /**
     * Asks for confirmation before clearing progress; nothing is written until the user picks Yes.
     */
    public void resetCallback(Object sender) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);

        // An AlertDialog must be created and shown on Android's UI thread, so the dialog is posted
        // there instead of being built in this callback's thread.
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());

                // setCancelable(false) stops the back key or an outside touch from closing the
                // dialog, so only Yes or No can dismiss it.
                builder.setMessage("Are you sure you want to reset all the stars?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
                                // reset() runs on the UI thread inside this listener.
                                reset();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
                                // Cancelling only closes the dialog; no preference is changed.
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Overwrites each stored progress value with 0 or an empty string instead of removing the
     * keys.
     */
    private void reset() {

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("WTW_Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Covers the two-part keys, 40 × 11 = 440 pairs, e.g. i 5 and j 2 give "2-5correct" and
        // "2-5matches".
        for ( int i = 1; i <= 40; i++ ) {
            for (int j = 1; j <= 11; j++) {
                editor.putInt(j + "-" + i + "correct", 0);
                editor.putString(j + "-" + i + "matches", "");
            }
        }
        // Covers the three-part keys, 5 × 40 × 10 = 2000 pairs, e.g. i 3, k 7 and j 12 give
        // "3-7-12correct" and "3-7-12matches".
        for ( int i = 2; i <= 6; i++ ) {
            for ( int j = 1; j <= 40; j++ ) {
                for ( int k = 1; k <= 10; k++ ) {
                    editor.putInt(i + "-" + k + "-" + j + "correct", 0);
                    editor.putString(i + "-" + k + "-" + j + "matches", "");
                }
            }
        }
        // All 2440 pairs of keys sit in the editor until this single synchronous commit writes
        // them together.
        editor.commit();
    }
}

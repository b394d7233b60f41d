/*
 * Runs the game as a single full-screen Android activity that drives a cocos2d director on a GL
 * surface. Creation sets up the view, loads the sprite sheets the scenes draw from, starts the
 * analytics and ad sessions, and then runs a loading scene aimed at the main menu or at the scene
 * number saved across a restart. The lifecycle callbacks forward to the ad client, pause and
 * resume sound together with the director, and on destroy free the sounds and end the director.
 * The back key either confirms exit from the main menu or returns to it.
 */
package com.telveza.google.wordtowordads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;

public class WordToWordActivity extends Activity 
{
	private CCGLSurfaceView mGLSurfaceView;
	
	public Chartboost cb;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        //Show the window without a title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Show the window in full screen mode and do not show the status bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The no-title request above has to come before setContentView here, because Android
        // throws if a window feature is requested afterwards.
        mGLSurfaceView = new CCGLSurfaceView(this);
        setContentView(mGLSurfaceView);
        CCDirector.sharedDirector().attachInView(mGLSurfaceView);
        CCDirector.sharedDirector().setDeviceOrientation(1);
        CCDirector.sharedDirector().setDisplayFPS(false);
        CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);

        CCSpriteFrameCache spriteframecache;

        // Load the first spritesheet
        spriteframecache = CCSpriteFrameCache.sharedSpriteFrameCache();
        String plistfile = "WTW_hdpi_1.plist";
        String pngfile = "WTW_hdpi_1.png";
        // Each sheet's image goes into the shared texture cache first, and its plist then
        // registers named frames against that texture; frames that the scenes look up by name
        // resolve only after this loading.
        CCTexture2D ltexture2d = CCTextureCache.sharedTextureCache().addImage(pngfile);
        spriteframecache.addSpriteFrames(plistfile, ltexture2d);

        // Add second spritesheet
        plistfile = "WTW_hdpi_2.plist";
        pngfile = "WTW_hdpi_2.png";
        ltexture2d = CCTextureCache.sharedTextureCache().addImage(pngfile);
        spriteframecache.addSpriteFrames(plistfile, ltexture2d);

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
       
        
        cb = Chartboost.sharedChartboost();
        
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        cb.onCreate(this, appId, appSignature, null); 
        cb.startSession();
       
        // Fetches the interstitial ahead of time under the location "BETWEEN LEVELS".
        cb.cacheInterstitial("BETWEEN LEVELS");
        Settings.getSettings().initialize();

        // gets the display metrics
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are only logged, and nothing below uses them.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ccMacros.CCLOG("WordToWord", "Density: " + dm.density);
        ccMacros.CCLOG("WordToWord", "Density DPI: " + dm.densityDpi);

        if(savedInstanceState == null)
        {
            CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMainMenuScene);
            CCDirector.sharedDirector().runWithScene(scene);
        }
        else
        {
            LoadingScene.TargetScenes nScene = LoadingScene.TargetScenes.TargetSceneMainMenuScene;
            // Numbers 0 to 6 map to scenes and must match what Settings.getScene stores in
            // onSaveInstanceState; a missing key reads as 0, and unknown numbers fall back to the
            // main menu.
            switch(savedInstanceState.getInt("SCENE"))
            {
                case 0: nScene = LoadingScene.TargetScenes.TargetSceneMainMenuScene;
                    break;
                case 1: nScene = LoadingScene.TargetScenes.TargetSceneGameMenuScene;
                    break;
                case 2: nScene = LoadingScene.TargetScenes.TargetSceneGameLevelScene;
                    break;
                case 3: nScene = LoadingScene.TargetScenes.TargetSceneGamePlayScene;
                    break;
                case 4: nScene = LoadingScene.TargetScenes.TargetSceneOptionsScene;
                    break;
                case 5: nScene = LoadingScene.TargetScenes.TargetSceneHelpScene;
                    break;
                case 6: nScene = LoadingScene.TargetScenes.TargetSceneNewsletterScene;
                    break;
                default: nScene = LoadingScene.TargetScenes.TargetSceneMainMenuScene;
                    break;
            }
            CCScene scene = new LoadingScene(nScene);
            CCDirector.sharedDirector().runWithScene(scene);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        cb.onStart(this);
        // This runs on every start, including the first one after onCreate, and each time it
        // creates and executes a new MBNews task.
        cb.startSession();
        MBNews newsTask = new MBNews();
		newsTask.execute();
    }

    @Override
    public void onPause() 
    {
        super.onPause();
        // Sound pauses before the director, and onResume reverses that order.
        SoundEngine.sharedEngine().pauseSound();
        CCDirector.sharedDirector().pause();
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        CCDirector.sharedDirector().resume();
        SoundEngine.sharedEngine().resumeSound();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        cb.onDestroy(this);
        // Sounds and effects are released before the shared engine is purged, and the director is
        // ended last.
        SoundEngine.sharedEngine().realesAllSounds();
        SoundEngine.sharedEngine().realesAllEffects();
        SoundEngine.purgeSharedEngine();
        
        CCDirector.sharedDirector().end();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        cb.onStop(this);
    }
    
    @Override
    public void onBackPressed()
    {
    	
    	ccMacros.CCLOG("WordToWord", "Back key pressed!!!!");
        CCScene scene = new LoadingScene(LoadingScene.TargetScenes.TargetSceneMainMenuScene);
        // The ad client gets first claim on the back key; when it returns true it has handled the
        // press, and nothing else happens.
        if(cb.onBackPressed() == true)
    		return;
    	
        if(CCDirector.sharedDirector().getRunningScene() instanceof MainMenuScene)
        {
            // The exit prompt is posted to the UI thread; because setCancelable is false, the only
            // ways out are Yes, which finishes the activity, and No, which closes the dialog, and
            // both play the click sound.
            CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                public void run()
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());
                    builder.setMessage("Are you sure you want to exit this game?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
                            WordToWordActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No, Keep Playing", new DialogInterface.OnClickListener() 
                    {
                        public void onClick(DialogInterface dialog, int id) 
                        {
                            SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.click);
                            dialog.cancel();
                            return;
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }
        else
        {
            // From any scene other than the main menu, back goes to the main menu through the
            // loading scene built above.
            CCDirector.sharedDirector().replaceScene(scene);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) 
    {
        // Stores the current scene number under the "SCENE" key that onCreate reads back.
        savedInstanceState.putInt("SCENE", Settings.getSettings().getScene());
    }
}

// Stand-in for the cocos2d-android engine's CCDirector, which Maven Central does not serve: one
// shared director that runs frames from the main looper, keeps the scene stack and hands touches
// on. No OpenGL: nothing is drawn.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static CCDirector shared;
    private Activity activity;
    private Handler handler;
    private long intervalMillis = 16;
    private boolean running;
    private CCScene runningScene, nextScene;
    private final List<CCScene> scenes = new ArrayList<CCScene>();
    private final Runnable frame = new Runnable() {
        public void run() {
            mainLoop();
        }
    };

    public static CCDirector sharedDirector() {
        if (shared == null) {
            shared = new CCDirector();
        }
        return shared;
    }

    public void attachInView(View view) {
        if (handler != null) {
            stopFrames();
        }
        activity = (Activity) view.getContext();
        handler = new Handler(Looper.getMainLooper());
        startFrames();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * This is ignored here, whereas the engine's director rotates its view to the given
     * orientation.
     */
    public void setDeviceOrientation(int orientation) {
    }

    /**
     * This is ignored here, whereas the engine draws a frames-per-second counter when this is on.
     */
    public void setDisplayFPS(boolean display) {
    }

    public void setAnimationInterval(double seconds) {
        intervalMillis = Math.max(1, Math.round(seconds * 1000));
    }

    public CGSize displaySize() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return CGSize.make(dm.widthPixels, dm.heightPixels);
    }

    public CGPoint convertToGL(CGPoint uiPoint) {
        return CGPoint.ccp(uiPoint.x, displaySize().height - uiPoint.y);
    }

    /** For the first scene: as in the engine, a later one is pushed on top of those before it. */
    public void runWithScene(CCScene scene) {
        scenes.add(scene);
        nextScene = scene;
    }

    public void replaceScene(CCScene scene) {
        scenes.set(scenes.size() - 1, scene);
        nextScene = scene;
    }

    /** The scenes the director holds: the running one and any pushed under it. */
    public int getSceneCount() {
        return scenes.size();
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        stopFrames();
    }

    public void resume() {
        startFrames();
    }

    public void end() {
        stopFrames();
        runningScene = nextScene = null;
        scenes.clear();
    }

    private void startFrames() {
        if (!running) {
            running = true;
            handler.postDelayed(frame, intervalMillis);
        }
    }

    private void stopFrames() {
        running = false;
        handler.removeCallbacks(frame);
    }

    /**
     * Unlike the engine, a frame draws nothing and runs no scheduler. It walks the tree itself and
     * calls update only on visible nodes whose isScheduled is true, so a hidden parent keeps its
     * whole subtree from updating.
     */
    private void mainLoop() {
        if (nextScene != null) {
            CCScene scene = nextScene;
            nextScene = null;
            // a transition hands over to its scene as soon as it runs
            while (scene instanceof CCFadeTransition) {
                scene = ((CCFadeTransition) scene).getInScene();
            }
            runningScene = scene;
        }
        if (runningScene != null) {
            for (CCNode node : nodes(runningScene, new ArrayList<CCNode>())) {
                if (node.isScheduled()) {
                    node.update(intervalMillis / 1000.0f);
                }
            }
        }
        if (running) {
            handler.postDelayed(frame, intervalMillis);
        }
    }

    private static List<CCNode> nodes(CCNode node, List<CCNode> out) {
        if (node.getVisible()) {
            out.add(node);
            for (CCNode child : node.getChildren()) {
                nodes(child, out);
            }
        }
        return out;
    }

    /** A touch goes to the menu item under it, else to every touch-enabled layer. */
    public void touchesBegan(MotionEvent event) {
        if (runningScene == null) {
            return;
        }
        CGPoint location = convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        List<CCNode> visible = nodes(runningScene, new ArrayList<CCNode>());
        for (int i = visible.size() - 1; i >= 0; i--) {
            if (visible.get(i) instanceof CCMenu) {
                CCMenuItem item = ((CCMenu) visible.get(i)).itemForTouch(location);
                if (item != null) {
                    item.activate();
                    return;
                }
            }
        }
        for (CCNode node : visible) {
            if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
                ((CCLayer) node).ccTouchesBegan(event);
            }
        }
    }
}

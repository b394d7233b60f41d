package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives WordToWordActivity as a player does: frames, taps on the game's view, dialogs. */
final class Game {
    /**
     * Static helpers only.
     */
    private Game() {
    }

    /** Starts the activity and runs the frames until the main menu runs. */
    static ActivityController<WordToWordActivity> start() {
        // the shared director outlives a test whose activity was not destroyed
        if (CCDirector.sharedDirector().getActivity() != null) {
            // Ends the director left over from an earlier test, so the new activity starts a new
            // one.
            CCDirector.sharedDirector().end();
        }
        ActivityController<WordToWordActivity> controller = Robolectric.buildActivity(WordToWordActivity.class).setup();
        until(MainMenuScene.class);
        return controller;
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each frame advances the paused main looper by 16 ms, about 60 frames a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static CCScene scene() {
        return CCDirector.sharedDirector().getRunningScene();
    }

    /** Runs frames until the running scene, or its first child, is of the given class. */
    static <T> T until(Class<T> type) {
        // Gives up after 20 frames, 320 ms of looper time, naming the scene that runs instead.
        for (int i = 0; i < 20; i++) {
            frames(1);
            CCScene scene = scene();
            if (type.isInstance(scene)) {
                return type.cast(scene);
            }
            // Some scenes keep their logic in a layer added as their first child; that layer is
            // returned instead.
            if (scene != null && !scene.getChildren().isEmpty() && type.isInstance(scene.getChildren().get(0))) {
                return type.cast(scene.getChildren().get(0));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " but " + scene());
    }

    /** Real time for the news fetch: runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The fetch runs off the main thread, so real time must pass: at most 250 rounds of 20 ms,
        // about 5 seconds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            frames(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth first, each node before its children, the root included.
     */
    static List<CCNode> nodes(CCNode node, List<CCNode> out) {
        out.add(node);
        for (CCNode child : node.getChildren()) {
            nodes(child, out);
        }
        return out;
    }

    /**
     * Returns the first match in tree order, or null, which tests use to assert that a button is
     * absent.
     */
    static CCMenuItem item(String selector) {
        for (CCNode node : nodes(scene(), new ArrayList<CCNode>())) {
            if (node instanceof CCMenuItem && selector.equals(((CCMenuItem) node).getSelector())) {
                return (CCMenuItem) node;
            }
        }
        return null;
    }

    static boolean hasLabel(CCNode root, String text) {
        for (CCNode node : nodes(root, new ArrayList<CCNode>())) {
            if (node instanceof CCLabel && text.equals(((CCLabel) node).getString())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a sprite of the running scene shows the frame. */
    static boolean shows(String frame) {
        for (CCNode node : nodes(scene(), new ArrayList<CCNode>())) {
            // Frames are compared by identity, which works because both come from the shared
            // cache.
            if (node instanceof CCSprite && ((CCSprite) node).getDisplayFrame() == CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frame)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the menu item and runs the frames until the scene it opens runs. */
    static <T> T go(String selector, Class<T> type) {
        tap(selector);
        return until(type);
    }

    /** Taps the centre of the menu item that calls the selector. */
    static void tap(String selector) {
        CCMenuItem item = item(selector);
        assertNotNull(selector, item);
        touch(item.convertToWorldSpace(0, 0));
    }

    /** Touches the game's view at a point of the scene (y up). */
    static void touch(CGPoint point) {
        float height = CCDirector.sharedDirector().displaySize().height;
        long now = SystemClock.uptimeMillis();
        // Android's y axis grows downward: on a 480-point-high display, scene y 100 becomes view y
        // 380.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, height - point.y, 0);
        ViewGroup content = CCDirector.sharedDirector().getActivity().findViewById(android.R.id.content);
        // The game's view is the first child of the content view.
        content.getChildAt(0).dispatchTouchEvent(event);
        // Idling runs the work the touch posted, so the tap is handled before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        // Idling lets the click's listener finish before the test checks its effect.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address of the page the game opened last, or null. */
    static String opened() {
        // Each call takes the next started intent off the queue, so a second call does not return
        // the same page again.
        Intent intent = shadowOf(CCDirector.sharedDirector().getActivity()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        // Needed because the fields read this way are private.
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The game's preferences, also before the activity starts. */
    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; going through the application lets tests seed values before
        // start().
        return RuntimeEnvironment.getApplication().getSharedPreferences("WTW_Preferences", 0);
    }
}

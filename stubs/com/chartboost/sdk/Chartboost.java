// Stand-in for the Chartboost ad SDK, which Maven Central does not serve. It reaches no network
// and shows nothing: it records the session and lifecycle calls and keeps one interstitial a
// location, cached, then shown and used up.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static Chartboost shared;
    private final Set<String> cached = new HashSet<String>();
    private boolean showing, started;
    private int sessions;

    public static Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    /**
     * Ignores the ids and delegate, so no delegate callback fires, unlike the SDK.
     */
    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
    }

    public void onStart(Activity activity) {
        started = true;
    }

    public void onStop(Activity activity) {
        started = false;
    }

    /** The SDK lets go of the activity's ads with it. */
    public void onDestroy(Activity activity) {
        cached.clear();
        showing = false;
    }

    public void startSession() {
        sessions++;
    }

    public int getSessions() {
        return sessions;
    }

    public boolean isStarted() {
        return started;
    }

    public void cacheInterstitial(String location) {
        cached.add(location);
    }

    public boolean hasCachedInterstitial(String location) {
        return cached.contains(location);
    }

    public void showInterstitial(String location) {
        if (cached.remove(location)) {
            showing = true;
        }
    }

    public boolean isShowingInterstitial() {
        return showing;
    }

    /** A shown interstitial takes the back press and closes. */
    public boolean onBackPressed() {
        boolean handled = showing;
        showing = false;
        return handled;
    }
}

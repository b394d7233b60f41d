// Stand-in for the Flurry analytics SDK, which Maven Central does not serve: it reaches no
// network and only records the sessions started.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    private static int sessions;

    /**
     * The API key goes unused.
     */
    public static void onStartSession(Context context, String apiKey) {
        sessions++;
    }

    public static int getSessions() {
        return sessions;
    }
}

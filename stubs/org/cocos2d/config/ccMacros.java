// Stand-in for the cocos2d-android engine's ccMacros: CCLOG writes to android.util.Log.
package org.cocos2d.config;

import android.util.Log;

public class ccMacros {
    public static void CCLOG(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}

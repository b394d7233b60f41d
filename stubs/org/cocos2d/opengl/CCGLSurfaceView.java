// Stand-in for the cocos2d-android engine's CCGLSurfaceView: a plain View (no OpenGL) that hands
// each touch down to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the engine, moves and lifts are dropped.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CCDirector.sharedDirector().touchesBegan(event);
        }
        return true;
    }
}

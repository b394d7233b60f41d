// Stand-in for the cocos2d-android engine's CCScaleTo: the node takes the given scales.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCAction {
    private final float scaleX, scaleY;

    private CCScaleTo(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * The duration is ignored and the scale is set at once.
     */
    public static CCScaleTo action(float duration, float scaleX, float scaleY) {
        return new CCScaleTo(scaleX, scaleY);
    }

    public void startWithTarget(CCNode target) {
        target.setScaleX(scaleX);
        target.setScaleY(scaleY);
    }
}

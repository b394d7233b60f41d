// Stand-in for the cocos2d-android engine's CCFadeTo: the sprite takes the given opacity.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCAction {
    private final int opacity;

    protected CCFadeTo(int opacity) {
        this.opacity = opacity;
    }

    /**
     * The duration is ignored and the opacity is set at once.
     */
    public static CCFadeTo action(float duration, int opacity) {
        return new CCFadeTo(opacity);
    }

    public void startWithTarget(CCNode target) {
        ((CCSprite) target).setOpacity(opacity);
    }
}

// Stand-in for the cocos2d-android engine's CCDelayTime: a wait that changes nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCDelayTime extends CCAction {
    /**
     * The duration is ignored and nothing waits, unlike the engine.
     */
    public static CCDelayTime action(float duration) {
        return new CCDelayTime();
    }

    public void startWithTarget(CCNode target) {
    }
}

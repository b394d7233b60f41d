// Stand-in for the cocos2d-android engine's CCMoveBy: the node ends moved by the given offset.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCAction {
    private final CGPoint delta;

    private CCMoveBy(CGPoint delta) {
        this.delta = delta;
    }

    /**
     * The duration is ignored and the move is made at once.
     */
    public static CCMoveBy action(float duration, CGPoint delta) {
        return new CCMoveBy(delta);
    }

    public void startWithTarget(CCNode target) {
        target.setPosition(CGPoint.ccp(target.getPosition().x + delta.x, target.getPosition().y + delta.y));
    }
}

// Stand-in for the cocos2d-android engine's actions: nothing is animated, so an action brings its
// target at once to its end state.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    /**
     * Here this gives the end state at once, but the engine only records the target.
     */
    public abstract void startWithTarget(CCNode target);
}

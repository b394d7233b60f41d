// Stand-in for the cocos2d-android engine's CCHide: the node ends hidden.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCHide extends CCAction {
    public static CCHide action() {
        return new CCHide();
    }

    public void startWithTarget(CCNode target) {
        target.setVisible(false);
    }
}

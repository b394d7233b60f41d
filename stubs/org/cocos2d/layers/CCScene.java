// Stand-in for the cocos2d-android engine's CCScene: the root node of a screen.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    protected CCScene() {
    }

    public static CCScene node() {
        return new CCScene();
    }
}

// Stand-in for the cocos2d-android engine's CCFadeTransition: no fade; the director runs its scene
// as soon as the transition runs.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
    private final CCScene inScene;

    /**
     * Duration and colour are ignored; the engine fades.
     */
    public CCFadeTransition(float duration, CCScene scene, ccColor3B color) {
        inScene = scene;
    }

    public CCScene getInScene() {
        return inScene;
    }
}

// Stand-in for the cocos2d-android engine's CCColorLayer: a layer that draws no colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    /**
     * The colour is dropped, but the engine keeps and draws it.
     */
    protected CCColorLayer(ccColor4B color) {
    }
}

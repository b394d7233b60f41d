// Stand-in for the cocos2d-android engine's CCSpriteFrame: a named rectangle's size in a texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSpriteFrame {
    private final CCTexture2D texture;
    private final CGSize size;

    CCSpriteFrame(CCTexture2D texture, CGSize size) {
        this.texture = texture;
        this.size = size;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public CGSize getSize() {
        return size;
    }
}

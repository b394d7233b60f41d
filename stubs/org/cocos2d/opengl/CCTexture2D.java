// Stand-in for the cocos2d-android engine's CCTexture2D: only the image's size, nothing uploaded.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
    private final CGSize size;

    public CCTexture2D(float width, float height) {
        size = CGSize.make(width, height);
    }

    public CGSize getContentSize() {
        return size;
    }
}

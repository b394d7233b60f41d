// Stand-in for the cocos2d-android engine's CCSpriteFrame: the size of a named rectangle of a
// sprite sheet.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCSpriteFrame {
    private final CGSize size;

    CCSpriteFrame(CGSize size) {
        this.size = size;
    }

    public CGSize getSize() {
        return size;
    }
}

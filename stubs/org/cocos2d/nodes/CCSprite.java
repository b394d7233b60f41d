// Stand-in for the cocos2d-android engine's CCSprite: it keeps its frame, colour and opacity and
// takes its content size from the frame; it draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
    private CCSpriteFrame displayFrame;
    private ccColor3B color = ccColor3B.ccWHITE;
    private int opacity = 255;

    protected CCSprite() {
    }

    public static CCSprite sprite(CCSpriteFrame frame) {
        CCSprite sprite = new CCSprite();
        sprite.setDisplayFrame(frame);
        return sprite;
    }

    public static CCSprite sprite(String file) {
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(file);
        return sprite(new CCSpriteFrame(texture.getContentSize()));
    }

    public CCSpriteFrame getDisplayFrame() {
        return displayFrame;
    }

    /**
     * Only the size is taken here; the engine also switches the texture and rect.
     */
    public void setDisplayFrame(CCSpriteFrame frame) {
        contentSize = frame.getSize();
        displayFrame = frame;
    }

    public ccColor3B getColor() {
        return color;
    }

    public void setColor(ccColor3B color) {
        this.color = color;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}

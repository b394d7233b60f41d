// Stand-in for the cocos2d-android engine's CCMenuItemSprite: a menu item shown by its normal
// image, its child, whose size it takes.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCMenuItem {
    private CCNode normalImage;

    /**
     * Drops the selected image, which the engine shows when pressed.
     */
    private CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
        super(target, selector);
        setNormalImage(normal);
    }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, target, selector);
    }

    public CCNode getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(CCNode image) {
        getChildren().remove(normalImage);
        addChild(image);
        normalImage = image;
        contentSize = image.getContentSize();
    }
}

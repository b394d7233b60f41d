// Stand-in for the cocos2d-android engine's CCMenu: it lays out its items and finds the one under a
// touch.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
    private CCMenu() {
    }

    /**
     * Sets no position, but the engine places a new menu at the screen centre.
     */
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) {
            menu.addChild(item);
        }
        return menu;
    }

    /** Stacks the items top down, centred on the menu, with the padding between them. */
    public void alignItemsVertically(float padding) {
        float height = -padding;
        for (CCNode item : getChildren()) {
            height += item.getContentSize().height * item.getScaleY() + padding;
        }
        float y = height / 2.0f;
        for (CCNode item : getChildren()) {
            float h = item.getContentSize().height * item.getScaleY();
            item.setPosition(CGPoint.ccp(0, y - h / 2.0f));
            y -= h + padding;
        }
    }

    /** Lines the items up left to right, centred on the menu, with the padding between them. */
    public void alignItemsHorizontally(float padding) {
        float width = -padding;
        for (CCNode item : getChildren()) {
            width += item.getContentSize().width * item.getScaleX() + padding;
        }
        float x = -width / 2.0f;
        for (CCNode item : getChildren()) {
            float w = item.getContentSize().width * item.getScaleX();
            item.setPosition(CGPoint.ccp(x + w / 2.0f, 0));
            x += w + padding;
        }
    }

    /** The visible item whose box (content size times scale, centred on it) holds the point. */
    public CCMenuItem itemForTouch(CGPoint location) {
        for (CCNode item : getChildren()) {
            CGPoint centre = item.convertToWorldSpace(0, 0);
            float halfWidth = item.getContentSize().width * item.getScaleX() / 2.0f;
            float halfHeight = item.getContentSize().height * item.getScaleY() / 2.0f;
            if (item.getVisible() && Math.abs(location.x - centre.x) <= halfWidth
                    && Math.abs(location.y - centre.y) <= halfHeight) {
                return (CCMenuItem) item;
            }
        }
        return null;
    }
}

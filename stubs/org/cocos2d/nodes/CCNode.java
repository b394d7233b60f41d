// Stand-in for the cocos2d-android engine's CCNode, which Maven Central does not serve: it keeps the
// scene tree (children by z order and tag), position, scale, visibility and content size, and
// draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private CCNode parent;
    private int zOrder;
    private int tag = -1;
    private CGPoint position = CGPoint.ccp(0, 0);
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    private boolean scheduled;
    protected CGSize contentSize = CGSize.make(0, 0);

    public void addChild(CCNode child) {
        addChild(child, 0, -1);
    }

    public void addChild(CCNode child, int z) {
        addChild(child, z, -1);
    }

    public void addChild(CCNode child, int z, int tag) {
        int index = 0;
        while (index < children.size() && children.get(index).zOrder <= z) {
            index++;
        }
        child.zOrder = z;
        child.tag = tag;
        child.parent = this;
        children.add(index, child);
    }

    /**
     * The cleanup flag is ignored here, while in the engine true also stops the child's actions
     * and scheduled updates.
     */
    public void removeChildByTag(int tag, boolean cleanup) {
        CCNode child = getChildByTag(tag);
        if (child != null) {
            children.remove(child);
            child.parent = null;
        }
    }

    public CCNode getChildByTag(int tag) {
        for (CCNode child : children) {
            if (child.tag == tag) {
                return child;
            }
        }
        return null;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CGPoint getPosition() {
        return position;
    }

    public void setPosition(CGPoint pos) {
        position = CGPoint.ccp(pos.x, pos.y);
    }

    /** The node's position in the running scene: its own position plus its ancestors'. */
    public CGPoint convertToWorldSpace(float x, float y) {
        // Scale is ignored here, unlike the engine, which applies each ancestor's full transform.
        for (CCNode node = this; node != null; node = node.parent) {
            x += node.position.x;
            y += node.position.y;
        }
        return CGPoint.ccp(x, y);
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public CGSize getContentSize() {
        return contentSize;
    }

    /** Nothing is animated: the action brings the node at once to its end state. */
    public void runAction(CCAction action) {
        action.startWithTarget(this);
    }

    public void scheduleUpdate() {
        scheduled = true;
    }

    public void unscheduleAllSelectors() {
        scheduled = false;
    }

    boolean isScheduled() {
        return scheduled;
    }

    public void update(float dt) {
    }
}

// Stand-in for the cocos2d-android engine's CCFadeOut: the sprite ends fully transparent.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCFadeTo {
    private CCFadeOut() {
        super(0);
    }

    /**
     * The duration is ignored, but the engine fades over it.
     */
    public static CCFadeOut action(float duration) {
        return new CCFadeOut();
    }
}

// Stand-in for the cocos2d-android engine's CCLabel: it keeps its text, font name, size and colour
// and renders nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {
    public enum TextAlignment { LEFT, CENTER, RIGHT }

    private final String string;
    private final String fontName;
    private final float fontSize;

    private CCLabel(String string, CGSize dimensions, String fontName, float fontSize) {
        this.string = string;
        this.fontName = fontName;
        this.fontSize = fontSize;
        contentSize = dimensions;
    }

    /**
     * The content size stays zero here, whereas the engine's label takes its size from the
     * rendered text.
     */
    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        return new CCLabel(string, CGSize.make(0, 0), fontName, fontSize);
    }

    public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        return new CCLabel(string, dimensions, fontName, fontSize);
    }

    public String getString() {
        return string;
    }

    public String getFontName() {
        return fontName;
    }

    public float getFontSize() {
        return fontSize;
    }
}

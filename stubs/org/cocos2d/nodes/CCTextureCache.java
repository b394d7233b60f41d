// Stand-in for the cocos2d-android engine's CCTextureCache: it reads each PNG image from the
// assets for its size (the PNG header) and keeps one texture a file.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static CCTextureCache shared;
    private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static CCTextureCache sharedTextureCache() {
        if (shared == null) {
            shared = new CCTextureCache();
        }
        return shared;
    }

    public CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture == null) {
            // A non-PNG file gets a meaningless size here; the engine decodes any image.
            try (DataInputStream in = new DataInputStream(CCDirector.sharedDirector().getActivity().getAssets().open(path))) {
                // signature (8 bytes), IHDR length and type (8 bytes), then width and height
                in.skipBytes(16);
                texture = new CCTexture2D(in.readInt(), in.readInt());
            } catch (IOException e) {
                throw new IllegalStateException("Can't read image " + path, e);
            }
            textures.put(path, texture);
        }
        return texture;
    }
}

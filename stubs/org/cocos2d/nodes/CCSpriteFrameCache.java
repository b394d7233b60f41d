// Stand-in for the cocos2d-android engine's CCSpriteFrameCache: it reads the frame names and sizes
// of a sprite sheet's .plist in the assets ("frames": name -> {{x,y},{w,h}}).
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSpriteFrameCache {
    private static final Pattern FRAME = Pattern.compile(
            "<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
    private static CCSpriteFrameCache shared;
    private final Map<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (shared == null) {
            shared = new CCSpriteFrameCache();
        }
        return shared;
    }

    /**
     * The texture argument is ignored here, while the engine binds each frame to it.
     */
    public void addSpriteFrames(String plist, CCTexture2D texture) {
        String text;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read sprite sheet " + plist, e);
        }
        Matcher m = FRAME.matcher(text);
        while (m.find()) {
            frames.put(m.group(1), new CCSpriteFrame(CGSize.make(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)))));
        }
    }

    /** Returns null for a name that no loaded sheet has. */
    public CCSpriteFrame getSpriteFrame(String name) {
        return frames.get(name);
    }
}

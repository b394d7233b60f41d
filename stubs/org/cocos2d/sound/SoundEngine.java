// Stand-in for the cocos2d-android engine's SoundEngine: it plays nothing and records the volumes,
// the preloaded sounds, the music playing and the effects played.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
    private static SoundEngine shared;
    private float effectsVolume = 1, soundVolume = 1;
    private final Set<Integer> preloaded = new HashSet<Integer>();
    private final List<Integer> effectsPlayed = new ArrayList<Integer>();
    private Integer music;
    private boolean looping, paused;

    public static SoundEngine sharedEngine() {
        if (shared == null) {
            shared = new SoundEngine();
        }
        return shared;
    }

    public static void purgeSharedEngine() {
        shared = null;
    }

    public float getEffectsVolume() {
        return effectsVolume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void preloadEffect(Context context, int id) {
        preloaded.add(id);
    }

    public void preloadSound(Context context, int id) {
        preloaded.add(id);
    }

    public Set<Integer> getPreloaded() {
        return preloaded;
    }

    /**
     * The context is ignored and the id needs no preload here; the real engine plays the effect
     * through Android's SoundPool.
     */
    public void playEffect(Context context, int id) {
        effectsPlayed.add(id);
    }

    public List<Integer> getEffectsPlayed() {
        return effectsPlayed;
    }

    /**
     * Only the id and loop flag are kept; the real engine plays the resource through a
     * MediaPlayer.
     */
    public void playSound(Context context, int id, boolean loop) {
        music = id;
        looping = loop;
        paused = false;
    }

    /** The music id playing (or paused), null when none. */
    public Integer getMusic() {
        return music;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pauseSound() {
        paused = true;
    }

    public void resumeSound() {
        paused = false;
    }

    public void realesAllSounds() {
        preloaded.clear();
        music = null;
    }

    public void realesAllEffects() {
        preloaded.clear();
        effectsPlayed.clear();
    }
}

package com.telveza.google.wordtowordads;

import appnews.NewsServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the game's activity with the news stand-in on this machine. Kept out of the
 * default test set; run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        NewsServer news = new NewsServer(Paths.get("src/test/resources/launch-news.txt"));
        // Set before start(), since the game reads the news address when it starts.
        System.setProperty("wordtoword.news.url", news.url());
        try {
            Game.start();
            Game.await(() -> Boolean.TRUE.equals(Settings.getSettings().loaded));
            String track = null;
            // Looks the playing music id up among R.raw's fields to print its name; the track
            // stays null if nothing plays.
            for (Field field : R.raw.class.getFields()) {
                if (SoundEngine.sharedEngine().getMusic() == field.getInt(null)) {
                    track = field.getName();
                }
            }
            System.out.println("Running scene: " + Game.scene().getClass().getSimpleName());
            System.out.println("Music playing: " + track);
            System.out.println("News fetched: " + Settings.getSettings().labelstr);
        } finally {
            // Stops the server even when the start or the fetch fails.
            news.stop();
        }
    }
}

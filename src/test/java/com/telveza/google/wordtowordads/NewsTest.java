/*
 * Checks the news fetch that the game runs on start, against a local NewsServer that serves a text
 * file of lines. The server address is passed in through the system property wordtoword.news.url.
 * tearDown restores that property and stops the server after each test. Fetched fields land in the
 * shared Settings, and Settings.loaded marks a fetch that succeeded. News shows as a dialog once
 * per label and can be shown again later from the news button.
 */
package com.telveza.google.wordtowordads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import appnews.NewsServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * The property's value from before the test, restored in tearDown.
     */
    private final String setting = System.getProperty("wordtoword.news.url");
    private NewsServer server;
    private ActivityController<WordToWordActivity> current;

    @After
    public void tearDown() {
        System.setProperty("wordtoword.news.url", setting);
        server.stop();
    }

    /**
     * Writes the news text to a temporary file as UTF-8, starts a server on that file and returns
     * the server's address.
     */
    private String serve(String news) throws Exception {
        Path file = Files.createTempFile("news", ".txt");
        Files.write(file, news.getBytes("UTF-8"));
        server = new NewsServer(file);
        return server.url();
    }

    /** A start after the current one whose news fetch has succeeded. */
    private void startAndFetch() throws Exception {
        // Destroys the running activity fully and clears recorded dialogs, so Game.dialog only
        // sees this start. It also clears loaded, so await waits for this start's own fetch
        // instead of passing on an earlier one.
        current.pause().stop().destroy();
        ShadowAlertDialog.reset();
        Settings.getSettings().loaded = false;
        current = Game.start();
        Game.await(() -> Settings.getSettings().loaded);
    }

    @Test
    public void newsShowsOncePerLabelAndOnTheNewsButton() throws Exception {
        // The checks below map the five lines to the label, the message, the page address, the
        // positive button caption and the news button flag.
        System.setProperty("wordtoword.news.url", serve("spring\nNew levels!\nhttps://news.example/spring\nSee them\nSHOWBUTTON\n"));
        current = Game.start();
        startAndFetch();
        Settings settings = Settings.getSettings();
        assertEquals("spring", settings.labelstr);
        assertEquals("https://news.example/spring", settings.urlstr);
        assertTrue(settings.showbutton);
        AlertDialog dialog = Game.dialog();
        assertEquals("News", shadowOf(dialog).getTitle());
        assertEquals("New levels!", shadowOf(dialog).getMessage());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("See them", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://news.example/spring", Game.opened());

        // A third start with the same label shows no dialog, but the news button still shows the
        // stored message.
        startAndFetch();
        assertNull(Game.dialog());
        Game.tap("newsCallback");
        assertEquals("New levels!", shadowOf(Game.dialog()).getMessage());
    }

    @Test
    public void shortFileSucceedsAndMissingFileChangesNothing() throws Exception {
        // A file with only a label and a message still succeeds. The address and the caption stay
        // null, and the dialog has a single OK button with the positive one hidden.
        System.setProperty("wordtoword.news.url", serve("summer\nJust text\n"));
        current = Game.start();
        startAndFetch();
        assertNull(Settings.getSettings().urlstr);
        assertNull(Settings.getSettings().okstr);
        AlertDialog dialog = Game.dialog();
        assertEquals("Just text", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() != android.view.View.VISIBLE);

        // Swapping "latest" for "missing" in the address points the fetch at a file the server
        // doesn't serve. The failure is seen through the log line "Finished async FAIL", after
        // which Settings holds the default label and thank-you text and no dialog appears.
        System.setProperty("wordtoword.news.url", server.url().replace("latest", "missing"));
        ShadowAlertDialog.reset();
        ShadowLog.clear();
        Game.start();
        Game.await(() -> ShadowLog.getLogsForTag("WordToWord").stream().anyMatch(log -> "Finished async FAIL".equals(log.msg)));
        assertEquals("default-label", Settings.getSettings().labelstr);
        assertEquals("Thank you for playing Word to Word!", Settings.getSettings().textstr);
        assertNull(Game.dialog());
    }
}

/*
 * Drives the language picker: choosing a list item and pressing Ok stores the language code with
 * Paper, posts it on the event bus, starts MainActivity and finishes the picker. A later
 * SplashScreen must then go straight to MainActivity. Each test begins from TestReset.all, so no
 * language is stored beforehand.
 */
package com.example.music_school_universal.silencemusicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;
import com.example.music_school_universal.silencemusicschool.util.EventBus;

import io.paperdb.Paper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseLangTest {

    @Before
    public void reset() throws Exception {
        TestReset.all();
    }

    /** Picks the item and Ok; returns what was posted. */
    private List<String> choose(int item) {
        ChooseLang screen = Robolectric.buildActivity(ChooseLang.class).setup().get();
        List<String> posted = new ArrayList<>();
        // Subscribing after setup means only what the Ok press posts is captured.
        EventBus.getInstance().getEvents().subscribe(posted::add);

        screen.findViewById(R.id.cardview_chooseLang).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Per the assertions below, item 0 yields "en" and item 1 yields "fa".
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-looper work queued by the click so the started activity and the post are
        // visible.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return posted;
    }

    @Test
    public void eachLanguageStoredPostedAndNextStartSkipsChoice() {
        assertEquals(List.of("fa"), choose(1));
        assertEquals("fa", Paper.book().read("language"));
        // The first choice also sets the preference flag that marks a language as chosen.
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).isFlanguage());

        // A second choice replaces the stored language and posts again.
        assertEquals(List.of("en"), choose(0));
        assertEquals("en", Paper.book().read("language"));

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the clock 2500 ms lets the splash's timed step run and pick its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the two paths SplashScreen can take. Paper storage is wiped before each test. A run with
 * nothing stored writes en, shows R.string.silence and opens ChooseLang after the delay. A run
 * with fa stored and the AppPreferences flag set shows the fa title and opens MainActivity. In
 * both, the next activity starts within 2500 ms of looper time.
 */
package com.example.music_school_universal.silencemusicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.util.AppPreferences;

import io.paperdb.Paper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void clearPaper() {
        // Paper needs a context before book() can be used, so init comes first.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    private SplashScreen runSplash() {
        // Only create runs before the animation check, so the animations checked are those set
        // during onCreate; the rest of setup follows step by step.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        assertNotNull(splash.imageView.getAnimation());
        assertNotNull(splash.textView.getAnimation());
        controller.start().postCreate(null).resume().visible();
        return splash;
    }

    @Test
    public void firstRunStoresEnglishAndOpensChooseLangAfterTheDelay() {
        SplashScreen splash = runSplash();
        assertEquals("en", Paper.book().read("language"));
        assertEquals(splash.getString(R.string.silence), ((TextView) splash.findViewById(R.id.txt_splash)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseLang.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void chosenLanguageTitlesTheSplashAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        Paper.book().write("language", "fa");
        new AppPreferences(app).setFlanguage(true);

        SplashScreen splash = runSplash();
        // The fa title replaces R.string.silence.
        assertEquals("آموزشگاه موسیقی سایلنس", splash.textView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

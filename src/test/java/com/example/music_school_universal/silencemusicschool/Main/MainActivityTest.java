/*
 * Runs MainActivity under Robolectric and checks its bottom tabs, its startup work and how it
 * handles the network. Tests start the activity with start or an ActivityController. They click
 * tabs with tap, which idles the main looper so the switch has run before the view checks, and
 * they read launched activities with next. The profile fragment shows first, and only one of the
 * two fragments is shown at a time. A start without a network, or a connectivity broadcast that
 * reports a disconnect, opens OfflineActivity. After a recreate no fragment is doubled, and on
 * destroy the EventBus and EventSource subjects lose their observers.
 */
package com.example.music_school_universal.silencemusicschool.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.widget.TextView;

import com.example.music_school_universal.silencemusicschool.OfflineActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.TestReset;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.example.music_school_universal.silencemusicschool.util.EventSource;
import com.google.firebase.messaging.FirebaseMessaging;

import io.paperdb.Paper;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application's ConnectivityManager. Tests replace the active network on its shadow so the
     * activity sees no connection.
     */
    private final ConnectivityManager net = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void reset() throws Exception {
        TestReset.all();
        // Stores en as the chosen language, the same value SplashScreen writes on a first run.
        Paper.book().write("language", "en");
        // The FirebaseMessaging instance outlives each test, so its private topics set is emptied
        // by reflection. Otherwise a subscription made in an earlier test would satisfy the
        // topic_all check.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        ((Set<?>) topics.get(FirebaseMessaging.getInstance())).clear();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Runs the click's posted work, such as fragment transactions, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(MainActivity main) {
        // Each call takes the next started intent off the shadow's queue, so two calls in a row
        // see two different launches.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void profileFirstTabsSwitchTopicAndOfflineStart() {
        MainActivity main = start();
        assertTrue(main.profileFragment.getView().isShown());
        assertFalse(main.settingFragment.getView().isShown());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("topic_all"));
        // Robolectric reports a connected network by default, so an online start launches nothing.
        assertNull(next(main));

        tap(main, R.id.bottomSetting);
        assertTrue(main.settingFragment.getView().isShown());
        tap(main, R.id.bottomAccount);
        assertTrue(main.profileFragment.getView().isShown());
        assertFalse(main.settingFragment.getView().isShown());

        // With no active network, a fresh start sends the user to OfflineActivity during setup.
        shadowOf(net).setActiveNetworkInfo(null);
        assertEquals(OfflineActivity.class.getName(), next(start()));
    }

    @Test
    public void firstSwitchHidesTheProfile() {
        MainActivity main = start();
        tap(main, R.id.bottomSetting);
        assertFalse(main.profileFragment.getView().isShown());
        assertTrue(main.settingFragment.getView().isShown());
    }

    @Test
    public void rotationKeepsOneOfEachTabAndTheLanguageStillRelabels() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity main = controller.get();
        // One profile fragment and one setting fragment. A recreate that added new fragments
        // beside the restored ones would give more than two.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        tap(main, R.id.bottomSetting);
        assertFalse(main.profileFragment.getView().isShown());
        tap(main, R.id.lnr_language);
        tap(main, R.id.cons_persian);
        assertEquals("زبان", ((TextView) main.findViewById(R.id.textLang)).getText().toString());

        controller.pause().stop().destroy();
        // The casts hold only while getEvents returns a PublishSubject. No observers left means
        // destroy unsubscribed from both.
        assertFalse(((PublishSubject<String>) EventBus.getInstance().getEvents()).hasObservers());
        assertFalse(((PublishSubject<String>) EventSource.getInstance().getEvents()).hasObservers());
    }

    @Test
    public void offlineBroadcastOpensOfflineScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertNull(next(main));
        // A Wi-Fi network in the DISCONNECTED state; the broadcast below makes the registered
        // receiver read it.
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfflineActivity.class.getName(), next(main));

        // After a pause and resume the screen still listens, once.
        controller.pause().resume();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfflineActivity.class.getName(), next(main));
        // A second null shows that the resume did not register a second listener, which would
        // launch OfflineActivity twice.
        assertNull(next(main));
    }
}

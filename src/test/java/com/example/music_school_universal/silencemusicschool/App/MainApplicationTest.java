/*
 * Verifies that starting the application alone, with no activity, creates a notification channel
 * group and a default channel that belongs to it.
 */
package com.example.music_school_universal.silencemusicschool.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startCreatesTheDefaultChannelInItsGroup() {
        // Robolectric builds the manifest's application class before the test body, so its startup
        // code has already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        assertNotNull(manager.getNotificationChannelGroup("default_group_id"));
        // The channel and group ids are looked up by literal string, so they must match what
        // MainApplication registers.
        NotificationChannel channel = manager.getNotificationChannel("default_channel_id");
        assertEquals("default_group_id", channel.getGroup());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }
}

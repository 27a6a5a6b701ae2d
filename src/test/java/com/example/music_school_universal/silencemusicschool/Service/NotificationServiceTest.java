/*
 * Checks that starting NotificationService posts notification 1011 as its foreground notice after
 * three seconds, on a channel registered with the NotificationManager.
 */
package com.example.music_school_universal.silencemusicschool.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void aStartPostsTheRequestNoticeInTheForegroundThreeSecondsLater() {
        NotificationService service = Robolectric.buildService(NotificationService.class, new Intent())
                .create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // 2900 ms is just short of the delay, so nothing is posted yet; the next 100 ms reaches
        // 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(manager).getNotification(1011));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Notification notice = shadowOf(manager).getNotification(1011);
        assertEquals(1011, shadowOf(service).getLastForegroundNotificationId());
        // The channel must exist, as Android 8 and later require for a posted notification.
        assertNotNull(manager.getNotificationChannel(notice.getChannelId()));
    }
}

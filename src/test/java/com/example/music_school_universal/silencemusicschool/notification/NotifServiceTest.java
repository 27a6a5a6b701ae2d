/*
 * Feeds NotifService push messages in each mode and checks what it posts, the PendingIntents it
 * wires, the receipt it reports to the test SchoolServer, and the token it stores. select posts
 * the layout_select_notif view with a broadcast for each non-empty option. textBox posts reply and
 * cancel actions. update posts only for a high enough appVersion, along with a summary. text with
 * no URL opens MainActivity. An unknown mode is reported but not posted. A message is shown even
 * when the server is down.
 */
package com.example.music_school_universal.silencemusicschool.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Receiver.NotificationReceiver;
import com.example.music_school_universal.silencemusicschool.SchoolServerSupport;
import com.google.firebase.messaging.RemoteMessage;

import io.paperdb.Paper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {
    private SchoolServer server;
    private NotifService service;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        server = SchoolServerSupport.start();
        service = Robolectric.buildService(NotifService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Delivers a push message with the given data, as the push service does. */
    private void receive(String... keysAndValues) {
        Bundle data = new Bundle();
        // Reads the arguments as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        service.onMessageReceived(new RemoteMessage(data));
    }

    private StatusBarNotification[] posted() {
        return manager.getActiveNotifications();
    }

    @Test
    public void selectPostsTheOptionsLayoutWithTheNonEmptyOptionsWired() {
        // option3 to option5 are empty and option6 is not, so only options 1, 2 and 6 should be
        // wired.
        receive("notifID", "n1", "mode", "select", "title", "Concert", "body", "Will you come?",
                "option1", "Yes", "option2", "No", "option3", "", "option4", "", "option5", "", "option6", "Maybe");
        assertEquals(Collections.singletonList("notifID=n1"), server.received);
        StatusBarNotification shown = posted()[0];
        assertEquals(R.layout.layout_select_notif, shown.getNotification().contentView.getLayoutId());

        for (int option : new int[]{1, 2, 6}) {
            Intent fired = shadowOf(option(shown.getId(), option)).getSavedIntent();
            // Each broadcast carries the local notification id as the int notifID and the push
            // notifID as the string id.
            assertEquals(shown.getId(), fired.getIntExtra("notifID", -1));
            assertEquals("n1", fired.getStringExtra("id"));
        }
        // The title extra carries the chosen option's text.
        assertEquals("Maybe", shadowOf(option(shown.getId(), 6)).getSavedIntent().getStringExtra("title"));
        // With FLAG_NO_CREATE the lookup returns null when no matching broadcast exists, so option
        // 3 was never wired.
        assertNull(option(shown.getId(), 3));
    }

    /** The broadcast wired to option n of options notification id (request code id * 10 + n), or null if none was. */
    private PendingIntent option(int id, int n) {
        // A match needs the same request code, component and action. For local id 42 and option 6
        // that is code 426 and action SELECT_OP6.
        return PendingIntent.getBroadcast(service, id * 10 + n, new Intent(service, NotificationReceiver.class)
                .setAction("SELECT_OP" + n), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    @Test
    public void textBoxPostsAReplyActionAndACancelAction() {
        receive("notifID", "n2", "mode", "textBox", "title", "Schedule", "body", "Which day?", "hint", "Your day");
        Notification shown = posted()[0].getNotification();
        NotificationCompat.Action reply = NotificationCompat.getAction(shown, 0);
        // NotificationReply is the key the typed answer is put under, and the input's label is the
        // hint.
        assertEquals("NotificationReply", reply.getRemoteInputs()[0].getResultKey());
        assertEquals("Your day", reply.getRemoteInputs()[0].getLabel().toString());
        // The two actions' intents are told apart by their action, Reply or Cancel.
        assertEquals("Reply", shadowOf(reply.getActionIntent()).getSavedIntent().getAction());
        assertEquals("Cancel", shadowOf(NotificationCompat.getAction(shown, 1).getActionIntent()).getSavedIntent().getAction());
    }

    @Test
    public void updateIsShownWithItsSummaryOnlyForANewerVersion() {
        receive("notifID", "n3", "mode", "update", "title", "Update", "body", "New version", "intentURL",
                "https://example.com/app", "appVersion", "1");
        // Version 1 posts nothing, while version 2 below does.
        assertEquals(0, posted().length);

        receive("notifID", "n4", "mode", "update", "title", "Update", "body", "New version", "intentURL",
                "https://example.com/app", "appVersion", "2");
        // Both messages are reported, including the one that was not shown.
        assertEquals(Arrays.asList("notifID=n3", "notifID=n4"), server.received);
        // Two notifications, the update and its summary; one of them has the local id 1.
        assertEquals(2, posted().length);
        assertNotNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void textWithoutAUrlOpensMain() {
        receive("notifID", "n5", "mode", "text", "title", "Hello", "body", "Welcome", "intentURL", "");
        // An empty intentURL makes the content intent open MainActivity.
        Intent opened = shadowOf(posted()[0].getNotification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMessageIsStillShownWhenTheServerCannotBeReached() {
        // Stopped before the message arrives, so the receipt cannot be sent.
        server.stop();
        receive("notifID", "n7", "mode", "text", "title", "Hello", "body", "Offline", "intentURL", "");
        assertEquals(1, posted().length);
    }

    @Test
    public void anUnknownModeIsReportedButPostsNothing() {
        // poll is not a mode NotifService posts.
        receive("notifID", "n6", "mode", "poll", "title", "?", "body", "?");
        assertEquals(Collections.singletonList("notifID=n6"), server.received);
        assertEquals(0, posted().length);
    }

    @Test
    public void aNewTokenIsStored() {
        service.onNewToken("token-1");
        // Stored under the Paper key fcmToken.
        assertEquals("token-1", Paper.book().read("fcmToken"));
    }
}

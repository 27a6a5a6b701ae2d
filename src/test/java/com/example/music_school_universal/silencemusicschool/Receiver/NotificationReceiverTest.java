package com.example.music_school_universal.silencemusicschool.Receiver;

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
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.example.music_school_universal.silencemusicschool.SchoolServerSupport;
import com.example.music_school_universal.silencemusicschool.notification.NotifService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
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
public class NotificationReceiverTest {
    private static final String THANKS = "از همکاری شما متشکریم";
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

    /** Posts a push message of the given mode and returns its local notification id. */
    private int post(String mode, String notifID) {
        Bundle data = new Bundle();
        for (String key : new String[]{"title", "body", "hint", "option2", "option3", "option4", "option5", "option6"}) data.putString(key, "");
        data.putString("notifID", notifID);
        data.putString("mode", mode);
        data.putString("option1", "Yes");
        service.onMessageReceived(new RemoteMessage(data));
        return manager.getActiveNotifications()[0].getId();
    }

    private NotificationCompat.Action replyAction(int id) {
        return NotificationCompat.getAction(shadowOf(manager).getNotification(id), 0);
    }

    private void reply(int id, String answer) throws Exception {
        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("NotificationReply", answer);
        RemoteInput.addResultsToIntent(replyAction(id).getRemoteInputs(), typed, results);
        replyAction(id).getActionIntent().send(service, 0, typed);
    }

    private String text(int id) {
        Notification shown = shadowOf(manager).getNotification(id);
        return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void aReplyIsSentThenThankedAndTheThanksGoFourSecondsLater() throws Exception {
        int id = post("textBox", "r1");
        reply(id, "Thursday");
        SchoolServerSupport.await(() -> THANKS.equals(text(id)));
        assertEquals(Arrays.asList("notifID=r1", "notifID=r1 notifAnswer=Thursday"), server.received);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(manager).getNotification(id));
    }

    @Test
    public void aChosenOptionIsSentThenThanked() throws Exception {
        int id = post("select", "s1");
        PendingIntent.getBroadcast(service, 1, new Intent(service, NotificationReceiver.class).setAction("SELECT_OP1"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE).send();
        SchoolServerSupport.await(() -> THANKS.equals(text(id)));
        assertEquals("notifID=s1 notifAnswer=Yes", server.received.get(1));
    }

    @Test
    public void aFailedReplyRemovesTheNotification() throws Exception {
        int id = post("textBox", "r2");
        server.stop();
        reply(id, "Friday");
        SchoolServerSupport.await(() -> shadowOf(manager).getNotification(id) == null);
    }

    @Test
    public void aReplyWithoutResultsSendsNothing() throws Exception {
        int id = post("textBox", "r3");
        replyAction(id).getActionIntent().send();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Collections.singletonList("notifID=r3"), server.received);
        assertNotNull(shadowOf(manager).getNotification(id));
    }

    @Test
    public void cancelSendsCancelAndRemovesTheNotification() throws Exception {
        int id = post("textBox", "c1");
        NotificationCompat.getAction(shadowOf(manager).getNotification(id), 1).getActionIntent().send();
        SchoolServerSupport.await(() -> shadowOf(manager).getNotification(id) == null);
        assertEquals("notifID=c1 notifAnswer=cancel", server.received.get(1));
    }
}

/*
 * Plays the user's side of the answerable notifications that NotifService posts, and checks what
 * reaches the test SchoolServer. Each test gets a fresh server from SchoolServerSupport.start,
 * which also resets app state, and delivers messages straight to onMessageReceived. It then
 * answers as a user would: typing into the reply action's RemoteInput, firing the cancel action,
 * or clicking an option in the inflated custom view. The server's received list holds a notifID
 * entry for each delivered message and a notifID plus notifAnswer entry for each answer. After an
 * answer the notification text becomes THANKS and the notification is removed four seconds later,
 * while a cancel or a failed send removes it.
 */
package com.example.music_school_universal.silencemusicschool.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.example.music_school_universal.silencemusicschool.R;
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
    /**
     * The text a notification shows once its answer has been sent.
     */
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

    /** Posts a push message of the given mode, titled with its notifID, and returns its local notification id. */
    private int post(String mode, String notifID) {
        Bundle data = new Bundle();
        // Every key the message carries is set, most of them to empty strings; option1 holds Yes,
        // which is the answer tapFirstOption sends.
        for (String key : new String[]{"body", "hint", "option2", "option3", "option4", "option5", "option6"}) data.putString(key, "");
        data.putString("title", notifID);
        data.putString("notifID", notifID);
        data.putString("mode", mode);
        data.putString("option1", "Yes");
        service.onMessageReceived(new RemoteMessage(data));
        // NotifService picks the local id itself, so the notification is found by matching its
        // title, which equals notifID.
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (notifID.equals(String.valueOf(shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) return shown.getId();
        }
        throw new AssertionError(notifID + " is not shown");
    }

    /** Posts messages of the given mode until all are shown at once (their random local ids may match); returns those ids. */
    private int[] postAll(String mode, String... notifIDs) {
        int[] ids = new int[notifIDs.length];
        do {
            // Clearing the tray first makes the count below reflect only this round. If two random
            // ids match, the later post replaces the earlier one, so three posts leave two shown,
            // for example, and the round is repeated.
            manager.cancelAll();
            for (int i = 0; i < ids.length; i++) ids[i] = post(mode, notifIDs[i]);
        } while (manager.getActiveNotifications().length < ids.length);
        return ids;
    }

    /** Taps the first option on options notification id, as the user does. */
    private void tapFirstOption(int id) {
        // Inflates the notification's RemoteViews into real views so the click fires the
        // PendingIntent wired to option1.
        View options = shadowOf(manager).getNotification(id).contentView.apply(service, new FrameLayout(service));
        options.findViewById(R.id.option1).performClick();
    }

    private NotificationCompat.Action replyAction(int id) {
        // Action 0 is the reply action and action 1 is the cancel action, as NotifServiceTest
        // checks.
        return NotificationCompat.getAction(shadowOf(manager).getNotification(id), 0);
    }

    private void reply(int id, String answer) throws Exception {
        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("NotificationReply", answer);
        // Puts the typed answer under NotificationReply, the reply input's result key. send then
        // merges this intent into the action's PendingIntent, as the system does for a typed
        // reply.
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
        // The receipt for r1 comes first, then the answer.
        assertEquals(Arrays.asList("notifID=r1", "notifID=r1 notifAnswer=Thursday"), server.received);
        // Four seconds after the THANKS text, the notification is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(manager).getNotification(id));
    }

    @Test
    public void replyNotificationsShownAtOnceEachAnswerWithTheirOwnId() throws Exception {
        int[] ids = postAll("textBox", "a-1", "b-2", "c-3");
        // Fires the cancel action of the second notification only; the first must stay untouched.
        NotificationCompat.getAction(shadowOf(manager).getNotification(ids[1]), 1).getActionIntent().send();
        SchoolServerSupport.await(() -> shadowOf(manager).getNotification(ids[1]) == null);
        reply(ids[2], "Monday");
        SchoolServerSupport.await(() -> THANKS.equals(text(ids[2])));
        assertEquals(Arrays.asList("notifID=b-2 notifAnswer=cancel", "notifID=c-3 notifAnswer=Monday"),
                server.received.subList(server.received.size() - 2, server.received.size()));
        assertEquals("a-1", String.valueOf(shadowOf(manager).getNotification(ids[0]).extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void twoOptionNotificationsAtOnceEachSendTheirOwnChoiceThenThanks() throws Exception {
        int[] ids = postAll("select", "d-4", "e-5");
        tapFirstOption(ids[1]);
        SchoolServerSupport.await(() -> THANKS.equals(text(ids[1])));
        tapFirstOption(ids[0]);
        SchoolServerSupport.await(() -> THANKS.equals(text(ids[0])));
        // Answers arrive in tap order, each with its own notifID.
        assertEquals(Arrays.asList("notifID=e-5 notifAnswer=Yes", "notifID=d-4 notifAnswer=Yes"),
                server.received.subList(server.received.size() - 2, server.received.size()));
    }

    @Test
    public void aFailedReplyRemovesTheNotification() throws Exception {
        int id = post("textBox", "r2");
        // With the server down, the reply cannot be sent.
        server.stop();
        reply(id, "Friday");
        SchoolServerSupport.await(() -> shadowOf(manager).getNotification(id) == null);
    }

    @Test
    public void aReplyWithoutResultsSendsNothing() throws Exception {
        int id = post("textBox", "r3");
        // Sent without a fill-in intent, so there are no RemoteInput results. The 500 ms idle
        // gives any wrong send time to show.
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
        // Entry 0 is the receipt for c1.
        assertEquals("notifID=c1 notifAnswer=cancel", server.received.get(1));
    }
}

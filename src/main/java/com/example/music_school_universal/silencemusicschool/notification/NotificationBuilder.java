/*
 * Builds notifications for the app but does not post them. Each build method returns a
 * NotificationCompat.Builder for the given channel and group, which the caller still has to build
 * and pass to a NotificationManager. Reply and option notifications carry broadcast PendingIntents
 * to NotificationReceiver or CancelNotificationReceiver with notifID and id extras, while view and
 * URL notifications open an activity. Individual notifications are marked as group children, and
 * buildSummaryNotification makes the matching group summary. Every method sets the launcher small
 * icon, and all but the summary set the default notification sound.
 */
package com.example.music_school_universal.silencemusicschool.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;
import com.example.music_school_universal.silencemusicschool.Receiver.NotificationReceiver;
import com.example.music_school_universal.silencemusicschool.Service.CancelNotificationReceiver;

import java.util.List;

public final class NotificationBuilder extends ContextWrapper {

	/**
	 * Same Context as the base; it is used to resolve the transparent accent color.
	 */
	private final Context appContext;

	public NotificationBuilder(Context base) {
		super(base);
		appContext = base;
	}

	/**
	 * Builds a notification with an inline reply action and a dismiss action, both broadcasting
	 * notifID and id, so the receivers can tell which message and which posted notification the
	 * user acted on. The color argument is passed to setPriority.
	 */
	public final NotificationCompat.Builder buildReplyNotification(String channelId, int notifID, String id, String title, String body, String hint, int color, String group) {
		// NotificationReceiver finds the reply text under the key NotificationReply; hint is the
		// placeholder shown in the reply field.
		RemoteInput remoteInputForTwitter = new RemoteInput.Builder("NotificationReply")
				.setLabel(hint).build();
		Intent intentForTwitter = new Intent(this, NotificationReceiver.class)
				.setAction("Reply")
				.putExtra("notifID", notifID)
				.putExtra("id", id);
		// FLAG_MUTABLE lets the system add the typed reply to the intent. Example: notifID 7 gives
		// request code 70, while a notifID above 214748364 wraps the int when multiplied.
		PendingIntent intentChkPendingForTwitter = PendingIntent.getBroadcast(this, notifID * 10,
				intentForTwitter, PendingIntent.FLAG_MUTABLE);
		// setAllowGeneratedReplies lets the system suggest replies; the button text is a fixed
		// string.
		NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(R.drawable.ic_baseline_send_24 ,
				"پاسخ دادن", intentChkPendingForTwitter)
				.setAllowGeneratedReplies(true)
				.addRemoteInput(remoteInputForTwitter)
				.build();

		// The dismiss action goes to CancelNotificationReceiver with the same id and notifID
		// extras.
		Intent iCancel = new Intent(this, CancelNotificationReceiver.class)
				.setAction("Cancel")
				.putExtra("id", id)
				.putExtra("notifID", notifID);
		// Request code notifID * 10 is reused, but the different receiver class and action keep this
		// PendingIntent separate from the reply one; another notifID keeps another notification's.
		PendingIntent intentChkPendingCancel = PendingIntent.getBroadcast(this, notifID * 10,
				iCancel, PendingIntent.FLAG_MUTABLE);

		// The second setStyle replaces the first, so the body shows as expandable big text.
		NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
				.setPriority(color)
				.setContentTitle(title)
				.setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_launcher))
				.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.addAction(replyAction)
				.addAction(0,"رد کردن" ,intentChkPendingCancel)
				.setGroup(group)
				.setGroupSummary(false);

		// Both branches set the same small icon; Lollipop and later also get a transparent accent
		// color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			notification.setSmallIcon(R.mipmap.ic_launcher);
			notification.setColor(ContextCompat.getColor(appContext, android.R.color.transparent));
		} else {
			notification.setSmallIcon(R.mipmap.ic_launcher);
		}

		// From API 24 a fixed pattern is used, no delay and then 500 ms of vibration, and older
		// versions fall back to the default vibration. On API 26 and later the channel's vibration
		// setting takes precedence over both.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			notification.setVibrate(new long[]{0, 500});
		} else {
			notification.setDefaults(Notification.DEFAULT_VIBRATE);
		}


		// The caller builds and posts this; nothing is shown here.
		return notification;
	}

	/**
	 * Builds a notification whose custom layout shows the title, the body and up to six option
	 * buttons, and each non-empty option broadcasts its own SELECT_OP action to
	 * NotificationReceiver. All six option arguments must be non-null, because length() is called
	 * on each. An empty option leaves its view with the layout's own text and no click action.
	 */
	public final NotificationCompat.Builder buildOptionsNotification(String channelId, int notifID, String id, String title,
			  String body, String option1, String option2, String option3, String option4, String option5,
			  String option6, int color, String group) {
		// The system inflates this layout from this package; its title and body views get the same
		// text as the standard fields.
		RemoteViews rv = new RemoteViews(getPackageName(), R.layout.layout_select_notif);
		rv.setTextViewText(R.id.title_notif, title);
		rv.setTextViewText(R.id.body_notif, body);

		Intent iOp1;
		Intent iOp2;
		Intent iOp3;
		Intent iOp4;
		Intent iOp5;
		Intent iOp6;

		if (option1.length() > 0) {
			rv.setTextViewText(R.id.option1, option1);
			iOp1 = new Intent(this, NotificationReceiver.class).setAction("SELECT_OP1");
			iOp1.putExtra("notifID", notifID);
			iOp1.putExtra("id", id);
			iOp1.putExtra("title", option1);
			// Request codes notifID * 10 + 1 to + 6 and actions SELECT_OP1 to SELECT_OP6 keep the six
			// PendingIntents apart, and from other notifications', and the receiver gets the option
			// text as "title". Example: option4 "Yes" fires SELECT_OP4 with title "Yes".
			rv.setOnClickPendingIntent(R.id.option1, PendingIntent.getBroadcast(this, notifID * 10 + 1, iOp1, PendingIntent.FLAG_MUTABLE));
		}
		if (option2.length() > 0) {
			rv.setTextViewText(R.id.option2, option2);
			iOp2 = new Intent(this, NotificationReceiver.class).setAction("SELECT_OP2");
			iOp2.putExtra("notifID", notifID);
			iOp2.putExtra("id", id);
			iOp2.putExtra("title", option2);
			rv.setOnClickPendingIntent(R.id.option2, PendingIntent.getBroadcast(this, notifID * 10 + 2, iOp2, PendingIntent.FLAG_MUTABLE));
		}
		if (option3.length() > 0) {
			rv.setTextViewText(R.id.option3, option3);
			iOp3 = new Intent(this, NotificationReceiver.class).setAction("SELECT_OP3");
			iOp3.putExtra("notifID", notifID);
			iOp3.putExtra("id", id);
			iOp3.putExtra("title", option3);
			rv.setOnClickPendingIntent(R.id.option3, PendingIntent.getBroadcast(this, notifID * 10 + 3, iOp3, PendingIntent.FLAG_MUTABLE));
		}
		if (option4.length() > 0) {
			rv.setTextViewText(R.id.option4, option4);
			iOp4 = new Intent(this, NotificationReceiver.class).setAction("SELECT_OP4");
			iOp4.putExtra("notifID", notifID);
			iOp4.putExtra("id", id);
			iOp4.putExtra("title", option4);
			rv.setOnClickPendingIntent(R.id.option4, PendingIntent.getBroadcast(this, notifID * 10 + 4, iOp4, PendingIntent.FLAG_MUTABLE));
		}
		if (option5.length() > 0) {
			rv.setTextViewText(R.id.option5, option5);
			iOp5 = new Intent(this, NotificationReceiver.class).setAction("SELECT_OP5");
			iOp5.putExtra("notifID", notifID);
			iOp5.putExtra("id", id);
			iOp5.putExtra("title", option5);
			rv.setOnClickPendingIntent(R.id.option5, PendingIntent.getBroadcast(this, notifID * 10 + 5, iOp5, PendingIntent.FLAG_MUTABLE));
		}
		if (option6.length() > 0) {
			rv.setTextViewText(R.id.option6, option6);
			iOp6 = new Intent(this, NotificationReceiver.class).setAction("SELECT_OP6");
			iOp6.putExtra("notifID", notifID);
			iOp6.putExtra("id", id);
			iOp6.putExtra("title", option6);
			rv.setOnClickPendingIntent(R.id.option6, PendingIntent.getBroadcast(this, notifID * 10 + 6, iOp6, PendingIntent.FLAG_MUTABLE));
		}

		// Public visibility shows the full content on the lock screen, and setCustomContentView
		// replaces the collapsed layout with rv.
		NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setPriority(color)
				.setContentTitle(title)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_launcher))
				.setAutoCancel(true)
				.setCustomContentView(rv)  //custom layout
				.setGroup(group)
				.setGroupSummary(false)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		// Unlike the reply, view and URL builders, this one sets no vibration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			notification.setSmallIcon(R.mipmap.ic_launcher);
			notification.setColor(ContextCompat.getColor(appContext, android.R.color.transparent));
		} else {
			notification.setSmallIcon(R.mipmap.ic_launcher);
		}

		return notification;
	}

	/**
	 * Builds a notification that opens url in an ACTION_VIEW activity when tapped and then clears
	 * itself. Request code 267 is shared with buildUrlNotification. PendingIntents still differ
	 * when their URLs differ, but the same URL maps to one PendingIntent, which stays unchanged
	 * because no update flag is set.
	 */
	public final NotificationCompat.Builder buildViewNotification(String channelId, String title, String body, String url, int color, String group) {
		Intent intentForTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		PendingIntent intentChkPendingForTwitter = PendingIntent.getActivity(this,
				267, intentForTwitter, PendingIntent.FLAG_IMMUTABLE);

		// Unlike in buildUrlNotification, the body stays plain content text with no big-text
		// style.
		NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
				.setPriority(color)
				.setContentTitle(title)
				.setContentIntent(intentChkPendingForTwitter)
				.setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_launcher))
				.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
				.setContentText(body)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setAutoCancel(true)
				.setGroup(group)
				.setGroupSummary(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			notification.setSmallIcon(R.mipmap.ic_launcher);
			notification.setColor(ContextCompat.getColor(appContext, android.R.color.transparent));
		} else {
			notification.setSmallIcon(R.mipmap.ic_launcher);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			notification.setVibrate(new long[]{0, 500});
		} else {
			notification.setDefaults(Notification.DEFAULT_VIBRATE);
		}
		return notification;
	}

	/**
	 * Works like buildViewNotification, except that an empty url opens MainActivity and the body
	 * is shown as big text; a null url throws at length().
	 */
	public final NotificationCompat.Builder buildUrlNotification(String channelId, String title, String body, String url, int color,
																String group) {
		// Without a URL the notification opens the app instead
		Intent intentForTwitter;
		if (url.length() == 0) {
			intentForTwitter = new Intent(this, MainActivity.class);
		} else {
			intentForTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		// Example: url "" sends the tap to MainActivity, and any other string is parsed and opened
		// with ACTION_VIEW.
		PendingIntent intentChkPendingForTwitter = PendingIntent.getActivity(this,
				267, intentForTwitter, PendingIntent.FLAG_IMMUTABLE);

		// setContentText gives the collapsed line, and the later BigTextStyle replaces the
		// decorated style for the expanded body.
		NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
				.setPriority(color)
				.setContentTitle(title)
				.setContentIntent(intentChkPendingForTwitter)
				.setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_launcher))
				.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
				.setContentText(body)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setAutoCancel(true)
				.setGroup(group)
				.setGroupSummary(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			notification.setSmallIcon(R.mipmap.ic_launcher);
			notification.setColor(ContextCompat.getColor(appContext, android.R.color.transparent));
		} else {
			notification.setSmallIcon(R.mipmap.ic_launcher);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			notification.setVibrate(new long[]{0, 500});
		} else {
			notification.setDefaults(Notification.DEFAULT_VIBRATE);
		}
		return notification;
	}
	/**
	 * Builds the group summary that collects the child notifications posted with the same group
	 * key; it has no title, sound or content intent of its own.
	 */
	public final NotificationCompat.Builder buildSummaryNotification(String channelId, int color, String group, List<String> numberMessages) {
		NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
				.setPriority(color)
				.setAutoCancel(true)
				.setGroup(group)
				.setGroupSummary(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			notification.setSmallIcon(R.mipmap.ic_launcher);
			notification.setColor(ContextCompat.getColor(appContext, android.R.color.transparent));
		} else {
			notification.setSmallIcon(R.mipmap.ic_launcher);
		}

		// A single InboxStyle gets one line per message, and setStyle is applied again with the
		// same object on each pass. Example: three items give three lines and the summary text "3
		// new message". An empty list leaves the builder with no style.
		NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
		for (String item : numberMessages) {
			notification.setStyle(style
					.addLine(item)
					.setSummaryText(numberMessages.size() + " new message"));
		}
		return notification;
	}
}

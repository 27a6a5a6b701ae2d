/*
 * Singleton helper that registers a notification channel with the given id, name, importance,
 * description and group, with lights and vibration on and no sound.
 */
package com.example.music_school_universal.silencemusicschool.notification;

import android.app.NotificationManager;

public final class ChannelCreator {

	public static  final ChannelCreator INSTANCE = new ChannelCreator();
	
	private ChannelCreator() {
	}

	public void createChannel(NotificationManager notificationManager, String id, String name, String description,
							  int importance, String group) {
		android.app.NotificationChannel notificationChannel = new android.app.NotificationChannel(id, name, importance);
		notificationChannel.setDescription(description);
		notificationChannel.setGroup(group);
		notificationChannel.enableLights(true);
		notificationChannel.enableVibration(true);
		// A null sound with null attributes makes the channel play no sound.
		notificationChannel.setSound(null, null);
		notificationManager.createNotificationChannel(notificationChannel);
	}
}

/*
 * Singleton helper that registers a notification channel group under the given id and name, so
 * channels created with that group id are listed under it.
 */
package com.example.music_school_universal.silencemusicschool.notification;

import android.app.NotificationManager;

public final class ChannelGroupCreator {

	public static  final ChannelGroupCreator INSTANCE = new ChannelGroupCreator();
	
	private ChannelGroupCreator() {
	}

	public void createChannelGroup(NotificationManager manager, String id, String name) {
		manager.createNotificationChannelGroup(new android.app.NotificationChannelGroup(id, name));
	}
}

/*
 * Resets static app state between Robolectric tests, which share one JVM. all() wipes the Paper
 * book, sets the EventBus, EventSource and ApiClient singleton fields to null by reflection, and
 * drops the ConnectivityReceiver listener.
 */
package com.example.music_school_universal.silencemusicschool;

import com.example.music_school_universal.silencemusicschool.Receiver.ConnectivityReceiver;
import com.example.music_school_universal.silencemusicschool.Service.ApiClient;
import com.example.music_school_universal.silencemusicschool.util.EventBus;
import com.example.music_school_universal.silencemusicschool.util.EventSource;

import io.paperdb.Paper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Clears app state that outlives a test. */
public final class TestReset {

    public static void all() throws Exception {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        clear(EventBus.class, "instance");
        clear(EventSource.class, "instance");
        clear(ApiClient.class, "retrofitInstance");
        ConnectivityReceiver.listener = null;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver works only because these fields are static; a renamed field fails with
        // NoSuchFieldException.
        field.set(null, null);
    }
}

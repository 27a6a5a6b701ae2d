package com.example.music_school_universal.silencemusicschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/** Clears app state and points the app at a fresh stand-in school server; waits for its answers. */
public final class SchoolServerSupport {

    public static SchoolServer start() throws Exception {
        TestReset.all();
        SchoolServer server = SchoolServer.start(0, SchoolServer.DEFAULT_DATA);
        System.setProperty("api.baseUrl", server.baseUrl());
        System.setProperty("avatar.baseUrl", server.baseUrl());
        return server;
    }

    /** Runs the main looper in 10 ms steps until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Whether a shown TextView under root reads text. */
    public static boolean shows(View root, String text) {
        if (!root.isShown()) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

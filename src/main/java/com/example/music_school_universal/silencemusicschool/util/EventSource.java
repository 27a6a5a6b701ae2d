package com.example.music_school_universal.silencemusicschool.util;

/**
 * Same as EventBus but without post; getEvents returns the single shared subject.
 */
public class EventSource {

    private static EventSource instance;
    private g.a.a.g.a<String> subject;

    private EventSource() {
        this.subject = g.a.a.g.a.h();
    }

    public static EventSource getInstance() {
        if (instance == null)
            instance = new EventSource();
        return instance;
    }

    public g.a.a.a.b<String> getEvents() {
        return subject;
    }
}

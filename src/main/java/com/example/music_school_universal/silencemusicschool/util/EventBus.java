package com.example.music_school_universal.silencemusicschool.util;

/**
 * One instance per process, made on the first getInstance call; every getEvents call returns the
 * same subject.
 */
public class EventBus {

    private static EventBus instance;
    private g.a.a.g.a<String> subject;

    private EventBus() {
        this.subject = g.a.a.g.a.h();
    }

    public static EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }

    public g.a.a.a.b<String> getEvents() {
        return subject;
    }

    public void post(String eventId) {
        subject.d(eventId);
    }

}

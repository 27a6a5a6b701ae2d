/*
 * Lazily created process-wide singleton that exposes a PublishSubject of strings as an Observable;
 * a subscriber receives only the items emitted after it subscribes.
 */
package com.example.music_school_universal.silencemusicschool.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class EventSource {

    private static EventSource instance;
    private PublishSubject<String> subject;

    private EventSource() {
        this.subject = PublishSubject.create();
    }

    public static EventSource getInstance() {
        if (instance == null)
            instance = new EventSource();
        return instance;
    }

    public Observable<String> getEvents() {
        return subject;
    }
}

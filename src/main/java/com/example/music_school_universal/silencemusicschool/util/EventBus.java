/*
 * Lazily created process-wide singleton wrapping a PublishSubject of string event ids. post hands
 * an id, on the posting thread, to whoever is subscribed at that moment, and later subscribers
 * miss earlier events.
 */
package com.example.music_school_universal.silencemusicschool.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class EventBus {

    private static EventBus instance;
    private PublishSubject<String> subject;

    private EventBus() {
        this.subject = PublishSubject.create();
    }

    public static EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }

    public Observable<String> getEvents() {
        return subject;
    }

    public void post(String eventId) {
        subject.onNext(eventId);
    }

}

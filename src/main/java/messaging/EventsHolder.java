package messaging;

import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowablePublish;

import streams.EventStream;

/**
 * The analytics events that may trigger in-app messages. They are published (shared by all
 * subscribers) and connected at once, so events flow whether or not anyone listens yet.
 */
public final class EventsHolder {
    public final EventStream<String> analyticsEvents;
    public final FlowablePublish<String> publishedEvents;

    public EventsHolder(EventStream<String> analyticsEvents) {
        this.analyticsEvents = analyticsEvents;
        this.publishedEvents = (FlowablePublish<String>) FlowablePublish.create(analyticsEvents, Flowable.bufferSize());
        this.publishedEvents.connect();
    }
}

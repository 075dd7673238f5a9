package messaging;

import fc.i_2;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import streams.EventStream;

/**
 * The in-app message campaigns and the event streams that trigger them: analytics events
 * (eventsHolder), events the app triggers itself (triggerEvents) and the app coming to the
 * foreground (otherTriggerEvents). A campaign is a message shown when its trigger event happens.
 */
public final class CampaignRepository {
    /** The event the app sends when it comes to the foreground. */
    public static final String ON_FOREGROUND = "ON_FOREGROUND";

    public final EventsHolder eventsHolder;
    public final EventStream<String> triggerEvents;
    public final EventStream<String> otherTriggerEvents;
    public final AppSchedulers schedulers;

    private final Map<String, List<i_2>> campaigns = new ConcurrentHashMap<>();

    public CampaignRepository(
            EventsHolder eventsHolder,
            EventStream<String> triggerEvents,
            EventStream<String> otherTriggerEvents,
            AppSchedulers schedulers) {
        this.eventsHolder = eventsHolder;
        this.triggerEvents = triggerEvents;
        this.otherTriggerEvents = otherTriggerEvents;
        this.schedulers = schedulers;
    }

    /** Adds a campaign: the message is shown each time the trigger event happens. */
    public void addCampaign(String triggerEvent, i_2 message) {
        campaigns.computeIfAbsent(triggerEvent, key -> new CopyOnWriteArrayList<>()).add(message);
    }

    /** The messages of the campaigns the event triggers, in the order they were added; none when it triggers none. */
    public Flowable<i_2> messagesFor(String event) {
        List<i_2> messages = campaigns.get(event);
        if (messages == null) {
            return Flowable.empty();
        }
        return Flowable.fromIterable(Collections.unmodifiableList(new ArrayList<>(messages)));
    }
}

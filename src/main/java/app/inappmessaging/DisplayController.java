/*
 * The constructor builds and subscribes an RxJava pipeline. Events from three repository sources
 * are merged and peeked by CombineFunction, then moved to the work scheduler. There they are
 * mapped in order through a d0 mapper over the repository, moved to the delivery scheduler and
 * handed to a DisplayConsumer bound to this controller. The controller also stores the listener,
 * renderer, background executor and installations, and starts with displayed false.
 */
package app.inappmessaging;

import androidx.media3.common.d0;

import annotations.BackgroundExecutor;

import checks.NumberChecks;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import fusion.ScalarSource;

import installations.Installations;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowablePublish;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.util.ErrorMode;

import java.util.concurrent.Executor;

import messaging.AppSchedulers;
import messaging.CampaignRepository;
import messaging.CombineFunction;
import messaging.Listener;
import messaging.Renderer;

import operators.DoOnNextFlowable;
import operators.EmptyFlowable;
import operators.ScalarMapping;

import org.reactivestreams.Publisher;

import streams.EventStream;

/** Handles firebase in app messages. */
public final class DisplayController {
    public final Renderer renderer;
    public final Listener listener;
    @BackgroundExecutor
    public final Executor executor;
    public FirebaseInAppMessagingDisplay display;
    public final Installations installations;

    public boolean displayed;

    /**
     * A null source or scheduler throws NullPointerException before anything is subscribed. Once
     * this returns, the pipeline is already subscribed.
     */
    public DisplayController(
            CampaignRepository repository,
            Installations installations,
            Listener listener,
            Renderer renderer,
            @BackgroundExecutor Executor executor) {
        this.installations = installations;
        this.displayed = false;
        this.listener = listener;
        this.renderer = renderer;
        this.executor = executor;

        installations.getId().e(executor, new androidx.constraintlayout.core.state.c_2(6));

        FlowablePublish publishedEvents = repository.eventsHolder.publishedEvents;
        int bufferSize = Flowable.bufferSize();
        EventStream<String> triggerEvents = repository.triggerEvents;
        // The messages follow each source's position in the array below: triggerEvents is source1,
        // publishedEvents is source2 and otherTriggerEvents is source3.
        if (triggerEvents == null) {
            throw new NullPointerException("source1 is null");
        }
        if (publishedEvents == null) {
            throw new NullPointerException("source2 is null");
        }
        EventStream<String> otherTriggerEvents = repository.otherTriggerEvents;
        if (otherTriggerEvents == null) {
            throw new NullPointerException("source3 is null");
        }
        Flowable merged = Flowable.fromArray(new Publisher[]{triggerEvents, publishedEvents, otherTriggerEvents});
        io.reactivex.functions.Function identity = Functions.identity();
        // Identity makes each array element its own inner publisher. maxConcurrency 3 subscribes
        // all three at once, so their items interleave as they arrive. With delayErrors false, the
        // first error from any source ends the merge.
        Flowable mergedEvents = merged.flatMap(identity, false, 3, bufferSize);
        CombineFunction combineFunction = new CombineFunction();
        // CombineFunction sees each merged event on the thread that emitted it, before the hop to
        // the work scheduler.
        DoOnNextFlowable peekedEvents = new DoOnNextFlowable<>(mergedEvents, combineFunction);

        AppSchedulers schedulers = repository.schedulers;
        Scheduler workScheduler = schedulers.workScheduler;
        if (workScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        NumberChecks.verifyPositive(bufferSize, "bufferSize");
        // Later stages run on workScheduler, which queues up to bufferSize events; that is 128
        // unless the rx2.buffer-size system property changes it.
        FlowableObserveOn observedEvents = new FlowableObserveOn<>(peekedEvents, workScheduler, false, bufferSize);
        d0 mapper = new d0(repository, 5);
        NumberChecks.verifyPositive(2, "prefetch");

        // A scalar source is mapped directly instead of going through concatMap.
        Flowable messages;
        if ((Object) observedEvents instanceof ScalarSource) {
            // call() gives the single value directly, and null stands for an empty source, so
            // nothing is mapped.
            Object value = ((ScalarSource) (Object) observedEvents).call();
            if (value == null) {
                messages = EmptyFlowable.INSTANCE;
            } else {
                messages = new ScalarMapping.MappedFlowable<>(mapper, value);
            }
        } else {
            // Each event is mapped to a publisher whose items are all emitted before the next
            // event's publisher starts. Prefetch 2 requests at most two events ahead. IMMEDIATE
            // ends the stream on the first error from either side.
            messages = new FlowableConcatMap<>(observedEvents, mapper, 2, ErrorMode.IMMEDIATE);
        }

        Scheduler deliveryScheduler = schedulers.deliveryScheduler;
        if (deliveryScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        NumberChecks.verifyPositive(bufferSize, "bufferSize");
        // Mapped messages reach the consumer on deliveryScheduler, again through a bufferSize
        // queue.
        Flowable deliveredMessages = new FlowableObserveOn<>(messages, deliveryScheduler, false, bufferSize);
        DisplayConsumer consumer = new DisplayConsumer(this, 0);
        FlowableInternalHelper.RequestMax requestMax = FlowableInternalHelper.RequestMax.INSTANCE;
        if (requestMax == null) {
            throw new NullPointerException("onSubscribe is null");
        }
        // RequestMax requests Long.MAX_VALUE on subscribe, so this end never limits the flow.
        // Items go to DisplayConsumer, errors to ON_ERROR_MISSING and completion to an empty
        // action.
        deliveredMessages.subscribe(new LambdaSubscriber<>(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, requestMax));
    }
}

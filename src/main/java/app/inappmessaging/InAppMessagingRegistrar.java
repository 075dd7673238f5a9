package app.inappmessaging;

import android.content.Context;

import executors.ExecutorModule;

import installations.Installations;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import messaging.AppSchedulers;
import messaging.CampaignRepository;
import messaging.EventsHolder;
import messaging.FactoryModule;
import messaging.Listener;
import messaging.Registry;
import messaging.Renderer;
import messaging.Settings;

import sdk.ApplicationHolder;

import streams.EventStream;

/**
 * Registers the in-app messaging controller with the application holder, so that the first
 * get(DisplayController.class) builds it (and its pipeline) and every later get returns the same
 * one. The app calls register once at start, after ApplicationHolder.initialize.
 */
public final class InAppMessagingRegistrar {
    private InAppMessagingRegistrar() {
    }

    public static void register(ApplicationHolder holder) {
        holder.register(DisplayController.class, () -> create(holder.applicationContext));
    }

    static DisplayController create(Context context) {
        CampaignRepository repository = new CampaignRepository(
                new EventsHolder(new EventStream<>()),
                new EventStream<>(),
                new EventStream<>(),
                AppSchedulers.standard());
        Listener listener = new Listener();
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "inapp-messaging-background");
            thread.setDaemon(true);
            return thread;
        });
        Installations installations = new Installations(context);
        Renderer renderer = new Renderer(listener);
        Registry registry = new Registry();
        Settings settings = new Settings();
        // Built through the controller's factory, which asks every provider before construction.
        return (DisplayController) new DisplayControllerFactory(
                () -> repository, () -> registry, () -> settings, () -> installations,
                new FactoryModule(listener), () -> renderer, new ExecutorModule(backgroundExecutor)).get();
    }
}

/*
 * On every get, this instance factory pulls one value from each of its seven providers in field
 * order. It then builds a new DisplayController from the repository, installations, listener,
 * renderer and executor.
 */
package app.inappmessaging;

import executors.ExecutorModule;

import factory.InstanceFactory;

import installations.Installations;

import java.util.concurrent.Executor;

import messaging.CampaignRepository;
import messaging.FactoryModule;
import messaging.Listener;
import messaging.Registry;
import messaging.Renderer;
import messaging.Settings;

import provider.InstanceProvider;

public final class DisplayControllerFactory implements InstanceFactory {
    public final InstanceProvider<CampaignRepository> repositoryProvider;
    public final InstanceProvider<Registry> registryProvider;
    public final InstanceProvider<Settings> settingsProvider;
    public final InstanceProvider<Installations> installationsProvider;
    public final InstanceProvider<Listener> listenerProvider;
    public final InstanceProvider<Renderer> rendererProvider;
    public final InstanceProvider<Executor> executorProvider;

    /**
     * FactoryModule and ExecutorModule must be InstanceProvider types for these assignments to
     * compile. The raw parameters are stored into typed fields unchecked, so a provider that
     * yields the wrong type fails only in get, with ClassCastException.
     */
    public DisplayControllerFactory(
            InstanceProvider repositoryProvider,
            InstanceProvider registryProvider,
            InstanceProvider settingsProvider,
            InstanceProvider installationsProvider,
            FactoryModule listenerProvider,
            InstanceProvider rendererProvider,
            ExecutorModule executorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.registryProvider = registryProvider;
        this.settingsProvider = settingsProvider;
        this.installationsProvider = installationsProvider;
        this.listenerProvider = listenerProvider;
        this.rendererProvider = rendererProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Nothing is cached. Because the DisplayController constructor subscribes its pipeline, each
     * call starts another independent pipeline.
     */
    @Override
    public final Object get() {
        // All provider calls happen before construction, so a failing provider stops get before
        // any pipeline exists.
        CampaignRepository repository = this.repositoryProvider.get();
        Registry registry = this.registryProvider.get();
        Settings settings = this.settingsProvider.get();
        Installations installations = this.installationsProvider.get();
        Listener listener = this.listenerProvider.get();
        Renderer renderer = this.rendererProvider.get();
        Executor executor = this.executorProvider.get();
        return new DisplayController(repository, installations, listener, renderer, executor);
    }
}

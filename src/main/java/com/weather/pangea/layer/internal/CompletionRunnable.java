package com.weather.pangea.layer.internal;

import io.reactivex.ObservableEmitter;

/**
 * Action that signals the wrapped {@link ObservableEmitter} when its {@code run()} method is called.
 */
public final class CompletionRunnable implements pp.a_2
{
    public final ObservableEmitter emitter;

    /**
     * Creates an instance of {@link CompletionRunnable}
     *
     * @param emitter the {@link ObservableEmitter} to signal when {@code run()} is called
     */
    public CompletionRunnable(ObservableEmitter emitter)
    {
        this.emitter = emitter;
    }

    /**
     * Each call signals the same emitter again, and nothing here stops repeated calls.
     */
    @Override
    public final void run()
    {
        emitter.a();
    }
}

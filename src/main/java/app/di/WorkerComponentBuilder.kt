package app.di

/**
 * The worker-side builder of the graph. Workers are built by HiltWorkerFactory from the assisted
 * factories of AppComponent (ids 3, 10, 11), so this only hands back the component they come from.
 */
class WorkerComponentBuilder(private val component: AppComponent) {
    fun build(): AppComponent = component
}

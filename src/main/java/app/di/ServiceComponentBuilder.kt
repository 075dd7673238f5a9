package app.di

import android.app.Service
import app.notification2.JobServiceCallback
import app.push.PushServiceInjector
import app.widget.WidgetServiceInjector
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService_GeneratedInjector
import com.cylara.news.ongoingnotification.OngoingNotificationJobService
import com.cylara.news.service.NbcFirebaseMessagingService
import com.cylara.news.widget.WeatherWidgetRemoteViewsService
import dagger.hilt.android.components.ServiceComponent

/**
 * Builds the component of one service on the application's component; Hilt's service component
 * manager calls it once per service.
 */
class ServiceComponentBuilder(private val component: AppComponent) :
    dagger.hilt.android.internal.builders.ServiceComponentBuilder {

    private var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
        this.service = service
        return this
    }

    override fun build(): ServiceComponent =
        ServiceGraph(component, checkNotNull(service) { "Service must be set" })

    /** The component of one service: it injects the service from the application's component. */
    class ServiceGraph(private val component: AppComponent, val service: Service) :
        ServiceComponent, zn.a_2, PushServiceInjector, WidgetServiceInjector, JobServiceCallback,
        NewsWidgetRemoteViewsService_GeneratedInjector {

        override fun inject(service: NbcFirebaseMessagingService) {
            service.preferenceStorage = component.preferenceStorage.get()
        }

        /** Injects the ongoing-notification job service (its Hilt base calls this before the job starts). */
        override fun onStartJob(jobService: OngoingNotificationJobService) {
            jobService.repository = component.weatherRepository.get()
            jobService.preferenceStorage = component.preferenceStorage.get()
            jobService.configUtils = component.configUtils.get()
            jobService.locationHelper = component.locationHelper.get()
        }

        override fun injectNewsWidgetRemoteViewsService(service: NewsWidgetRemoteViewsService) {
            service.inMemoryCache = component.networkModule.get()
        }

        override fun inject(service: WeatherWidgetRemoteViewsService) {
            service.inMemoryCache = component.weatherConfigMap.get()
            service.preferenceStorage = component.preferenceStorage.get()
        }
    }
}

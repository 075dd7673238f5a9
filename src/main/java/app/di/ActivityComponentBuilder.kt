package app.di

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent

/**
 * Builds the component of one activity (ActivityModule) on the application's component; Hilt's
 * activity component manager (dagger.hilt.android.internal.managers.a_2) calls it once per activity.
 */
class ActivityComponentBuilder(private val component: AppComponent) :
    dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
        this.activity = activity
        return this
    }

    override fun build(): ActivityComponent {
        val activity = checkNotNull(activity) { "Activity must be set" }
        return ActivityModule(component, this, activity)
    }
}

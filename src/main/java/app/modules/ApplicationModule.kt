package app.modules

import android.content.Context

/**
 * The application-context module of the hand-written graph (Hilt's ApplicationContextModule): it
 * holds the Application the graph was built for, and every binding that needs a Context reads it
 * from here.
 */
class ApplicationModule(val context: Context)

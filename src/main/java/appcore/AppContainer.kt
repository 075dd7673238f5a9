package appcore

/** The process-wide holder of the app's main-thread [dispatcher]. */
class AppContainer private constructor() {

    val dispatcher: Dispatcher by lazy { Dispatcher() }

    companion object {
        private val shared by lazy { AppContainer() }

        @JvmStatic
        fun getInstance(): AppContainer = shared
    }
}

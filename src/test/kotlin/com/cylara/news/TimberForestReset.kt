package com.cylara.news

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * Each test starts a new application in the same JVM, and NbcNews.onCreate plants its Crashlytics
 * tree in Timber's static forest. A new process starts with no trees, so those of earlier tests'
 * applications are uprooted before the next one starts; otherwise every logged error is recorded
 * once per earlier test, until the test JVM runs out of memory.
 */
class TimberForestReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = Timber.uprootAll()
}

/*
 * Lists this app's running processes as ProcessInfo entries and picks out the current one.
 * getCurrentProcess looks for its own pid in getAppProcesses; when that pid is absent, it builds
 * an entry by hand with buildProcessInfo.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport
import report.ProcessInfo

object ProcessInfoProvider {
	fun buildProcessInfo(
			name: String, pid: Int = 0, importance: Int = 0
	) = ProcessInfo.ProcessInfoBuilder().apply {
		setProcessName(name)
		setPid(pid)
		setImportance(importance)
		// Entries built here are never marked as current, even when getCurrentProcess uses one for
		// its own process.
		setIsCurrentProcess(false)
	}.build()

	fun getAppProcesses(context: Context): List<ProcessInfo> {
		val applicationUid = context.applicationInfo.uid
		val currentProcessName = context.applicationInfo.processName
		val activityManager = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
		// A missing ActivityManager or a null process list gives an empty list, and only processes
		// with the app's uid are kept.
		return activityManager?.runningAppProcesses.orEmpty().filterNotNull().filter { it.uid == applicationUid }.map {
			ProcessInfo.ProcessInfoBuilder().apply {
				setProcessName(it.processName)
				setPid(it.pid)
				setImportance(it.importance)
				// Whether an entry is the current process is decided by its name, not by its pid.
				setIsCurrentProcess(it.processName == currentProcessName)
			}.build()
		}
	}

	fun getCurrentProcess(context: Context): CrashReport.Session.Event.AppState.ProcessDetails {
		val currentPid = Process.myPid()
		var current = getAppProcesses(context).firstOrNull { it.pid == currentPid }
		if (current == null) {
			val processName = when {
				// Below API 28 no name is looked up, so the fallback entry gets "" and an
				// importance of 0.
				Build.VERSION.SDK_INT >= 33 -> Process.myProcessName()
				Build.VERSION.SDK_INT >= 28 -> Application.getProcessName() ?: ""
				else -> ""
			}
			current = buildProcessInfo(processName, pid = currentPid)
		}
		return current
	}
}

package notification

/**
 * Keeps the device's weather alerts in step with its location: refreshAlerts after the location
 * changes, stopAlerts when the user turns weather alerts off.
 */
interface AlertsNotifier {
    fun refreshAlerts()
    fun stopAlerts()
}

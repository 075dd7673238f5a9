// Stands for the Criteo publisher SDK's log record (com.criteo.publisher.logging.LogMessage),
// with the fields the app reads and its argument order (level, message, logId, throwable).
package com.criteo.publisher.logging

import android.util.Log

data class LogMessage(
    val level: Int = Log.INFO,
    val message: String?,
    val logId: String? = null,
    val throwable: Throwable? = null,
)

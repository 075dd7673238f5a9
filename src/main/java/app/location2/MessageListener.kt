package app.location2

import android.os.Message

/** Receives the messages a LocationMessageHandler takes off its looper. */
fun interface MessageListener {
    fun onMessage(msg: Message)
}

// Stands for kotlinx.coroutines' Channel under the short name the push SDK's layout views send their
// events through (trySend_JP2dKIU is trySend's JVM name): each value is handed on to a real Channel.
package channels

import kotlinx.coroutines.channels.Channel

class EventChannel(val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun trySend_JP2dKIU(value: Any?): Any = channel.trySend(value)
}

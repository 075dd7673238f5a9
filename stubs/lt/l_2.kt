// Stands for kotlinx.coroutines' Channel under the short name lt.l_2 (the analytics event channel
// handed to the deep link delegate).
package lt

typealias l_2<E> = kotlinx.coroutines.channels.Channel<E>

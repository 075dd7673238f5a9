// Stands for Airship layout's TextInputView (urbanairship-layout is not served): only its channel of
// input clicks, under the short name the code sends to.
package com.urbanairship.android.layout.view

import kotlinx.coroutines.channels.Channel

class TextInputView {
    val a: Channel<Unit> = Channel(Channel.UNLIMITED)
}

package app.fast

import app.model2.Video

/** What the FAST channel is playing: the current program, null between programs. */
data class FastChannelState(val program: Video?)

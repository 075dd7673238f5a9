// Stand-in for Picasso (com.squareup.picasso:picasso is not on the build's class path, and the
// first commit's Picasso actions read its fields under short names the real class lacks): c is the
// context, k whether debug indicators are drawn; LoadedFrom is where a bitmap came from.
package com.squareup.picasso

import android.content.Context
import android.graphics.Color

class Picasso(@JvmField val c: Context, @JvmField val k: Boolean) {
    enum class LoadedFrom(@JvmField val debugColor: Int) {
        MEMORY(Color.GREEN),
        DISK(Color.BLUE),
        NETWORK(Color.RED),
    }
}

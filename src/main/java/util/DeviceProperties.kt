package util

/** Property form of dpToPx: 6.dpToPx. */
val Int.dpToPx: Int
    get() = dpToPx()

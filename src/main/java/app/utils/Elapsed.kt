package app.utils

/**
 * True once at least [seconds] seconds have passed since [sinceMillis] (a wall-clock time in
 * milliseconds), e.g. to refresh a feed loaded longer ago than its cache time.
 */
fun hasElapsedSeconds(sinceMillis: Long, seconds: Long): Boolean =
    System.currentTimeMillis() - sinceMillis >= seconds * 1000L

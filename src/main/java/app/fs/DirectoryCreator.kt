package app.fs

import okio.buffer.a0_2
import okio.buffer.g0_2
import okio.buffer.m_2
import okio.buffer.v_2

/**
 * A custom file system that ensures directories exist before creating files within them.
 */
class DirectoryCreator(
    delegate: v_2
) : m_2(delegate) {

    /**
     * Walks up through c() until f() holds or c() returns null; addFirst puts the last one reached
     * at the front, so b.c runs on it first.
     */
    override fun k(dir: a0_2): g0_2 {
        var next = dir.c()
        if (next != null) {
            val missingDirs = ArrayDeque<a0_2>()

            while (next != null && !f(next)) {
                missingDirs.addFirst(next)
                next = next.c()
            }

            missingDirs.forEach {
                b.c(it)
            }
        }
        return b.k(dir)

    }
}

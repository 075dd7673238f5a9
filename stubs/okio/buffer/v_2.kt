// Stands for Okio's FileSystem under the short name the first commit's code uses, handing on to a
// real okio.FileSystem: c(dir) creates a directory, f(path) tells whether it exists, k(file) opens
// a sink that writes the file.
package okio.buffer

import okio.FileSystem

open class v_2(@JvmField val fileSystem: FileSystem) {
    open fun c(dir: a0_2) {
        fileSystem.createDirectory(dir.path)
    }

    open fun f(path: a0_2): Boolean = fileSystem.exists(path.path)

    open fun k(file: a0_2): g0_2 = fileSystem.sink(file.path)
}

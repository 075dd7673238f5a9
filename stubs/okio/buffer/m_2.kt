// Stands for Okio's ForwardingFileSystem under the short name the first commit's code uses: every
// call goes on to the delegate b, so a subclass overrides only what it changes.
package okio.buffer

open class m_2(@JvmField val b: v_2) : v_2(b.fileSystem) {
    override fun c(dir: a0_2) = b.c(dir)

    override fun f(path: a0_2): Boolean = b.f(path)

    override fun k(file: a0_2): g0_2 = b.k(file)
}

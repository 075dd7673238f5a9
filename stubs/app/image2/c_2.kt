// Stands for Coil's SizeResolver under the short name the first commit's code uses: a() resolves
// the size, which Coil's size() hands on.
package app.image2

import coil.size.Size
import coil.size.SizeResolver
import coil.size.d_2

interface c_2 : SizeResolver {
    suspend fun a(): d_2

    override suspend fun size(): Size = a().toSize()
}

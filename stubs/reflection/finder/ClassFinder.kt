// Stands for kotlin-reflect's JavaClassFinder under the name the first commit's code uses: finds
// the Java class a request's ClassId names (null when there is none) and the package of a
// qualified name.
package reflection.finder

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2
import kotlin.reflect.jvm.internal.impl.name.ClassId
import names.FqName
import reflection.model.ReflectionClass

interface ClassFinder {
    fun findClass(request: Request): a_2?

    fun findPackage(fqName: FqName): ReflectionClass

    fun checkPackage(packageFqName: FqName)

    /** What to look up: the class's id (package and relative name). */
    class Request(val classId: ClassId)
}

/*
 * Finds classes by ClassId through the supplied ClassLoader. findPackage always wraps the name,
 * and checkPackage does nothing.
 */
package reflection

import app.util2.Utils
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2
import names.FqName
import reflection.finder.ClassFinder
import reflection.finder.ClassFinder.Request
import reflection.model.ReflectionClass

class ClassLoaderFinder(val classLoader: ClassLoader) : ClassFinder {

    override fun findPackage(fqName: FqName): ReflectionClass {
        return ReflectionClass(fqName)
    }

    override fun checkPackage(packageFqName: FqName) {}

    override fun findClass(request: Request): a_2? {
        val packageFqName = request.classId.packageFqName
        // Nested names are turned into binary form, so "Outer.Inner" becomes "Outer$Inner".
        val relativeName = request.classId.relativeClassName.asString().replace('.', '$')
        // The root package gets no prefix: "Outer$Inner" in the root package versus
        // "a.b.Outer$Inner" in package a.b.
        val fqName = if (!packageFqName.isRoot) {
            packageFqName.asString() + "." + relativeName
        } else {
            relativeName
        }

        val javaClass = Utils.loadClassOrNull(classLoader, fqName)
        // Returns null when the loader cannot load the class; otherwise the class is wrapped in
        // a_2.
        return javaClass?.let { a_2(it) }
    }

}

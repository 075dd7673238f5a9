/*
 * Wraps two untyped slots whose contents depend on the constructor used. Built from a name and a
 * FileStore, it creates an empty marker file in the store's directory. Built from a package
 * fragment provider, it resolves a Java class element to a class descriptor, walking outward
 * through enclosing classes. Each method casts the slots to what its own constructor stored.
 */
package app.support

import android.util.Log

import descriptors.ClassDescriptor

import java.io.File
import java.io.IOException

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

import resolution.ResolverCache

import storage.FileStore

import structure.ReflectJavaClass

class CrashMarkerWriter {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(s: String, fileStore: FileStore) {
        first = s
        second = fileStore
    }

    constructor(a1: LazyJavaPackageFragmentProvider) {
        val resolverCache = ResolverCache.EMPTY
        first = a1
        second = resolverCache
    }

    /**
     * Requires the String/FileStore constructor, since other instances fail the casts with
     * ClassCastException. createNewFile returns false without error when the marker already
     * exists, so a repeat call leaves the file as it is; only IOException is logged.
     */
    fun createMarkerFile() {
        val markerName = first
        try {
            val fileStore = second as FileStore
            File(fileStore.directory, markerName as String).createNewFile()
        } catch (e_: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (markerName as String), e_)
        }
    }

    fun findClass(classElement: ReflectJavaClass): ClassDescriptor? {
        val fqName = classElement.fqName
        var result: ClassDescriptor? = null
        if (fqName != null) {
            classElement.lightClassOriginKind
            if (LightClassOriginKind.SOURCE == null) {
                second as ResolverCache.Empty
                return null
            }
        }
        // A nested class is resolved by first resolving its outer class, recursing up to the
        // outermost one, and then looking its name up in that descriptor's inner-class scope; a
        // null at any level, or a classifier that is not a ClassDescriptor, yields null.
        val outerClass = classElement.outerClass
        if (outerClass != null) {
            val outerDescriptor = findClass(outerClass)
            val innerScope = outerDescriptor?.innerClassesScope
            val classifier = innerScope?.e(classElement.name, NoLookupLocation.FROM_JAVA_LOADER)
            return if (classifier is ClassDescriptor) classifier else result
        }
        // A top-level element without a qualified name cannot be looked up.
        if (fqName == null) {
            return null
        }
        val provider = first as LazyJavaPackageFragmentProvider
        // Top-level classes are searched in the package named by the qualified name's parent,
        // through the provider stored in first; if no fragment is found, result stays null.
        val parentName = fqName.parent()
        val fragment: LazyJavaPackageFragment? = kotlin.collections.e_2.u0(provider.c(parentName))
        if (fragment != null) {
            val packageScope: LazyJavaPackageScope = fragment.w.d
            result = packageScope.w(classElement.name, classElement)
        }
        return result
    }
}

// Stands for kotlin-reflect's qualified name under the package and name the first commit's code
// uses (QualifiedName is kotlin-reflect's FqName).
package names

typealias QualifiedName = kotlin.reflect.jvm.internal.impl.name.FqName

typealias FqName = kotlin.reflect.jvm.internal.impl.name.FqName

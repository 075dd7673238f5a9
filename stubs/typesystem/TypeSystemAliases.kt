// Stands for kotlin-reflect's type classes under the package and names the first commit's code
// uses; each name is the real kotlin-reflect class (ArticleItemBindingBase is its TypeConstructor).
package typesystem

typealias KotlinType = kotlin.reflect.jvm.internal.impl.types.KotlinType
typealias TypeProjection = kotlin.reflect.jvm.internal.impl.types.TypeProjection
typealias ArticleItemBindingBase = kotlin.reflect.jvm.internal.impl.types.TypeConstructor

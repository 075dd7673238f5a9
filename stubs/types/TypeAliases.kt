// Stands for kotlin-reflect's simple type under the package and name the first commit's code uses
// (FeaturedImage is kotlin-reflect's SimpleType).
package types

typealias FeaturedImage = kotlin.reflect.jvm.internal.impl.types.SimpleType

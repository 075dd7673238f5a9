// Stands for kotlin-reflect's captured type constructor under the package name the first
// commit's code uses.
package capturedtypes

typealias CapturedTypeConstructor = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor

// Stands for Airship's platform Provider<Integer> under the name the first commit's code uses:
// get() answers the number the runtime config reports.
package app.data

fun interface ConfigSizeSource {
    fun get(): Int
}

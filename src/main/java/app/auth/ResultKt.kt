/*
 * Returns the data of a Result.Success, or null for Error and Loading.
 */
package app.auth

fun <T : Any> Result<T>.getOrNull(): T? {
    val data = (this as? Result.Success)?.data
    return data
}

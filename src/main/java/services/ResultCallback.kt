package services

/** Called once a request ends; the result is null when no connection could be made. */
fun interface ResultCallback {
    fun onResult(result: HttpResult?)
}

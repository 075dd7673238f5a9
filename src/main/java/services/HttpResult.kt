package services

/** The outcome of one network request: its HTTP status, and close to free the connection. */
interface HttpResult {
    fun responseCode(): Int

    fun close()
}

// Stands for the Criteo Publisher SDK's bidder client (the SDK is merged into the app under this
// package): fetch(request, userAgent) posts the request's JSON to the bidder at url and reads its
// answer; 204 (no content) is no fill, any other status than 200 or a failed connection throws.
package app.criteo

import com.criteo.publisher.model.CdbRequest
import com.criteo.publisher.model.CdbResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class CdbClient(private val url: String) {
    @Throws(IOException::class)
    fun fetch(request: CdbRequest, userAgent: String): CdbResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.setRequestProperty("Content-Type", "text/plain")
            connection.setRequestProperty("User-Agent", userAgent)
            connection.outputStream.use { it.write(request.toJson().toString().toByteArray()) }
            return when (val status = connection.responseCode) {
                HttpURLConnection.HTTP_NO_CONTENT -> CdbResponse(emptyList())
                HttpURLConnection.HTTP_OK ->
                    CdbResponse.fromJson(connection.inputStream.bufferedReader().use { it.readText() })
                else -> throw IOException("Bidder answered $status")
            }
        } finally {
            connection.disconnect()
        }
    }
}

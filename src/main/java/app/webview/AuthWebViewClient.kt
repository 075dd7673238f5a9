/*
 * Intercepts WebView resource requests to the configured domain or to station.example and loads
 * them with OkHttp, adding an Authorization header built from the UrlHelper username and password.
 * Other hosts, missing credentials and I/O failures fall back to the WebView's default handling.
 * All instances share one OkHttpClient.
 */
package app.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cylara.news.core.other.UrlHelper
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString
import okio.b
import okhttp3.a
import okhttp3.g
import java.io.IOException
import java.nio.charset.StandardCharsets

open class AuthWebViewClient(
  val urlHelper: UrlHelper,
) : WebViewClient() {

  final override fun shouldInterceptRequest(
    view: WebView,
    request: WebResourceRequest?,
  ): WebResourceResponse? {
    if (request == null) return null

    return try {
      // Strips spaces and control characters (any char up to ' ') from both ends before parsing.
      val urlString = request.url.toString().trim { it <= ' ' }
      val url = Uri.parse(urlString)
      val host = url.host

      // Only requests to the configured hosts are loaded here with basic authentication.
      val isAuthHost = (host != null && isHostOrSubdomain(host, urlHelper.domain.value)) ||
        (host != null && isHostOrSubdomain(host, "station.example"))
      if (!isAuthHost || urlHelper.username.value.isEmpty() || urlHelper.password.value.isEmpty()) {
        return super.shouldInterceptRequest(view, request)
      }

      val credentials = "${urlHelper.username.value}:${urlHelper.password.value}"
      // The credentials are joined as "username:password", encoded as ISO-8859-1 bytes, and passed
      // through b(); the header value is that result after "Basic ".
      val authorization = ByteString(credentials.toByteArray(StandardCharsets.ISO_8859_1)).b()
      val customRequest = Request.Builder()
        .g(url.toString())
        .a("Authorization", "Basic $authorization")
        .build()

      // execute() blocks the calling thread until the response headers arrive.
      val response = client.newCall(customRequest).execute()
      // The MIME type is left null; the second argument gets the response's content-encoding
      // header, or "utf-8" when the header is absent.
      WebResourceResponse(
        null,
        response.header("content-encoding", "utf-8"),
        response.body?.source()?.inputStream(),
      )
    } catch (e: IOException) {
      Logger2.tree.logError(e, request.url.toString());
      super.shouldInterceptRequest(view, request)
    }
  }

  /**
   * For domain "example.com", both "example.com" and "news.example.com" match, but
   * "badexample.com" does not. For ".example.com", "a.example.com" matches but "example.com" does
   * not. An empty domain matches nothing.
   */
  private fun isHostOrSubdomain(host: String, domain: String): Boolean {
    if (domain.isEmpty()) return false
    if (domain.startsWith(".")) return host.endsWith(domain, ignoreCase = true)
    return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
  }

  companion object {
    val client = OkHttpClient()
  }
}

package network

import app.network.HttpClientHolder
import logging.Logger2 as Logger
import media.MediaPlaylist
import media.smil.SmilPlaylistHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import javax.xml.parsers.SAXParserFactory

/**
 * Reads a SMIL answer into a [MediaPlaylist] (content video and caption tracks) and hands it to
 * [onPlaylist]. A failed call, an error status or a body that is not SMIL hands on nothing and is
 * logged.
 */
class ResponseCallback(
    private val onPlaylist: (MediaPlaylist) -> Unit,
    private val client: HttpClientHolder,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Logger.error(e, "SMIL request failed: %s", call.request().url)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!it.isSuccessful) {
                Logger.warn("SMIL request answered %s: %s", it.code, call.request().url)
                return
            }
            val playlist = try {
                parse(it.body!!.byteStream())
            } catch (e: Exception) {
                Logger.error(e, "SMIL answer could not be read: %s", call.request().url)
                return
            }
            onPlaylist(playlist)
        }
    }

    companion object {
        fun parse(input: java.io.InputStream): MediaPlaylist {
            val handler = SmilPlaylistHandler()
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler)
            return handler.playlist
        }
    }
}

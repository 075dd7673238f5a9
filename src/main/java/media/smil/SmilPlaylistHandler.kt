/*
 * SAX callback that builds a MediaPlaylist as the parser walks a SMIL document: each textstream
 * element adds a subtitle track, and video or ref elements fill in the single content entry. Tag
 * names match case-insensitively, but attribute lookups by name do not.
 */
package media.smil

import media.ContentInfo
import media.MediaPlaylist
import media.MediaSource
import media.SubtitleTrack

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

import java.util.Locale

class SmilPlaylistHandler : DefaultHandler() {

    val playlist = MediaPlaylist()

    override fun startElement(uri: String, localName: String, qName: String, attrs: Attributes) {
        when (qName.lowercase(Locale.getDefault())) {
            "textstream" -> {
                playlist.subtitles.add(
                    SubtitleTrack().also {
                        readSourceAttributes(attrs, it)
                        attrs.getValue("closedCaptions")
                        it.language = attrs.getValue("lang")
                    },
                )
            }
            "video" -> {
                // Only the first video sets content; an earlier ref also blocks it.
                if (playlist.content == null) {
                    playlist.content = ContentInfo().also {
                        readSourceAttributes(attrs, it)
                        it.title = attrs.getValue("title")
                    }
                }
            }
             "ref" -> {
                 if (playlist.content == null) {
                     playlist.content = ContentInfo()
                 }
                 // Values already filled by an earlier video or ref stay; only a null or empty url
                 // or title takes this ref's value.
                 playlist.content?.apply {
                     if (url.isNullOrEmpty()) {
                         url = attrs.getValue("src")
                     }
                     if (title.isNullOrEmpty()) {
                         title = attrs.getValue("title")
                     }
                 }
                 attrs.getValue("abstract")
             }
        }

        if (qName.equals("param", ignoreCase = true) &&
            attrs.getValue("name").equals("isException", ignoreCase = true)
        ) {
            // The exception flag is recognised but not used.
        }
    }

    companion object {
        private fun readSourceAttributes(attributes: Attributes, source: MediaSource) {
            // Spaces become %20, so "a b.mp4" gives "a%20b.mp4"; "ttaf" in the type becomes
            // "ttml". A missing attribute leaves the field null.
            source.url = attributes.getValue("src")?.replace(Regex(" "), "%20")
            source.type = attributes.getValue("type")?.replace("ttaf", "ttml")
        }
    }
}

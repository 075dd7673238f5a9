/*
 * Runs SMIL documents through SmilPlaylistHandler as a SAX handler and reads the playlist it
 * builds. The first video gives the content's URL and title, with spaces in the URL encoded.
 * Textstreams become subtitles in document order, with their type normalized, and a ref element
 * fills only the fields the video left empty.
 */
package media.smil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.xml.parsers.SAXParserFactory

@RunWith(RobolectricTestRunner::class)
class SmilPlaylistHandlerTest {

    /**
     * The handler collects its state during the parse, so playlist is read only after parse
     * returns.
     */
    private fun parse(smil: String) = SmilPlaylistHandler().also {
        SAXParserFactory.newInstance().newSAXParser().parse(smil.byteInputStream(), it)
    }.playlist

    @Test
    fun videoAndCaptionsAreRead() {
        val playlist = parse(
            """
            <smil><body><seq><par>
              <video src="http://localhost/media/clip one.mp4" title="Clip" type="video/mp4"/>
              <video src="http://localhost/media/other.mp4" title="Other"/>
              <textstream src="http://localhost/media/clip.vtt" lang="en" type="text/vtt"/>
              <textstream src="http://localhost/media/clip.xml" lang="es" type="application/ttaf+xml"/>
            </par></seq></body></smil>
            """.trimIndent()
        )
        val content = playlist.content!!
        // The space in the first video's src is percent-encoded, and the second video does not
        // replace the first.
        assertEquals("http://localhost/media/clip%20one.mp4", content.url)
        assertEquals("Clip", content.title)
        assertEquals(listOf("en", "es"), playlist.subtitles.map { it.language })
        // application/ttaf+xml comes back as application/ttml+xml, while text/vtt stays as it is.
        assertEquals(listOf("text/vtt", "application/ttml+xml"), playlist.subtitles.map { it.type })
    }

    @Test
    fun refFillsOnlyWhatIsMissing() {
        val playlist = parse(
            """<smil><body><video type="video/mp4" title="Live"/><ref src="http://localhost/live.m3u8" title="Ref"/></body></smil>"""
        )
        // The video has no src, so the URL comes from the ref, but the video's own title "Live"
        // wins over the ref's title.
        assertEquals("http://localhost/live.m3u8", playlist.content!!.url)
        assertEquals("Live", playlist.content!!.title)
    }

    @Test
    fun noVideoLeavesNoContent() {
        // Without a video element, content stays null.
        assertNull(parse("<smil><body/></smil>").content)
    }
}

/*
 * Checks that the theme color table picks each paired color by dark mode and reads its values from
 * the app's resources.
 */
package resources

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.cylara.news.ui.theme.NBCUColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsResourceColorsTest {
    @Test
    fun themeTablePicksItsColorByMode() {
        // Both tables use the same color scheme and differ only in the mode flag, so any
        // difference in color comes from the mode.
        val light = NBCUColors(lightColorScheme(), isDarkMode = false)
        val dark = NBCUColors(lightColorScheme(), isDarkMode = true)
        // grey1_or_8: light mode grey1, dark mode grey8, read from the app's resources.
        assertEquals(Color(0xFF2B2B2B), light.grey1_or_8)
        assertEquals(Color(0xFF2C2C2E), dark.grey1_or_8)
        assertEquals(Color(0xFF0A5FD0), light.iconColorLink)
    }
}

package theme

import android.content.res.Resources
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat

/** The two background shades of the app's screens. */
class BackgroundColors(val primary: Color, val secondary: Color)

/**
 * The app's own colours next to Material's: backgrounds, the inverse background (switch thumbs),
 * and the accent and line of the section dividers.
 */
class AppColorScheme(
    val background: BackgroundColors,
    val inverseBackground: State<Color>,
    val dividerAccent: State<Color>,
    val dividerLine: State<Color>,
)

/** Colours of cards that Material's scheme does not name. */
class ExtendedColors(val cardBackground: Color)

/** Sizes shared by the screens. */
class AppDimensions(val tabletContentWidth: Dp)

private val LightAppColors = AppColorScheme(
    background = BackgroundColors(primary = Color(0xFFFFFFFF), secondary = Color(0xFF5C6670)),
    inverseBackground = mutableStateOf(Color(0xFF0B1A2E)),
    dividerAccent = mutableStateOf(Color(0xFF1F6FEB)),
    dividerLine = mutableStateOf(Color(0xFFD9DDE1)),
)

private val DarkAppColors = AppColorScheme(
    background = BackgroundColors(primary = Color(0xFF0B1A2E), secondary = Color(0xFFA9B2BC)),
    inverseBackground = mutableStateOf(Color(0xFFFFFFFF)),
    dividerAccent = mutableStateOf(Color(0xFF58A6FF)),
    dividerLine = mutableStateOf(Color(0xFF2D3A4A)),
)

private val LightExtendedColors = ExtendedColors(cardBackground = Color(0xFFF2F4F6))
private val DarkExtendedColors = ExtendedColors(cardBackground = Color(0xFF1A2738))

private val Dimensions = AppDimensions(tabletContentWidth = 480.dp)

/** The app colours for the light or dark system theme. */
object AppColors {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    @ReadOnlyComposable
    fun get(theme: MaterialTheme): AppColorScheme = if (isSystemInDarkTheme()) DarkAppColors else LightAppColors
}

val MaterialTheme.colors: AppColorScheme
    @Composable
    @ReadOnlyComposable
    get() = AppColors.get(this)

val MaterialTheme.extendedColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = if (isSystemInDarkTheme()) DarkExtendedColors else LightExtendedColors

val MaterialTheme.dimensions: AppDimensions
    get() = Dimensions

/** The app's two type faces: the main sans-serif one and a condensed secondary one for labels. */
object AppFonts {
    val fontFamily: FontFamily = FontFamily.SansSerif
    val secondary: FontFamily = FontFamily.SansSerif
}

val appFontFamily: FontFamily = AppFonts.fontFamily

object AppTypography {
    val fontFamily: FontFamily = AppFonts.fontFamily
    val secondaryFontFamily: FontFamily = AppFonts.secondary

    /** The list label style on phones: Material's body text in the app face, medium weight. */
    @Composable
    @ReadOnlyComposable
    fun get(typography: Typography): TextStyle =
        typography.bodyLarge.copy(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 20.sp)
}

/** Resource colours as Compose colours. */
object ColorResources {
    @JvmStatic
    fun getColor(resources: Resources, id: Int): Color = Color(ResourcesCompat.getColor(resources, id, null))
}

val Typography.sectionTitle: TextStyle
    get() = titleLarge.copy(fontFamily = AppFonts.fontFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 24.sp)

val Typography.streamTitle: TextStyle
    get() = titleMedium.copy(fontFamily = AppFonts.fontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 22.sp)

val Typography.streamDescription: TextStyle
    get() = bodyMedium.copy(fontFamily = AppFonts.fontFamily, fontSize = 14.sp, lineHeight = 20.sp)

/** Body text in the app face, coloured for the current light or dark theme. */
@Composable
@ReadOnlyComposable
fun Typography.themedBody(): TextStyle =
    bodyLarge.copy(fontFamily = AppFonts.fontFamily, color = MaterialTheme.colorScheme.onBackground)

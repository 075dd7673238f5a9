package com.cylara.news.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cylara.news.core.utils.MarketUtils
import theme.AppColors

/**
 * The app's Compose theme: Material 3 colours for the light or dark system theme, with the app's
 * screen background behind [content]. Phones use the primary background; tablets use the
 * secondary one unless [useAlwaysPrimaryScaffold] asks for the primary one everywhere.
 * [isTablet] defaults to the device's own kind ([MarketUtils.isTablet]).
 */
@Composable
fun NBCULTheme(
    isPhone: Boolean = true,
    isTablet: Boolean = MarketUtils.isTablet,
    useAlwaysPrimaryScaffold: Boolean = false,
    content: @Composable () -> Unit
) {
    val dark = isSystemInDarkTheme()
    val scheme = if (dark) {
        darkColorScheme(primary = Color(0xFF58A6FF), background = Color(0xFF0B1A2E), surface = Color(0xFF0B1A2E))
    } else {
        lightColorScheme(primary = Color(0xFF1F6FEB), background = Color(0xFFFFFFFF), surface = Color(0xFFFFFFFF))
    }
    MaterialTheme(colorScheme = scheme) {
        val background = AppColors.get(MaterialTheme).background
        val color = if (useAlwaysPrimaryScaffold || !isTablet) background.primary else background.secondary
        Surface(color = color, content = content)
    }
}

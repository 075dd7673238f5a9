/*
 * Holds a Material ColorScheme plus extra colors resolved from Android color resources, and picks
 * the dark or light resource for each by the isDarkMode flag given at construction. Each extra
 * color is lazy, so resolveColor runs with localResources only on first read and the result is
 * then kept for this instance. A change of mode therefore needs a new instance. iconColorLink uses
 * one resource in both modes.
 */
package com.cylara.news.ui.theme

import androidx.compose.material3.ColorScheme
import com.nbcuni.telemundostation.houston.R
import resources.localResources
import resources.resolveColor

class NBCUColors(material: ColorScheme, isDarkMode: Boolean) {
    val colorScheme: ColorScheme = material
    val iconColorLink by lazy {
        resolveColor(localResources, R.color.iconColorLink)
    }
    val textFieldPlaceholder by lazy {
        resolveColor(
            localResources,
            if (isDarkMode) {
                R.color.secondaryDark
            } else {
                R.color.secondaryLight
            }
        )
    }
    val grey1_or_8 by lazy {
        resolveColor(
            localResources,
            if (isDarkMode) {
                R.color.grey8
            } else {
                R.color.grey1
            }
        )
    }

    val grey002 by lazy {
        resolveColor(
            localResources,
            if (isDarkMode) {
                R.color.grey9
            } else {
                R.color.grey1
            }
        )
    }

    /**
     * Opposite of grey1_or_8: light mode gets grey8 and dark mode gets grey2.
     */
    val grey003 by lazy {
        resolveColor(
            localResources,
            if (isDarkMode) {
                R.color.grey2
            } else {
                R.color.grey8
            }
        )
    }
}

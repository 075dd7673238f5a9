package com.cylara.news.news.section

import android.content.res.ColorStateList

/** A tab text color list: [selectedColor] for the selected tab, [defaultColor] for the others. */
fun tabTextColors(defaultColor: Int, selectedColor: Int): ColorStateList =
    ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(selectedColor, defaultColor)
    )

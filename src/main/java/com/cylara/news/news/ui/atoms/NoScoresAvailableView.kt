/*
 * Shows a placeholder by inflating its binding layout into this LinearLayout as a child during
 * construction.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.PlaceholderBinding2

class NoScoresAvailableView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  init {
    PlaceholderBinding2.inflate(
      LayoutInflater.from(context),
      this,
      true
    )
  }
}

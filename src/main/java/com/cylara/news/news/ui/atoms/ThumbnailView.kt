/*
 * Image view that sets a placeholder drawable on its hierarchy and picks the loaded image's scale
 * type from one boolean styled attribute.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.nbcuni.telemundostation.houston.R
import app.util2.ViewStyleables
import m4.q_2

class ThumbnailView(context: Context, attrs: AttributeSet?) : SimpleDraweeView(context, attrs, 0) {

  init {
    hierarchy.setPlaceholderImage(R.drawable.placeholder, q_2.e_2.a)
    context.obtainStyledAttributes(
      attrs,
      ViewStyleables.ThumbnailView
    ).run {
      // Attribute index 0 defaults to false, so a view without it uses the same scale type as the
      // placeholder.
      val isArticleImage = getBoolean(0, false)
      val scaleType =
        when (isArticleImage) {
          true -> q_2.f_2.a
          false -> q_2.e_2.a
        }
      hierarchy.setActualImageScaleType(scaleType)
      recycle()
    }
  }
}

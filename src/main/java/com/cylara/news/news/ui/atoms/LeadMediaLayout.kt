/*
 * Builds a lead-media block from an inflated layout: a thumbnail image, an icon marking the media
 * type, and a branding logo with an overlay. Each setter updates one of those child views. The
 * constructor reads the same four values from styled XML attributes and passes them through the
 * public setters, so XML and code configure the view the same way.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import widgets.BaseLayout
import app.util2.ViewStyleables
import com.nbcuni.telemundostation.houston.R

class LeadMediaLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0,
) : BaseLayout(context, attrs, defStyleAttr) {

  private val thumbnail: ThumbnailView
  private val typeIcon: ImageView
  private val brandingLogo: ThumbnailView
  private val overlay: View
  var brandingUrl: String? = null

  /**
   * Inflation must come first, because the four child views are looked up in the inflated layout
   * before any attribute is applied to them.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.layout_lead_media, this)

    thumbnail = findViewById(R.id.image)
    typeIcon = findViewById(R.id.typeIcon)
    brandingLogo = findViewById(R.id.brandingLogo)
    overlay = findViewById(R.id.overlay)

    context.obtainStyledAttributes(
      attrs,
      ViewStyleables.LeadMediaLayout,
      0,
      0
    ).run {
      setImageUrl(getString(2))
      // An integer that matches no entry falls back to NONE. For example, 7 finds no value and
      // gives NONE, which hides the icon; the default 0 also gives NONE.
      setMediaType(
        getInt(
          3, 0
        ).let { type -> LeadMediaType.values().find { it.value == type } ?: LeadMediaType.NONE }
      )
      // A missing aspect-ratio attribute passes 0f straight to the thumbnail.
      setImageAspectRatio(getFloat(1, 0f))
      setBrandingLogo(getString(0))
      // Recycled only after all four values have been read from the typed array.
      recycle()
    }
  }

  /**
   * Logo and overlay share one visibility. Both show only for a non-empty URL, and null or an
   * empty string hides both.
   */
  fun setBrandingLogo(url: String?) {
    brandingUrl = url
    brandingLogo.setImageURI(brandingUrl)
    val isVisible = (!brandingUrl.isNullOrEmpty())
    brandingLogo.visibility =
      if (isVisible) {
        VISIBLE
      } else {
        GONE
      }
    overlay.visibility =
      if (isVisible) {
        VISIBLE
      } else {
        GONE
      }
  }

  fun setImageAspectRatio(aspectRatio: Float) {
    thumbnail.setAspectRatio(aspectRatio)
  }

  fun setImageUrl(url: String?) {
    thumbnail.setImageURI(url)
  }

  fun setMediaType(mediaType: LeadMediaType) {
    // Resource 0 stands for no drawable, and the icon's visibility is derived from it, so NONE
    // leaves the icon GONE.
    val resource = when (mediaType) {
      LeadMediaType.NONE -> 0
      LeadMediaType.VIDEO -> R.drawable.lead_video_play_icon
      LeadMediaType.GALLERY -> R.drawable.ic_gallery_overlay
    }
    typeIcon.setImageResource(resource)
    typeIcon.visibility =
      when (resource) {
        0 -> GONE
        else -> VISIBLE
      }
  }
}

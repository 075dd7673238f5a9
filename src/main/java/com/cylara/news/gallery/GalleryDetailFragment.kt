/*
 * Shows one slideshow slide: its HTML caption, an optional photo credit and a zoomable image
 * loaded through Fresco's ImageRequestBuilder. The slide is read from the arguments in onCreate
 * and used in onViewCreated. The fragment must therefore be created with an "args_slide"
 * parcelable, since the !! throws when that entry is absent.
 */
package com.cylara.news.gallery

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cylara.news.home.databinding.FragmentGalleryDetailBinding
import app.model2.Slide
import e4.b_2
import e4.d_2
import app.ui4.InjectableDetailFragment
import zoom.TapListener

class GalleryDetailFragment :
    InjectableDetailFragment<FragmentGalleryDetailBinding>(FragmentGalleryDetailBinding::inflate) {
    private lateinit var slide: Slide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { slide = it.getParcelable<Slide>("args_slide")!! }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is always cleared and hidden, so only the caption and the credit show text.
        binding.titleView.apply {
            text = ""
            isVisible = false
        }

        // The caption is parsed as HTML in legacy mode, so its markup is rendered rather than
        // shown as text.
        binding.descriptionView.text =
            HtmlCompat.fromHtml(slide.caption.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.photoCreditView.apply {
            text = slide.credit
            // The credit view is hidden when the slide has no credit, so an empty row takes no
            // space.
            isVisible = !text.isNullOrEmpty()
        }

        binding.mapImageView.apply {
            allowTouchInterceptionWhileZoomed = false
            setIsLongpressEnabled(false)
            setTapListener(TapListener(this))

            val supplier = b_2.a
            val controllerBuilder = d_2(supplier.a, supplier.c, supplier.b, null, null)
            controllerBuilder.j = null

            // Prefers the full image and falls back to the thumbnail. For example, url "" with
            // thumbnailUrl "t.jpg" loads "t.jpg".
            val imageUrl =
                if (slide.url.isNullOrEmpty()) slide.thumbnailUrl else slide.url
            val uri =
                if (imageUrl.isNullOrEmpty()) null else Uri.parse(imageUrl)
            // If both URLs are null or empty, no request is built and the controller is given a
            // null request.
            val imageRequest = uri?.let {
                val builder = ImageRequestBuilder.newBuilderWithSource(it)
                builder.a = it
                builder.d = v4.d_2.d
                builder.a()
            }

            controllerBuilder.d = imageRequest
            setController(controllerBuilder.a())
        }
    }
}

/*
 * Hosts a single gallery fragment and builds it from the launching intent. An article with a
 * non-empty networkObjectID is passed to the fragment by that ID. Otherwise the slideshow, title,
 * selected position and section extras are copied into the fragment's arguments.
 */
package com.cylara.news.gallery

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.databinding.ActivityGalleryBinding
import com.nbcuni.telemundostation.houston.R
import app.model2.Slideshow
import vh.Article

class GalleryActivity : Hilt_GalleryActivity() {

    private val binding by ActivityBindingPropertyDelegate(this, ActivityGalleryBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val galleryFragment: Fragment

            val article = intent.getParcelableExtra<Article>("args_article")
            val networkObjectID = article?.networkObjectID
            if (!networkObjectID.isNullOrEmpty()) {
                galleryFragment = GalleryFragment.newInstance(networkObjectID)
            } else {
                // Without a slideshow extra the method returns before anything is committed, which
                // leaves the gallery container empty.
                val slideShow = intent.getParcelableExtra<Slideshow>("args_gallery") ?: return
                val title = intent.getStringExtra("args_title").orEmpty()
                // Defaults to the first slide, position 0, when the extra is absent.
                val selectedPosition = intent.getIntExtra("args_selected_position", 0)
                val section = intent.getStringExtra("args_section")
                galleryFragment = GalleryFragment().apply {
                    arguments = bundleOf(
                        "args_title" to title,
                        "args_gallery" to slideShow,
                        "args_selected_position" to selectedPosition,
                        "args_section" to section
                    )
                }
            }
            fragmentTransaction.add(R.id.gallery_fragment, galleryFragment, "Gallery Fragment")
            fragmentTransaction.commit()
        }
    }

    companion object
}

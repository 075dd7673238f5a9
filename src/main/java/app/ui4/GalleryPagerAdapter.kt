/*
 * Supplies one GalleryDetailFragment per slide to a ViewPager2, tied to the host fragment's child
 * manager and view lifecycle.
 */
package app.ui4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model2.Slide
import app.ui.BaseViewBindingFragment
import com.cylara.news.gallery.GalleryDetailFragment

class GalleryPagerAdapter(fragment: BaseViewBindingFragment<*>, slideList: ArrayList<Slide>) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list alter
     * getItemCount.
     */
    val slides: List<Slide> = slideList
    override fun getItemCount(): Int = slides.size
    override fun createFragment(position: Int): Fragment {
        val slide = slides[position]
        val fragment = GalleryDetailFragment()
        fragment.arguments = bundleOf("args_slide" to slide)
        return fragment
    }
}

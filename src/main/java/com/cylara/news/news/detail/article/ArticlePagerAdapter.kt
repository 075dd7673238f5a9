/*
 * Builds one detail page per article for a ViewPager2, choosing the page fragment from each
 * article's kind string. The list is read by position, so the item count and created pages follow
 * its current contents. Pages belong to the host fragment's child fragment manager and follow its
 * view lifecycle.
 */
package com.cylara.news.news.detail.article

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import vh.Article
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.network.model.Kind
import com.cylara.news.news.detail.video.VideoDetailFragment

/**
 * viewLifecycleOwner is read here, so the adapter must be built only once the host fragment's view
 * exists.
 */
class ArticlePagerAdapter(fragment: Fragment, private val articles: ArrayList<Article>) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int = articles.size

    override fun createFragment(position: Int): Fragment {
        val articleType = articles[position].kind
        // A kind that matches no Kind constant name exactly gives null;
        // else catches it as well as other valid constants.
        return when (Kind.values().firstOrNull { it.name == articleType }) {
            Kind.VIDEO -> {
                val article = articles[position]
                // The video page receives the whole article under args_article, while the gallery
                // page receives only its network object ID.
                VideoDetailFragment().apply { arguments = bundleOf("args_article" to article) }
            }
            Kind.GALLERY -> {
                GalleryFragment.Factory.newInstance(articles[position].networkObjectID)
            }
            Kind.POST -> {
                ArticleDetailFragment.Factory.create(articles[position])
            }
            else -> {
                ArticleDetailFragment.Factory.create(articles[position])
            }
        }


    }


}

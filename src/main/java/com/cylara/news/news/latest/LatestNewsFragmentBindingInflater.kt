/*
 * Wraps the binding's static inflate as a function value, so the base fragment can take it as its
 * constructor argument and inflate the layout.
 */
package com.cylara.news.news.latest

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ShimmerListBase as FragmentLatestNewsBinding

object LatestNewsFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLatestNewsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLatestNewsBinding {
        return FragmentLatestNewsBinding.inflate(inflater, parent, attachToParent)
    }
}

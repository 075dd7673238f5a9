package com.cylara.news.weather

import androidx.fragment.app.Fragment
import util.isTablet

/**
 * Whether this fragment is added to its activity and neither detached nor being removed, so its
 * views and state may still be touched (the radar screen checks it before acting on late
 * callbacks and before saving state).
 */
fun Fragment.isFragmentActive(): Boolean = isAdded && !isDetached && !isRemoving

/**
 * Whether the radar screen uses its large layout: on tablets the map and the forecast sit side by
 * side in one motion layout instead of the forecast being a bottom sheet over the map.
 */
fun Fragment.isLargeLayout(): Boolean = requireContext().isTablet()

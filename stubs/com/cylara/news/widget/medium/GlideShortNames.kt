// Stand-in for Glide's minified BaseRequestOptions.e (diskCacheStrategy) that the medium weather widget
// calls on a RequestBuilder: hands on to the real diskCacheStrategy.
package com.cylara.news.widget.medium

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal fun <T> RequestBuilder<T>.e(strategy: DiskCacheStrategy): RequestBuilder<T> =
    diskCacheStrategy(strategy)

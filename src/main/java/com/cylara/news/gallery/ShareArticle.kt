package com.cylara.news.gallery

import android.content.Intent
import android.view.View

/**
 * Opens the system share sheet from [view]'s context for a gallery or article: [title] as the
 * subject and [url] as the text. Nothing is shared when there is no url.
 */
fun shareArticle(view: View, title: String, url: String?) {
    if (url.isNullOrEmpty()) return
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, url)
    }
    view.context.startActivity(Intent.createChooser(send, null))
}

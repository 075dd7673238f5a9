package com.cylara.news.gallery

import android.content.Context
import android.content.Intent
import vh.Article

/**
 * The intent that opens [article]'s gallery: GalleryActivity reads the article from "args_article"
 * and loads the gallery by its network object id.
 */
fun GalleryActivity.Companion.getStartIntent(context: Context, article: Article): Intent =
    Intent(context, GalleryActivity::class.java).putExtra("args_article", article)

// Stands for the short member names the gallery detail page calls on Fresco's builders: on ImageRequestBuilder
// a = source uri, d = rotation options, a() = build(); on PipelineDraweeControllerBuilder j = old controller,
// d = image request, a() = build(). Each hands on to the real builder.
package com.cylara.news.gallery

import android.net.Uri
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

var ImageRequestBuilder.a: Uri
    get() = sourceUri
    set(value) { setSource(value) }

var ImageRequestBuilder.d: RotationOptions?
    get() = rotationOptions
    set(value) { setRotationOptions(value) }

fun ImageRequestBuilder.a(): ImageRequest = build()

var PipelineDraweeControllerBuilder.j: DraweeController?
    get() = oldController
    set(value) { setOldController(value) }

var PipelineDraweeControllerBuilder.d: ImageRequest?
    get() = imageRequest
    set(value) { setImageRequest(value) }

fun PipelineDraweeControllerBuilder.a(): DraweeController = build()

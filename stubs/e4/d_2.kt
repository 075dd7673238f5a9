// Stands for Fresco's PipelineDraweeControllerBuilder under its short name (e4.d_2); its short members
// (j, d, a()) are in stubs/com/cylara/news/gallery/FrescoBuilders.kt.
package e4

typealias d_2 = com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder

// Stands for Fresco's AbstractDraweeController under the short name the zoomable drawee view reads (j4.a_2);
// its short members (e, d, i) are in stubs/com/cylara/frescoZoom/FrescoMembers.kt.
package j4

typealias a_2 = com.facebook.drawee.controller.AbstractDraweeController<*, *>

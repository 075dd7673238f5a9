// Stands for Fresco's GenericDraweeHierarchyBuilder under the short name the zoomable drawee view reads (n4.b_2).
package n4

typealias b_2 = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

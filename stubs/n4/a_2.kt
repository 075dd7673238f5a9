// Stands for Fresco's GenericDraweeHierarchy under the short name the zoomable drawee view reads (n4.a_2).
package n4

typealias a_2 = com.facebook.drawee.generic.GenericDraweeHierarchy

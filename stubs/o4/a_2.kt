// Stands for Fresco's DraweeController under the short name the zoomable drawee view reads (o4.a_2).
package o4

typealias a_2 = com.facebook.drawee.interfaces.DraweeController

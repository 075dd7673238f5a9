// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the view port handler under the short name the hourly chart's line renderer uses.
package p6

typealias g_2 = com.github.mikephil.charting.utils.ViewPortHandler

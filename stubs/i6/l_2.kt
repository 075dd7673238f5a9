// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// a chart entry under the short name the hourly chart's line renderer uses.
package i6

typealias l_2 = com.github.mikephil.charting.data.Entry

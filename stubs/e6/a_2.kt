// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the chart animator under the short name the hourly chart's line renderer uses.
package e6

typealias a_2 = com.github.mikephil.charting.animation.ChartAnimator

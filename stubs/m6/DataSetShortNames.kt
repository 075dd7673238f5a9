// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the data set interfaces under the short names the hourly chart's line renderer uses: d_2 any data
// set, g_2 and e_2 a line data set.
package m6

import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

typealias d_2<T> = IDataSet<*>

typealias g_2<T> = ILineDataSet

typealias e_2 = ILineDataSet

// Stand-in for Picasso's Request under the short name the first commit's code uses: what to load
// (its uri, or a resource id when the uri is null).
package com.squareup.picasso

import android.net.Uri

class t_2(@JvmField val uri: Uri?, @JvmField val resourceId: Int)

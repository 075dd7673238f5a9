// Stand-in for Picasso's Callback under the short name the first commit's code uses: told when a
// load into a target succeeded or failed.
package com.squareup.picasso

interface e_2 {
    fun onSuccess()

    fun onError(e: Exception)
}

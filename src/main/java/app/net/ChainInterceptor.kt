package app.net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import yt.f_2
import yt.a
import yt.e

class ChainInterceptor(context: Context) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		// Fails with ClassCastException for any other Chain type; proceeds with the chain's own e
		// untouched.
		val realChain = chain as f_2
		return realChain.a(realChain.e)
	}
}

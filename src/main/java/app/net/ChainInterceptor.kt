package app.net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChainInterceptor(context: Context) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		// Proceeds with the chain's own request untouched.
		return chain.proceed(chain.request())
	}
}

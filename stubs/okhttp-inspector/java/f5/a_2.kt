// Stand-in for the unidentified OkHttp interceptor (renamed f5.a_2, no-arg constructor) that DataModule
// adds to both of its clients; most likely a debug network inspector. Passes every call through unchanged.
package f5

import okhttp3.Interceptor
import okhttp3.Response

class a_2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

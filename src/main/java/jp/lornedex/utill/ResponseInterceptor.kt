/*
 * Adds a fixed User-Agent to every outgoing request and posts an AuthenticateEvent on the default
 * EventBus when a response comes back 401.
 */
package jp.lornedex.utill

import jp.lornedex.eventbus.AuthenticateEvent
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class ResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any existing User-Agent value instead of appending.
        builder.header("User-Agent", "LORNEDEX_APP")
        builder.method(request.method, request.body)

        val response: Response = chain.proceed(builder.build())
        if (response.code == 401) {
            EventBus.getDefault().post(AuthenticateEvent())
        }

        return response
    }
}

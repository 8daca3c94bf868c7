// Stand-in for the parts of the IxbeNia SDK that the vendored copy lacks (not served here): only the members this app calls; no network.
package co.ixbenia.sdk

import android.app.Application
import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes every request on unchanged; with the logger on, it logs each one and its status code.
 */
class IxbeNiaInterceptor(
    private val application: Application,
    private val builder: IxbeNiaSDK.Builder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (builder.isLoggerActive) {
            Log.d(TAG, "${request.method} ${request.url} -> ${response.code}")
        }
        return response
    }

    private companion object {
        const val TAG = "IxbeNia"
    }
}

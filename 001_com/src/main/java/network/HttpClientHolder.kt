package network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * One shared OkHttp client for plain URL transfers (presigned upload and download URLs).
 */
class HttpClientHolder private constructor() {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Sends body to url with the given method and headers; the answer or failure goes to callback
     * on OkHttp's thread. Returns the call so the caller can cancel it.
     */
    fun newCall(
        url: String,
        body: RequestBody?,
        headers: Map<String, String>?,
        callback: Callback,
        method: String
    ): Call {
        val builder = Request.Builder().url(url).method(method, body)
        headers?.forEach { (name, value) -> builder.addHeader(name, value) }
        val call = client.newCall(builder.build())
        call.enqueue(callback)
        return call
    }

    /** A POST of body to url with the headers, on the calling thread; the caller closes the response. */
    fun post(url: String, body: RequestBody, headers: Map<String, String>): Response {
        val builder = Request.Builder().url(url).post(body)
        headers.forEach { (name, value) -> builder.addHeader(name, value) }
        return client.newCall(builder.build()).execute()
    }

    /** A GET of url on the calling thread; the caller closes the response. */
    fun execute(url: String): Response {
        return client.newCall(Request.Builder().url(url).get().build()).execute()
    }

    companion object {
        @JvmStatic
        val instance: HttpClientHolder by lazy { HttpClientHolder() }
    }
}

/*
 * Accepts a TLS hostname only when the platform default verifier accepts it and it equals the host
 * of one of four configured URLs.
 */
package app.net.ssl

import com.tencent.bugly.BuildConfigWrapper
import com.tencent.rmonitor.base.meta.BaseInfo
import com.tencent.rmonitor.base.meta.UrlMeta

import java.net.MalformedURLException
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AppHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        try {
            val domainUrl = URL(BuildConfigWrapper.getDomain())
            val gzUrl = URL(BuildConfigWrapper.getAttaUrl())
            val urlMeta: UrlMeta = BaseInfo.urlMeta
            val vellevelUrl = URL(urlMeta.vellevelDomain)
            val vellevelGzUrl = URL(urlMeta.getAttaUrl())
            // Both conditions must hold, so a hostname with a valid certificate still fails if it
            // is not one of the four hosts.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) &&
                    (hostname == domainUrl.host ||
                    hostname == gzUrl.host ||
                    hostname == vellevelUrl.host ||
                    hostname == vellevelGzUrl.host)
        } catch (e: MalformedURLException) {
            // If any of the four configured URLs cannot be parsed, every hostname is rejected.
            return false
        }
    }
}

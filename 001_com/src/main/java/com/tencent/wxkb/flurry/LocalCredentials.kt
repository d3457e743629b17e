/*
 * Holds CA, client and server certificate and key text plus a server name, each empty by default.
 */
package com.tencent.wxkb.flurry

data class LocalCredentials(
    val caCert: String = "",
    val clientKey: String = "",
    val clientCert: String = "",
    val serverKey: String = "",
    val serverCert: String = "",
    val serverName: String = ""
)

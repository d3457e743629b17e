// Stand-in for com.tencent.wetap.business.SocketReadyResult (business network gateway, closed
// native library): the address the app resolved for a socket the gateway opened.

package com.tencent.wetap.business;

public class SocketReadyResult {
    public final String ip;
    public final int port;

    public SocketReadyResult(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}

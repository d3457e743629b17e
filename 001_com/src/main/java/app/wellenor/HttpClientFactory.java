/*
 * Builds OkHttp clients with fixed settings: ten-second connect, read and write timeouts, redirect
 * following, retry on connection failure, and HTTP/1.1 as the only allowed protocol. Each call
 * returns a new client.
 */
package app.wellenor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class HttpClientFactory {

    /**
     * Shared by every client built here; because it holds only HTTP/1.1, OkHttp never negotiates
     * HTTP/2.
     */
    private static List<Protocol> protocols = new ArrayList<>();
    static {
        protocols.add(Protocol.HTTP_1_1);
    }

    /**
     * 创建配置好的 OkHttpClient 实例
     */
    public static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.protocols(protocols)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true);

        return builder.build();
    }

}

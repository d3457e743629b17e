/*
 * Runs one section request over OkHttp on the calling thread and reports the outcome through the
 * inherited callbacks onStart, onRequestStart, onSuccess and onError. run copies the factory
 * client's settings and then installs a resolver. When cellular use is allowed and a cellular
 * network is available, sockets and lookups go through that network; otherwise, or if binding
 * fails, the system resolver is used. Both resolvers pass answers with more than one address
 * through the DownloadExecutor's resort. The executed Response is kept in httpCall, so getHeader,
 * getInputStream and handleResponseCode depend on run having reached execute, and release closes
 * that response.
 */
package app.wellenor;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.log.Logger2;
import util.StringUtil;

public final class NetworkRequestTask extends SectionRequestBase {

    /**
     * Reorders the resolved addresses for a host when a lookup returns more than one; it comes
     * from the constructor's last argument.
     */
    private DownloadExecutor dnsSorter;

    /**
     * Null until run creates it, so setHeader can only take effect after that point in run.
     */
    private Request.Builder requestBuilder;
    /**
     * Holds the executed response, not a Call; it is null until execute returns and is closed in
     * release.
     */
    private Response httpCall;
    private String hostKey; // host key
    /**
     * Attached to every client that run builds; both overrides only defer to the base
     * EventListener.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void connectionAcquired(Call call, Connection connection) {
            super.connectionAcquired(call, connection);
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            super.requestBodyEnd(call, byteCount);
        }
    };

    public NetworkRequestTask(model.CustomEmojiStatInfo r,
                              Map<String, String> h,
                              transport.CustomEmojiStatInfo p,
                              transport.CustomEmojiStatInfo.Range rangeInfo,
                              boolean ignoreStream,
                              listener.EmojiConfig callBack,
                              boolean retry,
                              model.UrlTimeout timeInfo,
                              boolean forceIpConn,
                              DownloadExecutor hosts) {

        // The fixed threadId 1 becomes the base priority, ignoreStream is stored as ignoreCache
        // and forceIpConn as forceReconnect.
        super(r, h, p, rangeInfo, ignoreStream, callBack, retry, timeInfo, 1, forceIpConn);
        this.hostKey = StringUtil.toHostKey(r.url);
        this.dnsSorter = hosts;
    }

    @Override
    protected final String getUrl() {
        return this.request.url;
    }

    @Override
    protected final void setHeader(String key, String val) {
        this.requestBuilder.e(key, val);
    }
    @Override
    protected final String getHeader(String key) {
        // Reads from the executed response, so it needs run's execute to have returned; before
        // that httpCall is null.
        return this.httpCall.header(key);
    }

    @Override
    protected final String getPathPrefix() { return ""; }

    @Override
    public final void run() {
        onStart();

        try {
            // Each run gets a fresh client: the factory's timeouts, protocol and redirect settings
            // are copied before the listener and resolver are added.
            OkHttpClient.Builder builder = HttpClientFactory.buildHttpClient().newBuilder();
            builder.eventListener(eventListener);

            // ===== 双 dns 尝试 =====
            if (canUseCellular()) {
                // A blocking fetch of the cellular holder; a null holder, or a holder without a
                // network, sends the request to the fallback resolver below.
                network.CustomEmojiStatInfo.CellularHolder cellularHolder = network.CustomEmojiStatInfo.getInstance().getCellularNetworkSync();

                if (cellularHolder != null && cellularHolder.network != null) {
                    try {
                        // Final copy so that the anonymous resolver can capture it.
                        final network.CustomEmojiStatInfo.CellularHolder holder = cellularHolder;

                        // Sockets come from the cellular network's factory and names resolve
                        // through the same network, so the whole connection uses cellular.
                        builder.socketFactory(cellularHolder.network.getSocketFactory())
                                .dns(new Dns() {
                                    @Override
                                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                                        InetAddress[] addrs;
                                        try {
                                            // Resolution happens when OkHttp connects, not here,
                                            // so these failures surface inside execute and end in
                                            // onError.
                                            addrs = holder.network.getAllByName(hostname);
                                        } catch (UnknownHostException e) {
                                            // The DNS cause overwrites failReason, error -29 goes
                                            // to the holder this task recorded after binding, and
                                            // the rethrow fails the call.
                                            NetworkRequestTask.this.failReason = "v2_dual_dns_fail";
                                            if (NetworkRequestTask.this.cellularHolder != null) {
                                                NetworkRequestTask.this.cellularHolder.reportError(-29);
                                            }
                                            throw e;
                                        }
                                        if (addrs == null) {
                                            NetworkRequestTask.this.failReason = "v2_dual_dns_empty";
                                            throw new UnknownHostException("v2_dual_dns_empty");
                                        }
                                        Logger2.log("SectionDataReqV2","force cellular dns, host:" + hostname + ", ipList:" + Arrays.toString(addrs));
                                        // A single address skips resort; for example, one address
                                        // is returned as is, while three go to dnsSorter and its
                                        // result becomes the connection order.
                                        if (addrs.length == 1) {
                                            return Arrays.asList(addrs);
                                        }
                                        List<InetAddress> sorted = NetworkRequestTask.this.dnsSorter.resort(hostname, Arrays.asList(addrs));
                                        Logger2.log("SectionDataReqV2","force cellular dns, host:" + hostname + ", resort list:" + StringUtil.join(sorted));
                                        // A null or empty reordering counts as a failed lookup,
                                        // not an empty answer.
                                        if (sorted == null || sorted.size() == 0) {
                                            throw new UnknownHostException("force cellular dns, empty resortList");
                                        }
                                        return sorted;
                                    }
                                });
                        // Reached only if the builder calls above did not throw; setting
                        // dualDnsBound then keeps the fallback resolver from replacing this one.
                        this.cellularHolder = holder;
                        holder.markBound();
                        this.dualDnsBound = true;
                    } catch (Throwable e) {
                        // Any failure while binding leaves dualDnsBound false, so the system
                        // resolver is installed below, and the reason records the exception's type
                        // and message.
                        this.failReason = "v2_ok_dual_set_fail_" + e.getClass().getSimpleName() + "_" + e.getMessage();
                    }
                } else {
                    Logger2.log("SectionDataReqV2", "getCellularNetworkSync null, use def");
                    // Records why binding was skipped: either a null holder or the holder's own
                    // reason.
                    this.failReason = cellularHolder == null ? "holder_null" : cellularHolder.reason;
                }
            }

            // === 原始 dns 兜底 ===
            if (!this.dualDnsBound) {
                // Applies the same single-address and resort rules to the system resolver's answer
                // when cellular is not allowed or not bound.
                builder.dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        // Dns.SYSTEM throws UnknownHostException on failure, and that exception
                        // propagates into execute.
                        List<InetAddress> origin = Dns.SYSTEM.lookup(hostname);
                        Logger2.log("SectionDataReqV2","def dns, host:" + hostname + ", ipList:" + StringUtil.join(origin));
                        if (origin.size() == 1) {
                            return origin;
                        }
                        List<InetAddress> newIpList = NetworkRequestTask.this.dnsSorter.resort(hostname, origin);
                        Logger2.log("SectionDataReqV2","def dns, host:" + hostname + ", resort list:" + StringUtil.join(newIpList));
                        if (newIpList == null || newIpList.size() == 0) {
                            throw new UnknownHostException("def dns, empty resortList");
                        }
                        return newIpList;
                    }
                });
            }
            OkHttpClient httpClient = builder.build();

            this.requestBuilder = new Request.Builder().l(this.request.url).d();
            // 发起请求
            onRequestStart();
            // Synchronous, so it blocks this thread until the headers arrive; the body stays open
            // for getInputStream until release closes the response.
            this.httpCall = httpClient.newCall(this.requestBuilder.build()).execute();
            // 处理响应
            handleResponseCode();
        } catch (Throwable e) {
            // Catches DNS, connect and timeout failures as well as any failure thrown by the
            // callbacks.
            onError(e);
            e.printStackTrace();
        }
    }


    @Override
    protected final void handleResponseCode() {
        // 200 and 206 count as success. 301, 302, 303 and 307 keep their code only when the
        // Location header is non-empty. Every other code, including 308, is stored as is. For
        // example, a 302 without Location gives statusCode -58 and errorMessage "location:null".
        int code = this.httpCall.code();
        if (code == 200 || code == 206) {
            onSuccess();
            return;
        }
        switch (code) {
            // 重定向需要 Location 头，其他情况视为失败
            case 307:
            case 303:
            case 302:
            case 301:
                String value = this.httpCall.header("Location");
                if (TextUtils.isEmpty(value)) {
                    this.statusCode = -58;
                    // Location 为空的错误码
                    this.errorMessage = "location:" + value;
                } else {
                    this.statusCode = code;
                }
                break;
            default:
                this.statusCode = code;
                break;
        }
    }

    @Override
    protected final InputStream getInputStream() {
        // Needs a response that has a body; the stream ends when release closes the response.
        return this.httpCall.body().byteStream();
    }

    @Override
    public final void release() {
        // A local copy so that the null check and close act on the same reference; close errors
        // are swallowed so that super.release always runs.
        Response toClose = this.httpCall;
        if (toClose != null) {
            try {
                toClose.close();
            } catch (Exception e) {}
        }
        super.release();
    }

}

// Stand-in for com.tencent.wetap.business.WetapBusinessApi, the business network gateway (a closed
// native library) through which every request to the server goes. There is no server behind it:
// each request is accepted and answered, on the gateway's own thread, with what ServerAnswers
// computes from it, else as a server holding no data for it would (success with an empty body),
// unless the server was handed an answer for that command (serve, a test's or the start's own call). Reports are logged, never uploaded.
// The server's pushes (ServerAnswers) reach the listener's onReceiveNotify. Only what this app calls.

package com.tencent.wetap.business;

import android.util.Log;
import android.util.Pair;

import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WetapBusinessApi {

    public interface NetworkTaskListener {
        void onInitEnd(int errCode, boolean changed, long newUin);
        void onTaskEnd(int taskId, int errCode, byte[] resp, byte[] extra);
        void onReceiveNotify(int eventType, byte[] resp);
        void onWsConnectionStatusUpdate(boolean isConnected);
        void onReportDBBrokenCheckTriggered();
        void onUploadLogCallBack();
        void onSwitchServerEnd(boolean success);
        void onGetServerTimeStampEnd(long timestamp);
        SocketReadyResult onSocketReady(int fd, String url);
    }

    private static final WetapBusinessApi INSTANCE = new WetapBusinessApi();
    private static final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "business-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger nextTaskId = new AtomicInteger(1);
    private volatile NetworkTaskListener listener;
    private static volatile long connectedUin;

    public static WetapBusinessApi getInstance() {
        return INSTANCE;
    }

    public void setNetworkTaskListener(NetworkTaskListener listener) {
        this.listener = listener;
    }

    // Answers come a moment later, as over a network, so the caller has stored its task first.
    private static void answer(java.util.function.Consumer<NetworkTaskListener> call) {
        thread.schedule(() -> {
            NetworkTaskListener l = INSTANCE.listener;
            if (l != null) call.accept(l);
        }, 50, TimeUnit.MILLISECONDS);
    }

    public static void initialize(BusinessInitInfo info) {
        long uin;
        try {
            uin = Long.parseLong(info.uin);
        } catch (RuntimeException e) {
            uin = 0;
        }
        long known = uin;
        connectedUin = uin;
        answer(l -> l.onInitEnd(0, false, known));
    }

    /** The user this device is signed in as, whose group the server pushes to. */
    static long uin() {
        return connectedUin;
    }

    // The server's push to this device (onReceiveNotify), after the answer of the request that caused it.
    static void push(int eventType, byte[] resp) {
        Log.i("WetapBusinessApi", "push " + eventType + ", " + resp.length + " bytes");
        thread.schedule(() -> {
            NetworkTaskListener l = INSTANCE.listener;
            if (l != null) l.onReceiveNotify(eventType, resp);
        }, 100, TimeUnit.MILLISECONDS);
    }

    public static String get_version() {
        return "0";
    }

    public static String generate_device_code_v2(String deviceInfo) {
        return UUID.randomUUID().toString();
    }

    // Answers the server holds for a command and sub-command, each given to one request, in order.
    private static final Map<String, Queue<byte[]>> served = new ConcurrentHashMap<>();

    public static void serve(int cmdId, int cmdSubType, byte[] resp) {
        served.computeIfAbsent(cmdId + "/" + cmdSubType, k -> new ConcurrentLinkedQueue<>()).add(resp);
    }

    public static int net_start_task(int cmdId, int cmdSubType, byte[] req, BusinessTaskOption option) {
        int taskId = nextTaskId.getAndIncrement();
        Queue<byte[]> held = served.get(cmdId + "/" + cmdSubType);
        byte[] heldResp = held == null ? null : held.poll();
        byte[] resp = heldResp != null ? heldResp
                : cmdId == 4814 && cmdSubType == 74 ? joinP2PTransfer(req)
                : cmdId == 4814 && cmdSubType == 60 ? uploadCredential(req) : ServerAnswers.answer(cmdId, cmdSubType, req);
        answer(l -> l.onTaskEnd(taskId, 0, resp == null ? new byte[0] : resp, null));
        return taskId;
    }

    // joinP2PTransfer (4814/74): the transfer code's peer is a PC on this machine (its LAN address
    // 127.0.0.1, where the P2P library's stand-in reaches it), which shows a six-digit code; the
    // server knows no other code (errCode 10010).
    private static byte[] joinP2PTransfer(byte[] reqBytes) {
        com.tencent.wetype.pb.WtP2PTransfer.JoinP2PTransferReq req;
        try {
            req = com.tencent.wetype.pb.WtP2PTransfer.JoinP2PTransferReq.parseFrom(reqBytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return null;
        }
        String code = req.getTransferCode();
        com.tencent.wetype.pb.WtP2PTransfer.JoinP2PTransferRsp.Builder rsp = com.tencent.wetype.pb.WtP2PTransfer.JoinP2PTransferRsp.newBuilder();
        if (!code.matches("\\d{6}")) {
            Log.i("WetapBusinessApi", "joinP2PTransfer: no transfer code " + code);
            return rsp.setErrCode(10010).build().toByteArray();
        }
        String host;
        try {
            host = java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.io.IOException e) {
            host = "localhost";
        }
        int platform = System.getProperty("os.name").startsWith("Mac") ? 5 : 6;
        int port = 8001 + Integer.parseInt(code) % 99;
        String grpc = "{\"platform\":" + platform + ",\"server_name\":\"flurry-" + code + "\",\"device_name\":\"" + host
                + "\",\"available_nets\":{\"lan\":[{\"ip\":\"127.0.0.1\",\"port\":" + port + "}]}}";
        String link = "{\"lan\":[\"127.0.0.1\"],\"device_name\":\"" + host + "\"}";
        String cert = "-----BEGIN CERTIFICATE-----\n" + java.util.Base64.getEncoder().encodeToString(
                (host + "/" + code + "/" + req.getPublicCer().size()).getBytes()) + "\n-----END CERTIFICATE-----\n";
        Log.i("WetapBusinessApi", "joinP2PTransfer " + code + ": peer " + host + " at 127.0.0.1:" + port);
        return rsp.setPeerInfo(com.tencent.wetype.pb.WtP2PTransfer.P2PPeerInfo.newBuilder()
                        .setUin(Long.parseLong(code)).setPlatformValue(platform).setReady(true)
                        .setPublicCer(com.google.protobuf.ByteString.copyFromUtf8(cert))
                        .setLinkNetInfo(com.google.protobuf.ByteString.copyFromUtf8(link))
                        .setGrpcNetInfo(com.google.protobuf.ByteString.copyFromUtf8(grpc)))
                .setExpiration(600).build().toByteArray();
    }

    // The upload credential (4814/60, a BizReport naming the file): an upload URL on the object
    // store's stand-in, a small HTTP server on this machine that keeps each file PUT to it (under
    // java.io.tmpdir/cos-stand-in) and hands it back on GET. The answer is a CosCredentialResponse
    // (1 upload URL, 3 bucket, 4 key, 5 download URL).
    private static byte[] uploadCredential(byte[] req) {
        String name = "";
        try {
            com.google.protobuf.CodedInputStream in = com.google.protobuf.CodedInputStream.newInstance(req);
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag == 18) {
                    name = in.readString();
                } else {
                    in.skipField(tag);
                }
            }
            String key = "upload/" + System.currentTimeMillis() + "/" + name.replaceAll("[^\\w.-]", "_");
            String url = objectStore() + key;
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(bytes);
            out.writeString(1, url);
            out.writeString(3, "stand-in");
            out.writeString(4, key);
            out.writeString(5, url);
            out.flush();
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            Log.w("WetapBusinessApi", "upload credential: " + e);
            return null;
        }
    }

    private static String objectStore;

    private static synchronized String objectStore() throws java.io.IOException {
        if (objectStore == null) {
            java.io.File dir = new java.io.File(System.getProperty("java.io.tmpdir"), "cos-stand-in");
            com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                java.io.File file = new java.io.File(dir, exchange.getRequestURI().getPath().substring(1).replace('/', '_'));
                if (exchange.getRequestMethod().equals("PUT")) {
                    dir.mkdirs();
                    java.nio.file.Files.copy(exchange.getRequestBody(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    Log.i("WetapBusinessApi", "object store: stored " + exchange.getRequestURI().getPath() + ", " + file.length() + " bytes");
                    exchange.sendResponseHeaders(200, -1);
                } else if (file.isFile()) {
                    exchange.sendResponseHeaders(200, file.length());
                    java.nio.file.Files.copy(file.toPath(), exchange.getResponseBody());
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            });
            server.start();
            objectStore = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return objectStore;
    }

    public static boolean net_start_receive_notify() {
        answer(l -> l.onWsConnectionStatusUpdate(true));
        return true;
    }

    public static boolean net_stop_receive_notify() {
        answer(l -> l.onWsConnectionStatusUpdate(false));
        return true;
    }

    public static void net_get_server_timestamp() {
        long now = System.currentTimeMillis();
        answer(l -> l.onGetServerTimeStampEnd(now));
    }

    public static void net_switch_server(boolean isTestServer) {
        answer(l -> l.onSwitchServerEnd(true));
    }

    public static void net_mark_db_broken() {
        answer(NetworkTaskListener::onReportDBBrokenCheckTriggered);
    }

    public static void net_set_socket_ready_callback(boolean enable) {
    }

    public static void net_set_device_token(String token) {
    }

    public static void net_reset_uin(String uin) {
        try {
            connectedUin = Long.parseLong(uin);
        } catch (RuntimeException e) {
            connectedUin = 0;
        }
    }

    public static void net_start_auto_report_cache() {
    }

    public static void net_stop_auto_report_cache() {
    }

    public static void net_report_flush_to_db() {
    }

    public static void report_single(String logId, String logContent) {
        Log.i("WetapBusinessApi", "report_single " + logId + ": " + logContent.length() + " chars, not uploaded");
    }

    public static void report_instant(String logId, String logContent) {
        Log.i("WetapBusinessApi", "report_instant " + logId + ": " + logContent.length() + " chars, not uploaded");
    }

    public static void report_batch(String[] logContents) {
        Log.i("WetapBusinessApi", "report_batch of " + logContents.length + ", not uploaded");
    }

    // Handwriting segmentation has no model here: every stroke stands alone, so no earlier stroke
    // is consumed (1, as the caller reads it).
    public static void handwriting_seg_create(int width, int height) {
    }

    public static int handwriting_seg_add_stroke(Pair<Float, Float>[] points) {
        return 1;
    }
}

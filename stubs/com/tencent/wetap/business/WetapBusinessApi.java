// Stand-in for com.tencent.wetap.business.WetapBusinessApi, the business network gateway (a closed
// native library) through which every request to the server goes. There is no server behind it:
// each request is accepted and answered, on the gateway's own thread, with what ServerAnswers
// computes from it, else as a server holding no data for it would (success with an empty body),
// unless the server was handed an answer for that command (serve, a test's or the start's own call). Reports are logged, never uploaded. Only
// what this app calls.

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
        answer(l -> l.onInitEnd(0, false, known));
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
        byte[] resp = heldResp != null ? heldResp : ServerAnswers.answer(cmdId, cmdSubType, req);
        answer(l -> l.onTaskEnd(taskId, 0, resp == null ? new byte[0] : resp, null));
        return taskId;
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

/*
 * Coordinates one download task's direct transport with extra expand transports. CDN ones are
 * counted from a config key clamped to 1..5, and PCDN ones are clamped to 1..3. Each goes to the
 * thread pool behind a staggered sleep. In cost-prefer PCDN mode the direct start and CDN
 * expansion are skipped. After each fetchResult the direct transport may then be capped while PCDN
 * transports are listed, and the cap is lifted when one is removed and none still runs. A positive
 * speed limit stops running expand transports. As DNS executor for every transport it creates, it
 * merges each CdnTransport's remembered IP toward the front of address lists.
 */
package download.transport;

import config.CommonConfig;
import executor.ThreadPool;
import pcdn.PcdnMode;
import pcdn.ReportSettings;
import request.DownloadExecutor;
import task.DownloaderTask;
import util.IpListUtils;
import app.log.Logger2;
import util.TransportResult;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 复合传输控制：直连传输 + CDN/PCDN 扩容传输
 */
public final class ExpandTransportControl extends SessionInfo implements DownloadExecutor {
    private static final String TAG = "SectionTransportControlV2";

    /**
     * Set when fetchResult applies the cost-mode cap to the direct transport; cleared by
     * onTransportRemoved once no PCDN transport is running.
     */
    private boolean directLimited = false;

    public ExpandTransportControl(DownloaderTask task) {
        super(task);
    }

    /**
     * Checks five gates in order (config switch, proxy enabled, task not PCDN-disabled,
     * multi-section task, no speed limit), logs the first that fails and returns; only when all
     * pass are PCDN transports created.
     */
    private void startPcdnExpand() {
        boolean enable = CommonConfig.getBoolean("key_qd_downloader_enable_pcdn_expand_transports", false);
        if (!enable) {
            Logger2.info(TAG, task.taskId + ":not pcdn download: switch disable");
            return;
        }
        if (!ReportSettings.isProxyEnabled()) {
            Logger2.info(TAG, task.taskId + ":not pcdn download: proxy disable");
            return;
        }
        boolean disable = task.getPcdnMode() == PcdnMode.MODE_DISABLE;
        if (disable) {
            Logger2.info(TAG, task.taskId + ":not pcdn download: task disable");
            return;
        }
        if (!task.isMultiSection) {
            Logger2.info(TAG, task.taskId + ":not pcdn download: not multi section");
            return;
        }
        if (speedLimit > 0) {
            Logger2.info(TAG, task.taskId + ":not pcdn download: speed limit");
            return;
        }
        // Clamped to 1..3 with default 3: a configured 0 or negative gives 1, and 7 gives 3.
        int defValue = Math.max(1, Math.min(CommonConfig.getInt("key_qd_downloader_pcdn_expand_transports_num", 3), 3));
        Logger2.info(TAG, task.taskId + ":startPcdnExpandDownloadThread num:" + defValue);
        int idx = 0;
        // idx rises with i, so three transports get delays of 0, 1000 and 2000 ms, and the first
        // starts without waiting.
        for (int i = 0; i < defValue; i++) {
            // 各扩容传输依次错开 1 秒启动
            long delay = idx * 1000L;
            Logger2.info(TAG, task.taskId + ":startPcdnExpandDownloadRealWithDelay:" + delay);
            DownloaderTask currentTask = this.task;
            // This control is passed as the executor, so when the transport's remembered IP is not
            // usable its lookup falls back to this class's resolveAddresses.
            PcdnTransport transport = new PcdnTransport(currentTask.urlTimeout, currentTask, this, currentTask.headers,
                    currentTask.isMultiSection, currentTask.urlTimeout.dataSource, this);
            transport.transportType = "pcdn";
            transport.taskId = task.taskId;
            transport.taskExtra = task.taskExtra;
            transport.isExpand = true;
            // The task's shared configs and this control's listener are bound before the transport
            // is listed or scheduled.
            transport.bind(task.sectionConfig, task.retryConfig, task.speedConfig, task, task.reportConfig,
                    task.statConfig, this.transportListener);
            // Listed before scheduling so hasExpandTasks and the stop paths see it while it still
            // sleeps; if execute throws, it is removed again so no unscheduled transport stays
            // listed.
            pcdnTransports.add(transport);
            try {
                ThreadPool.getInstance().execute(new PcdnDelayTask(this, delay, transport));
            } catch (Exception ignored) {
                pcdnTransports.remove(transport);
            }
            idx++;
        }
    }

    /**
     * True while any PCDN transport is listed, running or not; reads the list under its own lock.
     */
    private boolean hasExpandTasks() {
        synchronized (pcdnTransports) {
            List<EmojiConfig> pcdnList = this.pcdnTransports;
            return pcdnList.size() > 0;
        }
    }

    /**
     * Scans under the same list lock; an empty list gives false.
     */
    private boolean anyTaskRunning() {
        synchronized (pcdnTransports) {
            List<EmojiConfig> pcdnList = this.pcdnTransports;
            for (EmojiConfig emojiConfig : pcdnList) {
                if (emojiConfig.isRunning()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Stops every PCDN transport only when the direct transport exists and is running; otherwise
     * it only logs the current count.
     */
    private void stopPcdnExpand() {
        Logger2.info(TAG, task.taskId + ":tryStopPcdnExpandDownloadThread, cur size:" + this.pcdnTransports.size());
        if (this.directTransport != null && this.directTransport.isRunning()) {
            List<EmojiConfig> arrayList = this.pcdnTransports;
            for (EmojiConfig sectionTransportV2 : arrayList) {
                sectionTransportV2.stop();
            }
        }
    }

    /**
     * In cost-prefer PCDN mode the base startDirect is skipped entirely.
     */
    @Override
    protected final void startDirect() {
        if (task.getPcdnMode() == PcdnMode.MODE_COST_PREFER) {
            return;
        }
        super.startDirect();
    }

    /**
     * The first failing gate is logged and CDN expansion is skipped, but startPcdnExpand is still
     * called at the end in every case.
     */
    @Override
    protected final void startCdnExpand() {
        boolean enable = CommonConfig.getBoolean("key_qd_downloader_enable_expand_transports", false);
        if (!enable) {
            Logger2.info(TAG, task.taskId + ":not cdn expand download: switch disable");
        } else if (!task.isMultiSection) {
            Logger2.info(TAG, task.taskId + ":not cdn expand download: not multi section");
        } else if (task.getPcdnMode() == PcdnMode.MODE_COST_PREFER) {
            Logger2.info(TAG, task.taskId + ":not cdn expand download: pcdn cost prefer mode");
        } else if (speedLimit > 0) {
            Logger2.info(TAG, task.taskId + ":not cdn expand download: speed limit");
        } else {
            // Clamped to 1..5 with default 5: a configured 8 gives 5, and 0 gives 1.
            int i = Math.max(1, Math.min(CommonConfig.getInt("key_qd_downloader_expand_transports_num", 5), 5));
            Logger2.info(TAG, task.taskId + ":startCdnExpandDownloadThread num:" + i);
            int index = 0;

            // i2 counts created transports and index counts delay slots; both rise once per pass.
            // Delays are (index+1)*1500 ms: 1500, 3000, 4500, 6000 and 7500 for five, so unlike
            // PCDN none starts at once.
            for (int i2 = 0; i2 < i; index++) {
                // 各扩容传输依次错开 1.5 秒启动
                long delay = (long) ((index + 1) * 1500);
                DownloaderTask currentTask = this.task;
                // Non-primary, and given the control's current speed limit, which cannot be
                // positive here because that case was filtered above.
                CdnTransport transport = new CdnTransport(currentTask.urlTimeout, false, currentTask, this,
                        currentTask.headers, currentTask.isMultiSection, currentTask.urlTimeout.dataSource, this);
                transport.transportType = "expand";
                transport.taskId = task.taskId;
                transport.taskExtra = task.taskExtra;
                transport.setSpeedLimit(speedLimit);
                transport.isExpand = true;
                transport.bind(task.sectionConfig, task.retryConfig, task.speedConfig, task, task.reportConfig,
                        task.statConfig, this.transportListener);
                // Same list-then-schedule order as the PCDN loop; the transport is dropped from
                // expandTransports if execute throws.
                expandTransports.add(transport);
                try {
                    ThreadPool.getInstance().execute(new CdnDelayTask(this, delay, transport));
                } catch (Exception ignored) {
                    expandTransports.remove(transport);
                }
                i2++;
            }
        }

        startPcdnExpand();
    }

    /**
     * Same construction as newFallbackTransport: a non-primary CdnTransport using the task's data
     * source, with this control as executor.
     */
    @Override
    protected final EmojiConfig newCdnTransport() {
        DownloaderTask currentTask = this.task;
        return new CdnTransport(currentTask.urlTimeout, false, currentTask, this, currentTask.headers,
                currentTask.isMultiSection, currentTask.urlTimeout.dataSource, this);
    }

    /**
     * Built exactly like newCdnTransport.
     */
    @Override
    protected final EmojiConfig newFallbackTransport() {
        DownloaderTask currentTask = this.task;
        return new CdnTransport(currentTask.urlTimeout, false, currentTask, this, currentTask.headers,
                currentTask.isMultiSection, currentTask.urlTimeout.dataSource, this);
    }

    /**
     * Collects every CdnTransport among all transports, PcdnTransport included as a subclass, and
     * moves each one's remembered IP for the host toward the front in getAllTransports order. A
     * transport falling back here therefore gets a list led by its siblings' choices and records
     * its first entry.
     */
    @Override
    public final List<InetAddress> resolveAddresses(String hostname, List<InetAddress> isDirect) {
        ArrayList<InetAddress> result = IpListUtils.copyOf(isDirect);
        List<EmojiConfig> transports = getAllTransports();
        List<CdnTransport> cdnTransports = new ArrayList<>();
        for (EmojiConfig emojiConfig : transports) {
            if (emojiConfig instanceof CdnTransport) {
                cdnTransports.add((CdnTransport) emojiConfig);
            }
        }
        // 合并各 CDN 传输已选用的首选 IP
        for (CdnTransport cdnTransport : cdnTransports) {
            // A transport that has not recorded this host passes null.
            IpListUtils.moveToFront(result, cdnTransport.resolvedHosts.get(hostname), false, true);
        }
        return result;
    }

    /**
     * After the base removal, the cost-mode cap is lifted once no PCDN transport runs: the direct
     * limit returns to 0 only if the task itself has none, but the flag is cleared either way.
     */
    @Override
    public final void onTransportRemoved(EmojiConfig sectionTransportV2) {
        super.onTransportRemoved(sectionTransportV2);
        if (directLimited && !anyTaskRunning()) {
            directLimited = false;
            if (task.getSpeedLimit() == 0) {
                directTransport.setSpeedLimit(0);
            }
            Logger2.info(TAG, task.taskId + ":clear direct limit for pcdn cost mode");
        }
    }

    /**
     * A positive limit stops CDN expand transports and then PCDN ones, each only while the direct
     * transport is running; zero or negative is only forwarded to the base.
     */
    @Override
    public final void onLimitChanged(int i) {
        super.onLimitChanged(i);
        if (i > 0) {
            Logger2.info(TAG, task.taskId + ":tryStopExpandDownloadThread, cur size:" + this.expandTransports.size());
            if (this.directTransport != null && this.directTransport.isRunning()) {
                List<EmojiConfig> arrayList = this.expandTransports;
                for (EmojiConfig sectionTransportV2 : arrayList) {
                    sectionTransportV2.stop();
                }
            }
            stopPcdnExpand();
        }
    }

    /**
     * Synchronized on the control; the cap check sits in finally, so it runs after every fetch,
     * even one that throws.
     */
    @Override
    public final synchronized TransportResult fetchResult() {
        try {
            return super.fetchResult();
        } finally {
            // PCDN 成本优先模式下存在 PCDN 传输时，限制直连速度
            if (task.getPcdnMode() == PcdnMode.MODE_COST_PREFER && CommonConfig.getBoolean("key_qd_downloader_enable_cdn_limit_pcdn_cost_mode", false) && hasExpandTasks()) {
                // Defaults to 100 when unset. While the conditions hold, the cap and directLimited
                // are set again on every call.
                int limit = CommonConfig.getInt("key_qd_downloader_cdn_limit_speed_pcdn_cost_mode", 100);
                directTransport.setSpeedLimit(limit);
                directLimited = true;
                Logger2.info(TAG, task.taskId + ":set direct limit for pcdn cost mode, limit:" + limit);
            }
        }
    }

    /**
     * After the base stop, each listed PCDN transport is stopped whether or not the direct
     * transport runs; any Throwable is printed and swallowed.
     */
    @Override
    public final void stopAllTasks() {
        super.stopAllTasks();

        try {
            if (this.pcdnTransports.size() > 0) {
                for (EmojiConfig emojiConfig : this.pcdnTransports) {
                    emojiConfig.stop();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * The only factory here that marks its CdnTransport as primary.
     */
    @Override
    protected final EmojiConfig newPrimaryTransport() {
        DownloaderTask currentTask = this.task;
        return new CdnTransport(currentTask.urlTimeout, true, currentTask, this, currentTask.headers,
                currentTask.isMultiSection, currentTask.urlTimeout.dataSource, this);
    }
}

/*
 * Takes memory snapshots of the current Android process: VmSize from /proc, native and Java heap
 * sizes, system memory and, when asked for detail, PSS figures and the app's foreground services.
 * dumpMemoryInfo is the entry point. It fills a MemorySnapshot through the fill helpers, adds the
 * foreground state tracked by a listener, and then passes the snapshot to a rate-limited check
 * that may send a MemoryReport. The singleton keeps this state across calls: foreground flags,
 * timestamps, publish counters and a slow-dump counter. Only the main process sums PSS across all
 * of the app's processes.
 */
package memory.watchdog;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.mars.smc.IDKey;
import com.tencent.matrix.AppActiveMatrixDelegate;
import com.tencent.matrix.listeners.IAppForeground;

import files.FileUtils;
import gd.MemoryReporter;
import app.log.AppContext2;
import app.log.AppBuildInfo;
import app.log.Logger2;
import app.log.StringUtils;
import pb.MemoryReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.Assert;

public class MemoryWatchDog {

    /**
     * Created eagerly when the class loads, so the constructor's context lookup and listener
     * registrations run on first use of the class; getInstance returns this one object.
     */
    private static final MemoryWatchDog instance = new MemoryWatchDog();

    /**
     * Counts non-detail dumps slower than 30 ms; it only advances while printAsync is still true
     * (see the finally block of dumpMemoryInfo).
     */
    private int slowDumpCount = 0;

    /**
     * Read only when shouldRecordActivity returns true, to set each snapshot's hasActivity to
     * whether this set is non-empty.
     */
    private final Set<String> activeServices = new HashSet<>();

    private boolean printAsync = true;

    /**
     * Copied into each snapshot; when false and activity recording is off, backgroundDuration is
     * measured from lastForegroundTime.
     */
    private volatile boolean appForeground = true;

    /**
     * Written by the foreground listener's callback and read by dumpMemoryInfo on the caller's
     * thread; volatile makes the latest value visible across those threads.
     */
    private volatile boolean processForeground = false;

    private final ActivityManager activityManager;

    private long lastForegroundTime;

    /**
     * Wall-clock time at which the listener last reported that the process went to the background.
     */
    private long lastBackgroundTime;

    private long maxJavaHeapBytes = 500 * 1024 * 1024L;
    private long pssThreshold = 1258291L;
    private boolean hasActivity = false;

    /**
     * Publishes since the last reset; shouldPublish resets it to 0 after 30 minutes without a
     * publish and refuses once it exceeds 5.
     */
    private int publishCount = 0;
    /**
     * Wall-clock time of the last publish; it starts at 0, so the first check sees a gap over 30
     * minutes and resets the count.
     */
    private long lastPublishTime = 0;

    /**
     * Results of one dump, filled by dumpMemoryInfo and rendered as a log block by toString.
     */
    public static class MemorySnapshot {
        public int pid;
        public String processName = "current";
        public Map<String, String> memoryStats;
        public Map<String, String> amsMemoryStats;
        /**
         * In kB, the first number on the VmSize line of /proc/<pid>/status; stays 0 when that line
         * could not be read or parsed.
         */
        public int vmSize;
        /**
         * Copied from the source argument of dumpMemoryInfo and printed in toString.
         */
        public int source = 0;
        public String activity = "default";
        public boolean appForeground;
        public boolean processForeground;
        public List<String> foregroundServices = new ArrayList<>();
        public boolean hasActivity;
        public long nativeHeapSize;
        public long nativeHeapAllocatedSize;
        /**
         * free size of the heap
         */
        public long nativeHeapFreeSize;
        public long totalMemory;
        /**
         * remaining memory size by virtual machine
         */
        public long freeMemory;
        public long maxMemory;
        public long memClass;
        public long memLargeClass;
        public long cost;
        /**
         * Captured at construction, so it names the thread that called dumpMemoryInfo; it is shown
         * in the block header.
         */
        public long threadId = Thread.currentThread().getId();
        /**
         * -1 means not measured; dumpMemoryInfo sets it only for a snapshot taken while not in the
         * foreground.
         */
        public long backgroundDuration = -1;
        public ActivityManager.MemoryInfo systemMemoryInfo;
        /**
         * PSS of this process from Debug.getMemoryInfo; amsTotalPss holds the same measure as
         * reported by ActivityManager.
         */
        public int totalPss;
        public int amsTotalPss;
        /**
         * Sum of totalPss over all app processes; filled only by a detailed dump in the main
         * process, otherwise 0.
         */
        public int pssSum;
        /**
         * Empty by default, so the process loop in toString prints nothing unless fillMemoryInfo
         * replaced the array.
         */
        public MemorySnapshot[] processes = new MemorySnapshot[]{};
        public List<Map.Entry<String, Long>> mappedRegions = new ArrayList<>();

        /**
         * Joins entries as key=value with ", ", dropping keys exactly equal to java-heap or
         * native-heap and the first "summary." in each key; e.g. {summary.graphics=1024,
         * summary.code=2048} gives "graphics=1024, code=2048" in the map's iteration order, and
         * the final delete trims the trailing separator. A null map yields "null", as happens for
         * amsMemoryStats when the per-pid query did not return exactly one entry.
         */
        private String formatStats(Map<String, String> stats) {
            if (stats == null) {
                return "null";
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : stats.entrySet()) {
                if (!(entry.getKey().equals("java-heap") || entry.getKey().equals("native-heap"))) {
                    sb.append(entry.getKey().replaceFirst("summary.", ""));
                    sb.append("=").append(entry.getValue()).append(", ");
                }
            }
            sb.delete(sb.length() - 2, sb.length());
            return sb.toString();
        }

        /**
         * Returns an empty string when there are no regions; otherwise a header plus one line per
         * entry in list order, with empty names shown as !no-name!.
         */
        public String formatMappedRegions() {
            StringBuilder sb = new StringBuilder();
            if (!mappedRegions.isEmpty()) {
                sb.append("| Top 20 mapped memory region sizes:\n");

                for (Map.Entry<String, Long> entry : mappedRegions) {
                    String regionName = TextUtils.isEmpty(entry.getKey()) ? "!no-name!" : "'" + entry.getKey() + "'";
                    sb.append("|   name: ").append(regionName).append(", size: ").append(entry.getValue()).append(" bytes\n");
                }
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            // Reads systemMemoryInfo without a null check; dumpMemoryInfo guarantees it is set by
            // substituting an empty MemoryInfo. Per-process lines come after the END marker.
            StringBuilder sb = new StringBuilder(" \n");
            sb.append(String.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> MemoryInfo(tid=%s) " +
                    "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<", threadId)).append("\n");
            // The hasActivity part is appended only when shouldRecordActivity is true; since it
            // returns false, the part is left out.
            sb.append("| Activity:\t").append(activity).append("\tAppForeground:").append(appForeground)
                    .append("\tProcessForeground:").append(processForeground)
                    .append(shouldRecordActivity() ? "\thasActivity:" : "")
                    .append(shouldRecordActivity() ? hasActivity : "").append("\n");
            sb.append("| Source:\t ").append(source).append("\n");
            sb.append("| VmSize:\t ").append(vmSize).append("kB\n");
            {
                sb.append("| SystemMemoryInfo:\t ");
                sb.append("totalMem=").append(systemMemoryInfo.totalMem)
                        .append(", availMem=").append(systemMemoryInfo.availMem)
                        .append(", lowMemory=").append(systemMemoryInfo.lowMemory)
                        .append(", threshold=").append(systemMemoryInfo.threshold);
                sb.append("\n");
            }
            {
                sb.append("| Dalvik:\t ");
                sb.append("memClass=").append(memClass).append(", ");
                sb.append("memLargeClass=").append(memLargeClass).append(" B, ");
                // UsedMemory prints Runtime.totalMemory and RecycledMemory prints
                // Runtime.freeMemory as captured; used heap is their difference, as publish
                // computes it.
                sb.append("UsedMemory=").append(totalMemory).append(" B, ");
                sb.append("RecycledMemory=").append(freeMemory).append(" B, ");
                sb.append("MaxMemory=").append(maxMemory).append(" B");
                sb.append("\n");
            }
            {
                sb.append("| NATIVE:\t ");
                sb.append("HeapSize=").append(nativeHeapSize).append(" B, ");
                sb.append("AllocatedSize=").append(nativeHeapAllocatedSize).append(" B, ");
                sb.append("RecycledSize=").append(nativeHeapFreeSize).append(" B");
                sb.append("\n");
            }
            {
                sb.append("| Stats:\t ");
                // pssSum is in KB and stays 0 unless this is a detailed dump in the main process.
                sb.append("pss-sum:").append(pssSum).append(" KB, ");
                sb.append(formatStats(memoryStats));
                sb.append("\n");
            }
            {
                sb.append("| AMSStats:\t ");
                sb.append(formatStats(amsMemoryStats));
                sb.append("\n");
            }
            {
                sb.append("| FgService:\t");
                sb.append(Arrays.toString(foregroundServices.toArray()));
                sb.append("\n");
            }
            sb.append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> END(cost:")
                    .append(cost).append("ms) <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
            sb.append("\n");

            if (processes != null) {
                for (MemorySnapshot memorySnapshot : processes) {
                    sb.append("| ")
                            .append("Process: ").append(memorySnapshot.processName)
                            .append(", pid: ").append(memorySnapshot.pid)
                            .append(", totalPss: ").append(memorySnapshot.totalPss)
                            .append("\n");
                }
            }

            return sb.toString();
        }
    }

    /**
     * Resolves the ActivityManager once for all later queries and subscribes to process foreground
     * changes: each callback updates processForeground and, on moving to the background, stamps
     * lastBackgroundTime.
     */
    private MemoryWatchDog() {
        activityManager = (ActivityManager) AppContext2.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        AppActiveMatrixDelegate.INSTANCE.
                addListener(new IAppForeground() {
                    @Override
                    public void onForeground(boolean foreground) {
                        Logger2.i("MicroMsg.MemoryWatchDog", "[%s] isProcessForeground: %s", AppContext2.getProcessName(), foreground);
                        processForeground = foreground;

                        if (!foreground) {
                            lastBackgroundTime = System.currentTimeMillis();
                        }
                    }
                });

        // Registers a callback with interval 0 and threshold -1 whose onUpdate does nothing.
        CustomEmojiStatInfo.INSTANCE.
                register(new CustomEmojiStatInfo.Callback() {
                    @Override
                    public String getTag() {
                        return "MicroMsg.MemoryWatchDog";
                    }

                    @Override
                    public long getInterval() {
                        return 0;
                    }

                    @Override
                    public double getThreshold() {
                        return -1;
                    }

                    @Override
                    public void onUpdate(double value) {
                    }
                });
    }

    /**
     * Rejoins the lines with '\n', so any non-empty result ends in a newline and CRLF endings
     * become '\n'. Closing the reader also closes the stream that was passed in.
     */
    private String readStream(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        BufferedReader bios = null;
        try {
            bios = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bios.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } finally {
            if (bios != null) {
                bios.close();
            }
        }
    }

    /**
     * Adds the class names of foreground services running under this app's uid and skips services
     * of other uids; each of the app's own services is logged with its flags, then the elapsed
     * time is logged.
     */
    private void fillServiceInfo(MemorySnapshot memorySnapshot) {
        long starTime = System.currentTimeMillis();

        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {

            if (runningServiceInfo.uid != Process.myUid()) {
                continue;
            }

            Logger2.i("MicroMsg.MemoryWatchDog", "foreground %s, stared %s, lastActivityTime %s, activeSince %s, class %s", runningServiceInfo.foreground, runningServiceInfo.started, runningServiceInfo.lastActivityTime, runningServiceInfo.activeSince, runningServiceInfo.service.getClassName());

            if (runningServiceInfo.foreground) {
                memorySnapshot.foregroundServices.add(runningServiceInfo.service.getClassName());
            }
        }

        Logger2.i("MicroMsg.MemoryWatchDog", "getting running service info cost %s", System.currentTimeMillis() - starTime);
    }

    /**
     * First measures this process through both Debug and ActivityManager. Then, only in the main
     * process, it fills per-process PSS for every app process and their sum.
     */
    private void fillMemoryInfo(MemorySnapshot snapshot) {
        long startTime = System.currentTimeMillis();


        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        snapshot.totalPss = memoryInfo.getTotalPss();
        snapshot.memoryStats = memoryInfo.getMemoryStats();

        Debug.MemoryInfo[] pidMemoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
        // Proceeds only when the single requested pid yields exactly one result; otherwise
        // amsTotalPss stays 0 and amsMemoryStats stays null.
        if (pidMemoryInfoArray != null && pidMemoryInfoArray.length == 1) {
            Debug.MemoryInfo pidMemInfo = pidMemoryInfoArray[0];
            snapshot.amsTotalPss = pidMemInfo.getTotalPss();

            // Overwrites the graphics entry in memoryStats with the ActivityManager value, because
            // publish reads graphics from memoryStats.
            snapshot.memoryStats.put("summary.graphics", pidMemInfo.getMemoryStat("summary.graphics"));

            snapshot.amsMemoryStats = pidMemInfo.getMemoryStats();
        }

        Logger2.i("MicroMsg.MemoryWatchDog", "getting process memory info costs %s", System.currentTimeMillis() - startTime);

        // Secondary processes stop here, so their snapshots keep pssSum at 0 and an empty
        // processes array.
        if (!AppContext2.isMainProcess()) {
            return;
        }

        startTime = System.currentTimeMillis();

        MemorySnapshot[] pidMemoryInfoArray2 = getAppProcesses();
        // getPids keeps the order of getAppProcesses, and getProcessMemoryInfo returns results in
        // request order, so result i belongs to process i.
        Debug.MemoryInfo[] pidMemInfoArray2 = activityManager.getProcessMemoryInfo(getPids(pidMemoryInfoArray2));

        if (pidMemInfoArray2 != null) {

            Logger2.i("MicroMsg.MemoryWatchDog", "pidMemInfoArray2 size = %s, memoryInfos size = %s", pidMemInfoArray2.length, pidMemoryInfoArray2.length);

            // In debug builds, or when RELEASE_DISABLE_CRASH is set, a length mismatch fails this
            // assertion instead of being truncated.
            if (AppBuildInfo.INSTANCE.getDEBUG() || AppBuildInfo.INSTANCE.getRELEASE_DISABLE_CRASH()) {
                Assert.assertEquals(pidMemoryInfoArray2.length, pidMemInfoArray2.length);
            }

            int sum = 0;
            // Bounded by the shorter array so a mismatch cannot index past either one; e.g. 3
            // processes and 2 results fill and sum only the first two.
            for (int index = 0; index < Math.min(pidMemInfoArray2.length, pidMemoryInfoArray2.length); index++) {

                Logger2.i("MicroMsg.MemoryWatchDog", "total pss = %d", pidMemInfoArray2[index].getTotalPss());

                pidMemoryInfoArray2[index].totalPss = pidMemInfoArray2[index].getTotalPss();

                sum += pidMemoryInfoArray2[index].totalPss;
            }

            snapshot.pssSum = sum;
            snapshot.processes = pidMemoryInfoArray2;
        } else {
            Logger2.e("MicroMsg.MemoryWatchDog", "pidMemInfoArray2 == null");
        }

        Logger2.i("MicroMsg.MemoryWatchDog", "getting process memory info costs %s", System.currentTimeMillis() - startTime);
    }

    public static MemoryWatchDog getInstance() {
        return instance;
    }

    /**
     * Maps snapshots to their pids in the same order; an empty array gives an empty array.
     */
    private int[] getPids(MemorySnapshot[] array) {
        int[] pidArray = new int[array.length];
        for (int index = 0; index < array.length; index++) {
            pidArray[index] = array[index].pid;
        }
        return pidArray;
    }

    /**
     * Opens the path through FileUtils and returns its text via readStream; the stream is closed
     * in finally even when reading throws, and exceptions propagate to the caller.
     */
    private String readFile(String path) throws Exception {
        File apkFile = new File(path);
        InputStream stream = null;
        try {
            stream = FileUtils.INSTANCE.openRead(apkFile);
            return readStream(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Returns the whole VmSize line, e.g. "VmSize:   1234567 kB", from which dumpMemoryInfo takes
     * the first run of digits; any read failure returns "".
     */
    private String getVmSize() {
        String path = String.format("/proc/%s/status", Process.myPid());
        try {
            String content = readFile(path);
            content = content.trim();
            String[] array = content.split("\n");
            for (String line : array) {
                if (line.startsWith("VmSize")) {
                    return line;
                }
            }

            Logger2.f("MicroMsg.MemoryWatchDog", "[getVmSize] Wrong!", array[12]);
            return array[12];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns false, so hasActivity is never set and backgroundDuration is measured from
     * lastForegroundTime rather than lastBackgroundTime.
     */
    static boolean shouldRecordActivity() {
        return false;
    }

    /**
     * Keeps entries whose uid equals ours and whose process name starts with the package name;
     * e.g. for package "a.b", both "a.b" and "a.b:push" pass. The snapshots carry only pid and
     * processName, in the list's order; fillMemoryInfo fills in totalPss later.
     */
    private MemorySnapshot[] getAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        List<MemorySnapshot> memorySnapshotList = new ArrayList<>();
        for (int index = 0; index < appProcessList.size(); index++) {
            ActivityManager.RunningAppProcessInfo info = appProcessList.get(index);

            String packageName = AppContext2.getPackageName();
            Logger2.i("MicroMsg.MemoryWatchDog", "pkg name is [%s]", packageName);

            if (Process.myUid() != info.uid || TextUtils.isEmpty(info.processName) || !info.processName.startsWith(packageName)) {
                Logger2.w("MicroMsg.MemoryWatchDog", "info with uid [%s] & process name [%s] is not current app [%s][%s]", appProcessList.get(index).uid, appProcessList.get(index).processName, Process.myUid(), packageName);
                continue;
            }

            MemorySnapshot memorySnapshot = new MemorySnapshot();
            memorySnapshot.pid = appProcessList.get(index).pid;
            memorySnapshot.processName = appProcessList.get(index).processName;

            memorySnapshotList.add(memorySnapshot);

            Logger2.i("MicroMsg.MemoryWatchDog", "pid = %s, process = %s", memorySnapshot.pid, memorySnapshot.processName);
        }

        MemorySnapshot[] memorySnapshots = new MemorySnapshot[memorySnapshotList.size()];
        memorySnapshotList.toArray(memorySnapshots);
        return memorySnapshots;
    }



    /**
     * Stamps the time and bumps the count before building the report, so the rate limit in
     * shouldPublish counts this publish. Used Java heap is totalMemory minus freeMemory; e.g. 300
     * MB total and 100 MB free gives 200 MB.
     */
    private void publish(MemorySnapshot memorySnapshot, boolean detail) {
        lastPublishTime = System.currentTimeMillis();
        publishCount += 1;

        MemoryReport report = new MemoryReport();

        report.detail.type = 1;
        report.detail.vmSize = memorySnapshot.vmSize;
        report.detail.nativeHeapSize = memorySnapshot.nativeHeapSize;
        report.detail.nativeHeapAllocatedSize = memorySnapshot.nativeHeapAllocatedSize;
        report.detail.javaHeapUsed = memorySnapshot.totalMemory - memorySnapshot.freeMemory;

        // The PSS fields and memoryStats are filled only by detailed dumps, so they are read only
        // when detail is set; missing or unparsable entries become 0 through the default passed to
        // StringUtils.getInt.
        if (detail) {
            report.detail.totalPss = memorySnapshot.totalPss;
            report.detail.graphics = StringUtils.getInt(memorySnapshot.memoryStats.get("summary.graphics"), 0);
            report.detail.summaryNativeHeap = StringUtils.getInt(memorySnapshot.memoryStats.get("summary.native-heap"), 0);
            report.detail.pssSum = memorySnapshot.pssSum;
        }

        MemoryReporter.INSTANCE.report(report);
    }

    private void checkAndPublish(MemorySnapshot memorySnapshot, boolean detail) {
        if (shouldPublish(memorySnapshot, detail)) {
            publish(memorySnapshot, detail);
        }
    }


    /**
     * Checks run in order: debug build, a 30-second gap, the count window, then three size limits,
     * and the first limit exceeded returns true. With lastPublishTime at 0 the count resets, and
     * publishes are allowed while the count is at most 5, so up to six can go out before 30 quiet
     * minutes reset the window.
     */
    private boolean shouldPublish(MemorySnapshot c, boolean detail) {
        if (!AppBuildInfo.INSTANCE.getDEBUG()) {
            return false;
        }

        long now = System.currentTimeMillis();
        if (now - lastPublishTime < TimeUnit.SECONDS.toMillis(30)) {
            Logger2.d("MicroMsg.MemoryWatchDog", "less than 30 seconds since last publish");
            return false;
        }

        if (now - lastPublishTime > TimeUnit.MINUTES.toMillis(30)) {
            Logger2.d("MicroMsg.MemoryWatchDog", "has not published for more than 30 minutes. reset publish times limit");
            publishCount = 0;
        }

        if (publishCount > 5) {
            Logger2.d("MicroMsg.MemoryWatchDog", "has published more than 5 times, ignore in 30 minutes");
            return false;
        }

        // True whenever the build is not in the test environment.
        final boolean production = !AppBuildInfo.INSTANCE.getTEST_ENV();
        ArrayList<IDKey> kvList = new ArrayList<>();
        kvList.add(new IDKey(1660, 0, 1));

        // Entered only outside the test environment, where production is true, so the VmSize limit
        // applied here is 2,700,000 kB.
        if (!AppBuildInfo.INSTANCE.getTEST_ENV()) {
            long vmSizeLimit = production ? (long) (2.7 * 1000 * 1000) : (long) (3.7 * 1000 * 1000);
            if (c.vmSize > vmSizeLimit) {
                Logger2.d("MicroMsg.MemoryWatchDog", "shouldPublish: vmsize");
                kvList.add(new IDKey(1660, production ? 1 : 4, 1));
                return true;
            }
        }

        // Used heap is compared with 350 MiB (367,001,600 bytes) in production, or 450 MiB
        // otherwise.
        long javaHeapLimit = (production) ? (350L * 1024 * 1024) : (450L * 1024 * 1024);
        if (c.totalMemory - c.freeMemory > javaHeapLimit) {
            Logger2.d("MicroMsg.MemoryWatchDog", "shouldPublish: java heap");
            kvList.add(new IDKey(1660, production ? 2 : 5, 1));
            return true;
        }

        // Allocated native bytes are compared with 700 MiB in production, or 900 MiB otherwise.
        long nativeSizeLimit = production ? (700L * 1024 * 1024) : (900L * 1024 * 1024);
        if (c.nativeHeapAllocatedSize > nativeSizeLimit) {
            Logger2.d("MicroMsg.MemoryWatchDog", "shouldPublish: native heap");
            kvList.add(new IDKey(1660, production ? 3 : 6, 1));
            return true;
        }
        return false;
    }

    /**
     * A detailed dump adds PSS and service data; every dump collects VmSize, native heap, Runtime
     * heap and system memory, then foreground state and background duration, and may then publish.
     * The snapshot is returned even when collection fails partway.
     */
    public MemorySnapshot dumpMemoryInfo(boolean detail, int source) {
        long startTime = System.currentTimeMillis();
        MemorySnapshot snapshot = new MemorySnapshot();
        snapshot.source = source;
        try {

            if (detail) {
                fillMemoryInfo(snapshot);
                fillServiceInfo(snapshot);
            }

            // Takes the first run of digits: "VmSize:   1234567 kB" gives 1234567; when there are
            // no digits, vmSize stays 0.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(getVmSize());
            if (m.find()) {
                snapshot.vmSize = StringUtils.safeParseInt(m.group());
            }

            snapshot.nativeHeapSize = Debug.getNativeHeapSize();
            snapshot.nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
            snapshot.nativeHeapFreeSize = Debug.getNativeHeapFreeSize();

            snapshot.totalMemory = Runtime.getRuntime().totalMemory();
            snapshot.freeMemory = Runtime.getRuntime().freeMemory();
            snapshot.maxMemory = Runtime.getRuntime().maxMemory();

            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            snapshot.systemMemoryInfo = memoryInfo;
        } catch (Exception e) {
            Logger2.printErrStackTrace("MicroMsg.MemoryWatchDog", e, "");
        } finally {
            // cost covers only the collection above, measured before the foreground and publish
            // steps.
            snapshot.cost = System.currentTimeMillis() - startTime;

            // Applies only when neither RELEASE_DISABLE_CRASH nor SYNC_PRINT is set: non-detail
            // dumps over 30 ms increment slowDumpCount, and the 11th such dump sets printAsync to
            // false. After that, the false printAsync short-circuits the check, so the counter
            // stops.
            if (!AppBuildInfo.INSTANCE.getRELEASE_DISABLE_CRASH() && !AppBuildInfo.INSTANCE.getSYNC_PRINT()) {
                if (!detail                                                                                                                                                                                                                                                                         &&
                        snapshot.cost > 30 && printAsync && ++slowDumpCount > 10) {
                    Logger2.v("MicroMsg.MemoryWatchDog", "adjust for printing async!");
                    printAsync = false;
                }
            }

            // Keeps systemMemoryInfo non-null so the SystemMemoryInfo line in toString cannot
            // throw; after a failure it prints zero values.
            if (snapshot.systemMemoryInfo == null) {
                Logger2.e("MicroMsg.MemoryWatchDog", "Something wrong when dumping memory");
                snapshot.systemMemoryInfo = new ActivityManager.MemoryInfo();
            }
        }

        snapshot.appForeground = appForeground;
        snapshot.processForeground = processForeground;


        if (shouldRecordActivity()) {
            snapshot.hasActivity = !activeServices.isEmpty();
        }

        // With shouldRecordActivity false, only the else branch can run: the duration is set when
        // the app is not in the foreground and is measured from lastForegroundTime.
        if (shouldRecordActivity() && !snapshot.processForeground) {
            snapshot.backgroundDuration = System.currentTimeMillis()  - lastBackgroundTime;
        } else if (!shouldRecordActivity() && !snapshot.appForeground) {
            snapshot.backgroundDuration = System.currentTimeMillis() - lastForegroundTime;
        }

        // Publishing is evaluated only on the completed snapshot; outside debug builds
        // shouldPublish returns false at once.
        checkAndPublish(snapshot, detail);
        return snapshot;
    }

}

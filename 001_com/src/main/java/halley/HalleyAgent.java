/*
 * Gives a single shared entry point for creating, initializing and submitting download tasks. init
 * runs its setup only once: it applies the configuration objects from InitParams, starts the
 * platform through PlatformRegistry, creates the DownloadManager and reports how long this took.
 * createTaskWithOptions checks its arguments, fills in a default directory and builds a
 * DownloaderTask. submitTask accepts only that task type and hands it to the DownloadManager.
 */
package halley;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.raft.measure.RAFTMeasure;

import ga.CommonConfig;
import ga.SdkSettings;
import ga.ServiceInitializer;

import lombok.SneakyThrows;

import na.PlatformLauncher;
import na.PlatformRegistry;
import na.ProcessNameResolver;

import app.log.Logger2;
import xa.StringUtil;

import ya.DownloadListener;
import ya.DownloadTask;
import ya.GlobalSettings;
import ya.ReportSettings;

import cb.DownloadManager;
import fa.HalleyConfig;
import fa.HalleyException;
import gb.DownloaderTask;
import kb.UrlTimeout;
import za.DefaultValues;

/**
 * Halley Agent
 */
public class HalleyAgent {
    private static final String TAG = "halley-cloud-HalleyAgent";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HalleyAgent instance;
    /**
     * Set when init completes, after which any later init call returns early.
     */
    private static volatile boolean initFinished = false;

    private HalleyAgent() {}

    /**
     * 获取Halley实例
     */
    public static HalleyAgent getInstance() {
        if (instance == null) {
            synchronized (HalleyAgent.class) {
                if (instance == null) {
                    instance = new HalleyAgent();
                }
            }
        }
        return instance;
    }

    /**
     * 创建任务。
     * 传入参数进行合法性校验，并提供默认值。
     * 如果传递了非法的值或者不传入参数，则抛出异常。
     *
     * @param url          文件url
     * @param dir          保存路径，为空时使用默认路径
     * @param fileName     文件名
     * @param listener     下载监听器
     * @return             创建的任务对象
     */
    public DownloadTask createTask(String url, String dir, String fileName, DownloadListener listener) {
        // The timeout -1 and an empty extData are the defaults passed on.
        return createTaskWithOptions(url, dir, fileName, listener, -1, "");
    }

    /**
     * 创建任务。
     * 传入参数进行合法性校验，并提供默认值。
     *
     * @param url          文件url，不能为空字符串或null
     * @param dir          保存路径，为空时使用默认路径
     * @param fileName     文件名
     * @param listener     任务监听器，不能为null
     * @param timeoutMs    对应Url的超时时间
     * @param extData      任务扩展信息
     * @return             DownloadTask
     */
    @SneakyThrows
    public DownloadTask createTaskWithOptions(String url, String dir, String fileName,
                                              DownloadListener listener, long timeoutMs, String extData) {
        // An empty errorMsg means the arguments are valid, and an empty url is reported ahead of a
        // null listener. @SneakyThrows lets the HalleyException leave without a throws clause.
        String errorMsg = "";
        if (TextUtils.isEmpty(url)) {
            errorMsg = "url is empty.";
        } else if (listener == null) {
            errorMsg = "listener is null.";
        }
        // The directory is defaulted even when validation has already failed.
        if (StringUtil.isEmptyString(dir)) {
            dir = DefaultValues.getDefaultDir();
        }

        if (!"".equals(errorMsg)) {
            throw new HalleyException(errorMsg);
        }

        UrlTimeout urlTimeout = new UrlTimeout(url, timeoutMs);
        return new DownloaderTask(urlTimeout, dir, fileName, listener, timeoutMs, extData);
    }

    /**
     * 初始化
     *
     * @param initParam   HalleyAgent实例化参数
     */
    public void init(InitParams initParam) {
        Logger2.i(TAG, "HalleyAgent.init start. initFinish:" + initFinished
                + ",type:http" + ",param:" + initParam);
        // This runs before the null check, so once init has finished a null param is ignored
        // rather than rejected.
        if (initFinished) {
            return;
        }

        long startTime = System.currentTimeMillis();
        long startElapsedMs = SystemClock.elapsedRealtime();

        if (initParam == null) {
            throw new InitException("initParam null");
        }

        CommonConfig.apply(initParam.getCommonConfig());
        Logger2.setDebug(initParam.isDebug());

        ReportSettings.apply(initParam.getReportSettings());

        GlobalSettings.config = initParam.getGlobalSettings();
        String processName = ProcessNameResolver.resolve(initParam.getContext());
        HalleyConfig.init(initParam.getHalleyConfig(), initParam, processName);

        ServiceInitializer.initialize();

        SdkSettings.config = initParam.getSdkSettings();

        Logger2.i(TAG, "HalleyAgent.init try startPlatform on process:" + processName);

        // 启动平台
        PlatformRegistry registry = PlatformRegistry.getInstance();
        (registry.platform = PlatformLauncher.getInstance()).attach(registry);
        // The line above stores the launcher in registry.platform and attaches the registry to it,
        // and this start call needs that field to be set.
        registry.platform.start();

        // The flag is set before the DownloadManager is created and before timing is reported, so
        // a failure in those later steps still leaves init marked as finished.
        initFinished = true;

        DownloadManager.getInstance();

        // The cost uses elapsedRealtime, which wall-clock changes do not affect; startTime is only
        // logged.
        long costTime = SystemClock.elapsedRealtime() - startElapsedMs;
        Logger2.i(TAG, "HalleyAgent.init finished on process:" + processName
                + ",initFinish:" + initFinished + ",initTime:" + startTime + ",costTime:" + costTime);

        // Both the crash monitor and the init_cost average report go through RAFTMeasure with
        // HalleyConfig.raftConfig.
        RAFTMeasure.enableCrashMonitor(initParam.getContext(), HalleyConfig.raftConfig);
        RAFTMeasure.reportAvg(initParam.getContext(), HalleyConfig.raftConfig, "init_cost", costTime);
    }

    /**
     * 提交任务
     *
     * @param task 任务
     */
    public void submitTask(DownloadTask task) {
        // Only DownloaderTask instances, as built by createTaskWithOptions, pass this check; null
        // or any other DownloadTask implementation throws.
        if (!(task instanceof DownloaderTask)) {
            throw new RuntimeException("DownloaderTask should be created by Downloader.createNewTask");
        }

        DownloadManager.getInstance().submit(task);
    }
}

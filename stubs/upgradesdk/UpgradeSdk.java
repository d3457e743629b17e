// Stand-in for the maker's upgrade SDK. There is no upgrade server: a check is answered with no
// update, unless a test's own call offers one (offerUpdateForTest); a download request fails at
// once. An APK handed to installApk is opened with the system installer, through the app's
// external file provider.
package upgradesdk;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;

import java.io.File;
import java.util.Map;

import upgrade.UpgradeListener;

public final class UpgradeSdk {
    private static final UpgradeSdk INSTANCE = new UpgradeSdk();
    private static final String TAG = "UpgradeSdk";
    private volatile Context context;
    private volatile UpgradeConfig config;
    private volatile UpgradeStrategy strategy;
    private volatile UpgradeStrategy lastStrategy;
    private volatile UpgradeStrategy offered;

    private UpgradeSdk() {
    }

    public static UpgradeSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context, UpgradeConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        log("init " + config.values.get("appId") + " buildNo " + config.values.get("currentBuildNo"));
    }

    public boolean isInitialized() {
        return config != null;
    }

    /** The strategy of the latest check. */
    public UpgradeStrategy getStrategy() {
        return strategy;
    }

    /** The strategy held before the latest check. */
    public UpgradeStrategy getLastStrategy() {
        return lastStrategy;
    }

    public void checkUpdate(boolean forceRequestRemote, Map<String, String> params, UpgradeListener listener) {
        if (!isInitialized()) {
            listener.onUpgradeError(-1, "sdk not initialised");
            return;
        }
        log("checkUpdate force " + forceRequestRemote + " params " + params);
        lastStrategy = strategy;
        strategy = offered;
        if (strategy == null) {
            listener.onNoUpdate();
        } else {
            listener.onStrategy(strategy);
        }
    }

    /** Only a test calls this: the checks after it answer with this update (null: none again). */
    public void offerUpdateForTest(UpgradeStrategy update) {
        offered = update;
    }

    public void downloadApk(UpgradeSdkCallbacks.DownloadCallback callback) {
        log("downloadApk: no server to download from");
        callback.onGetFullApkPathFailed();
    }

    public void installApk(ApkBasicInfo info, String apkPath) {
        log("installApk " + info + " " + apkPath);
        String authority = context.getPackageName() + ".external.fileprovider";
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, authority, new File(apkPath)),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void log(String message) {
        UpgradeConfig current = config;
        if (current != null && current.printInternalLog && current.logger != null) {
            current.logger.i(TAG, message, null);
        }
    }
}

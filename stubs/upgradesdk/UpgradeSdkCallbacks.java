// Stand-in for the maker's upgrade SDK: the callbacks of an APK download (full or diff package,
// merge, and the path of the full APK at the end).
package upgradesdk;

import com.tencent.upgrade.bean.ApkBasicInfo;

public final class UpgradeSdkCallbacks {
    private UpgradeSdkCallbacks() {
    }

    public interface DownloadCallback {
        void onDownloadFullFileStart();

        void onDownloadFullFileEnd(boolean isSuccess, int errCode, String errString);

        void onDownloadDiffFileStart();

        void onDownloadDiffFileEnd(boolean isSuccess, int errCode, String errString);

        void onUpdateFullPercent(float downloadPercent);

        void onUpdateDiffPercent(float downloadPercent);

        void onMergeStart();

        void onMergeEnd(boolean isSuccess, int errCode, String errString);

        void onPrepareBaseFileStart();

        void onPrepareBaseFileEnd(boolean isSuccess, int errCode, String errString);

        void onGetFullApkPath(ApkBasicInfo apkBasicInfo, String fullApkPath);

        void onGetFullApkPathFailed();
    }
}

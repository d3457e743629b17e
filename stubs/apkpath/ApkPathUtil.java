// Stand-in for the maker's upgrade SDK: where it keeps the full APK of an update, in the app's
// files under upgrade/, named by package and version code.
package apkpath;

import com.tencent.upgrade.bean.ApkBasicInfo;

import java.io.File;

import upgradesdk.UpgradeSdk;

public final class ApkPathUtil {
    private ApkPathUtil() {
    }

    public static String getFullApkPath(ApkBasicInfo info) {
        File dir = new File(UpgradeSdk.getInstance().getContext().getFilesDir(), "upgrade");
        return new File(dir, info.bundleId + "_" + info.versionCode + ".apk").getPath();
    }
}

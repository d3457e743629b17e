/*
 * Tests the app upgrade check against the upgrade SDK's test hook. Each test first stores a uin
 * and switches privacy consent on, the precondition for the manager to start the SDK. The first
 * test runs a foreground check with nothing offered and expects the no-strategy log line. It then
 * offers an update with a higher version and expects an alert dialog titled with that update's
 * title. The second test shows that an offer naming the installed version code is not treated as
 * an update, while one a version higher is.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.log.Logger2;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.utils.WxElroDex;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import upgrade.UpgradeListener;
import upgradesdk.UpgradeSdk;
import xlog.XlogSetup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Upgrade check: no update from the stand-in; an update offered by this test opens the app's dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShiplyAppUpgradeManagerTest {
    /** An offered update to be shown once, for the given version. */
    private static UpgradeStrategy strategy(String tacticsId, int versionCode, String downloadUrl) {
        // Fills the fields the offer needs; bundle id, version and download URL go into its basic
        // APK info.
        UpgradeStrategy update = new UpgradeStrategy();
        update.tacticsId = tacticsId;
        update.status = 1;
        update.remindType = 1;
        update.popTimes = 1;
        update.apkBasicInfo.bundleId = "com.tencent.wetype";
        update.apkBasicInfo.versionCode = versionCode;
        update.apkBasicInfo.downloadUrl = downloadUrl;
        return update;
    }

    @Test
    public void checkFindsNoUpdateAndAnOfferedUpdateOpensTheUpgradeDialog() {
        // The manager starts the SDK once a uin is stored and consent is given (the privacy page).
        ImeSettingUtil.INSTANCE.setUin(1234L);
        // Setting false before true gives a change to accepted even if consent was already stored
        // as true.
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(false);
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);

        List<String> checks = new ArrayList<>();
        // With no writer set, the app's log goes to android.util.Log, so ShadowLog records the
        // manager's lines.
        Logger2.setImpl(null);
        try {
            // First check, with nothing offered by the hook, which should log the no-strategy
            // case.
            checkOnForeground();
            // Integer.MAX_VALUE is above any installed version code, so this offer is always
            // newer.
            UpgradeStrategy update = strategy("t1", Integer.MAX_VALUE, "http://localhost/new.apk");
            update.clientInfo.title = "New version";
            update.clientInfo.description = "Faster typing";
            UpgradeSdk.getInstance().offerUpdateForTest(update);
            checkOnForeground();
        } finally {
            // Runs even if a check throws. It clears the offered update so later tests see none,
            // and restores the log writer.
            UpgradeSdk.getInstance().offerUpdateForTest(null);
            Logger2.setImpl(XlogSetup.xlog);
        }
        // Keeps only the check and strategy lines; they are printed and used as the assertion
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShiplyAppUpgradeManager")) {
            if (item.msg.startsWith("checkUpgrade ") || item.msg.startsWith("handleUpdateStrategy")) {
                checks.add(item.msg);
                System.out.println("upgrade: " + item.msg);
            }
        }
        assertTrue(checks.toString(), checks.contains("checkUpgrade onReceivedNoStrategy"));
        // The offered update must have produced a dialog that is still showing, titled with
        // clientInfo.title.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        System.out.println("upgrade: dialog shown, title " + shadowOf(dialog).getTitle());
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void theInstalledVersionIsNotOfferedAsAnUpdate() {
        ImeSettingUtil.INSTANCE.setUin(1234L);
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(false);
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        // The installed version code, cast to int for the strategy's field.
        int installed = (int) WxElroDex.INSTANCE.getVersionCode(RuntimeEnvironment.getApplication());
        UpgradeStrategy update = strategy("t2", installed, "http://localhost/same.apk");
        try {
            UpgradeSdk.getInstance().offerUpdateForTest(update);
            // Runs one check with no extra parameters and a listener that ignores every result, so
            // the manager has the offered strategy to judge.
            UpgradeSdk.getInstance().checkUpdate(false, Collections.emptyMap(), new UpgradeListener() {
                @Override public void onUpgradeError(int code, String message) { }
                @Override public void onStrategy(UpgradeStrategy upgradeStrategy) { }
                @Override public void onNoUpdate() { }
            });
            // The server names the version that is already installed: nothing to update.
            assertFalse(ShiplyAppUpgradeManager.INSTANCE.isAppNeedUpdate());
            // Raising the offered version by one must flip the answer. This passes only if the
            // check reads the raised version.
            update.apkBasicInfo.versionCode = installed + 1;
            assertTrue(ShiplyAppUpgradeManager.INSTANCE.isAppNeedUpdate());
        } finally {
            UpgradeSdk.getInstance().offerUpdateForTest(null);
        }
    }

    /** What the app runs when it comes to the foreground, a minute after the last check. */
    private static void checkOnForeground() {
        // Two minutes is more than the minute required since the last check, so this check is not
        // skipped.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        AppUpgradeDelegate.INSTANCE.upgradeWithTip(ShiplyAppUpgradeManager.CheckFrom.GotoForeground);
        // Runs the callbacks and dialog work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

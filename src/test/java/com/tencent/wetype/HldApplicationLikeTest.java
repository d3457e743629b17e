package com.tencent.wetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.log.AppBuildInfo;
import app.log.Logger2;
import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import xlog.XlogSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Hot-fix: once privacy consent is given, the app asks for a patch, finds none and goes on. */
@RunWith(RobolectricTestRunner.class)
public class HldApplicationLikeTest {
    @Test
    public void consentStartsThePatchRequestAndTheAppGoesOnWithoutAPatch() {
        // Consent may stand from an earlier test of this JVM: the privacy page's accept is a change.
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(false);
        Logger2.setImpl(null);
        try {
            ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        } finally {
            Logger2.setImpl(XlogSetup.xlog);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HotFix")) {
            System.out.println("hotfix: " + item.msg);
        }
        RFixParams params = RFix.getInstance().getParams();
        assertEquals(AppBuildInfo.INSTANCE.getVersion(), params.appVersion);
        assertTrue(params.toString(), params.toString().contains("wetype_current_keyboard="));
        // The step after it in the consent observer ran: the upgrade manager's start.
        boolean upgradeStarted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShiplyAppUpgradeManager")) {
            upgradeStarted |= item.msg.startsWith("init");
        }
        assertTrue("the app went on to the upgrade manager", upgradeStarted);
    }
}

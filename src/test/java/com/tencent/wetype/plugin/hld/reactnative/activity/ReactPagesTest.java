/*
 * Exercises React Native startup and its bundle bookkeeping after privacy consent. The first test
 * opens the feedback chat page and polls until the default host's React context exists. It then
 * finds no bundle info for the page's bundle key, and the root view has not started its
 * application. The second asks RNManager to reload on background and waits for a changed reload
 * log entry. The third feeds BundleManager a sync answer listing two rollbacks and checks that
 * both patch folders are gone after the background cleanup.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.ime.reactnative.ImeReactNativeHost;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.pb.WtReactNativeBundle;
import com.facebook.react.bridge.ReactContext;
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager;
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager;
import com.tencent.wetype.plugin.hld.reactnative.manager.RNSoLoader;
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A React Native page: consent starts React Native; the feedback chat's host finds no bundle and starts no view. */
@RunWith(RobolectricTestRunner.class)
public class ReactPagesTest {
    @Test
    public void feedbackChatStartsReactNativeAndFindsNoBundle() throws Exception {
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        // The consent set just above comes first, and the rest of the test relies on the loader
        // reporting its libraries loaded.
        assertTrue(RNSoLoader.INSTANCE.isLoaded());
        ImeReactNativeHost host = ReactNativeHostManager.INSTANCE.getDefaultHost();

        FeedbackChatActivity page = Robolectric.buildActivity(FeedbackChatActivity.class).setup().get();
        ReactContext context = null;
        // Polls up to 200 times, 25 ms apart (about 5 s), running main-looper tasks each turn so
        // the host's startup work posted to the main thread can finish.
        for (int i = 0; i < 200 && context == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            context = host.getReactInstanceManager().getCurrentReactContext();
        }
        ShadowLooper.idleMainLooper();
        assertNotNull(context);
        assertNull(host.getBundleInfo(BundleManager.INSTANCE.getBundleKey(page.getBundleName())));
        assertFalse(page.getReactRootView().getAlreadyStartApplication());
    }

    /** Going to the background resets the host when a newer bundle asked for a reload. */
    @Test
    public void backgroundResetsTheHostThatMustReload() throws Exception {
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        ReactNativeHostManager.INSTANCE.getDefaultHost();
        // The loop below waits until the text read for this prefix differs from the one read
        // before the reload request.
        String before = KeyboardDriver.appLog("reload key:");
        RNManager.INSTANCE.setNeedBackReload(true);
        RNManager.INSTANCE.onGotoBackGround();
        String after = before;
        for (int i = 0; i < 100 && after.equals(before); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            after = KeyboardDriver.appLog("reload key:");
        }
        assertNotEquals(before, after);
    }

    /** A sync answer that rolls back two bundles has both rolled-back versions deleted in the background. */
    @Test
    public void backgroundDeletesEveryRolledBackBundle() {
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        // Lays out patch folders as key/version under the bundles dir; home 3 and chat 5 match the
        // rollback entries in the answer below.
        File patch = new File(RuntimeEnvironment.getApplication().getDir("bundles", Context.MODE_PRIVATE), "patch");
        File home = new File(patch, "home/3"), chat = new File(patch, "chat/5");
        assertTrue(home.mkdirs() && chat.mkdirs());
        byte[] answer = WtReactNativeBundle.GetBundlesRsp.newBuilder()
            .addResult(WtReactNativeBundle.BundleItem.newBuilder().setKey("home").addRollback(3))
            .addResult(WtReactNativeBundle.BundleItem.newBuilder().setKey("chat").addRollback(5))
            .build().toByteArray();
        // The answer bytes go in as the third argument. The deletion asserted below follows this
        // call and the cleanup call after it.
        BundleManager.INSTANCE.handleOnTaskEnd$wetype_ime(21, 0, answer, new byte[0], null);
        BundleManager.INSTANCE.deleteRollBackBundleOnBackground();
        assertFalse(home.exists());
        assertFalse(chat.exists());
    }
}

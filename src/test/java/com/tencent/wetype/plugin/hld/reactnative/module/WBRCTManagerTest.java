/*
 * Starts React Native for the feedback chat page, waits for the default host's React context and
 * fetches WBRCTManager from it. It calls the module's generic entry point by method name with a
 * parameter map, as a page's script would. A saved chat message is read back by its id, and a call
 * without a required parameter is rejected with that parameter's name as its message. The call
 * helper turns the promise-based API into a blocking one.
 */
package com.tencent.wetype.plugin.hld.reactnative.module;

import static org.junit.Assert.assertEquals;

import app.ime.reactnative.ImeReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tencent.wetype.plugin.hld.reactnative.activity.FeedbackChatActivity;
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's own React Native module, called through the React instance as a page's script calls it. */
@RunWith(RobolectricTestRunner.class)
public class WBRCTManagerTest {
    /** A page's calls reach the app's own module through the React instance: the chat store keeps a message; a missing parameter is rejected. */
    @Test
    public void nativeModuleStoresAChatMessageAndRejectsAMissingParameter() throws Exception {
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        ImeReactNativeHost host = ReactNativeHostManager.INSTANCE.getDefaultHost();
        // Building the activity starts the React instance; the module is only reachable once the
        // context polled below exists.
        Robolectric.buildActivity(FeedbackChatActivity.class).setup();
        ReactContext context = null;
        for (int i = 0; i < 200 && context == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            context = host.getReactInstanceManager().getCurrentReactContext();
        }
        // If 200 polls pass without a context, context is still null and this line throws.
        WBRCTManager manager = context.getNativeModule(WBRCTManager.class);
        WritableMap message = Arguments.createMap();
        message.putInt("uniqid", 7);
        message.putString("message", "hi");
        WritableArray messages = Arguments.createArray();
        messages.pushMap(message);
        WritableMap save = Arguments.createMap();
        save.putArray("messages", messages);
        assertEquals(true, call(manager, "saveChatMessage", save));

        WritableArray ids = Arguments.createArray();
        // The id is pushed as a double, the number type scripts send; 7 matches the uniqid saved
        // above.
        ids.pushDouble(7);
        WritableMap get = Arguments.createMap();
        get.putArray("uniqids", ids);
        ReadableMap got = (ReadableMap) call(manager, "getChatMessage", get);
        assertEquals("hi", got.getArray("messages").getMap(0).getString("message"));

        Object rejected = call(manager, "uploadAsset", Arguments.createMap());
        // A rejection settles with a map whose message names the missing key.
        assertEquals("assetPath", ((ReadableMap) rejected).getString("message"));
    }

    /**
     * Both the resolve and the reject callback store their first argument in the same slot, so the
     * caller gets either the result or the error map. The one-element array lets the lambdas write
     * it.
     */
    private static Object call(WBRCTManager manager, String method, WritableMap params) throws InterruptedException {
        Object[] settled = new Object[1];
        manager.callNativeMethodWithCallback(method, params, new PromiseImpl(a -> settled[0] = a[0], a -> settled[0] = a[0]));
        // Waits up to 200 turns of 25 ms; a call that never settles returns null.
        for (int i = 0; i < 200 && settled[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return settled[0];
    }
}

/*
 * Covers two paths. The first opens the AI chat page through a wetype scheme and feeds its WebView
 * client a fetchqueue URL carrying a JSON call queue. It then checks both the stored value and the
 * JavaScript answer. The second calls appendText on an ImeJsApi bound to a new WebView and checks
 * the editor text after each call.
 */
package com.tencent.wetype.plugin.hld.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.aichat.activity.AiChatActivity;
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The AI chat page's call, queued by its bridge, reaches the app's handler and is answered in the page. */
@RunWith(RobolectricTestRunner.class)
public class ImeJsApiTest {
    @Test
    public void pageCallIsHandledAndAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The scheme handler starts the activity. Robolectric records the intent, and the next
        // line builds the page from it.
        SchemeHandler.INSTANCE.handleScheme(app, "wetype://aiChat", null);
        AiChatActivity page = Robolectric.buildActivity(AiChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Read by reflection, since the test needs this WebView's client and its last evaluated
        // script.
        WebView web = ReflectionHelpers.getField(page, "mAiChatWebView");

        JsonObject params = new JsonObject();
        params.addProperty("key", "page_note");
        params.addProperty("value", "kept");
        params.addProperty("callbackId", "7");
        JsonObject call = new JsonObject();
        call.addProperty("func", "setItem");
        call.add("params", params);
        call.addProperty("callbackId", "7");
        // The queue is a JSON array of strings, each a serialized call with func, params and
        // callbackId. The callbackId is set both in params and on the call itself.
        JsonArray queue = new JsonArray();
        queue.add(call.toString());
        // The queue is URL-encoded as UTF-8 and appended after the fetchqueue path and '&'.
        String url = "wereadapijs://private/setresult/fetchqueue&" + URLEncoder.encode(queue.toString(), "UTF-8");
        // A true result means the client took the URL itself instead of letting the WebView load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        // The call is handled on the main looper, so idling it runs the handler before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("kept", ImeSettingUtil.INSTANCE.getString("page_note", ""));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The answer passes the result as a JSON string. That is why succ appears with escaped
        // quotes next to callbackId 7.
        assertTrue(answer, answer.startsWith("javascript:window.wereadBridge.handleMessage(") && answer.contains("\"callbackId\":\"7\"")
                && answer.contains("succ\\\":true"));
    }

    /** A page writes a line and then replaces its last word: the old word goes and the new one takes its place. */
    @Test
    @Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
    public void appendTextReplacesTheWordBeforeTheCursor() {
        KeyboardDriver d = new KeyboardDriver().start();
        ImeJsApi api = new ImeJsApi(new WebView(d.activity));
        JsonObject write = new JsonObject();
        write.addProperty("callbackId", "8");
        write.addProperty("text", "hello world");
        // Writes 'hello world' into the focused editor at the cursor.
        api.appendText(write.toString());
        KeyboardDriver.settle();
        assertEquals("hello world", d.editText.getText().toString());

        JsonObject replace = new JsonObject();
        replace.addProperty("callbackId", "9");
        replace.addProperty("text", "there");
        // replaceText names the word before the cursor to remove. 'world' goes and 'there' is
        // written in its place, giving 'hello there'.
        replace.addProperty("replaceText", "world");
        api.appendText(replace.toString());
        KeyboardDriver.settle();

        assertEquals("hello there", d.editText.getText().toString());
    }
}

package com.tencent.wetype.plugin.hld.aichat.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** AI chat: the screen asks the gateway stand-in for its page; the empty answer leaves the web view hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class AiChatActivityTest {
    @Test
    public void emptyPageAnswerShowsTheErrorState() {
        AiChatActivity screen = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        View web = ReflectionHelpers.getField(screen, "mAiChatWebView");
        assertEquals(View.GONE, web.getVisibility());
        Object errorView = ReflectionHelpers.getField(screen, "mErrorView");
        assertEquals("Error", ReflectionHelpers.getField(errorView, "status").toString());
    }
}

package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.resources.HldResourceIds;

import android.view.View;
import android.view.WindowManagerGlobal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The handwriting keyboard, picked in the keyboard chooser: strokes drawn on its pad go to the recogniser, whose candidate commits; full screen puts its pad over the app while it shows, its exit key goes back to half screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class HandWriteKeyboardTest {
    @Test
    public void strokesOnThePadAreRecognisedAndTheCandidateCommitsInHalfAndFullScreen() {
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[open:HldChooseKeyboardUI][drag:choose_rec,0,-500]"
                + "[text:Choose keyboard ui title handwrite][back:editor][drag:root,200,0][drag:root,0,200]")) {
            driver.act(action);
        }
        assertTrue(driver.state(), driver.keyboard() instanceof HandWriteKeyboard);
        assertEquals("\u4e00\u4e28", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        driver.act("[cand:0]");
        assertEquals("\u4e00\u4e28", driver.editText.getText().toString());
        driver.act("[key:hw_enter_fullscreen]");
        assertTrue(driver.state(), driver.keyboard() instanceof HandWriteFullScreenKeyboard && padShown());
        // Full screen: a stroke on the pad over the app, its pick, and the exit key back to half screen.
        driver.act("[drag:handwrite_keyboard_view,300,0]");
        assertEquals("\u4e00", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        driver.act("[cand:0]");
        assertEquals("\u4e00\u4e28\u4e00", driver.editText.getText().toString());
        driver.act("[key:hw_exit_fullscreen]");
        assertTrue(driver.state(), driver.keyboard() instanceof HandWriteKeyboard && !padShown());
        driver.act("[key:hw_enter_fullscreen]");
        // The system hides the keyboard: the pad goes with it.
        driver.service.hideWindow();
        KeyboardDriver.settle();
        assertFalse(driver.state(), padShown());
    }

    /** A window over the app that holds the handwriting pad. */
    private static boolean padShown() {
        List<View> roots = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        for (View root : roots) {
            if (root.getClass().getSimpleName().equals("PopupDecorView") && root.findViewById(HldResourceIds.handwrite_keyboard_view) != null) {
                return true;
            }
        }
        return false;
    }
}

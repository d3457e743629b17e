package com.tencent.wetype.plugin.hld.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton;
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The delete key: a tap deletes pending input or the character before the cursor; held and slid up it clears the text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class DeleteHandleManagerTest {
    private static void type(KeyboardDriver driver, String keys) {
        for (String action : KeyboardDriver.actions(keys)) {
            driver.act(action);
        }
    }

    /** A finger held on the delete key past the long-press time, slid by dy and lifted. */
    private static void longPressAndSlide(SelfDrawKeyboardView kb, int dy) {
        ImeButton key = kb.getButton("delete", kb.getButtons());
        Rect r = key.getHitRect();
        long down = SystemClock.uptimeMillis();
        kb.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 5; i++) {
            kb.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, r.centerX(), r.centerY() + dy * i / 5f, 0));
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        }
        kb.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.centerX(), r.centerY() + dy, 0));
        KeyboardDriver.settle();
    }

    @Test
    public void tapDeletesPendingInputOrTextLongPressSlideUpClears() {
        KeyboardDriver driver = new KeyboardDriver().start();
        // The screen under the keyboard keeps its window focus, as an input method's window takes none.
        ReflectionHelpers.callInstanceMethod(driver.activity.getWindow().getDecorView().getViewRootImpl(), "windowFocusChanged",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        type(driver, "nih[key:delete]");
        assertTrue(driver.state(), driver.state().contains("pending input: \"ni\""));
        type(driver, "[key:space]abcdefgh[key:space][key:delete]");
        assertEquals("niabcdefg", driver.editText.getText().toString());
        longPressAndSlide(driver.keyboard(), -300);
        assertEquals("", driver.editText.getText().toString());
    }
}

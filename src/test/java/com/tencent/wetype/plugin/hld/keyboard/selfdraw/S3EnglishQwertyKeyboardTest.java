package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The English keyboard: letters give word candidates, shift and caps lock give capitals, space commits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S3EnglishQwertyKeyboardTest {
    private static void type(KeyboardDriver driver, String keys) {
        for (String action : KeyboardDriver.actions(keys)) {
            driver.act(action);
        }
    }

    /** Two quick taps on a key, within the double-tap time (the driver's taps are a user's pace apart). */
    private static void doubleTap(SelfDrawKeyboardView kb, String name) {
        ImeButton key = kb.getButton(name, kb.getButtons());
        float x = key.getHitRect().exactCenterX(), y = key.getHitRect().exactCenterY();
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            kb.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            kb.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        }
        KeyboardDriver.settle();
    }

    @Test
    public void lettersGiveWordsShiftAndCapsLockGiveCapitalsSpaceCommits() {
        KeyboardDriver driver = new KeyboardDriver().start();
        type(driver, "[key:chSwitch]hello");
        assertTrue(driver.state(), driver.keyboard() instanceof S3EnglishQwertyKeyboard);
        assertTrue(driver.state(), driver.state().contains("candidates: [hello]"));
        type(driver, "[key:space][key:shift]w");
        assertEquals("hello", driver.editText.getText().toString());
        assertTrue(driver.state(), driver.state().contains("pending input: \"W\""));
        type(driver, "[key:space]");
        doubleTap(driver.keyboard(), "shift");
        type(driver, "ok");
        assertEquals(3, driver.keyboard().getUpperMode());
        type(driver, "[key:space]");
        assertEquals("helloWOK", driver.editText.getText().toString());
    }
}

package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.resources.WxHldService;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The English keyboard: letters go to the editor and give word candidates, shift and caps lock give capitals. */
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

    /** The system destroys the keyboard service when it is done with it (the next test starts a new one). */
    @After
    public void destroyService() {
        WxHldService service = WxHldService.getCallbackProxy();
        if (service != null) {
            service.onDestroy();
        }
    }

    @Test
    public void lettersGiveWordsShiftAndCapsLockGiveCapitalsSpaceCommits() {
        KeyboardDriver driver = new KeyboardDriver().start();
        // One tap on shift gives one capital: the letter reaches the editor, whose change turns the
        // keyboard back to lower case.
        type(driver, "[key:chSwitch][key:shift]qu");
        assertTrue(driver.state(), driver.keyboard() instanceof S3EnglishQwertyKeyboard);
        assertEquals(driver.state(), "Qu", driver.editText.getText().toString());
        type(driver, "[key:space]hello");
        assertTrue(driver.state(), driver.state().contains("candidates: [hello]"));
        assertEquals("Qu hello", driver.editText.getText().toString());
        type(driver, "[key:space]");
        doubleTap(driver.keyboard(), "shift");
        assertEquals(3, driver.keyboard().getUpperMode());
        type(driver, "o");
        assertEquals("Qu hello O", driver.editText.getText().toString());
    }

    /** A letter held a second time: its popup, shown again with its item views reused, still gives the capital. */
    @Test
    public void aLetterHeldAgainShowsItsAlternativesAgain() {
        KeyboardDriver driver = new KeyboardDriver().start();
        type(driver, "[key:chSwitch][long:S3_key_b][long:S3_key_b]");
        assertEquals("BB", driver.editText.getText().toString());
    }
}

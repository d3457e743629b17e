/*
 * Starts the keyboard and confirms enter-to-send is off. It builds the guide's tip text, calls
 * onClick directly on the ClickableSpan covering the enable word, and checks the setting once the
 * posted work has run.
 */
package com.tencent.wetype.plugin.hld.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.ClickableSpan;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The enter-to-send tip's enable word turns enter-to-send on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class EnterSendGuideTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        // The null check lets teardown pass when the test failed before d was assigned.
        if (d != null) d.service.onDestroy();
    }

    @Test
    public void theEnableWordTurnsEnterToSendOn() {
        d = new KeyboardDriver().start();
        assertFalse(ImeSettingUtil.INSTANCE.isEnterActionSendEnabled());
        SpannableString tip = FunctionGuideMgr.INSTANCE.buildEnterSendSpan(34);
        // Finds the word by its position in the tip. The span over its two characters gets the
        // click, with the editor passed as the clicked view.
        int enable = tip.toString().indexOf("开启");
        tip.getSpans(enable, enable + 2, ClickableSpan.class)[0].onClick(d.editText);
        KeyboardDriver.settle();
        assertTrue(ImeSettingUtil.INSTANCE.isEnterActionSendEnabled());
    }
}

/*
 * Starts the keyboard service and saves a vibration setting of level 4 with vibration on and not
 * following the system, through KeystrokeEffectInfo. Then it presses a key and checks the shadow
 * vibrator was asked for 40 ms.
 */
package com.tencent.wetype.plugin.hld.vibrate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Vibrator;
import com.facebook.react.bridge.JavaOnlyMap;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.reactnative.model.KeystrokeEffectInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Key vibration: the strength saved by the settings page is what the vibrator is asked for on a key press. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class KeyVibrateTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void savedStrengthIsTheVibration() {
        d = new KeyboardDriver().start();
        // setItemInfo takes the saved settings from the map, the same form the settings page
        // sends.
        new KeystrokeEffectInfo(false, 0, true, 4, false).setItemInfo(
                JavaOnlyMap.of("isEnableKeyVibrate", true, "keyVibrateLevel", 4, "isEnableVibrateFollowSystem", false));
        // A key press, which must trigger the vibration.
        d.act("a");
        Vibrator vibrator = (Vibrator) d.service.getSystemService(Context.VIBRATOR_SERVICE);
        // Level 4 must give 40 ms.
        assertEquals(40, Shadows.shadowOf(vibrator).getMilliseconds());
    }
}

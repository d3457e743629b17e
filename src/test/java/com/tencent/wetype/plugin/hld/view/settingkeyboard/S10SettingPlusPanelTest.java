package com.tencent.wetype.plugin.hld.view.settingkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plus panel (the settings panel in plus mode): its tiles lie in two rows, a swipe shows the second page, whose quick send opens its panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S10SettingPlusPanelTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void aSwipeShowsTheSecondPageWhoseItemOpensItsPanel() {
        d = new KeyboardDriver().start();
        // Set after the service starts, so settle lets it react before the panel opens.
        ImeSettingUtil.INSTANCE.setPlusMode(true);
        KeyboardDriver.settle();
        d.act("[setting_back_iv]");
        // The first page is taken as the parent of the plus_left view; both lines are searched
        // inside it.
        ViewGroup first = (ViewGroup) d.inputView.findViewById(R.id.plus_left).getParent();
        View line1 = first.findViewById(R.id.line1);
        View line2 = first.findViewById(R.id.line2);
        assertTrue("line 2 at " + line2.getTop() + ", line 1 ends at " + line1.getBottom(), line1.getHeight() > 0 && line2.getTop() >= line1.getBottom());

        // Drags the item list 900 pixels to the left and 0 vertically, to reach the second page.
        d.act("[drag:ime_settings_item_list,-900,0]");
        View quickSend = d.inputView.findViewById(R.id.s10_plus_quick_send);
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        assertTrue("quick send is not on the screen after the swipe", quickSend.getGlobalVisibleRect(new Rect()));
        d.act("[s10_plus_quick_send]");
        // d.state() is the assertion message, so a failure shows the driver's state.
        assertEquals(d.state(), KeyboardType.Recommend.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
    }
}

package com.tencent.wetype.plugin.hld.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The toolbar: its settings page (alone over the settings keyboard) puts tools on it, a long-press
 * drag on the bar saves their order, and each button opens its panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ToolbarTest {
    private KeyboardDriver d;


    /** Taps the settings page's tool items whose value is in [values]. */
    private static void tapTools(View v, int... values) throws Exception {
        Object tag = v.getTag();
        if (v.getClass().getSimpleName().equals("SettingToolbarItemView") && tag != null) {
            int value = ReflectionHelpers.callInstanceMethod(tag, "getValue");
            if (Arrays.stream(values).anyMatch(x -> x == value)) {
                v.performClick();
                KeyboardDriver.settle();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapTools(((ViewGroup) v).getChildAt(i), values);
        }
    }

    /** The system destroys the keyboard service when it is done with it. */
    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void customisedToolsAreSavedInOrderAndOpenTheirPanels() throws Exception {
        d = new KeyboardDriver().start();
        Bundle page = new Bundle();
        page.putInt("target_scroll_index", 4);
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.Setting, page);
        KeyboardDriver.settle();
        tapTools(d.inputView, 2, 4);
        assertEquals(Arrays.asList(2, 4), ImeSettingUtil.INSTANCE.getCustomToolbarConfig().getToolsList().subList(0, 2));

        // The settings' own pages are hidden under the toolbar page.
        assertFalse(d.inputView.findViewById(R.id.ime_settings_item_list).isShown());

        // A long press on the bar's first tool and a drag past the second.
        RecyclerView bar = d.inputView.findViewById(R.id.candidate_top_view);
        d.act("[longdrag:candidate_top_view,0,450,0]");
        assertEquals(Arrays.asList(4, 2), ImeSettingUtil.INSTANCE.getCustomToolbarConfig().getToolsList().subList(0, 2));

        d.service.hideWindow();
        KeyboardDriver.settle();
        d.service.showWindow(true);
        KeyboardDriver.settle();
        bar.getChildAt(0).performClick();
        KeyboardDriver.settle();
        assertEquals(KeyboardType.CustomPhraseAndClipboard.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
        ImeKeyboardSwitch.INSTANCE.closePanel();
        KeyboardDriver.settle();
        bar.getChildAt(1).performClick();
        KeyboardDriver.settle();
        assertEquals(KeyboardType.Emoji.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
    }

    /** The tools on the bar show whole: each pill ends above the bar's lower edge. */
    @Test
    public void toolsOnTheBarShowWhole() throws Exception {
        d = new KeyboardDriver().start();
        RecyclerView bar = d.inputView.findViewById(R.id.candidate_top_view);
        int[] barAt = new int[2];
        bar.getLocationOnScreen(barAt);
        for (int i = 0; i < 2; i++) {
            View pill = bar.getChildAt(i).findViewById(R.id.custom_toolbar_item_container_view);
            int[] at = new int[2];
            pill.getLocationOnScreen(at);
            assertTrue("pill " + i + " ends at " + (at[1] + pill.getHeight()) + ", the bar at " + (barAt[1] + bar.getHeight()),
                    pill.getHeight() > 0 && at[1] + pill.getHeight() <= barAt[1] + bar.getHeight());
        }
    }
}

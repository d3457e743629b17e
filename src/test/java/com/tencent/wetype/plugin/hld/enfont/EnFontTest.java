/*
 * Starts the keyboard service through KeyboardDriver and opens the font panel in one of two ways:
 * from the plus panel, or as the toolbar's font button does through SettingsEventBus. It then
 * picks a font, types letters and compares the committed text. find walks the view tree to reach
 * the panel and its list. Each test stores its driver in d so the @After method can destroy that
 * test's service.
 */
package com.tencent.wetype.plugin.hld.enfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr;
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** English fonts: a font picked in the toolbar's font panel is the one the typed letters are committed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class EnFontTest {
    /**
     * Assigned at the start of each test so the teardown reaches the service that test started.
     */
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    /**
     * Depth-first, pre-order search that returns v itself when it has the wanted type. Otherwise
     * it returns the first match among its children in child order, or null when none matches. A
     * view that is not a ViewGroup fails the loop condition at once, so leaves end the recursion.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** From the start: the plus panel's font item shows the panel over the main keyboard. */
    @Test
    public void plusPanelItemShowsTheFontPanel() throws Exception {
        d = new KeyboardDriver().start();
        // actions splits the string into bracket tokens: back to the settings panel, then the plus
        // panel's font item.
        for (String a : KeyboardDriver.actions("[setting_back_iv][s10_plus_font]")) d.act(a);
        assertTrue(find(d.inputView, EnFontContainer.class).isShown());
        // The text action taps the view showing that string; 'hi' then goes to the engine and
        // [cand:0] commits the first candidate.
        for (String a : KeyboardDriver.actions("[text:\uD835\uDC00\uD835\uDC1B\uD835\uDC1C]hi[cand:0]")) d.act(a);
        // The expected string is not the plain 'hi' that was typed, so the commit went through the
        // chosen font.
        assertEquals("\uD835\uDC21\uD835\uDC22", d.editText.getText().toString());
    }

    /**
     * Same check, but the panel is opened as the toolbar button does, and a row is clicked by
     * position rather than by its text.
     */
    @Test
    public void chosenFontChangesTheCommittedText() throws Exception {
        d = new KeyboardDriver().start();
        // The toolbar's font button.
        SettingsEventBus.INSTANCE.showToolbarFontPanel(d.inputView, ImeCloudRequestAiMgr.EntryPoint.TOOLBAR, "font");
        // Runs the posted work so the panel is in the view tree before it is searched.
        KeyboardDriver.settle();
        // The search starts at the font container, so a RecyclerView elsewhere in the input view
        // cannot be picked up.
        RecyclerView fonts = find(find(d.inputView, EnFontContainer.class), RecyclerView.class);
        // getChildAt counts the rows attached on screen, so child 1 is the second visible row, not
        // an adapter position.
        fonts.getChildAt(1).performClick();
        KeyboardDriver.settle();
        for (String key : KeyboardDriver.actions("hi[cand:0]")) d.act(key);
        assertEquals("\uD835\uDC21\uD835\uDC22", d.editText.getText().toString());
    }
}

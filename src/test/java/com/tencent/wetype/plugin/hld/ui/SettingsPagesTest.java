/*
 * Drives the settings activities under Robolectric and checks that a value changed on each page is
 * stored. A page opens in one of two ways: a scheme URI is passed to SchemeHandler, or a row is
 * clicked; the intent that was started is then built into a live activity. Rows are found by
 * searching the view tree for a TextView whose text matches a string resource, then climbing to
 * its SettingItemView. Each click idles the main looper, so posted work runs before the stored
 * settings are read. The first test chains its steps in order and reuses the keyboards page it
 * opens at the start.
 */
package com.tencent.wetype.plugin.hld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.plugin.hld.ui.voice.HldVoicePunctuationSettingActivity;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.view.setting.ImeSettingCustomSymbolItemView;
import com.tencent.wetype.plugin.hld.view.setting.Section;
import com.tencent.wetype.plugin.hld.view.setting.SettingItem;
import com.tencent.wetype.plugin.hld.view.setting.SettingItemView;
import com.tencent.wetype.plugin.hld.view.setting.SpinnerItem;
import com.tencent.wetype.plugin.hld.view.setting.SpinnerType;
import com.tencent.wetype.plugin.hld.view.setting.VolumeSelectorView;
import com.tencent.wetype.plugin.ime.view.ImeSliderVolumeSelector;
import com.tencent.wetype.plugin.resources.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings pages open through their schemes and rows; a value changed on each is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /**
     * The application's shadow queues every activity started through it, so each call to
     * openStarted takes the next one in that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started intent and checks that it targets the expected class. It then runs
     * the activity through create, start and resume with that same intent. The test fails here if
     * nothing was started.
     */
    private <T extends Activity> T openStarted(Class<T> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        // Lets work posted during the lifecycle calls finish before callers search the page's
        // views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private <T extends Activity> T openScheme(String scheme, Class<T> page) {
        // The scheme handler starts the page through the application, so the page is picked up
        // from the shadow's queue rather than launched directly.
        SchemeHandler.INSTANCE.handleScheme(app, scheme, null);
        return openStarted(page);
    }

    /**
     * Depth-first search that returns the first match in child order. A TextView whose text equals
     * the title is climbed parent by parent up to its SettingItemView. contentEquals compares the
     * characters, so styled text matches as well. If a matching TextView has no such ancestor, the
     * search goes on among the later siblings.
     */
    private static SettingItemView row(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v instanceof SettingItemView) return (SettingItemView) v;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SettingItemView found = row(group.getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, returning the first custom symbol row in tree order, or null if the
     * page has none.
     */
    private static ImeSettingCustomSymbolItemView symbolRow(View view) {
        if (view instanceof ImeSettingCustomSymbolItemView) return (ImeSettingCustomSymbolItemView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImeSettingCustomSymbolItemView found = symbolRow(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * With accessory true, only the row's accessory container is clicked, which is how the
     * sub-pages below are opened; otherwise the whole row is clicked. The title text is the
     * assertion message, so a failure names the missing row.
     */
    private void click(Activity page, int title, boolean accessory) {
        SettingItemView item = row(page.getWindow().getDecorView(), app.getString(title));
        assertNotNull(app.getString(title), item);
        (accessory ? item.getAccessoryContainer() : item).performClick();
        // Advances the paused looper clock by one second, so tasks posted with a delay of up to
        // one second also run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void eachPageShowsAndStoresAChangedValue() {
        HldSettingsKeyboardsSettingUI keyboards = openScheme("wetype://keyboardSetting", HldSettingsKeyboardsSettingUI.class);
        // Options-menu item id 1 is clicked before the row, and id 2 after it.
        shadowOf(keyboards).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        click(keyboards, R.string.ime_s10_stroke, false);
        shadowOf(keyboards).clickMenuItem(2);
        // Checked straight after menu item 2 and before idling, so the bit with value 8 must
        // already be clear when the click returns.
        assertEquals(0, ImeSettingUtil.INSTANCE.getActivatedKeyboards() & 8);
        ShadowLooper.idleMainLooper();

        // The keyboards page stays open, and clicking its accessory queues the sub-page that
        // openStarted then builds.
        click(keyboards, R.string.ime_s10_wubi, true);
        HldWubiSettingActivity wubi = openStarted(HldWubiSettingActivity.class);
        click(wubi, R.string.ime_setting_wubi_mix_pinyin_input, false);
        // The default is true, so false proves that the click stored false and that the key is not
        // simply absent.
        assertFalse(ImeSettingUtil.INSTANCE.getBooleanSetting("ime_wubi_mix_pinyin", true));

        // Reuses the same keyboards activity for a second accessory click.
        click(keyboards, R.string.ime_s18_doublepin_plan_title, true);
        HldDoublePinSettingActivity doublePin = openStarted(HldDoublePinSettingActivity.class);
        click(doublePin, R.string.ime_s18_doublepin_xiaohe, false);
        // The click on the row must store 3.
        assertEquals(3, ImeSettingUtil.INSTANCE.getDoublePinSolution());

        HldVoicePunctuationSettingActivity punctuation = openScheme("wetype://voicePunctuationSetting", HldVoicePunctuationSettingActivity.class);
        click(punctuation, R.string.ime_voice_punctuation_complete, false);
        // The click on the row must store 1.
        assertEquals(1, ImeSettingUtil.INSTANCE.getVoiceInputPunctuation());

        // Only checks that this scheme starts this page.
        openScheme("wetype://permissionAndPrivacySetting", com.tencent.wetype.plugin.hld.ui.permission.HldPermissionSettingUI.class);
        // The flag is set first so that the next step can show that opening the standalone page
        // clears it.
        ImeSettingUtil.INSTANCE.setBooleanSetting("kv_key_red_for_keyboard_logo", true);
        openScheme("wetype://standaloneMode", HldStandaloneModeUI.class);
        // The default of true means this passes only if false was stored.
        assertFalse(ImeSettingUtil.INSTANCE.getBooleanSetting("kv_key_red_for_keyboard_logo", true));
        openScheme("wetype://about", ImeAboutActivity.class);
        // Like the about page above, this is only checked to start.
        openScheme("wetype://t9CustomSymbolSetting", HldT9CustomSymbolUI.class);
    }

    @Test
    public void aSymbolTypedIntoACustomSymbolFieldReplacesItsText() {
        // Opens the page through its scheme and takes the first custom symbol row. Then "#" is
        // typed into the row's focused field. After idling, the field must hold exactly "#", so
        // whatever the field held before must have been replaced by the typed symbol.
        HldT9CustomSymbolUI page = openScheme("wetype://t9CustomSymbolSetting", HldT9CustomSymbolUI.class);
        ImeSettingCustomSymbolItemView row = symbolRow(page.getWindow().getDecorView());
        assertNotNull(row);
        EditText field = row.findViewById(R.id.settingItem_edittext);
        field.requestFocus();
        field.getText().append("#");
        ShadowLooper.idleMainLooper();
        assertEquals("#", field.getText().toString());
    }

    @Test
    public void aVolumeRowDrawsTheVolumeItHolds() {
        // The row is built with the application context and no activity. It is bound to a one-item
        // section at position 0. Its slider must then report 30, the value the SpinnerItem was
        // given.
        VolumeSelectorView row = new VolumeSelectorView(app);
        SpinnerItem volume = new SpinnerItem(SpinnerType.CLICK_VOLUME, 30, null);
        row.bindSection(new Section<>(Collections.<SettingItem>singletonList(volume), null, null), 0, false);
        assertEquals(30, ((ImeSliderVolumeSelector) row.findViewById(R.id.gear_selector)).getCurValue());
    }
}

/*
 * Follows the launcher flow: the package's launch intent resolves to ImeMainSettingActivity, which
 * finishes at once before privacy consent and starts HldPrivacyInfoUI. The test then registers
 * this keyboard as enabled and default, opens the privacy page from that intent and taps its
 * finish button. Consent is stored, the page finishes, and the settings activity starts with the
 * settings-page jump scene.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.tencent.wetype.plugin.hld.ui.HldPrivacyInfoUI;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.resources.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: only the privacy page before consent; agreeing opens the settings page once the keyboard is chosen. */
@RunWith(RobolectricTestRunner.class)
public class ImeMainSettingActivityTest {
    @Test
    public void launcherShowsPrivacyUntilConsentThenSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest makes this activity the launcher entry.
        assertEquals(ImeMainSettingActivity.class.getName(), launch.getComponent().getClassName());

        // It finishes in onCreate, so Android runs no further step of it.
        ImeMainSettingActivity first = Robolectric.buildActivity(ImeMainSettingActivity.class, launch).create().get();
        assertTrue(first.isFinishing());
        // getNextStartedActivity pops the oldest recorded start, so this is the intent the
        // finishing activity sent.
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(HldPrivacyInfoUI.class.getName(), privacy.getComponent().getClassName());

        // The keyboard is enabled and chosen, so agreeing opens the settings page.
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(),
                "com.tencent.wetype.plugin.resources.WxHldService", "WeType", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(ime));
        // The default input method is stored as the id InputMethodInfo builds from package and
        // service class, the same form InputMethodManager reports.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        HldPrivacyInfoUI page = Robolectric.buildActivity(HldPrivacyInfoUI.class, privacy).setup().get();
        assertFalse(ImeSettingUtil.INSTANCE.isPrivacyInfoAccepted());
        // Clicking the finish button is the consent step. The flag is checked false just before
        // it, so the assert after it proves the click set it.
        page.findViewById(R.id.finish_bt).performClick();
        assertTrue(ImeSettingUtil.INSTANCE.isPrivacyInfoAccepted());
        assertTrue(page.isFinishing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(ImeMainSettingActivity.class.getName(), settings.getComponent().getClassName());
        // This extra picks which page the settings activity shows.
        assertEquals("scene_settings_ui", settings.getStringExtra("hld_settings_ui_jump_scene"));
    }
}

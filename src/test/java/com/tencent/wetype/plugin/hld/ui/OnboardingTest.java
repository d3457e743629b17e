/*
 * Walks onboarding within one Robolectric application: privacy consent is set, the activation page
 * is started, its two step buttons are checked against the system settings intent and the
 * InputMethodManager shadow, then the keyboard chooser and the try-typing screen follow. Each
 * screen is built from the intent the previous step started, taken with getNextStartedActivity,
 * which returns the next queued intent, so the steps must run in this order. A second test checks
 * that the try-typing window is still visible after a pause and resume.
 */
package com.tencent.wetype.plugin.hld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.utils.TextSubmitUtils;
import com.tencent.wetype.plugin.hld.utils.WxElroDex;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.resources.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Onboarding after consent: enable the keyboard, pick it, choose a layout, try typing. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Robolectric supplies a fresh application for each test, so this field is not shared across
     * tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search for a TextView whose text equals text, then the nearest view from it
     * upward, itself included, that has a click listener; null if there is none.
     */
    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void activationChooseKeyboardAndTryTyping() {
        // Consent is stored first; the activation page is opened only after it.
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        WxElroDex.INSTANCE.openActivationUi(app, null, false);
        Intent open = shadowOf(app).getNextStartedActivity();
        HldActivationUI activation = Robolectric.buildActivity(HldActivationUI.class, open).setup().get();

        // Step one must send the user to the system's input method settings.
        activation.findViewById(HldResourceIds.activation_step1).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activation).getNextStartedActivity().getAction());

        // The user enables the keyboard in the system settings; step two asks to pick it.
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(),
                "com.tencent.wetype.plugin.resources.WxHldService", "WeType", null);
        ShadowInputMethodManager imm = shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is now enabled but not yet the default, so tapping step two shows the toast
        // checked below instead of moving on.
        imm.setEnabledInputMethodInfoList(Collections.singletonList(ime));
        activation.findViewById(HldResourceIds.activation_step2).performClick();
        assertEquals("\u8bf7\u9009\u62e9\u7cfb\u7edf\u8f93\u5165\u6cd5", ShadowToast.getTextOfLatestToast());

        // It is picked: the page goes on to choosing the keyboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        // After the default input method is written, idling the looper lets the activation page
        // act on the change: it finishes and starts the chooser.
        ShadowLooper.idleMainLooper();
        assertTrue(activation.isFinishing());
        Intent choose = shadowOf(app).getNextStartedActivity();
        assertEquals(HldChooseKeyboardUI.class.getName(), choose.getComponent().getClassName());

        HldChooseKeyboardUI chooser = Robolectric.buildActivity(HldChooseKeyboardUI.class, choose).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // rows take a tap 200 ms after boot
        // The row is found by its shown handwriting title; after the tap the stored current
        // keyboard type must be HandWrite.
        clickable(chooser.getWindow().getDecorView(), app.getString(R.string.ime_choose_keyboard_ui_title_handwrite)).performClick();
        assertEquals(KeyboardType.HandWrite.getValue(), ImeSettingUtil.INSTANCE.getCurrentKeyboardType(true));
        // Tapping the footer confirms the choice and finishes the chooser.
        chooser.findViewById(HldResourceIds.footer_container).performClick();
        assertTrue(chooser.isFinishing());

        WxElroDex.INSTANCE.startImeSetting(chooser, null, false, 0, true);
        // The intent started by startImeSetting with these arguments is asserted to open the
        // try-typing screen.
        Intent tryIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImeTryEditUI.class.getName(), tryIntent.getComponent().getClassName());
        ImeTryEditUI tryEdit = Robolectric.buildActivity(ImeTryEditUI.class, tryIntent).setup().get();
        EditText edit = tryEdit.findViewById(HldResourceIds.simple_edittext);
        edit.setText("nihao");
        // The DONE action submits the field's text and then empties the field; both results are
        // asserted.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("nihao", TextSubmitUtils.INSTANCE.getLastSubmittedText());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void tryTypingScreenIsVisibleAgainAfterLeavingAndComingBack() {
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        // setup takes the activity through create, start and resume before the pause and resume
        // below.
        ActivityController<ImeTryEditUI> controller = Robolectric.buildActivity(ImeTryEditUI.class).setup();
        // The user leaves the screen briefly (onPause) and returns (onResume).
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().getWindow().getDecorView().getVisibility());
    }
}

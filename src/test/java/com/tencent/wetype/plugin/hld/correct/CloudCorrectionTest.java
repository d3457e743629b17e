/*
 * Two tests of cloud correction. The first types "teh" in a host chat with plus mode on and reads
 * the session from ImeCloudCorrectMgr. It then opens the correction keyboard and applies the first
 * item through S20CorrectionKeyboard.onCorrect. The second builds a CorrectSession directly from
 * CloudTextCorrectDetail entries and checks the merged text. Both start a driver that @After
 * destroys.
 */
package com.tencent.wetype.plugin.hld.correct;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.inspiration.keyboard.S20CorrectionKeyboard;
import com.tencent.wxhld.info.CloudTextCorrectDetail;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Cloud correction in a chat of the host chat app with plus mode on: a misspelling typed there
 * comes back corrected from the engine's cloud stand-in, the correction bar offers it and a tap
 * applies it in the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class CloudCorrectionTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void aMisspellingTypedInAChatIsCorrectedByATapOnTheCorrectionBar() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // The bracketed steps tap views by id or text and set up the chat and plus mode; "teh"
        // followed by space then commits the misspelling that the correction works on.
        for (String action : KeyboardDriver.actions("[host:1][setting_back_iv][s10_plus_translating_while_writing][finish_bt][text:收起][wait:1]teh[key:space]")) {
            d.act(action);
        }
        // Four more settle rounds let the cloud reply arrive before the session is read.
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        CorrectSession correct = ImeCloudCorrectMgr.INSTANCE.getCurrentCorrect();
        CorrectItem item = correct.getItems().get(0);
        assertEquals("teh", item.originText);
        assertEquals("the", item.correctText);

        // Opens the correction keyboard so that find can locate its view in the input view.
        ImeKeyboardSwitch.INSTANCE.goCorrectionOrSetting(false);
        KeyboardDriver.settle();
        // Calls onCorrect directly with the session and its item rather than tapping the bar.
        KeyboardDriver.find(d.inputView, S20CorrectionKeyboard.class).onCorrect(correct, item);
        KeyboardDriver.settle();
        assertEquals("the", d.editText.getText().toString());
    }

    /**
     * byte_offset is the original's position in bytes; for ASCII text such as these words it
     * equals the character index.
     */
    private static CloudTextCorrectDetail detail(int byteOffset, String originText, String correctText) {
        CloudTextCorrectDetail detail = new CloudTextCorrectDetail();
        detail.byte_offset = byteOffset;
        detail.originText = originText;
        detail.correctText = correctText;
        return detail;
    }

    /** Two corrections in one sentence, the first shorter than its original: both land where they belong. */
    @Test
    public void twoCorrectionsOfDifferentLengthsBothLandInTheCorrectedText() {
        d = new KeyboardDriver().start();
        // Trace: in "tehh adn", "tehh" at 0 becomes "the", one character shorter, so "adn", found
        // at offset 5 in the original, must land at index 4 to give "the and".
        CorrectSession session = CorrectSession.SessionFactory.create(1L, "tehh adn", "the and", 0,
                new CloudTextCorrectDetail[]{detail(0, "tehh", "the"), detail(5, "adn", "and")}, -1);
        for (CorrectItem item : session.getItems()) {
            // Every item is marked corrected in list order before the merged text is read.
            session.markCorrected(item);
        }
        assertEquals("the and", session.getCorrectedText());
    }
}

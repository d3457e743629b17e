/*
 * Checks text polish from the plus panel in a chat. The suggestion helper types two words in a
 * host chat, turns plus mode on through a panel item, waits, and returns where a candidate of a
 * given type sits in the candidate bar's row. InspirationRewriteTest uses the same helper with
 * type 9.
 */
package com.tencent.wetype.plugin.inspiration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import java.util.List;
import mention.parse.TextPolishMgr;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Text polish from the plus panel in a chat (its own class: plus mode stays on in a process). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class TextPolishTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    /** The place in the candidate bar's row of the suggestion of the type, after "zaijian pengyou" and plus mode on by the item. */
    static int suggestion(KeyboardDriver d, String item, int type) {
        // [host:1] puts the editor in a chat before typing, and [wait:5] gives the polish request
        // time to fill the row, which is read only once below.
        for (String a : KeyboardDriver.actions("[host:1]zaijian[key:space]pengyou[key:space][setting_back_iv][" + item + "][finish_bt][wait:5]")) d.act(a);
        List<CandidateWithExtra> row = ImeKeyboardSwitch.INSTANCE.getCandidateView().getCandidateItems();
        // Returns the first index whose candidate type matches, for example 8 for the polished
        // text. If nothing matches, it fails with the driver's state, so the row's contents show
        // in the failure.
        for (int i = 0; i < row.size(); i++) {
            if (row.get(i).getCandidateType() == type) return i;
        }
        throw new AssertionError("no type " + type + " in the row\n" + d.state());
    }

    @Test
    public void textPolishOffersThePolishedTextWhichATapCommits() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        int polished = suggestion(d, "s10_plus_text_polish", 8);
        assertEquals("Zaijian pengyou.", ImeKeyboardSwitch.INSTANCE.getCandidateView().getCandidateItems().get(polished).text);
        d.act("[cand:" + polished + "]");
        // The tap adds the polished text after the committed words rather than replacing them, and
        // the polish must have finished afterwards.
        assertEquals("zaijianpengyouZaijian pengyou.", d.editText.getText().toString());
        assertFalse(TextPolishMgr.INSTANCE.isPolishInProgress());
    }
}

package com.tencent.wetype.plugin.hld.customphrase;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.HotWordTagger;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.R;
import com.tencent.wxhld.info.UserHotWordInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Custom phrases: added in the candidate bar's editor, a tap commits one, pin, edit and delete go to the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class CustomPhraseTest {
    private KeyboardDriver d;
    private final Bundle phrasesTab = new Bundle();


    /** Types [words] into the open phrase editor and presses the enter key's action. */
    private void save(String words) throws Exception {
        View editor = d.inputView.findViewById(R.id.custom_phrase_edit_container);
        ((TextView) editor.findViewById(R.id.content_desc)).setText(words);
        d.service.resetSession();
        KeyboardDriver.settle();
    }

    /** Opens the phrases tab and taps [ids] in turn on the first phrase's row. */
    private void tapRow(int... ids) throws Exception {
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, phrasesTab);
        KeyboardDriver.settle();
        RecyclerView list = d.inputView.findViewById(R.id.t15_custom_phrase_list).findViewById(R.id.scroll_container_rv);
        for (int id : ids) {
            list.findViewById(id).performClick();
            KeyboardDriver.settle();
        }
    }

    private static String phrases() {
        StringBuilder out = new StringBuilder();
        for (UserHotWordInfo w : WxEngineMgr.INSTANCE.getUserHotWord()) out.append(w.words).append(w.flag == 1 ? " (pinned);" : ";");
        return out.toString();
    }

    /** The system destroys the keyboard service when it is done with it. */
    @After
    public void destroyService() {
        if (d != null) d.service.onDestroy();
    }

    @Test
    public void addTapPinEditDelete() throws Exception {
        d = new KeyboardDriver().start();
        phrasesTab.putInt("target_tab_index", 1);
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, phrasesTab);
        KeyboardDriver.settle();
        d.inputView.findViewById(R.id.custom_phrase_empty_btn).performClick();
        KeyboardDriver.settle();
        save("see you soon");
        assertEquals("see you soon;", phrases());

        tapRow(R.id.custom_phrase_content_tv);
        assertEquals("see you soon", d.editText.getText().toString());

        tapRow(R.id.custom_phrase_more_btn, R.id.custom_phrase_action_top);
        assertEquals("see you soon (pinned);", phrases());

        tapRow(R.id.custom_phrase_more_btn, R.id.custom_phrase_action_edit);
        save("see you later");
        assertEquals("see you later (pinned);", phrases());

        tapRow(R.id.custom_phrase_more_btn, R.id.custom_phrase_action_delete, R.id.custom_phrase_action_delete_confirm);
        assertEquals("", phrases());
    }

    /** A phrase's report tags name what it holds: an email and a mobile number here, else its first 10 characters. */
    @Test
    public void phraseTagsNameEmailAndMobile() {
        assertEquals("邮箱&手机号", HotWordTagger.INSTANCE.tagHotWord("mail a.b@qq.com or call 13812345678"));
        assertEquals("see you so", HotWordTagger.INSTANCE.tagHotWord("see you soon"));
    }
}

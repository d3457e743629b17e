package com.tencent.wetype.plugin.hld.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.dao.DatabaseManager;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Clipboard history: the panel turns it on, a copy in the app lands in Room and the panel, a tap commits it, delete removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ClipboardHistoryTest {
    private KeyboardDriver d;


    static List<ClipboardItem> records() throws Exception {
        FutureTask<List<ClipboardItem>> f = new FutureTask<>(() -> DatabaseManager.INSTANCE.getRecordDao().getFavorites());
        new Thread(f).start();
        return f.get();
    }

    /** The system destroys the keyboard service when it is done with it. */
    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void copiedTextIsStoredListedCommittedAndDeleted() throws Exception {
        d = new KeyboardDriver().start();
        Bundle tab = new Bundle();
        tab.putInt("target_tab_index", 0);
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        ArrayList<View> open = new ArrayList<>();
        d.inputView.findViewById(R.id.clipboard_description_bg).findViewsWithText(open, "开启剪贴板", View.FIND_VIEWS_WITH_TEXT);
        open.get(open.size() - 1).performClick();
        KeyboardDriver.settle();

        d.editText.setText("hello clip");
        d.editText.selectAll();
        d.editText.onTextContextMenuItem(android.R.id.copy);
        for (int i = 0; i < 20 && records().isEmpty(); i++) KeyboardDriver.settle();
        assertEquals("hello clip", records().get(0).getContent());

        d.editText.setText("");
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        RecyclerView list = d.inputView.findViewById(R.id.t15_clipboard_list).findViewById(R.id.scroll_container_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.clipboard_content_tv).performClick();
        KeyboardDriver.settle();
        assertEquals("hello clip", d.editText.getText().toString());

        for (int id : new int[] {R.id.clipboard_more_btn, R.id.clipboard_action_delete, R.id.clipboard_action_delete_confirm}) {
            list.getChildAt(0).findViewById(id).performClick();
            KeyboardDriver.settle();
        }
        assertTrue(records().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The panel opened again after the keyboard was hidden while it showed still has both of its tabs. */
    @Test
    public void panelOpenedAgainAfterKeyboardWasHiddenShowsBothTabs() {
        d = new KeyboardDriver().start();
        Bundle tab = new Bundle();
        tab.putInt("target_tab_index", 0);
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        d.act("[back:editor]");
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        ViewGroup tabs = d.inputView.findViewById(R.id.tab_container);
        assertTrue(tabs.isShown());
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
    }
}

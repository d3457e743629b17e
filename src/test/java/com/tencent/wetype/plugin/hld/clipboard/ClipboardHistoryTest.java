/*
 * Robolectric tests of clipboard history in the keyboard process: switching it on from the panel,
 * storing a copy in the database, listing it, committing it, deleting it, reopening the panel, and
 * resetting a record for the candidate bar. Each case starts a KeyboardDriver and opens
 * KeyboardType.CustomPhraseAndClipboard with a tab-index bundle. Each reads the records through
 * onDbThread, and settles after every tap so the asynchronous work finishes.
 */
package com.tencent.wetype.plugin.hld.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.mm.model.ServerClock;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.dao.DatabaseManager;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Clipboard history: the panel turns it on, a copy in the app lands in Room and the panel, a tap commits it, delete removes it. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the clipboard's switch and listener outlive a case in this process
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ClipboardHistoryTest {
    private KeyboardDriver d;


    /**
     * The DAO's getFavorites supplies the stored records, queried on a worker thread through
     * onDbThread.
     */
    static List<ClipboardItem> records() throws Exception {
        return onDbThread(() -> DatabaseManager.INSTANCE.getRecordDao().getFavorites());
    }

    /**
     * Runs the call on a new thread and blocks on get until it returns; an exception thrown by the
     * call reaches the test wrapped in an ExecutionException.
     */
    static <T> T onDbThread(Callable<T> call) throws Exception {
        FutureTask<T> f = new FutureTask<>(call);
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
        // Index 0 selects the clipboard tab; the phrase tests pass 1 for their tab.
        tab.putInt("target_tab_index", 0);
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        ArrayList<View> open = new ArrayList<>();
        // Collects every view under the description background whose text holds the "开启剪贴板" label,
        // then clicks the last one found.
        d.inputView.findViewById(R.id.clipboard_description_bg).findViewsWithText(open, "开启剪贴板", View.FIND_VIEWS_WITH_TEXT);
        open.get(open.size() - 1).performClick();
        KeyboardDriver.settle();

        d.editText.setText("hello clip");
        d.editText.selectAll();
        // Copies through the edit text's context-menu action, so the text reaches the system
        // clipboard the way a user's copy does.
        d.editText.onTextContextMenuItem(android.R.id.copy);
        // Storing is asynchronous, so the test polls up to 20 settle rounds until the first record
        // appears.
        for (int i = 0; i < 20 && records().isEmpty(); i++) KeyboardDriver.settle();
        assertEquals("hello clip", records().get(0).getContent());

        // Emptied so that the later check sees only the text the tap commits.
        d.editText.setText("");
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        // The scroll_container_rv id is also used inside the phrase list, so the search is scoped
        // to the clipboard list container first.
        RecyclerView list = d.inputView.findViewById(R.id.t15_clipboard_list).findViewById(R.id.scroll_container_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.clipboard_content_tv).performClick();
        KeyboardDriver.settle();
        assertEquals("hello clip", d.editText.getText().toString());

        // More, delete and confirm are tapped in that order on the first row, with a settle after
        // each so the menu and the dialog exist before the next tap.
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

    /** Deleting the only record older than a day takes the split row above it too. */
    @Test
    public void deletingTheOnlyRecordOlderThanADayTakesItsSplitRowToo() throws Exception {
        d = new KeyboardDriver().start();
        ImeSettingUtil.INSTANCE.setClipboardEnableState(true);
        KeyboardDriver.settle();
        // The ages are 2*24*3600*1000 = 172,800,000 ms (two days) and 0, giving one old record and
        // one new one.
        for (long age : new long[] {2 * 24 * 3600 * 1000L, 0}) {
            ClipboardItem item = new ClipboardItem();
            item.setContent("clip " + age);
            item.setCreateTime(ServerClock.now() - age);
            onDbThread(() -> DatabaseManager.INSTANCE.getRecordDao().insert(item));
        }
        ImeSettingUtil.INSTANCE.setBooleanSetting("MMKV_KEY_IME_CLIPBOARD_IF_EMPTY", false); // as a saved copy does
        Bundle tab = new Bundle();
        tab.putInt("target_tab_index", 0);
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.CustomPhraseAndClipboard, tab);
        KeyboardDriver.settle();
        RecyclerView list = d.inputView.findViewById(R.id.t15_clipboard_list).findViewById(R.id.scroll_container_rv);
        // The three rows are two records plus a split row; position 0 is the new record, position
        // 1 the split and position 2 the old record.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int id : new int[] {R.id.clipboard_more_btn, R.id.clipboard_action_delete, R.id.clipboard_action_delete_confirm}) {
            // Deleting position 2 must also remove the split row at position 1, which leaves 1
            // record and 1 row.
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(id).performClick();
            KeyboardDriver.settle();
        }
        assertEquals(1, records().size());
        assertEquals(1, list.getAdapter().getItemCount());
        // The child count confirms the removed rows are gone from the layout, not only from the
        // adapter.
        assertEquals(1, list.getChildCount());
    }

    /** Resetting a record for the candidate bar, as the bar's copied-text icon does, sets its state to 0 and calls back. */
    @Test
    public void resetStateForCandidateResetsTheRecordAndCallsBack() throws Exception {
        d = new KeyboardDriver().start();
        ClipboardItem item = new ClipboardItem();
        item.setContent("hello clip");
        // Starting at state 1 makes the reset to 0 observable.
        item.setState(1);
        item.setCreateTime(ServerClock.now());
        // insert returns the new row's id, which both the reset call and getById use.
        long id = onDbThread(() -> DatabaseManager.INSTANCE.getRecordDao().insert(item));
        AtomicBoolean called = new AtomicBoolean();
        ImeClipboardMgr.INSTANCE.resetStateForCandidate(id, () -> {
            called.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // The callback may come after a later looper pass, so the test polls up to 20 settle
        // rounds.
        for (int i = 0; i < 20 && !called.get(); i++) KeyboardDriver.settle();
        assertTrue(called.get());
        assertEquals(0, onDbThread(() -> DatabaseManager.INSTANCE.getRecordDao().getById(id)).getState());
    }
}

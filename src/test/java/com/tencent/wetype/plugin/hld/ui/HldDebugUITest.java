/*
 * Drives two debug screens without a keyboard service. One follows the debug scheme to the
 * activity it starts, builds that activity from the same intent, scrolls its settings list until
 * the row titled "GGGGG" is bound, and checks that a click flips the stored flag. The other opens
 * the old uin dialog, empties its field, confirms it, and checks that the stored uin is unchanged.
 */
package com.tencent.wetype.plugin.hld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.plugin.hld.utils.ImeConfig;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.view.setting.SettingItemView;
import com.tencent.wetype.plugin.resources.HldResourceIds;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The debug scheme opens the debug page; a switch on it is stored. */
@RunWith(RobolectricTestRunner.class)
public class HldDebugUITest {
    /**
     * Depth-first search for the first TextView whose text equals title, then a climb to its
     * nearest SettingItemView ancestor; if a matching text has no such ancestor the search goes
     * on, and null means no row was found.
     */
    private static SettingItemView row(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            // The climb stops when the parent is no longer a View, as at the top of the hierarchy,
            // where getParent returns a non-View object or null.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof SettingItemView) return (SettingItemView) v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SettingItemView found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void debugPageOpensAndStoresASwitch() {
        Application app = RuntimeEnvironment.getApplication();
        SchemeHandler.INSTANCE.handleScheme(app, "wetype://debug", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HldDebugUI.class.getName(), intent.getComponent().getClassName());
        HldDebugUI page = Robolectric.buildActivity(HldDebugUI.class, intent).setup().get();
        // One second of main-looper time lets the activity's list bind its first rows before the
        // search.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView list = page.findViewById(HldResourceIds.setting_group_view);
        SettingItemView item = null;
        // A RecyclerView only has views for rows that are laid out, so each miss scrolls 200 px
        // and idles to bind new rows; after 200 tries, 40000 px in all, the loop stops and
        // assertNotNull fails.
        for (int i = 0; i < 200 && item == null; i++) {
            item = row(list, "GGGGG");
            if (item == null) {
                list.scrollBy(0, 200);
                ShadowLooper.idleMainLooper();
            }
        }
        assertNotNull(item);
        // The flag is read before the click, so the test passes from either stored starting value.
        boolean before = ImeConfig.INSTANCE.isGGGGGEnabled();
        item.performClick();
        assertEquals(!before, ImeConfig.INSTANCE.isGGGGGEnabled());
    }

    /** The old uin dialog confirmed with an emptied field keeps the stored uin. */
    @Test
    public void oldUinDialogKeepsTheUinWhenTheFieldIsEmpty() {
        long before = ImeSettingUtil.INSTANCE.getUin();
        OldUinDialogBlockKt.oldUinDialogBlock(RuntimeEnvironment.getApplication());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, ImeSettingUtil.INSTANCE.getUin());
    }
}

/*
 * Binds a setting page layout rooted at an S10SettingPageIncludePlusView by resolving line1, line2
 * and plus_left in that order, and builds the binding only when all three are present. It uses the
 * same line1 and line2 ids as SettingPageNormalBinding and adds plus_left, so a layout that lacks
 * plus_left fails here even if it would bind there.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingPageIncludePlusView;

public final class SettingPagePlusBinding {
    private final S10SettingPageIncludePlusView rootView;

    public final LinearLayout line1;

    public final LinearLayout line2;

    public final LinearLayout plusLeft;

    private SettingPagePlusBinding(S10SettingPageIncludePlusView rootView, LinearLayout line1, LinearLayout line2, LinearLayout plusLeft) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.plusLeft = plusLeft;
    }

    public static SettingPagePlusBinding bind(android.view.View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = HldResourceIds.line1;
        LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
        if (line1 != null) {
            id = HldResourceIds.line2;
            LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 != null) {
                id = HldResourceIds.plus_left;
                LinearLayout plusLeft = ViewBindings.findChildViewById(rootView, id);
                if (plusLeft != null) {
                    // The cast to S10SettingPageIncludePlusView happens only after plus_left is
                    // found. A layout with all three rows under another root class throws
                    // ClassCastException.
                    return new SettingPagePlusBinding((S10SettingPageIncludePlusView)rootView, line1, line2, plusLeft);
                }
            }
        }
        // id holds whichever of line1, line2 or plus_left was looked up last, so the message names
        // the first one missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

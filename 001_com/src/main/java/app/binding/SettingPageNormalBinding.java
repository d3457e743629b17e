/*
 * Binds a setting page layout rooted at an S10SettingPageNormalView by looking up its line1 and
 * line2 LinearLayouts in that order. The binding is built only when both exist; otherwise a
 * NullPointerException names the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingPageNormalView;

public final class SettingPageNormalBinding {
    private final S10SettingPageNormalView rootView;

    public final LinearLayout line1;

    public final LinearLayout line2;

    private SettingPageNormalBinding(S10SettingPageNormalView rootView, LinearLayout line1, LinearLayout line2) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
    }

    public static SettingPageNormalBinding bind(android.view.View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = HldResourceIds.line1;
        LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
        if (line1 != null) {
            id = HldResourceIds.line2;
            LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 != null) {
                // The root is cast only after both rows are found, so a wrong root class yields
                // ClassCastException only for an otherwise complete layout.
                return new SettingPageNormalBinding((S10SettingPageNormalView)rootView, line1, line2);
            }
        }
        // If line1 is missing, line2 is never looked up and the message names line1.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

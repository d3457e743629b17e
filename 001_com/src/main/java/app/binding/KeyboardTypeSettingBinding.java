/*
 * Binds a keyboard-type setting layout whose root is an S10SettingKeyboardTypeView and exposes six
 * children plus the typed root through getRoot. bind checks each child id in a fixed order and
 * constructs the binding only when every one is found. The first missing child raises a
 * NullPointerException naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout;
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingKeyboardTypeView;

public final class KeyboardTypeSettingBinding {
    private final S10SettingKeyboardTypeView rootView;

    public final FrameLayout belowBgFl;

    public final FrameLayout contentContainerFl;

    public final LinearLayout line1;

    public final LinearLayout line2;

    public final ImeRadiusLinearLayout settingBaseGridViewBg;

    /**
     * Bound from setting_base_grid_view_container and typed as a plain LinearLayout, so the layout
     * may use any LinearLayout subclass at that id.
     */
    public final LinearLayout settingBaseGridViewContainer;

    private KeyboardTypeSettingBinding(S10SettingKeyboardTypeView rootView, FrameLayout belowBgFl, FrameLayout contentContainerFl, LinearLayout line1, LinearLayout line2, ImeRadiusLinearLayout settingBaseGridViewBg, LinearLayout settingBaseGridViewContainer) {
        this.rootView = rootView;
        this.belowBgFl = belowBgFl;
        this.contentContainerFl = contentContainerFl;
        this.line1 = line1;
        this.line2 = line2;
        this.settingBaseGridViewBg = settingBaseGridViewBg;
        this.settingBaseGridViewContainer = settingBaseGridViewContainer;
    }

    /**
     * Returns the same object bind received, already typed as the concrete view class, so callers
     * need no cast.
     */
    public S10SettingKeyboardTypeView getRoot() {
        return rootView;
    }

    /**
     * Lookup order is below_bg_fl, content_container_fl, line1, line2, setting_base_grid_view_bg,
     * setting_base_grid_view_container. If only line2 is missing, three checks pass, id stays at
     * line2 when control drops out of the nest, and the thrown message names line2.
     */
    public static KeyboardTypeSettingBinding bind(android.view.View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = HldResourceIds.below_bg_fl;
        FrameLayout belowBgFl = ViewBindings.findChildViewById(rootView, id);
        if (belowBgFl != null) {
            id = HldResourceIds.content_container_fl;
            FrameLayout contentContainerFl = ViewBindings.findChildViewById(rootView, id);
            if (contentContainerFl != null) {
                id = HldResourceIds.line1;
                LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
                if (line1 != null) {
                    id = HldResourceIds.line2;
                    LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
                    if (line2 != null) {
                        id = HldResourceIds.setting_base_grid_view_bg;
                        ImeRadiusLinearLayout settingBaseGridViewBg = ViewBindings.findChildViewById(rootView, id);
                        if (settingBaseGridViewBg != null) {
                            id = HldResourceIds.setting_base_grid_view_container;
                            LinearLayout settingBaseGridViewContainer = ViewBindings.findChildViewById(rootView, id);
                            if (settingBaseGridViewContainer != null) {
                                // The root is cast only after all six lookups succeed. An
                                // otherwise valid layout with a different root class fails here
                                // with ClassCastException.
                                return new KeyboardTypeSettingBinding((S10SettingKeyboardTypeView)rootView, belowBgFl, contentContainerFl, line1, line2, settingBaseGridViewBg, settingBaseGridViewContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding the id of that lookup.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

/*
 * Holds typed references to the children of a custom-toolbar setting layout whose root is an
 * S10SettingCustomToolbarView. bind looks up twelve children by id in a fixed nested order and
 * runs the private constructor only once all of them are non-null. The first missing id stops the
 * chain with a NullPointerException naming it. Field names drop the custom_tool_ and
 * custom_toolbar_ prefixes of their resource ids, so settingBaseGridViewBg is bound from
 * custom_tool_setting_base_grid_view_bg and not from setting_base_grid_view_bg.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView;
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout;
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingCustomToolbarView;
import com.tencent.wetype.plugin.hld.view.toolbar.S10CustomToolbarHorizontalScrollView;

public final class CustomToolbarSettingBinding {
    private final S10SettingCustomToolbarView rootView;

    public final FrameLayout customToolBelowBgFl;

    public final FrameLayout customToolContentContainerFl;

    public final LinearLayout customToolLine1;

    public final LinearLayout customToolLine2;

    public final ImeRadiusLinearLayout settingBaseGridViewBg;

    /**
     * Must be an S10CustomToolbarHorizontalScrollView or a subclass in the layout. A plain
     * LinearLayout at this id would throw ClassCastException in bind.
     */
    public final S10CustomToolbarHorizontalScrollView settingBaseGridViewContainer;

    public final LinearLayout settingBaseGridViewInnerContainer;

    public final LinearLayout settingBaseGridViewOutContainer;

    /**
     * Each of the three index image views has its own id. bind fails if any one of them is absent,
     * even when toolbarIndexContainerLl exists.
     */
    public final ImeRadiusImageView toolbarIndex0Iv;

    public final ImeRadiusImageView toolbarIndex1Iv;

    public final ImeRadiusImageView toolbarIndex2Iv;

    public final LinearLayout toolbarIndexContainerLl;

    /**
     * Stores each argument with no null check; bind is what guarantees that every value is
     * non-null.
     */
    private CustomToolbarSettingBinding(S10SettingCustomToolbarView rootView, FrameLayout customToolBelowBgFl, FrameLayout customToolContentContainerFl, LinearLayout customToolLine1, LinearLayout customToolLine2, ImeRadiusLinearLayout settingBaseGridViewBg, S10CustomToolbarHorizontalScrollView settingBaseGridViewContainer, LinearLayout settingBaseGridViewInnerContainer, LinearLayout settingBaseGridViewOutContainer, ImeRadiusImageView toolbarIndex0Iv, ImeRadiusImageView toolbarIndex1Iv, ImeRadiusImageView toolbarIndex2Iv, LinearLayout toolbarIndexContainerLl) {
        this.rootView = rootView;
        this.customToolBelowBgFl = customToolBelowBgFl;
        this.customToolContentContainerFl = customToolContentContainerFl;
        this.customToolLine1 = customToolLine1;
        this.customToolLine2 = customToolLine2;
        this.settingBaseGridViewBg = settingBaseGridViewBg;
        this.settingBaseGridViewContainer = settingBaseGridViewContainer;
        this.settingBaseGridViewInnerContainer = settingBaseGridViewInnerContainer;
        this.settingBaseGridViewOutContainer = settingBaseGridViewOutContainer;
        this.toolbarIndex0Iv = toolbarIndex0Iv;
        this.toolbarIndex1Iv = toolbarIndex1Iv;
        this.toolbarIndex2Iv = toolbarIndex2Iv;
        this.toolbarIndexContainerLl = toolbarIndexContainerLl;
    }

    /**
     * Lookups run from custom_tool_below_bg_fl through custom_toolbar_index_container_ll. With a
     * layout that lacks only custom_toolbar_index_1_iv, nine checks pass, the tenth fails, id is
     * left at custom_toolbar_index_1_iv, and that name appears in the exception.
     */
    public static CustomToolbarSettingBinding bind(android.view.View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = HldResourceIds.custom_tool_below_bg_fl;
        FrameLayout customToolBelowBgFl = ViewBindings.findChildViewById(rootView, id);
        if (customToolBelowBgFl != null) {
            id = HldResourceIds.custom_tool_content_container_fl;
            FrameLayout customToolContentContainerFl = ViewBindings.findChildViewById(rootView, id);
            if (customToolContentContainerFl != null) {
                id = HldResourceIds.custom_tool_line1;
                LinearLayout customToolLine1 = ViewBindings.findChildViewById(rootView, id);
                if (customToolLine1 != null) {
                    id = HldResourceIds.custom_tool_line2;
                    LinearLayout customToolLine2 = ViewBindings.findChildViewById(rootView, id);
                    if (customToolLine2 != null) {
                        id = HldResourceIds.custom_tool_setting_base_grid_view_bg;
                        ImeRadiusLinearLayout settingBaseGridViewBg = ViewBindings.findChildViewById(rootView, id);
                        if (settingBaseGridViewBg != null) {
                            id = HldResourceIds.custom_tool_setting_base_grid_view_container;
                            S10CustomToolbarHorizontalScrollView settingBaseGridViewContainer = ViewBindings.findChildViewById(rootView, id);
                            if (settingBaseGridViewContainer != null) {
                                id = HldResourceIds.custom_tool_setting_base_grid_view_inner_container;
                                LinearLayout settingBaseGridViewInnerContainer = ViewBindings.findChildViewById(rootView, id);
                                if (settingBaseGridViewInnerContainer != null) {
                                    id = HldResourceIds.custom_tool_setting_base_grid_view_out_container;
                                    LinearLayout settingBaseGridViewOutContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (settingBaseGridViewOutContainer != null) {
                                        id = HldResourceIds.custom_toolbar_index_0_iv;
                                        ImeRadiusImageView toolbarIndex0Iv = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarIndex0Iv != null) {
                                            id = HldResourceIds.custom_toolbar_index_1_iv;
                                            ImeRadiusImageView toolbarIndex1Iv = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbarIndex1Iv != null) {
                                                id = HldResourceIds.custom_toolbar_index_2_iv;
                                                ImeRadiusImageView toolbarIndex2Iv = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbarIndex2Iv != null) {
                                                    id = HldResourceIds.custom_toolbar_index_container_ll;
                                                    LinearLayout toolbarIndexContainerLl = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarIndexContainerLl != null) {
                                                        // The cast to S10SettingCustomToolbarView runs only
                                                        // here, after all twelve children are found. A wrong
                                                        // root class therefore shows up as
                                                        // ClassCastException only for an otherwise complete
                                                        // layout.
                                                        return new CustomToolbarSettingBinding((S10SettingCustomToolbarView) rootView, customToolBelowBgFl, customToolContentContainerFl, customToolLine1, customToolLine2, settingBaseGridViewBg, settingBaseGridViewContainer, settingBaseGridViewInnerContainer, settingBaseGridViewOutContainer, toolbarIndex0Iv, toolbarIndex1Iv, toolbarIndex2Iv, toolbarIndexContainerLl);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. The name is resolved through rootView's
        // Resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

/*
 * Inflates the gear volume selector item layout, attaches it to the parent only if asked, and
 * binds its single ImeSliderVolumeSelector child. inflate hands its result straight to bind, and
 * the layout root must be a LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wetype.plugin.resources.LayoutRes;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.ime.view.ImeSliderVolumeSelector;

public final class GearVolumeSelectorBinding {
    private final LinearLayout rootView;

    public final ImeSliderVolumeSelector gearSelector;

    private GearVolumeSelectorBinding(LinearLayout rootView, ImeSliderVolumeSelector gearSelector) {
        this.rootView = rootView;
        this.gearSelector = gearSelector;
    }

    public static GearVolumeSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets parent supply layout params for
        // the root without adding it, and addView attaches it only when asked. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        android.view.View root = inflater.inflate(LayoutRes.item_setting_gear_volume_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GearVolumeSelectorBinding bind(android.view.View rootView) {
        ImeSliderVolumeSelector gearSelector = ViewBindings.findChildViewById(rootView, HldResourceIds.gear_selector);
        if (gearSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(HldResourceIds.gear_selector));
        }
        // If the root is not a LinearLayout, this throws ClassCastException after gear_selector
        // has already been found.
        return new GearVolumeSelectorBinding((LinearLayout) rootView, gearSelector);
    }

}

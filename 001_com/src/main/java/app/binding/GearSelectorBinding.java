/*
 * Wraps the gear selector setting item. inflate creates the item_setting_gear_selector layout and
 * hands it to bind, which pulls out the selector and its two size icons. A layout missing any of
 * the three children makes bind throw a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;
import com.tencent.wetype.plugin.ime.view.ImeGearSelector;

public final class GearSelectorBinding {
    private final FrameLayout rootView;

    public final ImeGearSelector gearSelector;

    public final WeImageView ivMaxSize;

    public final WeImageView ivMinSize;

    private GearSelectorBinding(FrameLayout rootView, ImeGearSelector gearSelector,
                                WeImageView ivMaxSize, WeImageView ivMinSize) {
        this.rootView = rootView;
        this.gearSelector = gearSelector;
        this.ivMaxSize = ivMaxSize;
        this.ivMinSize = ivMinSize;
    }

    public static GearSelectorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.gear_selector;
            ImeGearSelector gearSelector = ViewBindings.findChildViewById(rootView, id);
            if (gearSelector == null) {
                break missingId;
            }

            id = R.id.iv_max_size;
            WeImageView ivMaxSize = ViewBindings.findChildViewById(rootView, id);
            if (ivMaxSize == null) {
                break missingId;
            }

            id = R.id.iv_min_size;
            WeImageView ivMinSize = ViewBindings.findChildViewById(rootView, id);
            if (ivMinSize == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all three children are found, so a
            // missing child is reported before a root of another type raises a ClassCastException.
            return new GearSelectorBinding((FrameLayout) rootView, gearSelector, ivMaxSize, ivMinSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GearSelectorBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the new root rather than
        // parent, which bind needs. Attaching is then done by hand, and parent must be non-null
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_setting_gear_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

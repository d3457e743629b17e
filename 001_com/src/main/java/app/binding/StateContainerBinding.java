/*
 * Binds the state container view, inflated from ime_state_container_view, to its container, image,
 * content text and tips text. inflate creates the layout and passes it to bind. bind casts the
 * root to ConstraintLayout and finds four children by ID; if one is missing, it throws a
 * NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;

public final class StateContainerBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as the private rootView, since bind passes the cast root in both
     * positions; it is the public way to reach the root.
     */
    public final ConstraintLayout layout;

    public final LinearLayout stateContainer;

    public final TextView stateContent;

    public final WeImageView stateImg;

    public final TextView stateTips;

    private StateContainerBinding(ConstraintLayout rootView,
                                  ConstraintLayout layout, LinearLayout stateContainer,
                                  TextView stateContent, WeImageView stateImg,
                                  TextView stateTips) {
        this.rootView = rootView;
        this.layout = layout;
        this.stateContainer = stateContainer;
        this.stateContent = stateContent;
        this.stateImg = stateImg;
        this.stateTips = stateTips;
    }

    public static StateContainerBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws a
            // ClassCastException at once, ahead of any missing-ID check.
            final ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.state_container;
            LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateContainer == null) {
                break missingId;
            }

            id = R.id.state_content;
            TextView stateContent = ViewBindings.findChildViewById(rootView, id);
            if (stateContent == null) {
                break missingId;
            }

            id = R.id.state_img;
            WeImageView stateImg = ViewBindings.findChildViewById(rootView, id);
            if (stateImg == null) {
                break missingId;
            }

            id = R.id.state_tips;
            TextView stateTips = ViewBindings.findChildViewById(rootView, id);
            if (stateTips == null) {
                break missingId;
            }

            return new StateContainerBinding((ConstraintLayout) rootView, layout, stateContainer,
                    stateContent, stateImg, stateTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StateContainerBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for layout
        // parameters while still returning the new root for bind; addView then attaches it when
        // requested.
        final View root = inflater.inflate(R.layout.ime_state_container_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

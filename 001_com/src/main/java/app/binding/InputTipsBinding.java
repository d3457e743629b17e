/*
 * Binds the input-tips view: the tip text, two toast layouts, a shape icon with its divider, and a
 * right-hand container with an arrow. bind looks up nine children of the root by ID in a fixed
 * order and builds the binding only if every lookup returns a view. The first null aborts with a
 * NullPointerException naming that ID. The root is stored as the plain View it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;

public final class InputTipsBinding {
    private final View rootView;

    /**
     * Filled from right_arrow_iv. Several fields here are named differently from their IDs, which
     * matters when matching the layout XML to this code.
     */
    public final WeImageView arrowIcon;

    public final LinearLayout rightContainer;

    /**
     * Filled from shape_iv; the next field comes from shape_iv_divider.
     */
    public final WeImageView shapeIcon;

    public final View shapeDivider;

    public final ImageView tipToastIv;

    public final LinearLayout tipToastType1Ll;

    public final TextView tipToastType1Tv;

    public final LinearLayout tipToastType2Ll;

    public final TextView tvInputTips;

    private InputTipsBinding(
            View rootView,
            WeImageView arrowIcon,
            LinearLayout rightContainer,
            WeImageView shapeIcon,
            View shapeDivider,
            ImageView tipToastIv,
            LinearLayout tipToastType1Ll,
            TextView tipToastType1Tv,
            LinearLayout tipToastType2Ll,
            TextView tvInputTips
    ) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.rightContainer = rightContainer;
        this.shapeIcon = shapeIcon;
        this.shapeDivider = shapeDivider;
        this.tipToastIv = tipToastIv;
        this.tipToastType1Ll = tipToastType1Ll;
        this.tipToastType1Tv = tipToastType1Tv;
        this.tipToastType2Ll = tipToastType2Ll;
        this.tvInputTips = tvInputTips;
    }

    /**
     * Arguments reach the private constructor by position. Reordering either its parameters or the
     * argument list without the other still compiles for views of the same type, and would
     * silently swap them, such as the two LinearLayouts from tip_toast_type_1_ll and
     * tip_toast_type_2_ll.
     */
    public static InputTipsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.right_arrow_iv;
            WeImageView arrowIconView = ViewBindings.findChildViewById(rootView, id);
            if (arrowIconView == null) {
                break missingId;
            }

            id = R.id.right_container;
            LinearLayout rightContainerView = ViewBindings.findChildViewById(rootView, id);
            if (rightContainerView == null) {
                break missingId;
            }

            id = R.id.shape_iv;
            WeImageView shapeIconView = ViewBindings.findChildViewById(rootView, id);
            if (shapeIconView == null) {
                break missingId;
            }

            id = R.id.shape_iv_divider;
            View shapeDividerView = ViewBindings.findChildViewById(rootView, id);
            if (shapeDividerView == null) {
                break missingId;
            }

            id = R.id.tip_toast_iv;
            ImageView tipToastIvView = ViewBindings.findChildViewById(rootView, id);
            if (tipToastIvView == null) {
                break missingId;
            }

            id = R.id.tip_toast_type_1_ll;
            LinearLayout tipToastType1LlView = ViewBindings.findChildViewById(rootView, id);
            if (tipToastType1LlView == null) {
                break missingId;
            }

            id = R.id.tip_toast_type_1_tv;
            TextView tipToastType1TvView = ViewBindings.findChildViewById(rootView, id);
            if (tipToastType1TvView == null) {
                break missingId;
            }

            id = R.id.tip_toast_type_2_ll;
            LinearLayout tipToastType2LlView = ViewBindings.findChildViewById(rootView, id);
            if (tipToastType2LlView == null) {
                break missingId;
            }

            id = R.id.tv_input_tips;
            TextView tvInputTipsView = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTipsView == null) {
                break missingId;
            }

            return new InputTipsBinding(rootView, arrowIconView, rightContainerView, shapeIconView, shapeDividerView, tipToastIvView,
                    tipToastType1LlView, tipToastType1TvView, tipToastType2LlView, tvInputTipsView
            );
        }
        // id holds the ID of the failed lookup, for example tip_toast_iv if the tip image is the
        // first missing child, and getResourceName expands it into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

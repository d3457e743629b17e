/*
 * Binds an ImeStrokeFilterView root to its fifteen children: an item row, five stroke text views,
 * an expand text, six numbered dividers, an expand divider and a spacing view. bind looks each one
 * up by ID and stops at the first one that is absent, throwing a NullPointerException that names
 * it. Only after all fifteen lookups succeed does it cast the root and build the binding. getRoot
 * returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tencent.wetype.plugin.resources.R;
import com.tencent.wetype.plugin.hld.alternative.strokefilter.ImeStrokeFilterView;

public final class StrokeFilterBinding {
    /**
     * Typed as the custom filter view, so the cast at the end of bind requires the layout root to
     * be of that class.
     */
    private final ImeStrokeFilterView rootView;

    /**
     * The six dividers are plain Views, told apart only by their numbered IDs stroke_divider_1 to
     * stroke_divider_6.
     */
    public final View strokeDivider1;

    public final View strokeDivider2;

    public final View strokeDivider3;

    public final View strokeDivider4;

    public final View strokeDivider5;

    public final View strokeDivider6;

    public final View strokeExpandDivider;

    public final LinearLayout llStrokeItem;

    public final TextView tvStrokeExpand;

    /**
     * tvStroke1 to tvStroke5 come from tv_stroke_1 to tv_stroke_5, in the same numbering.
     */
    public final TextView tvStroke1;

    public final TextView tvStroke2;

    public final TextView tvStroke3;

    public final TextView tvStroke4;

    public final TextView tvStroke5;

    public final View vSpacePlaceholder;

    /**
     * Parameter names differ from the fields (divider1 becomes strokeDivider1, strokeExpandText
     * becomes tvStrokeExpand). The parameter order also differs from the lookup order in bind:
     * llStrokeItem and the expand text come after the dividers here. Because many parameters share
     * the type View or TextView, a reordering that compiles can still store views in the wrong
     * fields.
     */
    private StrokeFilterBinding(ImeStrokeFilterView rootView, View divider1,
                                View divider2, View divider3, View divider4,
                                View divider5, View divider6, View expandDivider,
                                LinearLayout llStrokeItem, TextView strokeExpandText,
                                TextView stroke1Text, TextView stroke2Text,
                                TextView stroke3Text, TextView stroke4Text,
                                TextView stroke5Text, View spacePlaceholder) {
        this.rootView = rootView;
        this.strokeDivider1 = divider1;
        this.strokeDivider2 = divider2;
        this.strokeDivider3 = divider3;
        this.strokeDivider4 = divider4;
        this.strokeDivider5 = divider5;
        this.strokeDivider6 = divider6;
        this.strokeExpandDivider = expandDivider;
        this.llStrokeItem = llStrokeItem;
        this.tvStrokeExpand = strokeExpandText;
        this.tvStroke1 = stroke1Text;
        this.tvStroke2 = stroke2Text;
        this.tvStroke3 = stroke3Text;
        this.tvStroke4 = stroke4Text;
        this.tvStroke5 = stroke5Text;
        this.vSpacePlaceholder = spacePlaceholder;
    }

    /**
     * Lookup order is ll_stroke_item, the six dividers, the expand divider, the five stroke texts,
     * the expand text and the placeholder. When more than one child is missing, the earliest in
     * this order is the one reported.
     */
    public static StrokeFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ll_stroke_item;
            LinearLayout llStrokeItem = ViewBindings.findChildViewById(rootView, id);
            if (llStrokeItem == null) {
                break missingId;
            }

            id = R.id.stroke_divider_1;
            View divider1View = ViewBindings.findChildViewById(rootView, id);
            if (divider1View == null) {
                break missingId;
            }

            id = R.id.stroke_divider_2;
            View divider2View = ViewBindings.findChildViewById(rootView, id);
            if (divider2View == null) {
                break missingId;
            }

            id = R.id.stroke_divider_3;
            View divider3View = ViewBindings.findChildViewById(rootView, id);
            if (divider3View == null) {
                break missingId;
            }

            id = R.id.stroke_divider_4;
            View divider4View = ViewBindings.findChildViewById(rootView, id);
            if (divider4View == null) {
                break missingId;
            }

            id = R.id.stroke_divider_5;
            View divider5View = ViewBindings.findChildViewById(rootView, id);
            if (divider5View == null) {
                break missingId;
            }

            id = R.id.stroke_divider_6;
            View divider6View = ViewBindings.findChildViewById(rootView, id);
            if (divider6View == null) {
                break missingId;
            }

            id = R.id.stroke_expand_divider;
            View expandDividerView = ViewBindings.findChildViewById(rootView, id);
            if (expandDividerView == null) {
                break missingId;
            }

            id = R.id.tv_stroke_1;
            TextView stroke1Text = ViewBindings.findChildViewById(rootView, id);
            if (stroke1Text == null) {
                break missingId;
            }

            id = R.id.tv_stroke_2;
            TextView stroke2Text = ViewBindings.findChildViewById(rootView, id);
            if (stroke2Text == null) {
                break missingId;
            }

            id = R.id.tv_stroke_3;
            TextView stroke3Text = ViewBindings.findChildViewById(rootView, id);
            if (stroke3Text == null) {
                break missingId;
            }

            id = R.id.tv_stroke_4;
            TextView stroke4Text = ViewBindings.findChildViewById(rootView, id);
            if (stroke4Text == null) {
                break missingId;
            }

            id = R.id.tv_stroke_5;
            TextView stroke5Text = ViewBindings.findChildViewById(rootView, id);
            if (stroke5Text == null) {
                break missingId;
            }

            id = R.id.tv_stroke_expand;
            TextView strokeExpandText = ViewBindings.findChildViewById(rootView, id);
            if (strokeExpandText == null) {
                break missingId;
            }

            id = R.id.v_space_placeholder;
            View spacePlaceholderView = ViewBindings.findChildViewById(rootView, id);
            if (spacePlaceholderView == null) {
                break missingId;
            }

            // Arguments are rearranged from the lookup order to the constructor's order. For
            // example, strokeExpandText, found fourteenth, is the tenth argument counting the
            // root. The ImeStrokeFilterView cast happens here, after all fifteen lookups, so a
            // wrong root type shows up only when every child exists.
            return new StrokeFilterBinding((ImeStrokeFilterView) rootView, divider1View, divider2View,
                    divider3View, divider4View, divider5View, divider6View, expandDividerView,
                    llStrokeItem, strokeExpandText, stroke1Text, stroke2Text, stroke3Text,
                    stroke4Text, stroke5Text, spacePlaceholderView);
        }
        // id carries the failed lookup's ID out of the labeled block. For example, if only
        // v_space_placeholder is missing, all fourteen earlier lookups run first and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ImeStrokeFilterView getRoot() {
        return rootView;
    }
}

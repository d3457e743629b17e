/*
 * Binds a FrameLayout root to seven child views: a bottom container, upper and lower containers,
 * an outer container, a dictionary icon, an enter text and a vertical line. bind looks up the
 * seven children in order and, only when all are found, casts the root and builds the binding.
 * getRoot then returns that same FrameLayout. A missing child raises a NullPointerException naming
 * the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;

public final class RecommendPartBinding {
    /**
     * Typed FrameLayout, so the root passed to bind must be one; this field is what getRoot
     * returns.
     */
    private final FrameLayout rootView;

    public final LinearLayout bottomContainerLl;

    /**
     * Typed RelativeLayout, although the other fields from *_ll IDs are LinearLayouts. The view in
     * the layout must be a RelativeLayout, or bind throws a ClassCastException.
     */
    public final RelativeLayout recommendBelowPartContainerLl;

    public final LinearLayout recommendContainerLl;

    public final WeImageView recommendDictionaryIv;

    public final TextView recommendEnterTv;

    public final LinearLayout recommendUpperPartContainerLl;

    /**
     * Typed only as View, so a view of any class with the ID vertical_line_iv is accepted.
     */
    public final View verticalLineIv;

    private RecommendPartBinding(FrameLayout rootView, LinearLayout bottomContainerLl,
                                 RelativeLayout recommendBelowPartContainerLl,
                                 LinearLayout recommendContainerLl,
                                 WeImageView recommendDictionaryIv, TextView recommendEnterTv,
                                 LinearLayout recommendUpperPartContainerLl,
                                 View verticalLineIv) {
        this.rootView = rootView;
        this.bottomContainerLl = bottomContainerLl;
        this.recommendBelowPartContainerLl = recommendBelowPartContainerLl;
        this.recommendContainerLl = recommendContainerLl;
        this.recommendDictionaryIv = recommendDictionaryIv;
        this.recommendEnterTv = recommendEnterTv;
        this.recommendUpperPartContainerLl = recommendUpperPartContainerLl;
        this.verticalLineIv = verticalLineIv;
    }

    /**
     * The FrameLayout cast comes after every lookup. A missing child is therefore reported as a
     * NullPointerException even when the root is also of the wrong type; only a complete layout
     * with a non-FrameLayout root ends in a ClassCastException.
     */
    public static RecommendPartBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_container_ll;
            LinearLayout bottomContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainerLl == null) {
                break missingId;
            }

            id = R.id.recommend_below_part_container_ll;
            RelativeLayout recommendBelowPartContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (recommendBelowPartContainerLl == null) {
                break missingId;
            }

            id = R.id.recommend_container_ll;
            LinearLayout recommendContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (recommendContainerLl == null) {
                break missingId;
            }

            id = R.id.recommend_dictionary_iv;
            WeImageView recommendDictionaryIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendDictionaryIv == null) {
                break missingId;
            }

            id = R.id.recommend_enter_tv;
            TextView recommendEnterTv = ViewBindings.findChildViewById(rootView, id);
            if (recommendEnterTv == null) {
                break missingId;
            }

            id = R.id.recommend_upper_part_container_ll;
            LinearLayout recommendUpperPartContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (recommendUpperPartContainerLl == null) {
                break missingId;
            }

            id = R.id.vertical_line_iv;
            View verticalLineIv = ViewBindings.findChildViewById(rootView, id);
            if (verticalLineIv == null) {
                break missingId;
            }

            return new RecommendPartBinding((FrameLayout) rootView, bottomContainerLl,
                    recommendBelowPartContainerLl, recommendContainerLl, recommendDictionaryIv,
                    recommendEnterTv, recommendUpperPartContainerLl, verticalLineIv);
        }
        // Reached with id naming the lookup that returned null, for example recommend_enter_tv
        // when the four lookups before it succeeded and it did not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}

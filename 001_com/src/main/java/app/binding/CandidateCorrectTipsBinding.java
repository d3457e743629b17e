/*
 * Binds a layout's candidate-correction tip views to typed fields in one step. The static bind
 * method looks up seven children of the given root by resource ID, one after another, and passes
 * them to the private constructor. The object is built only when every lookup succeeds. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID, so a caller
 * gets either a fully populated binding or an exception, never a partial one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout;

public final class CandidateCorrectTipsBinding {
    /**
     * Holds the view passed to bind as given; no cast is applied to it, so any View can serve as
     * the root.
     */
    private final View rootView;

    public final TextView candidateCorrectCount;

    public final Barrier candidateCorrectItemBarrier;

    public final WeImageView candidateCorrectTipsClose;

    /**
     * Typed as the custom rounded layout, so a view with this ID of another class makes bind fail
     * with a ClassCastException rather than the missing-ID exception.
     */
    public final ImeRadiusConstraintLayout candidateCorrectTipsContainer;

    public final TextView candidateCorrectTipsItem;

    public final WeImageView candidateCorrectTipsLogo;

    public final View correctFrontBg;

    private CandidateCorrectTipsBinding(View rootView, TextView candidateCorrectCount,
                                        Barrier candidateCorrectItemBarrier,
                                        WeImageView candidateCorrectTipsClose,
                                        ImeRadiusConstraintLayout candidateCorrectTipsContainer,
                                        TextView candidateCorrectTipsItem,
                                        WeImageView candidateCorrectTipsLogo,
                                        View correctFrontBg) {
        this.rootView = rootView;
        this.candidateCorrectCount = candidateCorrectCount;
        this.candidateCorrectItemBarrier = candidateCorrectItemBarrier;
        this.candidateCorrectTipsClose = candidateCorrectTipsClose;
        this.candidateCorrectTipsContainer = candidateCorrectTipsContainer;
        this.candidateCorrectTipsItem = candidateCorrectTipsItem;
        this.candidateCorrectTipsLogo = candidateCorrectTipsLogo;
        this.correctFrontBg = correctFrontBg;
    }

    /**
     * Lookups run in the order of the statements below and stop at the first null, so when several
     * children are missing only the earliest one checked is reported.
     * ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
     */
    public static CandidateCorrectTipsBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the ID that failed; the return inside the block is the only way out on success.
        missingId: {
            id = R.id.candidate_correct_count;
            TextView candidateCorrectCount = ViewBindings.findChildViewById(rootView, id);
            if (candidateCorrectCount == null) {
                break missingId;
            }

            id = R.id.candidate_correct_item_barrier;
            Barrier candidateCorrectItemBarrier = ViewBindings.findChildViewById(rootView, id);
            if (candidateCorrectItemBarrier == null) {
                break missingId;
            }

            id = R.id.candidate_correct_tips_close;
            WeImageView candidateCorrectTipsClose = ViewBindings.findChildViewById(rootView, id);
            if (candidateCorrectTipsClose == null) {
                break missingId;
            }

            id = R.id.candidate_correct_tips_container;
            ImeRadiusConstraintLayout candidateCorrectTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (candidateCorrectTipsContainer == null) {
                break missingId;
            }

            id = R.id.candidate_correct_tips_item;
            TextView candidateCorrectTipsItem = ViewBindings.findChildViewById(rootView, id);
            if (candidateCorrectTipsItem == null) {
                break missingId;
            }

            id = R.id.candidate_correct_tips_logo;
            WeImageView candidateCorrectTipsLogo = ViewBindings.findChildViewById(rootView, id);
            if (candidateCorrectTipsLogo == null) {
                break missingId;
            }

            id = R.id.correct_front_bg;
            View correctFrontBg = ViewBindings.findChildViewById(rootView, id);
            if (correctFrontBg == null) {
                break missingId;
            }

            return new CandidateCorrectTipsBinding(rootView, candidateCorrectCount,
                    candidateCorrectItemBarrier, candidateCorrectTipsClose,
                    candidateCorrectTipsContainer, candidateCorrectTipsItem,
                    candidateCorrectTipsLogo, correctFrontBg);
        }
        // Example: if candidate_correct_count is found but candidate_correct_item_barrier is not,
        // id still holds the barrier's ID here, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

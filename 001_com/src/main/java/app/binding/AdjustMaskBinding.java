/*
 * Holds typed references to the children of an adjust-mask layout whose root must be a
 * RelativeLayout. The static bind method looks up twenty-one children by resource id in a fixed
 * order, with one nested null check per lookup. It calls the private constructor only when every
 * lookup has succeeded, so a caller gets either a fully populated binding or an exception. The
 * first missing child aborts the whole bind with a NullPointerException naming that id. All fields
 * are final and set once by the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wetype.plugin.resources.HldResourceIds;

public final class AdjustMaskBinding {
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so a child of any view class with the adjust_mask_background id passes
     * the assignment without a class check.
     */
    public final android.view.View adjustMaskBackground;

    /**
     * Same object as rootView (the adjust mask container). It is exposed publicly rather than looked up by id.
     */
    public final RelativeLayout adjustMaskContainer;

    /**
     * The left, right and bottom edges each get a debug TextView, an ImageView and a FrameLayout,
     * and each is looked up on its own. topRv is the only edge field without a matching icon or
     * debug text.
     */
    public final TextView bottomDebugTv;

    public final ImageView bottomIv;

    public final FrameLayout bottomRv;

    public final ImageView cancelIcon;

    public final LinearLayout cancelRv;

    public final TextView cancelText;

    public final ImageView confirmIcon;

    public final TextView confirmText;

    public final ImageView defaultResetIcon;

    public final TextView defaultResetText;

    public final LinearLayout defaultRv;

    public final TextView leftDebugTv;

    public final ImageView leftIv;

    public final FrameLayout leftRv;

    /**
     * Bound by id from the layout's descendants, so operationContainer is a different object from
     * the root RelativeLayout even though both are RelativeLayouts.
     */
    public final RelativeLayout operationContainer;

    public final TextView rightDebugTv;

    public final ImageView rightIv;

    public final FrameLayout rightRv;

    /**
     * saveRv and defaultRv are LinearLayouts while the edge containers are FrameLayouts. The
     * layout must declare each id with a matching class or subclass, or the assignment in bind
     * throws ClassCastException.
     */
    public final LinearLayout saveRv;

    public final FrameLayout topRv;

    /**
     * Receives the root twice, as rootView and as rootLayout, and bind passes the same object for
     * both. Arguments are stored with no null checks, so the non-null guarantee comes only from
     * bind.
     */
    private AdjustMaskBinding(RelativeLayout rootView, android.view.View adjustMaskBackground, RelativeLayout rootLayout, TextView bottomDebugTv, ImageView bottomIv, FrameLayout bottomRv, ImageView cancelIcon, LinearLayout cancelRv, TextView cancelText, ImageView confirmIcon, TextView confirmText, ImageView defaultResetIcon, TextView defaultResetText, LinearLayout defaultRv, TextView leftDebugTv, ImageView leftIv, FrameLayout leftRv, RelativeLayout operationContainer, TextView rightDebugTv, ImageView rightIv, FrameLayout rightRv, LinearLayout saveRv, FrameLayout topRv) {
        this.rootView = rootView;
        this.adjustMaskBackground = adjustMaskBackground;
        this.adjustMaskContainer = rootLayout;
        this.bottomDebugTv = bottomDebugTv;
        this.bottomIv = bottomIv;
        this.bottomRv = bottomRv;
        this.cancelIcon = cancelIcon;
        this.cancelRv = cancelRv;
        this.cancelText = cancelText;
        this.confirmIcon = confirmIcon;
        this.confirmText = confirmText;
        this.defaultResetIcon = defaultResetIcon;
        this.defaultResetText = defaultResetText;
        this.defaultRv = defaultRv;
        this.leftDebugTv = leftDebugTv;
        this.leftIv = leftIv;
        this.leftRv = leftRv;
        this.operationContainer = operationContainer;
        this.rightDebugTv = rightDebugTv;
        this.rightIv = rightIv;
        this.rightRv = rightRv;
        this.saveRv = saveRv;
        this.topRv = topRv;
    }

    /**
     * Searches rootView's descendants through ViewBindings.findChildViewById, which skips rootView
     * itself, so a root that carries one of these ids does not satisfy a lookup. Each result is
     * cast to its local type on assignment, so a child of the wrong class throws
     * ClassCastException rather than the NullPointerException at the end. Example: if only
     * cancel_icon is absent, the first four checks pass, id is left at cancel_icon when control
     * drops out of the nest, and the message names that resource.
     */
    public static AdjustMaskBinding bind(android.view.View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = HldResourceIds.adjust_mask_background;
        // findChildViewById returns null when rootView is not a ViewGroup, so a leaf view passed
        // as root reaches the throw with id still at adjust_mask_background.
        android.view.View adjustMaskBackground = ViewBindings.findChildViewById(rootView, id);
        if (adjustMaskBackground != null) {
            // The cast runs only after the first child is found. A non-RelativeLayout root whose
            // adjust_mask_background is missing therefore reports the missing id, and with that
            // child present it throws ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = HldResourceIds.bottom_debug_tv;
            TextView bottomDebugTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomDebugTv != null) {
                id = HldResourceIds.bottom_iv;
                ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
                if (bottomIv != null) {
                    id = HldResourceIds.bottom_rv;
                    FrameLayout bottomRv = ViewBindings.findChildViewById(rootView, id);
                    if (bottomRv != null) {
                        id = HldResourceIds.cancel_icon;
                        ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
                        if (cancelIcon != null) {
                            id = HldResourceIds.cancel_rv;
                            LinearLayout cancelRv = ViewBindings.findChildViewById(rootView, id);
                            if (cancelRv != null) {
                                id = HldResourceIds.cancel_text;
                                TextView cancelText = ViewBindings.findChildViewById(rootView, id);
                                if (cancelText != null) {
                                    id = HldResourceIds.confirm_icon;
                                    ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (confirmIcon != null) {
                                        id = HldResourceIds.confirm_text;
                                        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
                                        if (confirmText != null) {
                                            id = HldResourceIds.default_reset_icon;
                                            ImageView defaultResetIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (defaultResetIcon != null) {
                                                id = HldResourceIds.default_reset_text;
                                                TextView defaultResetText = ViewBindings.findChildViewById(rootView, id);
                                                if (defaultResetText != null) {
                                                    id = HldResourceIds.default_rv;
                                                    LinearLayout defaultRv = ViewBindings.findChildViewById(rootView, id);
                                                    if (defaultRv != null) {
                                                        id = HldResourceIds.left_debug_tv;
                                                        TextView leftDebugTv = ViewBindings.findChildViewById(rootView, id);
                                                        if (leftDebugTv != null) {
                                                            id = HldResourceIds.left_iv;
                                                            ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
                                                            if (leftIv != null) {
                                                                id = HldResourceIds.left_rv;
                                                                FrameLayout leftRv = ViewBindings.findChildViewById(rootView, id);
                                                                if (leftRv != null) {
                                                                    id = HldResourceIds.operation_container;
                                                                    RelativeLayout operationContainer = ViewBindings.findChildViewById(rootView, id);
                                                                    if (operationContainer != null) {
                                                                        id = HldResourceIds.right_debug_tv;
                                                                        TextView rightDebugTv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rightDebugTv != null) {
                                                                            id = HldResourceIds.right_iv;
                                                                            ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rightIv != null) {
                                                                                id = HldResourceIds.right_rv;
                                                                                FrameLayout rightRv = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rightRv != null) {
                                                                                    id = HldResourceIds.save_rv;
                                                                                    LinearLayout saveRv = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (saveRv != null) {
                                                                                        id = HldResourceIds.top_rv;
                                                                                        FrameLayout topRv = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (topRv != null) {
                                                                                            // rootLayout fills both the rootView and the
                                                                                            // adjustMaskContainer parameters, which is what
                                                                                            // makes those two fields the same object.
                                                                                            return new AdjustMaskBinding(rootLayout, adjustMaskBackground, rootLayout, bottomDebugTv, bottomIv, bottomRv, cancelIcon, cancelRv, cancelText, confirmIcon, confirmText, defaultResetIcon, defaultResetText, defaultRv, leftDebugTv, leftIv, leftRv, operationContainer, rightDebugTv, rightIv, rightRv, saveRv, topRv);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the success path returns from the
        // innermost block. getResourceName resolves the id through rootView's own Resources and
        // throws Resources.NotFoundException if it cannot be resolved there, replacing the
        // intended message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

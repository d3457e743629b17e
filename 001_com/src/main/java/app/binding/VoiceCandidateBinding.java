/*
 * Inflates the voice candidate layout into a parent and binds six child views, from the loading
 * and status images to the tip texts and the ImeVoiceRippleView. inflate needs a non-null parent,
 * and the binding it returns is rooted at that parent rather than at any view from the layout.
 * bind accepts any View as root and never casts it, so only the children's classes are checked.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.wetype.plugin.resources.LayoutRes;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.hld.voice.ImeVoiceRippleView;

public final class VoiceCandidateBinding {
    /**
     * Typed as plain View because bind never casts its root; a binding made by inflate stores the
     * parent ViewGroup here.
     */
    private final android.view.View rootView;

    public final AppCompatImageView ivVoiceLoading;

    public final FrameLayout ivVoiceStatus;

    public final AppCompatImageView ivVoiceStatusImage;

    public final TextView tvVoiceInputTips;

    public final TextView tvVoiceInputTipsSecondary;

    public final ImeVoiceRippleView voiceRippleView;

    private VoiceCandidateBinding(android.view.View rootView, AppCompatImageView ivVoiceLoading, FrameLayout ivVoiceStatus, AppCompatImageView ivVoiceStatusImage, TextView tvVoiceInputTips, TextView tvVoiceInputTipsSecondary, ImeVoiceRippleView voiceRippleView) {
        this.rootView = rootView;
        this.ivVoiceLoading = ivVoiceLoading;
        this.ivVoiceStatus = ivVoiceStatus;
        this.ivVoiceStatusImage = ivVoiceStatusImage;
        this.tvVoiceInputTips = tvVoiceInputTips;
        this.tvVoiceInputTipsSecondary = tvVoiceInputTipsSecondary;
        this.voiceRippleView = voiceRippleView;
    }

    /**
     * Returns whatever bind received, which for a binding made by inflate is the parent that was
     * passed in, not a newly inflated view.
     */
    public android.view.View getRoot() {
        return rootView;
    }

    public static VoiceCandidateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails fast with the message parent; with a null root, inflate would attach the new views
        // nowhere.
        if (parent == null) throw new NullPointerException("parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent
        // and returns parent. That return value is not used.
        inflater.inflate(LayoutRes.ime_candidate_voice, parent);
        // Binding parent searches all of its descendants, so a view already in parent that carries
        // one of these ids could be bound in place of the newly inflated one.
        return bind(parent);
    }

    /**
     * Lookups run in the order listed, and the first null stops the chain with a
     * NullPointerException. A child of the wrong type throws ClassCastException at its lookup
     * instead.
     */
    public static VoiceCandidateBinding bind(android.view.View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = HldResourceIds.iv_voice_loading;
        AppCompatImageView ivVoiceLoading = ViewBindings.findChildViewById(rootView, id);
        if (ivVoiceLoading != null) {
            id = HldResourceIds.iv_voice_status;
            FrameLayout ivVoiceStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceStatus != null) {
                id = HldResourceIds.iv_voice_status_image;
                AppCompatImageView ivVoiceStatusImage = ViewBindings.findChildViewById(rootView, id);
                if (ivVoiceStatusImage != null) {
                    id = HldResourceIds.tv_voice_input_tips;
                    TextView tvVoiceInputTips = ViewBindings.findChildViewById(rootView, id);
                    if (tvVoiceInputTips != null) {
                        id = HldResourceIds.tv_voice_input_tips_secondary;
                        TextView tvVoiceInputTipsSecondary = ViewBindings.findChildViewById(rootView, id);
                        if (tvVoiceInputTipsSecondary != null) {
                            id = HldResourceIds.voice_ripple_view;
                            ImeVoiceRippleView voiceRippleView = ViewBindings.findChildViewById(rootView, id);
                            if (voiceRippleView != null) {
                                return new VoiceCandidateBinding(rootView, ivVoiceLoading, ivVoiceStatus, ivVoiceStatusImage, tvVoiceInputTips, tvVoiceInputTipsSecondary, voiceRippleView);
                            }
                        }
                    }
                }
            }
        }
        // The id is resolved through rootView's Resources, which after inflate belong to the
        // parent.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}

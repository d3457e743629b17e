/*
 * Animator update listener that binds a fixed set of arguments at construction and, on every
 * animation frame, forwards them with the animator to
 * ActionFrom.TypewriterRunnable.animateBackward. The owner, text and lists are held by reference,
 * so changes made to them elsewhere show up in later frames. The lists use the raw List type, so
 * nothing here checks their element types.
 */
package com.tencent.wetype.plugin.hld.ai;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import java.util.List;

public final class SpanUpdateListenerA implements ValueAnimator.AnimatorUpdateListener {
    public final ActionFrom owner;
    public final int startIndex;
    public final int endIndex;
    public final SpannableString text;
    public final int colorFlags;
    public final List anchors;
    public final List inquiries;
    public final List links;

    public SpanUpdateListenerA(ActionFrom owner, int startIndex, int endIndex, SpannableString text, int colorFlags, List anchors, List inquiries, List links) {
        this.owner = owner;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.text = text;
        this.colorFlags = colorFlags;
        this.anchors = anchors;
        this.inquiries = inquiries;
        this.links = links;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Every frame passes the same captured values; only the animator's current state differs
        // between calls.
        ActionFrom.TypewriterRunnable.animateBackward(owner, startIndex, endIndex, text, colorFlags, anchors, inquiries, links, animator);
    }
}

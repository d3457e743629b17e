/*
 * Binds the recommendation close tip: a rounded container, a logo, content text, a close icon, a
 * number text inside a FrameLayout, and a front background view. bind fetches all seven children
 * by ID from the given root and hands them to the private constructor, whose parameter order
 * matches the lookup order. Any null result stops the sequence and throws a NullPointerException
 * carrying the missing ID's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.R;
import com.tencent.wetype.plugin.ime.view.ImeRadiusRelativeLayout;

public final class RecommendCloseBinding {
    private final View rootView;

    public final WeImageView recommendCloseIv;

    /**
     * Declared as the custom rounded relative layout, so the view with recommend_container_rl must
     * be of that class, or bind fails with a ClassCastException at its lookup.
     */
    public final ImeRadiusRelativeLayout recommendContainerRl;

    public final TextView recommendContentTv;

    public final View recommendFrontBg;

    public final WeImageView recommendLogoIv;

    public final FrameLayout recommendNumFl;

    public final TextView recommendNumTv;

    private RecommendCloseBinding(View rootView, WeImageView recommendCloseIv,
                                  ImeRadiusRelativeLayout recommendContainerRl,
                                  TextView recommendContentTv, View recommendFrontBg,
                                  WeImageView recommendLogoIv, FrameLayout recommendNumFl,
                                  TextView recommendNumTv) {
        this.rootView = rootView;
        this.recommendCloseIv = recommendCloseIv;
        this.recommendContainerRl = recommendContainerRl;
        this.recommendContentTv = recommendContentTv;
        this.recommendFrontBg = recommendFrontBg;
        this.recommendLogoIv = recommendLogoIv;
        this.recommendNumFl = recommendNumFl;
        this.recommendNumTv = recommendNumTv;
    }

    /**
     * The root is kept as a plain View and is never cast. findChildViewById yields null when the
     * root is not a ViewGroup, so such a root fails at the first lookup and the exception names
     * recommend_close_iv.
     */
    public static RecommendCloseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recommend_close_iv;
            WeImageView recommendCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendCloseIv == null) {
                break missingId;
            }

            id = R.id.recommend_container_rl;
            ImeRadiusRelativeLayout recommendContainerRl = ViewBindings.findChildViewById(rootView, id);
            if (recommendContainerRl == null) {
                break missingId;
            }

            id = R.id.recommend_content_tv;
            TextView recommendContentTv = ViewBindings.findChildViewById(rootView, id);
            if (recommendContentTv == null) {
                break missingId;
            }

            id = R.id.recommend_front_bg;
            View recommendFrontBg = ViewBindings.findChildViewById(rootView, id);
            if (recommendFrontBg == null) {
                break missingId;
            }

            id = R.id.recommend_logo_iv;
            WeImageView recommendLogoIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendLogoIv == null) {
                break missingId;
            }

            id = R.id.recommend_num_fl;
            FrameLayout recommendNumFl = ViewBindings.findChildViewById(rootView, id);
            if (recommendNumFl == null) {
                break missingId;
            }

            id = R.id.recommend_num_tv;
            TextView recommendNumTv = ViewBindings.findChildViewById(rootView, id);
            if (recommendNumTv == null) {
                break missingId;
            }

            return new RecommendCloseBinding(rootView, recommendCloseIv, recommendContainerRl,
                    recommendContentTv, recommendFrontBg, recommendLogoIv, recommendNumFl,
                    recommendNumTv);
        }
        // Example: with recommend_front_bg absent, the three earlier lookups succeed, id is left
        // at that ID, and the message reports its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

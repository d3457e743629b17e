/*
 * Holds typed references to thirteen child views under a FrameLayout root, built the same way as
 * RecommendDetailBinding but without its subtitle and logo views. The static bind method takes an
 * inflated root, finds each child by id through ViewFinder in alphabetical id order and passes
 * them to the private constructor. The first null lookup ends the search with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import util.ViewFinder;

/**
 * A view binding implementation for {@code RecommendInfoBinding}.
 */
public final class RecommendInfoBinding {
  /**
   * The root view of this binding, which is a {@link FrameLayout}.
   */
  private final FrameLayout rootView;

  /**
   * View field of type {@link View}.
   */
  public final View horizontalLineIv;

  /**
   * View field of type {@link LinearLayout}.
   */
  public final LinearLayout recommendBelowPartContainerLl;

  /**
   * View field of type {@link LinearLayout}.
   */
  public final LinearLayout recommendContainerLl;

  /**
   * View field of type {@link LinearLayout}.
   */
  public final LinearLayout recommendInfoContainerLl;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoDescTv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoTitleTv;

  /**
   * View field of type {@link RelativeLayout}.
   */
  public final RelativeLayout recommendOpenContainer;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendOpenTv;

  /**
   * View field of type {@link RelativeLayout}.
   */
  public final RelativeLayout recommendSendContainer;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendSendTv;

  /**
   * View field of type {@link ImeRadiusImageView}.
   */
  public final ImeRadiusImageView recommendThumbIv;

  /**
   * View field of type {@link RelativeLayout}.
   */
  public final RelativeLayout recommendUpperPartContainerLl;

  /**
   * View field of type {@link View}.
   */
  public final View verticalLineIv;

  /**
   * Private and called only from bind once all thirteen lookups succeeded, so no argument is null.
   * Its parameters follow bind's lookup order, and the two must change together.
   */
  private RecommendInfoBinding(@NonNull FrameLayout rootView, @NonNull View horizontalLineIv,
      @NonNull LinearLayout recommendBelowPartContainerLl,
      @NonNull LinearLayout recommendContainerLl, @NonNull LinearLayout recommendInfoContainerLl,
      @NonNull TextView recommendInfoDescTv, @NonNull TextView recommendInfoTitleTv,
      @NonNull RelativeLayout recommendOpenContainer, @NonNull TextView recommendOpenTv,
      @NonNull RelativeLayout recommendSendContainer, @NonNull TextView recommendSendTv,
      @NonNull ImeRadiusImageView recommendThumbIv,
      @NonNull RelativeLayout recommendUpperPartContainerLl, @NonNull View verticalLineIv) {
    // Only the root is private; getRoot exposes it, while the children are public final fields.
    this.rootView = rootView;
    this.horizontalLineIv = horizontalLineIv;
    this.recommendBelowPartContainerLl = recommendBelowPartContainerLl;
    this.recommendContainerLl = recommendContainerLl;
    this.recommendInfoContainerLl = recommendInfoContainerLl;
    this.recommendInfoDescTv = recommendInfoDescTv;
    this.recommendInfoTitleTv = recommendInfoTitleTv;
    this.recommendOpenContainer = recommendOpenContainer;
    this.recommendOpenTv = recommendOpenTv;
    this.recommendSendContainer = recommendSendContainer;
    this.recommendSendTv = recommendSendTv;
    this.recommendThumbIv = recommendThumbIv;
    this.recommendUpperPartContainerLl = recommendUpperPartContainerLl;
    this.verticalLineIv = verticalLineIv;
  }

  /**
   * Returns the root passed to bind, already typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be an inflated FrameLayout whose tree holds each id below with the class it is
   * cast to; the caller inflates it first, since this class has no inflate method.
   */
  @NonNull
  public static RecommendInfoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after a break.
    int id;
    // A null lookup breaks out of this block past the return, so the lines after the block run
    // only on failure.
    missingId: {
      id = HldResourceIds.horizontal_line_iv;
      // No cast, so any view class under this id passes; vertical_line_iv is treated the same way.
      View horizontalLineIv = ViewFinder.find(rootView, id);
      if (horizontalLineIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_below_part_container_ll;
      // Cast before the null check: a view of the wrong class throws ClassCastException here, and
      // an absent one gives null and the break below.
      LinearLayout recommendBelowPartContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendBelowPartContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_container_ll;
      LinearLayout recommendContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_container_ll;
      LinearLayout recommendInfoContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendInfoContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_desc_tv;
      TextView recommendInfoDescTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoDescTv == null) {
        break missingId;
      }

      // Example: with recommend_info_desc_tv found but recommend_info_title_tv missing, id holds
      // recommend_info_title_tv at the break, the message names it, and the open, send, thumb,
      // upper-part and vertical-line views are not looked up.
      id = HldResourceIds.recommend_info_title_tv;
      TextView recommendInfoTitleTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoTitleTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_open_container;
      RelativeLayout recommendOpenContainer = (RelativeLayout) ViewFinder.find(rootView, id);
      if (recommendOpenContainer == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_open_tv;
      TextView recommendOpenTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendOpenTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_send_container;
      RelativeLayout recommendSendContainer = (RelativeLayout) ViewFinder.find(rootView, id);
      if (recommendSendContainer == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_send_tv;
      TextView recommendSendTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendSendTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_thumb_iv;
      ImeRadiusImageView recommendThumbIv = (ImeRadiusImageView) ViewFinder.find(rootView, id);
      if (recommendThumbIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_upper_part_container_ll;
      RelativeLayout recommendUpperPartContainerLl = (RelativeLayout) ViewFinder.find(rootView, id);
      if (recommendUpperPartContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.vertical_line_iv;
      View verticalLineIv = ViewFinder.find(rootView, id);
      if (verticalLineIv == null) {
        break missingId;
      }

      // Reached only with all thirteen views found. The root is cast to FrameLayout only here, so
      // a root of another class fails with ClassCastException after the lookups.
      return new RecommendInfoBinding((FrameLayout) rootView, horizontalLineIv,
          recommendBelowPartContainerLl, recommendContainerLl, recommendInfoContainerLl,
          recommendInfoDescTv, recommendInfoTitleTv, recommendOpenContainer, recommendOpenTv,
          recommendSendContainer, recommendSendTv, recommendThumbIv,
          recommendUpperPartContainerLl, verticalLineIv);
    }
    // Turns the failing id into its package:type/entry name; an id these Resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

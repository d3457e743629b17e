/*
 * Holds typed references to fifteen child views under a FrameLayout root, built the same way as
 * RecommendBookMovieBinding. The static bind method takes an already inflated root, finds each
 * child by id through ViewFinder in alphabetical id order and passes them to the private
 * constructor. The first lookup that returns null ends the search with a NullPointerException
 * naming that id. Compared with RecommendBookMovieBinding it drops the author, book and movie
 * views and adds description and subtitle text views. RecommendInfoBinding requires the same ids
 * minus the subtitle and logo.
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
 * A view binding implementation for {@code RecommendDetailBinding}.
 */
public final class RecommendDetailBinding {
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
  public final TextView recommendInfoSubtitleTv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoTitleTv;

  /**
   * View field of type {@link ImeRadiusImageView}.
   */
  public final ImeRadiusImageView recommendLogoIv;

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
   * Only bind calls this, and only after all fifteen lookups succeeded, so every argument is
   * non-null. Parameter order matches the alphabetical lookup order in bind and must be kept in
   * step with it.
   */
  private RecommendDetailBinding(@NonNull FrameLayout rootView, @NonNull View horizontalLineIv,
      @NonNull LinearLayout recommendBelowPartContainerLl,
      @NonNull LinearLayout recommendContainerLl, @NonNull LinearLayout recommendInfoContainerLl,
      @NonNull TextView recommendInfoDescTv, @NonNull TextView recommendInfoSubtitleTv,
      @NonNull TextView recommendInfoTitleTv, @NonNull ImeRadiusImageView recommendLogoIv,
      @NonNull RelativeLayout recommendOpenContainer, @NonNull TextView recommendOpenTv,
      @NonNull RelativeLayout recommendSendContainer, @NonNull TextView recommendSendTv,
      @NonNull ImeRadiusImageView recommendThumbIv,
      @NonNull RelativeLayout recommendUpperPartContainerLl, @NonNull View verticalLineIv) {
    // The root is held privately and reached through getRoot; the child views are public final and
    // read directly by callers.
    this.rootView = rootView;
    this.horizontalLineIv = horizontalLineIv;
    this.recommendBelowPartContainerLl = recommendBelowPartContainerLl;
    this.recommendContainerLl = recommendContainerLl;
    this.recommendInfoContainerLl = recommendInfoContainerLl;
    this.recommendInfoDescTv = recommendInfoDescTv;
    this.recommendInfoSubtitleTv = recommendInfoSubtitleTv;
    this.recommendInfoTitleTv = recommendInfoTitleTv;
    this.recommendLogoIv = recommendLogoIv;
    this.recommendOpenContainer = recommendOpenContainer;
    this.recommendOpenTv = recommendOpenTv;
    this.recommendSendContainer = recommendSendContainer;
    this.recommendSendTv = recommendSendTv;
    this.recommendThumbIv = recommendThumbIv;
    this.recommendUpperPartContainerLl = recommendUpperPartContainerLl;
    this.verticalLineIv = verticalLineIv;
  }

  /**
   * Hands back the root given to bind, already typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the FrameLayout root of an inflated tree that holds every id below with the
   * class cast for it. There is no inflate here, so the caller inflates and attaches the view
   * before binding.
   */
  @NonNull
  public static RecommendDetailBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it names the view whose lookup failed.
    int id;
    // Any null result breaks out of this block and skips the return, which leads straight to the
    // exception below.
    missingId: {
      id = HldResourceIds.horizontal_line_iv;
      // Accepted as a plain View without a cast, as is vertical_line_iv further down.
      View horizontalLineIv = ViewFinder.find(rootView, id);
      if (horizontalLineIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_below_part_container_ll;
      // Casting happens before the null test, so a view of the wrong class under this id throws
      // ClassCastException here, while an absent view yields null and the break below.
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

      // Example: if every view up to recommend_info_container_ll is found but
      // recommend_info_desc_tv is not, id holds recommend_info_desc_tv at the break, and the
      // message names that id; the subtitle and later views are never looked up.
      id = HldResourceIds.recommend_info_desc_tv;
      TextView recommendInfoDescTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoDescTv == null) {
        break missingId;
      }

      // This id and recommend_logo_iv are the two that RecommendDetailBinding requires but
      // RecommendInfoBinding does not.
      id = HldResourceIds.recommend_info_subtitle_tv;
      TextView recommendInfoSubtitleTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoSubtitleTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_title_tv;
      TextView recommendInfoTitleTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoTitleTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_logo_iv;
      ImeRadiusImageView recommendLogoIv = (ImeRadiusImageView) ViewFinder.find(rootView, id);
      if (recommendLogoIv == null) {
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

      // Runs only after all fifteen views were found. The FrameLayout cast of the root happens
      // here, after every lookup, so a root of another class runs all lookups before it throws
      // ClassCastException.
      return new RecommendDetailBinding((FrameLayout) rootView, horizontalLineIv,
          recommendBelowPartContainerLl, recommendContainerLl, recommendInfoContainerLl,
          recommendInfoDescTv, recommendInfoSubtitleTv, recommendInfoTitleTv, recommendLogoIv,
          recommendOpenContainer, recommendOpenTv, recommendSendContainer, recommendSendTv,
          recommendThumbIv, recommendUpperPartContainerLl, verticalLineIv);
    }
    // Converts the failing id to its package:type/entry name for the message; an id these
    // Resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

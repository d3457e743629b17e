/*
 * Holds typed references to the twenty child views of a view tree whose root is a FrameLayout, so
 * callers can reach each child without looking it up again. Unlike MiniprogramThumbBinding it has
 * no inflate method: the only way to get an instance is bind, which takes an already inflated
 * root, finds each child by id through ViewFinder in a fixed order and passes the results to the
 * private constructor. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that id. Otherwise the binding keeps the root and all children in
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import util.ViewFinder;

/**
 * A view binding implementation for {@code RecommendBookMovieBinding}.
 */
public final class RecommendBookMovieBinding {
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
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoAuthorTv;

  /**
   * View field of type {@link RelativeLayout}.
   */
  public final RelativeLayout recommendInfoBookDescRv;

  /**
   * View field of type {@link ImageView}.
   */
  public final ImageView recommendInfoBookRateIv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoBookRateTv;

  /**
   * View field of type {@link LinearLayout}.
   */
  public final LinearLayout recommendInfoContainerLl;

  /**
   * View field of type {@link RelativeLayout}.
   */
  public final RelativeLayout recommendInfoMovieDescRv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoMovieRateTv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView recommendInfoMovieStarTv;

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

  private RecommendBookMovieBinding(@NonNull FrameLayout rootView,
      @NonNull View horizontalLineIv, @NonNull LinearLayout recommendBelowPartContainerLl,
      @NonNull LinearLayout recommendContainerLl, @NonNull TextView recommendInfoAuthorTv,
      @NonNull RelativeLayout recommendInfoBookDescRv,
      @NonNull ImageView recommendInfoBookRateIv, @NonNull TextView recommendInfoBookRateTv,
      @NonNull LinearLayout recommendInfoContainerLl,
      @NonNull RelativeLayout recommendInfoMovieDescRv,
      @NonNull TextView recommendInfoMovieRateTv, @NonNull TextView recommendInfoMovieStarTv,
      @NonNull TextView recommendInfoTitleTv, @NonNull ImeRadiusImageView recommendLogoIv,
      @NonNull RelativeLayout recommendOpenContainer, @NonNull TextView recommendOpenTv,
      @NonNull RelativeLayout recommendSendContainer, @NonNull TextView recommendSendTv,
      @NonNull ImeRadiusImageView recommendThumbIv,
      @NonNull RelativeLayout recommendUpperPartContainerLl, @NonNull View verticalLineIv) {
    // The root stays private and is reached through getRoot, while the child views below are
    // public final fields that callers read directly.
    this.rootView = rootView;
    this.horizontalLineIv = horizontalLineIv;
    this.recommendBelowPartContainerLl = recommendBelowPartContainerLl;
    this.recommendContainerLl = recommendContainerLl;
    this.recommendInfoAuthorTv = recommendInfoAuthorTv;
    this.recommendInfoBookDescRv = recommendInfoBookDescRv;
    this.recommendInfoBookRateIv = recommendInfoBookRateIv;
    this.recommendInfoBookRateTv = recommendInfoBookRateTv;
    this.recommendInfoContainerLl = recommendInfoContainerLl;
    this.recommendInfoMovieDescRv = recommendInfoMovieDescRv;
    this.recommendInfoMovieRateTv = recommendInfoMovieRateTv;
    this.recommendInfoMovieStarTv = recommendInfoMovieStarTv;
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
   * Returns the same object bind received, already typed as FrameLayout, so callers need no cast
   * of their own.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated FrameLayout root, and every required child must be findable
   * under it with the class cast below. Each child is found and null-checked before the next
   * lookup starts, so a success costs twenty lookups and a failure stops at the first missing
   * view.
   */
  @NonNull
  public static RecommendBookMovieBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed; each step assigns it before calling ViewFinder.find.
    int id;
    // Each break jumps past the return at the end of this block, so the code after the block runs
    // only when some view was missing.
    missingId: {
      id = HldResourceIds.horizontal_line_iv;
      // Kept as a plain View with no cast, so any view class under this id is accepted;
      // vertical_line_iv is handled the same way.
      View horizontalLineIv = ViewFinder.find(rootView, id);
      // Example: if horizontal_line_iv and recommend_below_part_container_ll are found but
      // recommend_container_ll is not, id still holds recommend_container_ll when that later break
      // runs, so that id is named in the exception and none of the views after it are looked up.
      if (horizontalLineIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_below_part_container_ll;
      // The cast runs before the null check. A null result casts without error, but a view of
      // another class under this id throws ClassCastException here rather than the missing-view
      // error.
      LinearLayout recommendBelowPartContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendBelowPartContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_container_ll;
      LinearLayout recommendContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_author_tv;
      TextView recommendInfoAuthorTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoAuthorTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_book_desc_rv;
      RelativeLayout recommendInfoBookDescRv = (RelativeLayout) ViewFinder.find(rootView, id);
      if (recommendInfoBookDescRv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_book_rate_iv;
      ImageView recommendInfoBookRateIv = (ImageView) ViewFinder.find(rootView, id);
      if (recommendInfoBookRateIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_book_rate_tv;
      TextView recommendInfoBookRateTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoBookRateTv == null) {
        break missingId;
      }

      // MiniprogramThumbBinding, RecommendDetailBinding and RecommendInfoBinding look up this same
      // id as a LinearLayout too, so changing the class expected for it means changing all four
      // bindings.
      id = HldResourceIds.recommend_info_container_ll;
      LinearLayout recommendInfoContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendInfoContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_movie_desc_rv;
      RelativeLayout recommendInfoMovieDescRv = (RelativeLayout) ViewFinder.find(rootView, id);
      if (recommendInfoMovieDescRv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_movie_rate_tv;
      TextView recommendInfoMovieRateTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoMovieRateTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_movie_star_tv;
      TextView recommendInfoMovieStarTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoMovieStarTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_title_tv;
      TextView recommendInfoTitleTv = (TextView) ViewFinder.find(rootView, id);
      if (recommendInfoTitleTv == null) {
        break missingId;
      }

      // Required here and in RecommendDetailBinding, but RecommendInfoBinding does not look it up.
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

      // Reached only when all twenty lookups returned non-null. The root is cast to FrameLayout
      // only here, after every lookup, so a root of another class runs all the lookups before it
      // throws ClassCastException; MiniprogramThumbBinding casts its root partway through instead.
      return new RecommendBookMovieBinding((FrameLayout) rootView, horizontalLineIv,
          recommendBelowPartContainerLl, recommendContainerLl, recommendInfoAuthorTv,
          recommendInfoBookDescRv, recommendInfoBookRateIv, recommendInfoBookRateTv,
          recommendInfoContainerLl, recommendInfoMovieDescRv, recommendInfoMovieRateTv,
          recommendInfoMovieStarTv, recommendInfoTitleTv, recommendLogoIv, recommendOpenContainer,
          recommendOpenTv, recommendSendContainer, recommendSendTv, recommendThumbIv,
          recommendUpperPartContainerLl, verticalLineIv);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message. An id these Resources do not know makes it throw Resources.NotFoundException
    // instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

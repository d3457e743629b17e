/*
 * Gives typed, final references to the FrameLayout root and sixteen child views of a
 * recommendation item layout: text views, image views, linear and relative layouts, and two fields
 * typed as plain View. Callers inflate the layout themselves and pass its root to bind. bind finds
 * each child by resource id in alphabetical order of the id names and feeds the children to the
 * private constructor in the same order. The result is either a binding with every field non-null
 * or a NullPointerException naming the first id that could not be found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView;
import util.ViewFinder;

/**
 * RecommendArticleItemBinding
 */
public final class RecommendArticleItemBinding {

  /**
   * Same object as the view given to bind, cast to FrameLayout; it is reached through getRoot
   * rather than through a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any View subclass found at horizontal_line_iv fits this field;
   * verticalLineIv below follows the same pattern.
   */
  @NonNull
  public final View horizontalLineIv;

  @NonNull
  public final LinearLayout recommendBelowPartContainerLl;

  @NonNull
  public final LinearLayout recommendContainerLl;

  @NonNull
  public final LinearLayout recommendInfoContainerLl;

  @NonNull
  public final TextView recommendInfoDescTv;

  @NonNull
  public final WeImageView recommendInfoGzhSourceIv;

  @NonNull
  public final LinearLayout recommendInfoGzhSourceLl;

  @NonNull
  public final TextView recommendInfoTagTv;

  @NonNull
  public final TextView recommendInfoTitleTv;

  @NonNull
  public final RelativeLayout recommendOpenContainer;

  @NonNull
  public final TextView recommendOpenTv;

  @NonNull
  public final RelativeLayout recommendSendContainer;

  @NonNull
  public final TextView recommendSendTv;

  @NonNull
  public final ImeRadiusImageView recommendThumbIv;

  @NonNull
  public final RelativeLayout recommendUpperPartContainerLl;

  @NonNull
  public final View verticalLineIv;

  /**
   * Private, so bind is the only way to obtain an instance; it assigns arguments to fields one to
   * one without checks and relies on bind to have rejected nulls.
   */
  private RecommendArticleItemBinding(@NonNull FrameLayout rootView,
      @NonNull View horizontalLineIv,
      @NonNull LinearLayout recommendBelowPartContainerLl,
      @NonNull LinearLayout recommendContainerLl,
      @NonNull LinearLayout recommendInfoContainerLl,
      @NonNull TextView recommendInfoDescTv,
      @NonNull WeImageView recommendInfoGzhSourceIv,
      @NonNull LinearLayout recommendInfoGzhSourceLl,
      @NonNull TextView recommendInfoTagTv,
      @NonNull TextView recommendInfoTitleTv,
      @NonNull RelativeLayout recommendOpenContainer,
      @NonNull TextView recommendOpenTv,
      @NonNull RelativeLayout recommendSendContainer,
      @NonNull TextView recommendSendTv,
      @NonNull ImeRadiusImageView recommendThumbIv,
      @NonNull RelativeLayout recommendUpperPartContainerLl,
      @NonNull View verticalLineIv) {
    this.rootView = rootView;
    this.horizontalLineIv = horizontalLineIv;
    this.recommendBelowPartContainerLl = recommendBelowPartContainerLl;
    this.recommendContainerLl = recommendContainerLl;
    this.recommendInfoContainerLl = recommendInfoContainerLl;
    this.recommendInfoDescTv = recommendInfoDescTv;
    this.recommendInfoGzhSourceIv = recommendInfoGzhSourceIv;
    this.recommendInfoGzhSourceLl = recommendInfoGzhSourceLl;
    this.recommendInfoTagTv = recommendInfoTagTv;
    this.recommendInfoTitleTv = recommendInfoTitleTv;
    this.recommendOpenContainer = recommendOpenContainer;
    this.recommendOpenTv = recommendOpenTv;
    this.recommendSendContainer = recommendSendContainer;
    this.recommendSendTv = recommendSendTv;
    this.recommendThumbIv = recommendThumbIv;
    this.recommendUpperPartContainerLl = recommendUpperPartContainerLl;
    this.verticalLineIv = verticalLineIv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendArticleItemBinding bind(@NonNull View view) {
    // Declared outside the labeled block so its value survives a break; each step overwrites it
    // before its lookup, so after a failed lookup it holds exactly the id that was missing.
    int id;
    // Any break jumps past the return to the throw below. Lookups stop at the first null, so if
    // both recommend_open_tv and vertical_line_iv were absent, the break at the recommend_open_tv
    // check fires first and only that id is reported.
    missingId: {
      id = HldResourceIds.horizontal_line_iv;
      View horizontalLineIv = ViewFinder.find(view, id);
      if (horizontalLineIv == null) {
        break missingId;
      }

      // This id and several that follow, such as recommend_container_ll and recommend_send_tv, are
      // also looked up by RecommendProductItemBinding against its own root.
      id = HldResourceIds.recommend_below_part_container_ll;
      LinearLayout recommendBelowPartContainerLl = ViewFinder.find(view, id);
      if (recommendBelowPartContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_container_ll;
      LinearLayout recommendContainerLl = ViewFinder.find(view, id);
      if (recommendContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_container_ll;
      LinearLayout recommendInfoContainerLl = ViewFinder.find(view, id);
      if (recommendInfoContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_desc_tv;
      TextView recommendInfoDescTv = ViewFinder.find(view, id);
      if (recommendInfoDescTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_gzh_source_iv;
      WeImageView recommendInfoGzhSourceIv = ViewFinder.find(view, id);
      if (recommendInfoGzhSourceIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_gzh_source_ll;
      LinearLayout recommendInfoGzhSourceLl = ViewFinder.find(view, id);
      if (recommendInfoGzhSourceLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_tag_tv;
      TextView recommendInfoTagTv = ViewFinder.find(view, id);
      if (recommendInfoTagTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_title_tv;
      TextView recommendInfoTitleTv = ViewFinder.find(view, id);
      if (recommendInfoTitleTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_open_container;
      RelativeLayout recommendOpenContainer = ViewFinder.find(view, id);
      if (recommendOpenContainer == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_open_tv;
      TextView recommendOpenTv = ViewFinder.find(view, id);
      if (recommendOpenTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_send_container;
      RelativeLayout recommendSendContainer = ViewFinder.find(view, id);
      if (recommendSendContainer == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_send_tv;
      TextView recommendSendTv = ViewFinder.find(view, id);
      if (recommendSendTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_thumb_iv;
      ImeRadiusImageView recommendThumbIv = ViewFinder.find(view, id);
      if (recommendThumbIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_upper_part_container_ll;
      RelativeLayout recommendUpperPartContainerLl = ViewFinder.find(view, id);
      if (recommendUpperPartContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.vertical_line_iv;
      View verticalLineIv = ViewFinder.find(view, id);
      if (verticalLineIv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root must itself be a
      // FrameLayout, or this cast throws ClassCastException instead of the missing-view exception.
      return new RecommendArticleItemBinding((FrameLayout) view, horizontalLineIv,
          recommendBelowPartContainerLl, recommendContainerLl, recommendInfoContainerLl,
          recommendInfoDescTv, recommendInfoGzhSourceIv, recommendInfoGzhSourceLl,
          recommendInfoTagTv, recommendInfoTitleTv, recommendOpenContainer, recommendOpenTv,
          recommendSendContainer, recommendSendTv, recommendThumbIv, recommendUpperPartContainerLl, verticalLineIv);
    }
    // getResourceName converts the numeric id into its full resource name, so the message
    // identifies the child by name rather than by a bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

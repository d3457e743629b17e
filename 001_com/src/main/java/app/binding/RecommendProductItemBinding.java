/*
 * Gives typed, final references to the FrameLayout root and nineteen child views of a
 * recommendation item layout: name, market, title and several price text views, a price icon, and
 * open and send containers with their texts. As with the other bindings here, callers inflate the
 * layout themselves and pass its root to bind. bind finds each child by resource id in
 * alphabetical order of the id names and passes them to the private constructor in that order. It
 * returns only a binding whose fields are all non-null; otherwise it throws a NullPointerException
 * naming the first id not found.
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
import util.ViewFinder;

/**
 * RecommendProductItemBinding
 */
public final class RecommendProductItemBinding {

  /**
   * The view handed to bind, cast to FrameLayout and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View type, so any view found at horizontal_line_iv fits this field; verticalLineIv
   * follows the same pattern.
   */
  @NonNull
  public final View horizontalLineIv;

  @NonNull
  public final LinearLayout recommendBelowPartContainerLl;

  @NonNull
  public final LinearLayout recommendContainerLl;

  /**
   * The fields from here through recommendInfoTitleTv use the same id names that
   * RecommendStockItemBinding looks up under its own RelativeLayout root.
   */
  @NonNull
  public final LinearLayout recommendInfoDescLl;

  @NonNull
  public final TextView recommendInfoMarketTv;

  @NonNull
  public final TextView recommendInfoNameTv;

  @NonNull
  public final WeImageView recommendInfoPriceIconIv;

  @NonNull
  public final LinearLayout recommendInfoPriceLl;

  @NonNull
  public final LinearLayout recommendInfoPriceMoveLl;

  @NonNull
  public final TextView recommendInfoPriceMovePercentTv;

  @NonNull
  public final TextView recommendInfoPriceMoveTv;

  @NonNull
  public final TextView recommendInfoPriceTv;

  @NonNull
  public final TextView recommendInfoTitleTv;

  /**
   * recommendOpenContainer and recommendOpenTv are separate lookups, so a layout that has the
   * container but lacks recommend_open_tv still fails, and the message names recommend_open_tv.
   */
  @NonNull
  public final RelativeLayout recommendOpenContainer;

  @NonNull
  public final TextView recommendOpenTv;

  @NonNull
  public final RelativeLayout recommendSendContainer;

  @NonNull
  public final TextView recommendSendTv;

  @NonNull
  public final RelativeLayout recommendUpperPartContainerLl;

  @NonNull
  public final View verticalLineIv;

  /**
   * Private; bind is its only caller, and it stores each argument unchanged with no null checks of
   * its own.
   */
  private RecommendProductItemBinding(@NonNull FrameLayout rootView,
      @NonNull View horizontalLineIv,
      @NonNull LinearLayout recommendBelowPartContainerLl,
      @NonNull LinearLayout recommendContainerLl,
      @NonNull LinearLayout recommendInfoDescLl,
      @NonNull TextView recommendInfoMarketTv,
      @NonNull TextView recommendInfoNameTv,
      @NonNull WeImageView recommendInfoPriceIconIv,
      @NonNull LinearLayout recommendInfoPriceLl,
      @NonNull LinearLayout recommendInfoPriceMoveLl,
      @NonNull TextView recommendInfoPriceMovePercentTv,
      @NonNull TextView recommendInfoPriceMoveTv,
      @NonNull TextView recommendInfoPriceTv,
      @NonNull TextView recommendInfoTitleTv,
      @NonNull RelativeLayout recommendOpenContainer,
      @NonNull TextView recommendOpenTv,
      @NonNull RelativeLayout recommendSendContainer,
      @NonNull TextView recommendSendTv,
      @NonNull RelativeLayout recommendUpperPartContainerLl,
      @NonNull View verticalLineIv) {
    this.rootView = rootView;
    this.horizontalLineIv = horizontalLineIv;
    this.recommendBelowPartContainerLl = recommendBelowPartContainerLl;
    this.recommendContainerLl = recommendContainerLl;
    this.recommendInfoDescLl = recommendInfoDescLl;
    this.recommendInfoMarketTv = recommendInfoMarketTv;
    this.recommendInfoNameTv = recommendInfoNameTv;
    this.recommendInfoPriceIconIv = recommendInfoPriceIconIv;
    this.recommendInfoPriceLl = recommendInfoPriceLl;
    this.recommendInfoPriceMoveLl = recommendInfoPriceMoveLl;
    this.recommendInfoPriceMovePercentTv = recommendInfoPriceMovePercentTv;
    this.recommendInfoPriceMoveTv = recommendInfoPriceMoveTv;
    this.recommendInfoPriceTv = recommendInfoPriceTv;
    this.recommendInfoTitleTv = recommendInfoTitleTv;
    this.recommendOpenContainer = recommendOpenContainer;
    this.recommendOpenTv = recommendOpenTv;
    this.recommendSendContainer = recommendSendContainer;
    this.recommendSendTv = recommendSendTv;
    this.recommendUpperPartContainerLl = recommendUpperPartContainerLl;
    this.verticalLineIv = verticalLineIv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendProductItemBinding bind(@NonNull View view) {
    // Kept outside the labeled block so its value survives a break; each step sets it just before
    // its lookup.
    int id;
    // A null from any lookup breaks to the throw below and skips the remaining lookups; for
    // example, if recommend_info_price_tv is absent, the steps for recommend_info_title_tv through
    // vertical_line_iv never run and id stays at recommend_info_price_tv.
    missingId: {
      id = HldResourceIds.horizontal_line_iv;
      View horizontalLineIv = ViewFinder.find(view, id);
      if (horizontalLineIv == null) {
        break missingId;
      }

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

      id = HldResourceIds.recommend_info_desc_ll;
      LinearLayout recommendInfoDescLl = ViewFinder.find(view, id);
      if (recommendInfoDescLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_market_tv;
      TextView recommendInfoMarketTv = ViewFinder.find(view, id);
      if (recommendInfoMarketTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_name_tv;
      TextView recommendInfoNameTv = ViewFinder.find(view, id);
      if (recommendInfoNameTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_icon_iv;
      WeImageView recommendInfoPriceIconIv = ViewFinder.find(view, id);
      if (recommendInfoPriceIconIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_ll;
      LinearLayout recommendInfoPriceLl = ViewFinder.find(view, id);
      if (recommendInfoPriceLl == null) {
        break missingId;
      }

      // The three price_move ids sort before price_tv. When several price views are absent, the
      // move container is reported first, then its percent text, then its move text, and the main
      // price text comes after all of them.
      id = HldResourceIds.recommend_info_price_move_ll;
      LinearLayout recommendInfoPriceMoveLl = ViewFinder.find(view, id);
      if (recommendInfoPriceMoveLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_move_percent_tv;
      TextView recommendInfoPriceMovePercentTv = ViewFinder.find(view, id);
      if (recommendInfoPriceMovePercentTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_move_tv;
      TextView recommendInfoPriceMoveTv = ViewFinder.find(view, id);
      if (recommendInfoPriceMoveTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_tv;
      TextView recommendInfoPriceTv = ViewFinder.find(view, id);
      if (recommendInfoPriceTv == null) {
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

      // Reached only when all nineteen lookups returned non-null; the root must itself be a
      // FrameLayout, or this cast throws ClassCastException rather than the missing-view
      // exception.
      return new RecommendProductItemBinding((FrameLayout) view, horizontalLineIv,
          recommendBelowPartContainerLl, recommendContainerLl, recommendInfoDescLl,
          recommendInfoMarketTv, recommendInfoNameTv, recommendInfoPriceIconIv,
          recommendInfoPriceLl, recommendInfoPriceMoveLl, recommendInfoPriceMovePercentTv,
          recommendInfoPriceMoveTv, recommendInfoPriceTv, recommendInfoTitleTv,
          recommendOpenContainer, recommendOpenTv, recommendSendContainer,
          recommendSendTv, recommendUpperPartContainerLl, verticalLineIv);
    }
    // Resolves the id of the failed lookup to its full resource name, so the message names the
    // missing child rather than a bare integer.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with missing
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to a RelativeLayout root and eleven child views of the
 * ime_recommend_item_stock_thumb layout: mostly text views for name, market, title and price
 * figures, plus one WeImageView. inflate builds the layout and hands its root to bind. bind finds
 * each child by resource id and returns a binding only when all of them are present; otherwise it
 * throws, naming the first missing id. Unlike the FrameLayout-rooted bindings, the root is stored
 * twice, as rootView and as the public rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.resources.LayoutRes;
import util.ViewFinder;

/**
 *
 * @see LayoutRes ime_recommend_item_stock_thumb
 */
public final class RecommendStockItemBinding {

  /**
   * Returned by getRoot; it must be a RelativeLayout, which bind enforces by casting.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TextView recommendStockSourceTips;

  /**
   * Public handle on the root, so callers can reach it as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private RecommendStockItemBinding(@NonNull RelativeLayout rootView,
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
      @NonNull TextView recommendStockSourceTips,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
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
    this.recommendStockSourceTips = recommendStockSourceTips;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  } 

  @NonNull
  public static RecommendStockItemBinding bind(@NonNull View view) {
    // Set before each lookup and left untouched by a break, so after a failure it holds the
    // missing id for the message.
    int id;
    // Lookups run in alphabetical order of id names, from recommend_info_desc_ll to
    // recommend_stock_source_tips. If recommend_info_name_tv and recommend_stock_source_tips were
    // both absent, only recommend_info_name_tv would be reported.
    missingId: {
      id = HldResourceIds.recommend_info_desc_ll;
      LinearLayout recommendInfoDescLl = ViewFinder.find(view,id);
      if (recommendInfoDescLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_market_tv;
      TextView recommendInfoMarketTv = ViewFinder.find(view,id);
      if (recommendInfoMarketTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_name_tv;
      TextView recommendInfoNameTv = ViewFinder.find(view,id);
      if (recommendInfoNameTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_icon_iv;
      WeImageView recommendInfoPriceIconIv = ViewFinder.find(view,id);
      if (recommendInfoPriceIconIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_ll;
      LinearLayout recommendInfoPriceLl = ViewFinder.find(view,id);
      if (recommendInfoPriceLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_move_ll;
      LinearLayout recommendInfoPriceMoveLl = ViewFinder.find(view,id);
      if (recommendInfoPriceMoveLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_move_percent_tv;
      TextView recommendInfoPriceMovePercentTv = ViewFinder.find(view,id);
      if (recommendInfoPriceMovePercentTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_move_tv;
      TextView recommendInfoPriceMoveTv = ViewFinder.find(view,id);
      if (recommendInfoPriceMoveTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_price_tv;
      TextView recommendInfoPriceTv = ViewFinder.find(view,id);
      if (recommendInfoPriceTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_info_title_tv;
      TextView recommendInfoTitleTv = ViewFinder.find(view,id);
      if (recommendInfoTitleTv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_stock_source_tips;
      TextView recommendStockSourceTips = ViewFinder.find(view,id);
      if (recommendStockSourceTips == null) {
        break missingId;
      }

      // The cast comes only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) view;
      // rootLayout0 is the same reference as rootLayout. It is passed as both rootView and
      // rootLayout, so getRoot() and rootLayout return one object.
      RelativeLayout rootLayout0 = rootLayout;

      return new RecommendStockItemBinding(rootLayout0, recommendInfoDescLl, recommendInfoMarketTv,
          recommendInfoNameTv, recommendInfoPriceIconIv, recommendInfoPriceLl,
          recommendInfoPriceMoveLl, recommendInfoPriceMovePercentTv, recommendInfoPriceMoveTv,
          recommendInfoPriceTv, recommendInfoTitleTv, recommendStockSourceTips, rootLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // which child is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  public static RecommendStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToParent false lets layout params come from parent
    // without attaching; addView attaches afterwards when requested, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutRes.ime_recommend_item_stock_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so getRoot on the returned binding gives
    // the inflated view in both cases.
    return bind(root);
  }
}

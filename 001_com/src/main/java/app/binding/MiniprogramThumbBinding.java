package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.resources.LayoutRes;
import util.ViewFinder;

/**
 * A view binding implementation for {@code MiniprogramThumbBinding} in {@code ime_recommend_item_baike_thumb}.
 */
public final class MiniprogramThumbBinding {
  /**
   * The root view of this binding, which is a {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView miniprogramThumbDescTv;

  /**
   * View field of type {@link ImeRadiusImageView}.
   */
  public final ImeRadiusImageView miniprogramThumbIv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView miniprogramThumbSubtitleTv;

  /**
   * View field of type {@link TextView}.
   */
  public final TextView miniprogramThumbTitleTv;

  /**
   * View field of type {@link LinearLayout}.
   */
  public final LinearLayout container;

  /**
   * View field of type {@link LinearLayout}.
   */
  public final LinearLayout recommendInfoContainerLl;

  /**
   * View field of type {@link ImeRadiusImageView}.
   */
  public final ImeRadiusImageView recommendLogoIv;

  /**
   * View field of type {@link RelativeLayout}.
   */
  public final RelativeLayout recommendUpperPartContainerLl;

  private MiniprogramThumbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView miniprogramThumbDescTv, @NonNull ImeRadiusImageView miniprogramThumbIv,
      @NonNull TextView miniprogramThumbSubtitleTv, @NonNull TextView miniprogramThumbTitleTv,
      @NonNull LinearLayout container, @NonNull LinearLayout recommendInfoContainerLl,
      @NonNull ImeRadiusImageView recommendLogoIv,
      @NonNull RelativeLayout recommendUpperPartContainerLl) {
    this.rootView = rootView;
    this.miniprogramThumbDescTv = miniprogramThumbDescTv;
    this.miniprogramThumbIv = miniprogramThumbIv;
    this.miniprogramThumbSubtitleTv = miniprogramThumbSubtitleTv;
    this.miniprogramThumbTitleTv = miniprogramThumbTitleTv;
    this.container = container;
    this.recommendInfoContainerLl = recommendInfoContainerLl;
    this.recommendLogoIv = recommendLogoIv;
    this.recommendUpperPartContainerLl = recommendUpperPartContainerLl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ime_recommend_item_baike_thumb and binds the result. When attachToParent is true,
   * parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static MiniprogramThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root. With true it would return parent,
    // and bind would then treat parent as the root.
    View root = inflater.inflate(LayoutRes.ime_recommend_item_baike_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MiniprogramThumbBinding.bind(root);
  }

  @NonNull
  public static MiniprogramThumbBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, with id naming the first view not found.
    missingId: {
      id = HldResourceIds.miniprogram_thumb_desc;
      TextView miniprogramThumbDescTv = (TextView) ViewFinder.find(rootView, id);
      if (miniprogramThumbDescTv == null) {
        break missingId;
      }

      id = HldResourceIds.miniprogram_thumb_iv;
      ImeRadiusImageView miniprogramThumbIv = (ImeRadiusImageView) ViewFinder.find(rootView, id);
      if (miniprogramThumbIv == null) {
        break missingId;
      }

      id = HldResourceIds.miniprogram_thumb_subtitle;
      TextView miniprogramThumbSubtitleTv = (TextView) ViewFinder.find(rootView, id);
      if (miniprogramThumbSubtitleTv == null) {
        break missingId;
      }

      // Lookups run in this order, so only the earliest absent view is reported.
      id = HldResourceIds.miniprogram_thunmb_title;
      TextView miniprogramThumbTitleTv = (TextView) ViewFinder.find(rootView, id);
      if (miniprogramThumbTitleTv == null) {
        break missingId;
      }

      // container is the root itself, not a lookup, so it can never be reported missing and is the
      // same object getRoot returns. This cast runs before the remaining lookups, so a root
      // that is not a LinearLayout throws ClassCastException before they are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = HldResourceIds.recommend_info_container_ll;
      LinearLayout recommendInfoContainerLl = (LinearLayout) ViewFinder.find(rootView, id);
      if (recommendInfoContainerLl == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_logo_iv;
      ImeRadiusImageView recommendLogoIv = (ImeRadiusImageView) ViewFinder.find(rootView, id);
      if (recommendLogoIv == null) {
        break missingId;
      }

      id = HldResourceIds.recommend_upper_part_container_ll;
      RelativeLayout recommendUpperPartContainerLl = (RelativeLayout) ViewFinder.find(rootView, id);
      if (recommendUpperPartContainerLl == null) {
        break missingId;
      }

      return new MiniprogramThumbBinding((LinearLayout) rootView, miniprogramThumbDescTv,
          miniprogramThumbIv, miniprogramThumbSubtitleTv, miniprogramThumbTitleTv, container,
          recommendInfoContainerLl, recommendLogoIv, recommendUpperPartContainerLl);
    }
    // The name comes from rootView's resources. An id they do not know throws
    // Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

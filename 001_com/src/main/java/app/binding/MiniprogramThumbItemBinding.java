/*
 * Gives typed, final references to the FrameLayout root and the three child views of the
 * ime_recommend_item_miniprogram_thumb layout: one image view and two text views. inflate builds
 * that layout and hands its root to bind, and a caller that already has an inflated root can call
 * bind directly. bind either returns a binding whose fields are all non-null or throws, so a
 * partly filled binding is never produced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.resources.LayoutRes;
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView;
import util.ViewFinder;

/**
 * MiniprogramThumbItemBinding
 *
 * @see LayoutRes  ime_recommend_item_miniprogram_thumb
 */
public final class MiniprogramThumbItemBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView miniprogramThumbDesc;

  @NonNull
  public final ImeRadiusImageView miniprogramThumbIv;

  @NonNull
  public final TextView miniprogramThumbTitle;

  private MiniprogramThumbItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView miniprogramThumbDesc,
      @NonNull ImeRadiusImageView miniprogramThumbIv,
      @NonNull TextView miniprogramThumbTitle) {
    this.rootView = rootView;
    this.miniprogramThumbDesc = miniprogramThumbDesc;
    this.miniprogramThumbIv = miniprogramThumbIv;
    this.miniprogramThumbTitle = miniprogramThumbTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniprogramThumbItemBinding bind(@NonNull View view) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id set to the
    // first view not found, and the message below names that view.
    missingId: {
      id = HldResourceIds.miniprogram_thumb_desc;
      TextView miniprogramThumbDesc = ViewFinder.find(view, id);
      if (miniprogramThumbDesc == null) {
        break missingId;
      }

      id = HldResourceIds.miniprogram_thumb_iv;
      ImeRadiusImageView miniprogramThumbIv = ViewFinder.find(view, id);
      if (miniprogramThumbIv == null) {
        break missingId;
      }

      id = HldResourceIds.miniprogram_thunmb_title;
      TextView miniprogramThumbTitle = ViewFinder.find(view, id);
      if (miniprogramThumbTitle == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded; the root itself must be a FrameLayout or
      // this cast throws ClassCastException.
      return new MiniprogramThumbItemBinding((FrameLayout) view, miniprogramThumbDesc,
          miniprogramThumbIv, miniprogramThumbTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MiniprogramThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; addView then attaches on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.ime_recommend_item_miniprogram_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard;
import com.tencent.wetype.plugin.hld.recommend.RecommendStateView;

import util.ViewFinder;

public final class RecommendKeyboardBinding {
  @NonNull
  private final S19RecommendKeyboard rootKeyboard;

  @NonNull
  public final S19RecommendKeyboard keyboard;

  @NonNull
  public final RecyclerView recommendInfoContainerRv;

  @NonNull
  public final RecommendStateView stateView;

  /**
   * Parameter order (state view, list, root) differs from field order. bind passes the root twice,
   * so rootKeyboard and keyboard are the same object.
   */
  private RecommendKeyboardBinding(@NonNull S19RecommendKeyboard rootKeyboard,
      @NonNull RecommendStateView stateView, @NonNull RecyclerView recommendInfoContainerRv,
      @NonNull S19RecommendKeyboard keyboard) {
    this.rootKeyboard = rootKeyboard;
    this.keyboard = keyboard;
    this.recommendInfoContainerRv = recommendInfoContainerRv;
    this.stateView = stateView;
  }

  @NonNull
  public static RecommendKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tencent.wetype.plugin.resources.HldResourceIds.recommend_container;
      RecommendStateView stateView = ViewFinder.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.recommend_info_container_rv;
      RecyclerView recommendInfoContainerRv = ViewFinder.findChildViewById(rootView, id);
      if (recommendInfoContainerRv == null) {
        break missingId;
      }

      S19RecommendKeyboard keyboard = (S19RecommendKeyboard) rootView;
      return new RecommendKeyboardBinding(keyboard, stateView, recommendInfoContainerRv, keyboard);
    }
    // id is the resource whose lookup returned null, e.g. recommend_info_container_rv when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a correction keyboard view and the three children it needs, so callers can read them as
 * fields instead of searching the view tree again. bind looks up the state view, the detail scroll
 * view and the detail text in that order. It stops at the first one missing and reports that id by
 * its resource name. Only after all three are found is the root cast to S20CorrectionKeyboard.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wetype.plugin.hld.correct.CorrectStateView;
import com.tencent.wetype.plugin.inspiration.keyboard.S20CorrectionKeyboard;

import util.ViewFinder;

public final class CorrectionKeyboardBinding {
  /**
   * Holds the same object as keyboard, because bind passes the cast root for both.
   */
  @NonNull
  private final S20CorrectionKeyboard rootKeyboard;

  @NonNull
  public final CorrectStateView correctStateView;

  @NonNull
  public final S20CorrectionKeyboard keyboard;

  @NonNull
  public final ScrollView correctionDetailSv;

  @NonNull
  public final TextView correctionDetailTv;

  private CorrectionKeyboardBinding(@NonNull S20CorrectionKeyboard rootKeyboard,
      @NonNull CorrectStateView correctStateView, @NonNull ScrollView detailScrollView,
      @NonNull TextView detailText, @NonNull S20CorrectionKeyboard keyboard) {
    this.rootKeyboard = rootKeyboard;
    this.correctStateView = correctStateView;
    this.keyboard = keyboard;
    this.correctionDetailSv = detailScrollView;
    this.correctionDetailTv = detailText;
  }

  @NonNull
  public static CorrectionKeyboardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = com.tencent.wetype.plugin.resources.HldResourceIds.correct_state_view;
      CorrectStateView correctStateView = ViewFinder.findChildViewById(rootView, id);
      if (correctStateView == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.correction_detail_sv;
      ScrollView detailScrollView = ViewFinder.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.correction_detail_tv;
      TextView detailText = ViewFinder.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException rather than with the
      // missing-view exception.
      S20CorrectionKeyboard keyboard = (S20CorrectionKeyboard) rootView;
      return new CorrectionKeyboardBinding(keyboard, correctStateView, detailScrollView, detailText,
          keyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.wetype.plugin.inspiration.keyboard.S25PrivacySettingKeyboard;
import com.tencent.wetype.plugin.ime.view.ImeAlphaButton;
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout;

import util.ViewFinder;

/**
 * Holds direct references to the screen's views, so callers read fields instead of searching the
 * tree each time.
 */
public final class PrivacySettingKeyboardBinding {
  @NonNull
  private final S25PrivacySettingKeyboard rootKeyboard;

  @NonNull
  public final ImeAlphaButton cancelButton;

  @NonNull
  public final ImeAlphaButton finishButton;

  @NonNull
  public final ImeRadiusConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout operationContainer;

  @NonNull
  public final TextView privacyContentText;

  @NonNull
  public final S25PrivacySettingKeyboard keyboard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * cancelButton and finishButton share a type, as do privacyContentText and titleText. Arguments
   * must follow this parameter order exactly, since a swap still compiles.
   */
  private PrivacySettingKeyboardBinding(@NonNull S25PrivacySettingKeyboard rootKeyboard,
      @NonNull ImeAlphaButton cancelButton, @NonNull ImeAlphaButton finishButton,
      @NonNull ImeRadiusConstraintLayout contentContainer,
      @NonNull LinearLayout operationContainer, @NonNull TextView privacyContentText,
      @NonNull S25PrivacySettingKeyboard keyboard, @NonNull TextView titleText,
      @NonNull ConstraintLayout topContainer) {
    this.rootKeyboard = rootKeyboard;
    this.cancelButton = cancelButton;
    this.finishButton = finishButton;
    this.contentContainer = contentContainer;
    this.operationContainer = operationContainer;
    this.privacyContentText = privacyContentText;
    this.keyboard = keyboard;
    this.titleText = titleText;
    this.topContainer = topContainer;
  }

  /**
   * Returns a fully populated binding or throws, and never returns null or a partly filled object.
   */
  @NonNull
  public static PrivacySettingKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tencent.wetype.plugin.resources.HldResourceIds.cancel_bt;
      ImeAlphaButton cancelButton = ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.finish_bt;
      ImeAlphaButton finishButton = ViewFinder.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.ll_privacy_setting_content_container;
      ImeRadiusConstraintLayout contentContainer = ViewFinder.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.operation_container;
      LinearLayout operationContainer = ViewFinder.findChildViewById(rootView, id);
      if (operationContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.privacy_content_tv;
      TextView privacyContentText = ViewFinder.findChildViewById(rootView, id);
      if (privacyContentText == null) {
        break missingId;
      }

      // A root that is not an S25PrivacySettingKeyboard throws ClassCastException here, before the
      // title and top container are checked.
      S25PrivacySettingKeyboard keyboard = (S25PrivacySettingKeyboard) rootView;

      id = com.tencent.wetype.plugin.resources.HldResourceIds.title_tv;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.top_container_rl;
      ConstraintLayout topContainer = ViewFinder.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new PrivacySettingKeyboardBinding(keyboard, cancelButton, finishButton,
          contentContainer, operationContainer, privacyContentText, keyboard, titleText,
          topContainer);
    }
    // Reachable only by break; e.g. a missing privacy_content_tv leaves id at that resource, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

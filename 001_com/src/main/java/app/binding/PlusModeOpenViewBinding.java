package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.ime.view.ImeAlphaButton;
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout;
import com.tencent.wetype.plugin.ime.view.ImeRadiusRelativeLayout;
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingPlusModeOpenView;

import util.ViewFinder;

/**
 * Fields are named after the layout ids rather than the constructor parameters, e.g. parameter
 * contentLayout fills clContent and logoLayout fills logoLl.
 */
public final class PlusModeOpenViewBinding {
  @NonNull
  private final S10SettingPlusModeOpenView rootKeyboard;

  @NonNull
  public final FrameLayout belowBgFl;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ImeAlphaButton cancelButton;

  @NonNull
  public final ImeRadiusLinearLayout clContent;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImeAlphaButton finishButton;

  @NonNull
  public final WeImageView logoImage;

  @NonNull
  public final ImeRadiusRelativeLayout logoLl;

  @NonNull
  public final ImeRadiusLinearLayout plusModeBg;

  @NonNull
  public final TextView titleTv;

  /**
   * Two ImeAlphaButton, two ImeRadiusLinearLayout, two FrameLayout and two TextView parameters
   * share types, so a reordered argument in bind would compile and bind the wrong view.
   */
  private PlusModeOpenViewBinding(@NonNull S10SettingPlusModeOpenView rootKeyboard,
      @NonNull FrameLayout belowBgContainer, @NonNull LinearLayout btnContainer,
      @NonNull ImeAlphaButton cancelButton, @NonNull ImeRadiusLinearLayout contentLayout,
      @NonNull FrameLayout contentContainer, @NonNull TextView descText,
      @NonNull ImeAlphaButton finishButton, @NonNull WeImageView logoImage,
      @NonNull ImeRadiusRelativeLayout logoLayout,
      @NonNull ImeRadiusLinearLayout plusModeBackground, @NonNull TextView titleText) {
    this.rootKeyboard = rootKeyboard;
    this.belowBgFl = belowBgContainer;
    this.btnContainer = btnContainer;
    this.cancelButton = cancelButton;
    this.clContent = contentLayout;
    this.contentContainer = contentContainer;
    this.descText = descText;
    this.finishButton = finishButton;
    this.logoImage = logoImage;
    this.logoLl = logoLayout;
    this.plusModeBg = plusModeBackground;
    this.titleTv = titleText;
  }

  @NonNull
  public static PlusModeOpenViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it always names the view that returned
    // null.
    int id;
    missingId: {
      id = com.tencent.wetype.plugin.resources.HldResourceIds.below_bg_fl;
      FrameLayout belowBgContainer = ViewFinder.findChildViewById(rootView, id);
      if (belowBgContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.btn_container;
      LinearLayout btnContainer = ViewFinder.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      // cancel_bt and finish_bt resolve to the same class, so only the id tells the two buttons
      // apart.
      id = com.tencent.wetype.plugin.resources.HldResourceIds.cancel_bt;
      ImeAlphaButton cancelButton = ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.cl_content;
      ImeRadiusLinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.content_container_fl;
      FrameLayout contentContainer = ViewFinder.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.desc_tv;
      TextView descText = ViewFinder.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.finish_bt;
      ImeAlphaButton finishButton = ViewFinder.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.logo_iv;
      WeImageView logoImage = ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.logo_ll;
      ImeRadiusRelativeLayout logoLayout = ViewFinder.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.plus_mode_bg;
      ImeRadiusLinearLayout plusModeBackground = ViewFinder.findChildViewById(rootView, id);
      if (plusModeBackground == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.title_tv;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new PlusModeOpenViewBinding((S10SettingPlusModeOpenView) rootView,
          belowBgContainer, btnContainer, cancelButton, contentLayout, contentContainer, descText,
          finishButton, logoImage, logoLayout, plusModeBackground, titleText);
    }
    // id holds the failed lookup's resource, e.g. plus_mode_bg when the background layout is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

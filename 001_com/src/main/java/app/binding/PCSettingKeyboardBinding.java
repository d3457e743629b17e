package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastView;
import com.tencent.wetype.plugin.inspiration.keyboard.S32PCSettingKeyboard;
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout;
import com.tencent.wetype.plugin.ime.view.ImeRadiusVideoView;

import util.ViewFinder;

/**
 * Every public field is final and assigned once in the private constructor, so an instance can
 * only come from bind.
 */
public final class PCSettingKeyboardBinding {
  /**
   * Receives the same root object as keyboard.
   */
  @NonNull
  private final S32PCSettingKeyboard rootKeyboard;

  @NonNull
  public final TextView actionPcText;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final WeImageView backBtnImage;

  @NonNull
  public final ImeCandidateTipsToastView candidateTipsToast;

  @NonNull
  public final ImeRadiusVideoView descLogoVideo;

  @NonNull
  public final TextView descPcText;

  @NonNull
  public final ImeRadiusConstraintLayout imePcView;

  @NonNull
  public final Guideline lastGuideline;

  @NonNull
  public final ConstraintLayout logoContainer;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final S32PCSettingKeyboard keyboard;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Three parameters share the Guideline type and two share TextView. bind passes them in
   * declaration order, and swapping any pair would still compile but attach the wrong view to a
   * field.
   */
  private PCSettingKeyboardBinding(@NonNull S32PCSettingKeyboard rootKeyboard,
      @NonNull TextView actionPcText, @NonNull FrameLayout backBtn,
      @NonNull WeImageView backBtnImage, @NonNull ImeCandidateTipsToastView candidateTipsToast,
      @NonNull ImeRadiusVideoView descLogoVideo, @NonNull TextView descPcText,
      @NonNull ImeRadiusConstraintLayout imePcView, @NonNull Guideline lastGuideline,
      @NonNull ConstraintLayout logoContainer, @NonNull Guideline middleGuideline,
      @NonNull S32PCSettingKeyboard keyboard, @NonNull Guideline topGuideline) {
    this.rootKeyboard = rootKeyboard;
    this.actionPcText = actionPcText;
    this.backBtn = backBtn;
    this.backBtnImage = backBtnImage;
    this.candidateTipsToast = candidateTipsToast;
    this.descLogoVideo = descLogoVideo;
    this.descPcText = descPcText;
    this.imePcView = imePcView;
    this.lastGuideline = lastGuideline;
    this.logoContainer = logoContainer;
    this.middleGuideline = middleGuideline;
    this.keyboard = keyboard;
    this.topGuideline = topGuideline;
  }

  @NonNull
  public static PCSettingKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the first missing id is reported per call, even when several children are absent.
      id = com.tencent.wetype.plugin.resources.HldResourceIds.action_pc;
      TextView actionPcText = ViewFinder.findChildViewById(rootView, id);
      if (actionPcText == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.back_btn;
      FrameLayout backBtn = ViewFinder.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.back_btn_iv;
      WeImageView backBtnImage = ViewFinder.findChildViewById(rootView, id);
      if (backBtnImage == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.candidate_tips_toast;
      ImeCandidateTipsToastView candidateTipsToast = ViewFinder.findChildViewById(rootView, id);
      if (candidateTipsToast == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.desc_logo;
      ImeRadiusVideoView descLogoVideo = ViewFinder.findChildViewById(rootView, id);
      if (descLogoVideo == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.desc_pc;
      TextView descPcText = ViewFinder.findChildViewById(rootView, id);
      if (descPcText == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.ime_pc_view;
      ImeRadiusConstraintLayout imePcView = ViewFinder.findChildViewById(rootView, id);
      if (imePcView == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so a layout that drops one makes bind throw
      // even though a Guideline draws nothing.
      id = com.tencent.wetype.plugin.resources.HldResourceIds.last_guide_line;
      Guideline lastGuideline = ViewFinder.findChildViewById(rootView, id);
      if (lastGuideline == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.logo_container_rl;
      ConstraintLayout logoContainer = ViewFinder.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.middle_guide_line;
      Guideline middleGuideline = ViewFinder.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      // The cast sits between two lookups, so with a wrong root type a missing top_guide_line is
      // never reported, because the ClassCastException comes first.
      S32PCSettingKeyboard keyboard = (S32PCSettingKeyboard) rootView;

      id = com.tencent.wetype.plugin.resources.HldResourceIds.top_guide_line;
      Guideline topGuideline = ViewFinder.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new PCSettingKeyboardBinding(keyboard, actionPcText, backBtn, backBtnImage,
          candidateTipsToast, descLogoVideo, descPcText, imePcView, lastGuideline, logoContainer,
          middleGuideline, keyboard, topGuideline);
    }
    // Reached only through a break, when id holds the resource whose lookup failed, e.g. desc_logo
    // if the video view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

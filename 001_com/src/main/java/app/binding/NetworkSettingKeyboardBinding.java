package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.inspiration.keyboard.S24NetworkSettingKeyboard;

import util.ViewFinder;

public final class NetworkSettingKeyboardBinding {
  @NonNull
  private final S24NetworkSettingKeyboard rootKeyboard;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final WeImageView backBtnImage;

  @NonNull
  public final ConstraintLayout backContainer;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final S24NetworkSettingKeyboard keyboard;

  @NonNull
  public final TextView line1Text;

  @NonNull
  public final TextView line2Text;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in a different order from the fields: titleText comes before line1Text and
   * line2Text here. The three TextViews must be passed in exactly this order, or their contents
   * land on the wrong views without any compile error.
   */
  private NetworkSettingKeyboardBinding(@NonNull S24NetworkSettingKeyboard rootKeyboard,
      @NonNull FrameLayout backBtn, @NonNull WeImageView backBtnImage,
      @NonNull ConstraintLayout backContainer, @NonNull LinearLayout descLayout,
      @NonNull S24NetworkSettingKeyboard keyboard, @NonNull TextView titleText,
      @NonNull TextView line1Text, @NonNull TextView line2Text) {
    this.rootKeyboard = rootKeyboard;
    this.backBtn = backBtn;
    this.backBtnImage = backBtnImage;
    this.backContainer = backContainer;
    this.descLayout = descLayout;
    this.keyboard = keyboard;
    this.line1Text = line1Text;
    this.line2Text = line2Text;
    this.titleText = titleText;
  }

  @NonNull
  public static NetworkSettingKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = com.tencent.wetype.plugin.resources.HldResourceIds.back_container_rl;
      ConstraintLayout backContainer = ViewFinder.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.ll_network_setting_desc;
      LinearLayout descLayout = ViewFinder.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      // The cast happens after the four container lookups and before the text lookups, so a root
      // of the wrong class raises ClassCastException even if the later views are present.
      S24NetworkSettingKeyboard keyboard = (S24NetworkSettingKeyboard) rootView;

      id = com.tencent.wetype.plugin.resources.HldResourceIds.title_tv;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.tv_network_setting_line1;
      TextView line1Text = ViewFinder.findChildViewById(rootView, id);
      if (line1Text == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.tv_network_setting_line2;
      TextView line2Text = ViewFinder.findChildViewById(rootView, id);
      if (line2Text == null) {
        break missingId;
      }

      return new NetworkSettingKeyboardBinding(keyboard, backBtn, backBtnImage, backContainer,
          descLayout, keyboard, titleText, line1Text, line2Text);
    }
    // getResourceName turns the numeric id into package:type/name text for the message. For
    // example, a null from the line2 lookup yields the tv_network_setting_line2 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

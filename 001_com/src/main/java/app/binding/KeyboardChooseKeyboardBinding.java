package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wetype.plugin.inspiration.keyboard.S30KeyboardChooseKeyboard;

import util.ViewFinder;

public final class KeyboardChooseKeyboardBinding {
  @NonNull
  private final S30KeyboardChooseKeyboard rootKeyboard;

  @NonNull
  public final KeyboardTypeSettingBinding keyboardChooseItem;

  @NonNull
  public final S30KeyboardChooseKeyboard keyboard;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleText;

  private KeyboardChooseKeyboardBinding(@NonNull S30KeyboardChooseKeyboard rootKeyboard,
      @NonNull KeyboardTypeSettingBinding keyboardChooseItem,
      @NonNull S30KeyboardChooseKeyboard keyboard, @NonNull LinearLayout titleContainer,
      @NonNull TextView titleText) {
    this.rootKeyboard = rootKeyboard;
    this.keyboardChooseItem = keyboardChooseItem;
    this.keyboard = keyboard;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
  }

  @NonNull
  public static KeyboardChooseKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tencent.wetype.plugin.resources.HldResourceIds.keyboard_choose_container;
      View keyboardChooseItemView = ViewFinder.findChildViewById(rootView, id);
      if (keyboardChooseItemView == null) {
        break missingId;
      }
      // The item view found above goes to KeyboardTypeSettingBinding, which resolves that item's
      // own children. The root cast follows, so a wrong root type is reported before the title
      // views are checked.
      KeyboardTypeSettingBinding keyboardChooseItem = KeyboardTypeSettingBinding.bind(keyboardChooseItemView);

      S30KeyboardChooseKeyboard keyboard = (S30KeyboardChooseKeyboard) rootView;

      id = com.tencent.wetype.plugin.resources.HldResourceIds.title_container_ll;
      LinearLayout titleContainer = ViewFinder.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = com.tencent.wetype.plugin.resources.HldResourceIds.title_tv;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new KeyboardChooseKeyboardBinding(keyboard, keyboardChooseItem, keyboard,
          titleContainer, titleText);
    }
    // id still holds the last value assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

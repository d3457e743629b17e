/*
 * Builder only records its settings, and create() copies them onto a new dialog. The button text
 * color lives on the dialog. It is applied both when set and right after show(), because the
 * buttons can only be found once the dialog has been shown.
 */
package widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * An alert with a title, a message or a view of its own, and a confirm and a cancel button whose
 * text colour may be set. The Builder puts it together.
 */
public class CustomAlertDialog extends AlertDialog {
    private DialogHost host;
    /**
     * Zero means no color was set, so a color whose int value is 0 cannot be applied.
     */
    private int buttonColor;

    protected CustomAlertDialog(Context context) {
        super(context);
    }

    public void bindHost(DialogHost host) {
        this.host = host;
    }

    /** The text colour of both buttons, applied once they are shown. */
    public void setButtonColor(int color) {
        buttonColor = color;
        // If this is called before show(), getButton finds no buttons and nothing changes yet;
        // show() applies the color later.
        applyButtonColor();
    }

    @Override
    public void show() {
        // Shown first so that the buttons exist when the color is applied.
        super.show();
        applyButtonColor();
    }

    private void applyButtonColor() {
        if (buttonColor == 0) {
            return;
        }
        // Only the confirm and cancel buttons are colored; a neutral button keeps its theme color.
        for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            Button button = getButton(which);
            if (button != null) {
                button.setTextColor(buttonColor);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Unless setCancelable(false) is called, back and outside touches can dismiss the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            // The title is set even when null. A message and a view may both be given, and both
            // are applied.
            dialog.setTitle(title);
            if (message != null) {
                dialog.setMessage(message);
            }
            if (view != null) {
                dialog.setView(view);
            }
            // A button is added only when its text is set, so a listener given without text is
            // ignored.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            // Each create() makes a new dialog, so one Builder can produce several dialogs with
            // the same settings.
            return dialog;
        }
    }
}

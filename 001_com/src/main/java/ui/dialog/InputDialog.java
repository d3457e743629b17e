/*
 * Text-input dialog with a title, an edit field, an optional list of read-only rows and reset,
 * cancel and ok buttons. The constructor inflates the layout and looks up every view once. The
 * nested builder collects options in a DialogParams, and applyParams copies them onto the views
 * and wires the buttons. onCreate later installs the inflated view as content, full width and
 * wrap-content height. show and dismiss log and swallow exceptions instead of throwing.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wetype.plugin.resources.DimenRes;
import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.resources.LayoutRes;

import java.util.List;

import app.log.Logger2;
import display.DensityUtil;
import widget.BaseDialog;

public class InputDialog extends BaseDialog {
    /**
     * Used for inflating, for creating item rows and for resolving dimensions.
     */
    private Context context;
    private View rootView;
    private EditText inputEdit;
    private TextView titleView;
    private LinearLayout itemContainer;
    private Button resetButton;
    private Button cancelButton;
    private Button okButton;

    public InputDialog(Context context, int themeRes) {
        super(context, themeRes);
        this.context = context;
        this.initViews();
    }

    /**
     * Static accessor the default reset-button listener uses to reach the edit field.
     */
    static EditText editTextOf(InputDialog dialog) {
        return dialog.inputEdit;
    }

    /**
     * Inflated without a parent and attached only in onCreate. Because the constructor runs this,
     * every setter can touch the views right after construction.
     */
    private void initViews() {
        this.rootView = View.inflate(this.context, LayoutRes.mm_input_dialog, null);
        this.titleView = rootView.findViewById(HldResourceIds.input_dialog_title);
        this.inputEdit = rootView.findViewById(HldResourceIds.input_dialog_edittext);
        this.itemContainer = rootView.findViewById(HldResourceIds.input_dialog_list_container);
        this.resetButton = rootView.findViewById(HldResourceIds.input_dialog_reset_btn);
        this.cancelButton = rootView.findViewById(HldResourceIds.input_dialog_cancel_btn);
        this.okButton = rootView.findViewById(HldResourceIds.input_dialog_ok_btn);
        // Default is true; applyParams overwrites it with the params' cancelable flag.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Any Exception from the base dismiss is logged with its message and swallowed, so callers
        // get no signal that dismissing failed.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error("MicroMsg.MMInputDialog", "dismiss exception, e = " + e.getMessage());
        }
    }

    /**
     * Only non-null options are applied, and the title must also be non-empty, so an unset option
     * keeps the layout's default. Listener indices follow the DialogInterface button constants: -1
     * positive, -3 neutral, -2 negative.
     */
    public void applyParams(DialogParams args) {
        if (args.title != null && args.title.length() > 0) {
            this.setTitle(args.title);
        }
        if (args.hint != null) {
            this.setHint(args.hint);
        }
        if (args.text != null) {
            this.setText2(args.text);
        }
        if (args.positiveText != null) {
            this.setOkText(args.positiveText);
        }
        if (args.negativeText != null) {
            this.setCancelText(args.negativeText);
        }
        if (args.neutralText != null) {
            this.setResetText(args.neutralText);
        }
        if (args.itemList != null) {
            this.setItems(args.itemList);
        }
        // Applied unconditionally, and only as the touch-outside setting.
        this.setCanceledOnTouchOutside(args.cancelable);
        if (args.dismissListener != null) {
            this.setOnDismissListener(args.dismissListener);
        }
        if (args.cancelListener != null) {
            this.setOnCancelListener(args.cancelListener);
        }
        if (args.positiveListener != null) {
            // Nothing here dismisses the dialog on click; the listener receives the dialog and -1
            // and decides whether to close it.
            this.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    args.positiveListener.onClick(InputDialog.this, -1);
                }
            });
        }
        if (args.neutralListener != null) {
            this.resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    args.neutralListener.onClick(InputDialog.this, -3);
                }
            });
        } else {
            // 未设置中性按钮回调时，重置按钮用于清空输入
            this.resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTextOf(InputDialog.this).setText("");
                }
            });
        }
        // Unlike reset, the ok and cancel buttons get no fallback, so without their listeners this
        // method gives them no click behaviour.
        if (args.negativeListener != null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    args.negativeListener.onClick(InputDialog.this, -2);
                }
            });
        }
    }

    /**
     * Reads the field's current content as a String; an empty field gives an empty string.
     */
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    public void setHint(CharSequence hint) {
        if (hint != null) {
            this.inputEdit.setHint(hint);
        }
    }

    public void setText2(CharSequence text) {
        if (text != null) {
            this.inputEdit.setText(text);
        }
    }

    /**
     * Null or empty hides the container. Otherwise old rows are removed first, so repeated calls
     * replace the items instead of stacking them. Each item becomes a full-width, single-line
     * TextView ellipsized at the end.
     */
    public void setItems(List<String> items) {
        if (items != null && !items.isEmpty()) {
            this.itemContainer.setVisibility(View.VISIBLE);
            this.itemContainer.removeAllViews();

            for (String item : items) {
                TextView textView = new TextView(this.context);
                textView.setText(item);
                textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                // Dialog edge padding on the left and right, small padding on the top and bottom.
                int leftPadding = DensityUtil.getDimensionPixelSize(this.context, DimenRes.DialogEdgePadding);
                int topPadding = DensityUtil.getDimensionPixelSize(this.context, DimenRes.SmallPadding);
                int rightPadding = DensityUtil.getDimensionPixelSize(this.context, DimenRes.DialogEdgePadding);
                int bottomPadding = DensityUtil.getDimensionPixelSize(this.context, DimenRes.SmallPadding);
                textView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the pixel size is divided by the
                // density scale first; for example 42 px at scale 3 gives 14.
                textView.setTextSize(1, DensityUtil.getDimensionPixelSize(this.context, DimenRes.NormalTextSize) / DensityUtil.getDensityScale(this.context));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                this.itemContainer.addView(textView);
            }
        } else {
            this.itemContainer.setVisibility(View.GONE);
        }

    }

    public void setCancelText(CharSequence text) {
        if (text != null) {
            this.cancelButton.setText(text);
        }
    }

    public void setOkText(CharSequence text) {
        if (text != null) {
            this.okButton.setText(text);
        }
    }

    public void setResetText(CharSequence text) {
        if (text != null) {
            this.resetButton.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is only set here, so the dialog shows nothing before its first
        // creation.
        this.setContentView(this.rootView, new LinearLayout.LayoutParams(-1, -1));
        Window window = this.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the screen width and wraps
        // its height. The attributes are edited in place, then passed to
        // onWindowAttributesChanged.
        windowParams.width = -1;
        windowParams.height = -2;
        this.onWindowAttributesChanged(windowParams);
    }

    /**
     * Null or empty hides the title view instead of leaving a blank line. The base Dialog title is
     * never set here.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null && title.length() > 0) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            Logger2.error("MicroMsg.MMInputDialog", e, "");
        }

    }

    /**
     * Options go into one DialogParams. Each build creates a new dialog from those params, while
     * show2 builds once and reuses it.
     */
    public static class InputDialogBuilder {
        private Context context;
        private InputDialog dialog;
        private DialogParams params;

        public InputDialogBuilder(Context context) {
            this.context = context;
            this.params = new DialogParams();
        }

        public InputDialog build() {
            // Params are applied right after construction, so builder changes made after build do
            // not reach the returned dialog.
            InputDialog dialog = new InputDialog(this.context, this.params.themeResId);
            dialog.applyParams(this.params);
            return dialog;
        }

        public InputDialogBuilder setHint(CharSequence hint) {
            this.params.hint = hint;
            return this;
        }

        public InputDialogBuilder setItems(List<String> items) {
            this.params.itemList = items;
            return this;
        }

        public InputDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.params.negativeListener = listener;
            return this;
        }

        public InputDialogBuilder setNegativeText(CharSequence text) {
            this.params.negativeText = text;
            return this;
        }

        public InputDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.params.positiveListener = listener;
            return this;
        }

        public InputDialogBuilder setPositiveText(CharSequence text) {
            this.params.positiveText = text;
            return this;
        }

        public InputDialogBuilder setNeutralButton(DialogInterface.OnClickListener listener) {
            this.params.neutralListener = listener;
            return this;
        }

        public InputDialogBuilder setNeutralText(CharSequence text) {
            this.params.neutralText = text;
            return this;
        }

        public InputDialogBuilder setTitle3(CharSequence title) {
            this.params.title = title;
            return this;
        }

        /**
         * Shows only with an Activity context; anything else is logged and nothing is built. The
         * first call builds and caches the dialog, so options set later are ignored by later
         * calls.
         */
        public void show2() {
            if (this.context instanceof Activity) {
                if (this.dialog == null) {
                    this.dialog = this.build();
                }

                this.dialog.show();
            } else {
                Logger2.warn("MicroMsg.MMInputDialog", "Context is not an Activity, cannot show dialog");
            }

        }
    }
}

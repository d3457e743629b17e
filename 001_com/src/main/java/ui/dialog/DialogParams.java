/*
 * Plain holder of the options InputDialog.applyParams copies onto the views; null fields are
 * skipped there, and cancelable defaults to true.
 */
package ui.dialog;

import android.content.DialogInterface;

import java.util.List;

class DialogParams {
    public CharSequence title;
    public CharSequence hint;
    public List<String> itemList;
    /**
     * Used as the dialog theme; the builder has no setter for it, so it stays 0.
     */
    public int themeResId;
    public CharSequence negativeText;
    public CharSequence positiveText;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener neutralListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    public boolean cancelable = true;
    public CharSequence text;
}

/*
 * Static helpers that build, show and register alert dialogs. The show methods delegate in a
 * chain, each filling a default: showWithView makes the dialog cancelable, showWithCancelable
 * passes color -1, and showWithColor does the work. showSimpleDialog is a twin that shows a
 * message instead of a view. After showing, attachDialog hands the dialog to a context that
 * implements the callback. If that context is also a host, the dialog is bound to it as well. A
 * finishing Activity gets no dialog, and the methods return null.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import widget.BaseDialog;
import widget.CustomAlertDialog;
import widget.DialogHost;

@Deprecated
public final class DialogHelper {
    /**
     * Does nothing unless the context implements DialogAttachCallback. Binding needs the context
     * to also be a DialogHost, and CustomAlertDialog is checked before BaseDialog. A dialog of
     * neither type is registered but not bound.
     */
    public static void attachDialog(Context context, Dialog dialog) {
        if (context instanceof DialogAttachCallback) {
            ((DialogAttachCallback) context).attach(dialog);
            if (context instanceof DialogHost) {
                if (dialog instanceof CustomAlertDialog) {
                    ((CustomAlertDialog) dialog).bindHost((DialogHost) context);
                } else if (dialog instanceof BaseDialog) {
                    ((BaseDialog) dialog).bindHost((DialogHost) context);
                }
            }
        }
    }

    public static CustomAlertDialog showWithColor(Context context, boolean isCancel, String title, View customView, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, int color) {
        // Any non-Activity context passes. An Activity passes only while not finishing; otherwise
        // nothing is built and null is returned.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setView(customView);
            builder.setPositiveText(positiveButtonText).setPositiveListener(positiveListener);
            builder.setNegativeText(negativeButtonText).setNegativeListener(negativeListener);
            builder.setCancelable(isCancel);
            CustomAlertDialog dialog = builder.create();
            // Only positive values are used as a color resource id, so the -1 from
            // showWithCancelable keeps the default button color.
            if (color > 0) {
                dialog.setButtonColor(context.getResources().getColor(color));
            }
            // Shown before attachDialog, so the callback always receives a dialog that is already
            // showing.
            dialog.show();
            attachDialog(context, dialog);
            return dialog;
        }
        return null;
    }

    public static CustomAlertDialog showWithCancelable(Context context, boolean isCancel, String title, View customView, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return showWithColor(context, isCancel, title, customView, positiveButtonText, negativeButtonText, positiveListener, negativeListener, -1);
    }

    public static CustomAlertDialog showWithView(Context context, String title, View customView, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return showWithCancelable(context, true, title, customView, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    /**
     * Same flow as showWithColor, but with message text instead of a custom view and with no
     * button color option.
     */
    public static CustomAlertDialog showSimpleDialog(Context context, boolean isCancel, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveText(positiveButtonText).setPositiveListener(positiveListener);
        builder.setNegativeText(negativeButtonText).setNegativeListener(negativeListener);
        builder.setCancelable(isCancel);
        CustomAlertDialog dialog = builder.create();
        dialog.show();
        attachDialog(context, dialog);
        return dialog;
    }

    /**
     * A context implementing this receives each dialog these helpers show on it.
     */
    public interface DialogAttachCallback {
        void attach(Dialog dialog);
    }
}

package widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that knows the page it is shown over, once bound to it.
 */
public class BaseDialog extends Dialog {
    private DialogHost host;

    public BaseDialog(Context context, int themeRes) {
        super(context, themeRes);
    }

    public void bindHost(DialogHost host) {
        this.host = host;
    }
}

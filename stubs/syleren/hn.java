package syleren;

import android.view.View;

/** Stand-in for Compose's HapticFeedback: performs the feedback on the composition's View. */
public final class hn {
    private final View view;

    public hn(View view) {
        this.view = view;
    }

    public void a(int type) {
        view.performHapticFeedback(type);
    }
}

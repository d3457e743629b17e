package syleren;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for androidx.core's AccessibilityNodeInfoCompat: a(action) adds the action. */
public final class c1 {
    public final AccessibilityNodeInfo b;

    public c1(AccessibilityNodeInfo info) {
        b = info;
    }

    public void a(y0 action) {
        b.addAction(action.a);
    }
}

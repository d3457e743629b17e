package syleren;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for androidx.core's AccessibilityActionCompat: wraps the platform action. */
public final class y0 {
    public final AccessibilityNodeInfo.AccessibilityAction a;

    /**
     * Drops command, unlike androidx, which keeps it for perform.
     */
    public y0(Object action, int id, CharSequence label, Object command) {
        a = action != null ? (AccessibilityNodeInfo.AccessibilityAction) action
                : new AccessibilityNodeInfo.AccessibilityAction(id, label);
    }
}

package syleren;

/** Stand-in for Compose's AccessibilityAction: its label and action. */
public final class n0 {
    public final String a;
    public final Object b;

    public n0(String label, Object action) {
        a = label;
        b = action;
    }
}

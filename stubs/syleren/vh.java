package syleren;

/** Stand-in for Compose's ComposeUiNode.Companion object. */
public final class vh {
    public static final vh b = new vh();
}

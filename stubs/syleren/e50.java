package syleren;

/** Stand-in for a Compose element that tags its node with a text. */
public final class e50 extends ue0 {
    public final String a;

    public e50(String text) {
        a = text;
    }
}

package syleren;

/** Stand-in for Compose's ParagraphInfo: the paragraph it holds. */
public final class im0 {
    public final pg0 a;

    public im0(pg0 paragraph) {
        a = paragraph;
    }
}

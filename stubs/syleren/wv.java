package syleren;

/** Stand-in for emoji2's FontRequestEmojiCompatConfig. */
public final class wv {
    public final vv a;

    public wv(vv loader) {
        a = loader;
    }
}

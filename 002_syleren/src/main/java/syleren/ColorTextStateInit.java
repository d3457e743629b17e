package syleren;

/** Makes the text state of a colour field: kind 0 (key colour) as hex RGB, 1 as hex ARGB. */
public final class ColorTextStateInit implements nw {
    private final int color;
    private final int kind;

    public ColorTextStateInit(int color, int kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return hs.N(kind == 0 ? ComposeUiUtils.toHexRgb(color) : ComposeUiUtils.toHexArgb(color));
    }
}

package syleren;

/**
 * Effect of a colour field: when its colour changes, the text shows it again (kind 0, key colour:
 * hex RGB; 1: hex ARGB).
 */
public final class ColorTextSyncEffect implements cx {
    private final int color;
    private final yg0 textState;
    private final int kind;

    public ColorTextSyncEffect(int color, yg0 textState, Object continuation, int kind) {
        this.color = color;
        this.textState = textState;
        this.kind = kind;
    }

    @Override
    public Object i(Object scope, Object continuation) {
        textState.setValue(kind == 0 ? ComposeUiUtils.toHexRgb(color) : ComposeUiUtils.toHexArgb(color));
        return null;
    }
}

package syleren;

/**
 * Makes the state of the background colour being edited, dark or light as darkState says: kind 0
 * as hex text, 1 as the colour.
 */
public final class BackgroundStateInit implements nw {
    private final yg0 darkState;
    private final pm0 darkColor;
    private final pm0 lightColor;
    private final int kind;

    public BackgroundStateInit(yg0 darkState, pm0 darkColor, pm0 lightColor, int kind) {
        this.darkState = darkState;
        this.darkColor = darkColor;
        this.lightColor = lightColor;
        this.kind = kind;
    }

    @Override
    public Object a() {
        int color = ComposeUiUtils.selectIntByFlag(darkState, darkColor, lightColor);
        return hs.N(kind == 0 ? ComposeUiUtils.toHexArgb(color) : Integer.valueOf(color));
    }
}

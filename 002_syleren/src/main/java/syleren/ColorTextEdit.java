package syleren;

/**
 * A colour field's edit: keeps the text, and hands on the colour when the parser accepts it
 * (kind 0, key colour: hex RGB; 1: hex ARGB). Text the parser refuses changes no colour.
 */
public final class ColorTextEdit implements yw {
    private final yw onColorChange;
    private final yg0 textState;
    private final int kind;

    public ColorTextEdit(yw onColorChange, yg0 textState, int kind) {
        this.onColorChange = onColorChange;
        this.textState = textState;
        this.kind = kind;
    }

    @Override
    public Object k(Object text) {
        textState.setValue(text);
        Integer color = kind == 0 ? ComposeUiUtils.parseHexColorRgb((String) text)
                : ComposeUiUtils.parseHexColorArgb((String) text);
        if (color != null) {
            onColorChange.k(color);
        }
        return null;
    }
}

package syleren;

import java.util.List;

/**
 * The key colours the hook module knows, in the order the settings keep them. The two transparent
 * entries are the light (l0) and dark (h6) keys of the preview; the screen lists the others.
 */
public final class KeyColors {
    public static final List<KeyColor> ALL = List.of(
            new KeyColor("ime_skin_key_white_color", 0xFFFFFFFF),
            new KeyColor("ime_skin_key_grey_color", 0xFF999999),
            new KeyColor("ime_skin_key_green_color", 0xFF34B25E),
            new KeyColor("ime_skin_key_text_color", 0xFF3D7237),
            new KeyColor("transparent_l0", 0xFFFFFFFF),
            new KeyColor("transparent_h6", 0xFF666666));
}

package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 5; clipboard_scene_invalid is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum ClipboardScene implements Internal.EnumLite {
    clipboard_scene_invalid(0),
    clipboard_scene_candidate_input(1),
    clipboard_scene_clipboard_choose_word_page(2),
    clipboard_scene_clipboard_content_page(3),
    clipboard_scene_clipboard_intro(4),
    clipboard_scene_clipboard_null_page(5),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ClipboardScene> internalValueMap = new Internal.EnumLiteMap<ClipboardScene>() {
        @Override
        public ClipboardScene findValueByNumber(int number) {
            return ClipboardScene.forNumber(number);
        }
    };
    private final int value;

    private ClipboardScene(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static ClipboardScene forNumber(int value) {
        switch (value) {
            case 0:
                return clipboard_scene_invalid;
            case 1:
                return clipboard_scene_candidate_input;
            case 2:
                return clipboard_scene_clipboard_choose_word_page;
            case 3:
                return clipboard_scene_clipboard_content_page;
            case 4:
                return clipboard_scene_clipboard_intro;
            case 5:
                return clipboard_scene_clipboard_null_page;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ClipboardScene> internalGetValueMap() {
        return internalValueMap;
    }
}

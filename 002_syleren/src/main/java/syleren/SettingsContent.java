/*
 * Composes the whole settings column inside one node from the states it receives; each row reads
 * its state when composed and writes back through its callback. The light and dark background
 * colours are kept apart, while activeColorState and activeColorText hold the colour shown and
 * edited. Key colours live in entryColors at the indices of allEntries, found by name. The tab row
 * lists only visibleEntries, so each visible name must also appear in allEntries.
 */
package syleren;

import android.content.Context;

import com.xposed.wetypehook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen's content, one row per setting: dark mode (which background is edited and
 * previewed), the preview, the background colour, blur, corner, effect and its strength, key
 * opacity, the key colours (a tab per listed colour, then the preview's key colour), key gap,
 * side padding, toolbar opacity, key text size and opacity, and the floating keyboard.
 */
public final class SettingsContent implements cx {
    private final at behavior;
    private final yg0 darkState;
    private final pm0 activeColorState;
    private final pm0 darkColor;
    private final pm0 lightColor;
    private final yg0 activeColorText;
    private final List<?> allEntries;
    private final pm0 keyAlpha;
    /**
     * Holds one colour per entry, indexed like allEntries. colorOf and setColor turn a name into
     * that index.
     */
    private final q11 entryColors;
    private final yg0 effect;
    private final pm0 effectStrength;
    private final pm0 blur;
    private final pm0 corner;
    private final pm0 keyTextAlpha;
    private final List<?> visibleEntries;
    private final yg0 keyGap;
    private final yg0 sidePadding;
    private final pm0 toolbarAlpha;
    private final pm0 textSize;
    private final yg0 floating;
    private final Context localContext;

    public SettingsContent(at behavior, yg0 darkState, pm0 activeColorState, pm0 darkColor, pm0 lightColor,
            yg0 activeColorText, List<?> allEntries, pm0 keyAlpha, q11 entryColors, yg0 effect, pm0 effectStrength,
            pm0 blur, pm0 corner, pm0 keyTextAlpha, List<?> visibleEntries, yg0 keyGap, yg0 sidePadding,
            pm0 toolbarAlpha, pm0 textSize, yg0 floating, Context localContext, Context settingsContext) {
        this.behavior = behavior;
        this.darkState = darkState;
        this.activeColorState = activeColorState;
        this.darkColor = darkColor;
        this.lightColor = lightColor;
        this.activeColorText = activeColorText;
        this.allEntries = allEntries;
        this.keyAlpha = keyAlpha;
        this.entryColors = entryColors;
        this.effect = effect;
        this.effectStrength = effectStrength;
        this.blur = blur;
        this.corner = corner;
        this.keyTextAlpha = keyTextAlpha;
        this.visibleEntries = visibleEntries;
        this.keyGap = keyGap;
        this.sidePadding = sidePadding;
        this.toolbarAlpha = toolbarAlpha;
        this.textSize = textSize;
        this.floating = floating;
        this.localContext = localContext;
    }

    /**
     * Resolves strings against localContext rather than the composer.
     */
    private String text(int id) {
        return localContext.getString(id);
    }

    /**
     * Looks the name up in allEntries and reads the colour at that index of entryColors, which
     * must hold an Integer there.
     */
    private int colorOf(String name) {
        return (Integer) entryColors.get(ComposeUiUtils.indexOfColor(name, allEntries));
    }

    /**
     * The index is looked up when the callback runs, not when it is made.
     */
    private yw setColor(String name) {
        return color -> entryColors.set(ComposeUiUtils.indexOfColor(name, allEntries), color);
    }

    /**
     * Keeps the shown colour and its hex ARGB text in step. Setting only one of them would leave
     * the colour field showing stale text.
     */
    private void showBackground(int color) {
        activeColorState.i(color);
        activeColorText.setValue(ComposeUiUtils.toHexArgb(color));
    }

    /**
     * Builds a TitledValue row with the given upper bound, for example 255 for an opacity; changes
     * are cast to Integer and written into the pm0 state.
     */
    private static void slider(String title, pm0 state, int max, vx c) {
        ComposeUiUtils.TitledValue(title, state.h(), max, value -> {
            state.i((Integer) value);
            return null;
        }, c, 0);
    }

    private static void toggle(String title, String subtitle, yg0 state, vx c) {
        ComposeUiUtils.SwitchSetting(title, subtitle, ComposeUiUtils.getBooleanValue(state), on -> {
            state.setValue(on);
            return null;
        }, c, 0);
    }

    /**
     * Edits a dp value kept as text. Input for which validateDigits returns null is dropped, so
     * the state keeps its last accepted text.
     */
    private void dp(int title, yg0 state, vx c) {
        ComposeUiUtils.DpValueRow(text(title), text(R.string.settings_dp_subtitle), (String) state.getValue(), value -> {
            String digits = ComposeUiUtils.validateDigits((String) value);
            if (digits != null) {
                state.setValue(digits);
            }
            return null;
        }, c, 0);
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx c = (vx) composer;
        // Read once per composition, and the lambdas below use this snapshot.
        boolean dark = ComposeUiUtils.getBooleanValue(darkState);
        // The light preview key comes from the entry found with true, and the dark one from the
        // entry found with false.
        int lightKey = colorOf(ComposeUiUtils.findTransparentTag(allEntries, true).name);
        int darkKey = colorOf(ComposeUiUtils.findTransparentTag(allEntries, false).name);
        // The tab index state starts at 0 and is read below as an index into names, so it must
        // stay below the number of visible entries.
        yg0 selected = (yg0) lr.J(new Object[0], () -> hs.N(0), c, 0);
        c.node(rf.a(bf.c, s1.p, c, 0), ComposeUiUtils.appendElement(e01.a, behavior), (x, y) -> {
            ComposeUiUtils.SwitchSetting(text(R.string.settings_dark_mode_title),
                    text(R.string.settings_dark_mode_subtitle), dark, on -> {
                        darkState.setValue(on);
                        showBackground((Boolean) on ? darkColor.h() : lightColor.h());
                        return null;
                    }, c, 0);
            // The preview gets the shown background rather than lightColor or darkColor, so it
            // shows whatever the colour row below edits.
            ComposeUiUtils.PreviewSection(activeColorState.h(), blur.h(), corner.h(),
                    ComposeUiUtils.getBooleanValue(effect), effectStrength.h(), keyAlpha.h(), lightKey, darkKey, dark, c,
                    0);
            // The title follows dark mode. An edit is written to darkColor or lightColor according
            // to the same snapshot, then copied into the shown colour and text.
            ComposeUiUtils.ColorSetting(
                    text(dark ? R.string.settings_background_dark_title : R.string.settings_background_light_title),
                    (String) activeColorText.getValue(), activeColorState.h(), color -> {
                        (dark ? darkColor : lightColor).i((Integer) color);
                        showBackground((Integer) color);
                        return null;
                    }, c, 0);
            slider(text(R.string.settings_blur_label), blur, 100, c);
            slider(text(R.string.settings_corner_label), corner, 56, c);
            toggle(text(R.string.settings_effect_title), text(R.string.settings_effect_subtitle), effect, c);
            slider(text(R.string.settings_effect_strength_title), effectStrength, 100, c);
            slider(text(R.string.settings_key_alpha_title), keyAlpha, 255, c);
            eu.d(text(R.string.settings_key_colors_title), c);
            // Tab labels are the names of visibleEntries in list order, so tab i stands for entry
            // i.
            ArrayList<String> names = new ArrayList<>();
            for (Object entry : visibleEntries) {
                names.add(((KeyColor) entry).name);
            }
            int index = (Integer) selected.getValue();
            // A tab tap stores its index in selected, which picks the colour edited next.
            ComposeUiUtils.ColorGrid(names, index, item -> {
                selected.setValue(item);
                return null;
            }, re0.a, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, c, 0);
            // The selected tab's name chooses which colour the input below shows and writes, via
            // its index in allEntries.
            String name = names.get(index);
            ComposeUiUtils.KeyColorInputSection(name, text(R.string.settings_key_color_subtitle), colorOf(name),
                    setColor(name), c, 0);
            // With dark on, !dark is false, the same tag darkKey was read from, so the shown value
            // and the written target are the same entry.
            String previewKey = ComposeUiUtils.findTransparentTag(allEntries, !dark).name;
            ComposeUiUtils.KeyColorInputSection(text(R.string.settings_preview_key_title),
                    text(R.string.settings_key_color_subtitle), dark ? darkKey : lightKey, setColor(previewKey), c, 0);
            // Key gap and side padding are text states, edited through dp.
            dp(R.string.settings_key_gap_title, keyGap, c);
            dp(R.string.settings_side_padding_title, sidePadding, c);
            slider(text(R.string.settings_toolbar_alpha_title), toolbarAlpha, 255, c);
            slider(text(R.string.settings_text_size_title), textSize, 200, c);
            slider(text(R.string.settings_key_text_alpha_title), keyTextAlpha, 255, c);
            toggle(text(R.string.settings_floating_title), text(R.string.settings_floating_subtitle), floating, c);
            return null;
        });
        return null;
    }
}

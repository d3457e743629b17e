/*
 * Draws the settings screen's top bar as one row filled with activeColor. The row holds the title,
 * a light or dark mode label, the module status tag and a Save text. Text colour comes from
 * activeColor through pickReadableTextColor, so it follows the colour being edited. The status tag
 * and its click handler share statusState: a click stores a fresh ModuleStatusStore.read result
 * there, and the tag shows the value read last. Save hands every held setting state to
 * ComposeUiUtils.saveSettings.
 */
package syleren;

import android.content.Context;

import com.xposed.wetypehook.R;

import java.util.List;

/**
 * The settings screen's top bar, in the background colour being edited: the title, light or dark
 * mode, the module status (a click reads it again) and Save, which stores every setting.
 */
public final class SettingsTopBar implements cx {
    private final at behavior;
    private final yg0 statusState;
    /**
     * Used both to read the module status and as the context saveSettings stores through;
     * localContext supplies the strings and is also passed to saveSettings.
     */
    private final Context settingsContext;
    private final pm0 lightColor;
    private final pm0 darkColor;
    private final pm0 blur;
    private final pm0 corner;
    private final yg0 effect;
    private final pm0 effectStrength;
    private final pm0 keyAlpha;
    private final pm0 toolbarAlpha;
    private final pm0 textSize;
    private final yg0 keyGap;
    private final yg0 sidePadding;
    private final pm0 keyTextAlpha;
    private final List<?> entries;
    private final q11 entryColors;
    private final yg0 floating;
    private final Context localContext;
    /**
     * The background being edited; it fills the bar and decides its text colour.
     */
    private final int activeColor;
    private final yg0 darkState;

    public SettingsTopBar(at behavior, yg0 statusState, Context settingsContext, pm0 lightColor, pm0 darkColor, pm0 blur,
            pm0 corner, yg0 effect, pm0 effectStrength, pm0 keyAlpha, pm0 toolbarAlpha, pm0 textSize, yg0 keyGap,
            yg0 sidePadding, pm0 keyTextAlpha, List<?> entries, q11 entryColors, yg0 floating, Context localContext,
            int activeColor, yg0 darkState) {
        this.behavior = behavior;
        this.statusState = statusState;
        this.settingsContext = settingsContext;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.blur = blur;
        this.corner = corner;
        this.effect = effect;
        this.effectStrength = effectStrength;
        this.keyAlpha = keyAlpha;
        this.toolbarAlpha = toolbarAlpha;
        this.textSize = textSize;
        this.keyGap = keyGap;
        this.sidePadding = sidePadding;
        this.keyTextAlpha = keyTextAlpha;
        this.entries = entries;
        this.entryColors = entryColors;
        this.floating = floating;
        this.localContext = localContext;
        this.activeColor = activeColor;
        this.darkState = darkState;
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx c = (vx) composer;
        long textColor = ComposeUiUtils.pickReadableTextColor(activeColor);
        j91 typography = (j91) c.j(k91.a);
        // Bar height is 64 plus behavior.a.b, so it is 64 when that value is 0.
        ue0 bar = e01.b(j3.m(e01.a, j3.d(activeColor), j3.e), 64.0F + behavior.a.b);
        c.node(iu0.a(bf.a, s1.o, c, 48), ComposeUiUtils.padHV(bar, 16.0F, 0.0F), (x, y) -> {
            lr.d(localContext.getString(R.string.settings_title), new d60(1.0F, true), textColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, typography.c(), c, 0, 0, 0);
            // A true darkState selects the dark label, false the light one.
            int mode = ComposeUiUtils.getBooleanValue(darkState) ? R.string.settings_preview_mode_dark
                    : R.string.settings_preview_mode_light;
            lr.d(localContext.getString(mode), ComposeUiUtils.padHV(re0.a, 8.0F, 0.0F), gf.b(textColor, 0.7F), 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, typography.a(), c, 0, 0, 0);
            // The status tag sits inside its own clickable node; the click only reads the status
            // again from settingsContext into statusState and composes nothing itself.
            c.node(null, he1.k(re0.a, () -> {
                statusState.setValue(ModuleStatusStore.read(settingsContext));
                return null;
            }), (x1, y1) -> {
                ComposeUiUtils.ModuleStatusTag((ModuleStatus) statusState.getValue(), re0.a, c, 0);
                return null;
            });
            // Save passes true as saveSettings' last argument, and one call stores the light and
            // dark colours, effect, sizes, opacities, entries with their colours and the floating
            // flag together.
            lr.d(localContext.getString(R.string.settings_save), he1.k(ComposeUiUtils.padHV(re0.a, 12.0F, 8.0F), () -> {
                ComposeUiUtils.saveSettings(settingsContext, localContext, lightColor, darkColor, blur, corner,
                        effect, effectStrength, keyAlpha, toolbarAlpha, textSize, keyGap, sidePadding, keyTextAlpha,
                        entries, entryColors, floating, true);
                return null;
            }), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.b(), c, 0, 0, 0);
            return null;
        });
        return null;
    }
}

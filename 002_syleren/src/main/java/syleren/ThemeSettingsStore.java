/*
 * Keeps theme settings as flat keys in one private SharedPreferences file. save writes every field
 * plus one int per key colour under a "color." prefix, and read rebuilds a ThemeSettings from
 * them, taking any missing key from defaults. read treats a missing "light_color" as nothing
 * saved, and save always writes that key, so after one save later reads are never null.
 */
package syleren;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The hook module's settings store: one SharedPreferences file (prefs) that the settings screen
 * writes through save and reads back through read; defaults gives the defaults.
 */
public final class ThemeSettingsStore {
    public static final ThemeSettingsStore INSTANCE = new ThemeSettingsStore();
    /**
     * Prefix for key colour entries: a colour named N is stored as "color.N".
     */
    private static final String COLOR = "color.";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wetypehook_settings", Context.MODE_PRIVATE);
    }

    public static ThemeSettings defaults() {
        // LinkedHashMap keeps the key colours in KeyColors.ALL order; a repeated name keeps its
        // first position but takes the later default colour.
        LinkedHashMap<String, Integer> colors = new LinkedHashMap<>();
        for (KeyColor entry : KeyColors.ALL) {
            colors.put(entry.name, entry.defaultColor);
        }
        return new ThemeSettings(0xFFF5F5F7, 0xFF1F1F1F, 30, 16, false, 50, 255, 255, 100.0F, 6, 16, 255, colors, true);
    }

    public static void save(Context context, int lightColor, int darkColor, int blur, int corner, boolean effect,
            int effectStrength, int keyAlpha, int toolbarAlpha, float textSize, int keyGap, int sidePadding,
            int keyTextAlpha, Map<String, Integer> colors, boolean floating) {
        SharedPreferences.Editor editor = prefs(context).edit().putInt("light_color", lightColor)
                .putInt("dark_color", darkColor).putInt("blur", blur).putInt("corner", corner)
                .putBoolean("effect", effect).putInt("effect_strength", effectStrength).putInt("key_alpha", keyAlpha)
                .putInt("toolbar_alpha", toolbarAlpha).putFloat("text_size", textSize).putInt("key_gap", keyGap)
                .putInt("side_padding", sidePadding).putInt("key_text_alpha", keyTextAlpha)
                .putBoolean("floating", floating);
        for (Map.Entry<String, Integer> color : colors.entrySet()) {
            editor.putInt(COLOR + color.getKey(), color.getValue());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after save sees the new values.
        editor.apply();
    }

    /** The stored settings, or null when none were saved yet. */
    public static ThemeSettings read(SharedPreferences settings) {
        if (!settings.contains("light_color")) {
            return null;
        }
        ThemeSettings defaults = defaults();
        LinkedHashMap<String, Integer> colors = new LinkedHashMap<>();
        // Only names present in the defaults are read: a stored colour whose name is not in
        // KeyColors.ALL is ignored, and one never saved falls back to its default.
        for (String name : defaults.keyColors.keySet()) {
            colors.put(name, settings.getInt(COLOR + name, defaults.keyColors.get(name)));
        }
        return new ThemeSettings(settings.getInt("light_color", defaults.lightColor),
                settings.getInt("dark_color", defaults.darkColor), settings.getInt("blur", defaults.blur),
                settings.getInt("corner", defaults.corner), settings.getBoolean("effect", defaults.effect),
                settings.getInt("effect_strength", defaults.effectStrength),
                settings.getInt("key_alpha", defaults.keyAlpha),
                settings.getInt("toolbar_alpha", defaults.toolbarAlpha),
                settings.getFloat("text_size", defaults.textSize), settings.getInt("key_gap", defaults.keyGap),
                settings.getInt("side_padding", defaults.sidePadding),
                settings.getInt("key_text_alpha", defaults.keyTextAlpha), colors,
                settings.getBoolean("floating", defaults.floating));
    }
}

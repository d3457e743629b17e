/*
 * Composes the hook module's theme settings screen and enters a light background colour and a key
 * colour through the controls that follow their labels. It then saves, reads the store and
 * composes the screen again. The entry #12345G contains G, which is not a hex digit, so
 * transparent_l0 ends at 0xFFFFFFFF while the light colour becomes 0xFF112233.
 */
package syleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xposed.wetypehook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hook module's settings screen saves what is typed into it and shows it again when reopened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSettingsSaveTest {
    /**
     * Each call composes the screen anew, so the last assertion's call shows what a reopened
     * screen displays.
     */
    private static vx open(Application context) {
        vx composer = new vx(context);
        composer.compose((c, changed) -> {
            ComposeUiUtils.ThemeSettingsScreen(context, (vx) c, 0);
            return null;
        });
        return composer;
    }

    @Test
    public void savedColoursAreReadBackAndABadHexColourIsRefused() {
        Application context = RuntimeEnvironment.getApplication();
        vx screen = open(context);
        ((yw) screen.after(context.getString(R.string.settings_background_light_title))).k("#FF112233");
        ((yw) screen.after(context.getString(R.string.settings_preview_key_title))).k("#12345G");
        ((nw) screen.after(context.getString(R.string.settings_save))).a();

        ThemeSettings saved = ThemeSettingsStore.read(ThemeSettingsStore.prefs(context));
        assertEquals(0xFF112233, saved.lightColor);
        assertEquals(0xFFFFFFFF, (int) saved.keyColors.get("transparent_l0"));
        assertTrue(open(context).shown.contains("#FF112233"));
    }
}

package syleren;

import android.app.Application;

import com.xposed.wetypehook.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's example (not a test: not named *Test): composes the hook module's settings screen
 * once through the stand-in composer, sets the blur and the light background through the screen's
 * own controls, taps Save and prints what the settings store then holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSettingsStart {
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(ThemeSettingsStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application context = RuntimeEnvironment.getApplication();
        vx composer = new vx(context);
        composer.compose((c, changed) -> {
            ComposeUiUtils.EmojiPreviewHost(context, (vx) c, 0);
            return null;
        });
        System.out.println("settings screen shows: " + composer.shown.stream()
                .filter(String.class::isInstance).limit(14).toList() + " ...");
        ((yw) composer.after(context.getString(R.string.settings_blur_label))).k(45.0F);
        ((yw) composer.after(context.getString(R.string.settings_background_light_title))).k("#FF336699");
        ((nw) composer.after(context.getString(R.string.settings_save))).a();
        System.out.println("settings store holds: " + ThemeSettingsStore.read(ThemeSettingsStore.prefs(context)));
    }
}

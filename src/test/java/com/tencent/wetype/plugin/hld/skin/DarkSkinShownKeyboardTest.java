package com.tencent.wetype.plugin.hld.skin;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The dark theme on the keyboard shown first (no switch): its background and the candidate bar turn dark, and light again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DarkSkinShownKeyboardTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void darkThemeShowsOnTheKeyboardBackgroundAndBar() {
        d = new KeyboardDriver().start();
        d.act("[theme:2]");
        assertTrue(colours() + d.state(), keyboardBackground() < 100 && bar() < 100);
        d.act("[theme:1]");
        assertTrue(colours() + d.state(), keyboardBackground() > 200 && bar() > 200);
    }

    private String colours() {
        return "keyboard background " + keyboardBackground() + ", bar " + bar() + "\n";
    }

    /** Left of the first key row, above it. */
    private int keyboardBackground() {
        return brightness(d.keyboard(), 2, 2);
    }

    /** Past the toolbar's items at the bar's end. */
    private int bar() {
        View bar = KeyboardDriver.find(d.inputView, ImeCandidateView.class);
        return brightness(bar, bar.getWidth() - 10, 10);
    }

    /** The window drawn over white, as the screenshot does; the mean of R, G, B at (x, y) of view. */
    private int brightness(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(d.inputView.getWidth(), d.inputView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        d.inputView.draw(canvas);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        d.inputView.getLocationInWindow(origin);
        int c = bitmap.getPixel(at[0] - origin[0] + x, at[1] - origin[1] + y);
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }
}

// Stand-in for the host chat app's UI constants: menu button styles and the callback of a screen
// request.
package com.tencent.mm.ui;

public final class MmUiConstants {
    private MmUiConstants() {
    }

    public enum ButtonStyle {
        NORMAL, GREEN
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
}

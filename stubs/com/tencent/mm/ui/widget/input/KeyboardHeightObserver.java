// Stand-in for the host chat app's soft-keyboard height listener.
package com.tencent.mm.ui.widget.input;

public interface KeyboardHeightObserver {
    /** height is 0 when the keyboard is hidden; isResized tells whether the window was resized for it. */
    void onKeyboardHeightChanged(int height, boolean isResized);
}

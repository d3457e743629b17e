/*
 * Binds a debug keyboard layout whose root is an S100DebugKeyboard containing a RecyclerView with
 * id debug_rv. bind checks only that one child and stores the root twice, privately as rootView
 * and publicly as debugKeyboard.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.inspiration.keyboard.S100DebugKeyboard;

public final class DebugKeyboardBinding {
    private final S100DebugKeyboard rootView;

    public final RecyclerView debugRv;

    public final S100DebugKeyboard debugKeyboard;

    private DebugKeyboardBinding(S100DebugKeyboard rootView, RecyclerView debugRv, S100DebugKeyboard debugKeyboard) {
        this.rootView = rootView;
        this.debugRv = debugRv;
        this.debugKeyboard = debugKeyboard;
    }

    public static DebugKeyboardBinding bind(android.view.View rootView) {
        RecyclerView debugRv = ViewBindings.findChildViewById(rootView, HldResourceIds.debug_rv);
        if (debugRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(HldResourceIds.debug_rv));
        }
        // Both casts apply to the same object, so debugKeyboard and rootView are identical. A root
        // of another class throws ClassCastException here, after debug_rv has been found.
        return new DebugKeyboardBinding((S100DebugKeyboard)rootView, debugRv, (S100DebugKeyboard)rootView);
    }

}

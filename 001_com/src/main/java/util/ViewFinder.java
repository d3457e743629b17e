package util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the view bindings: both search the root's children (not the root itself) and
 * give null when no child has the id.
 */
public final class ViewFinder {
    private ViewFinder() {}

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T find(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

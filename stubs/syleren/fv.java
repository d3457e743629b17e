package syleren;

import android.content.Context;

import java.util.Objects;

/**
 * Stand-in for minified Compose and Kotlin functions merged into one class: MaterialTheme (b),
 * Spacer (e), stringResource (N) and Intrinsics.areEqual (i).
 */
public final class fv {
    public static void b(pf colorScheme, Object shapes, ah content, vx composer, int changed) {
        composer.provide(qf.a, colorScheme, content);
    }

    public static void e(vx composer, ue0 modifier) {
        composer.node(null, modifier, null);
    }

    public static String N(int id, vx composer) {
        return ((Context) composer.j(l3.b)).getString(id);
    }

    public static boolean i(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

package syleren;

import android.view.View;
import android.view.ViewParent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for minified Kotlin and androidx helpers merged into one class: toMap of pairs (Y),
 * mapCapacity (O), clamping to the duration range of 2^62 - 1 (v), View.getParent (G) and
 * coerceIn (u).
 */
public final class md0 {
    public static Map<Object, Object> Y(List<?> pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>(O(pairs.size()));
        for (Object pair : pairs) {
            map.put(((hm0) pair).a, ((hm0) pair).b);
        }
        return map;
    }

    public static int O(int size) {
        return size < 3 ? size + 1 : size < 1 << 30 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    public static long v(long value) {
        return Math.max(-4611686018427387903L, Math.min(4611686018427387903L, value));
    }

    public static ViewParent G(View view) {
        return view.getParent();
    }

    public static int u(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

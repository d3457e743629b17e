package syleren;

import android.content.Context;

/**
 * Stand-in for minified Compose functions merged into one class: the node updaters (a0, W),
 * mutableStateOf (N), rememberUpdatedState (X), painterResource (P) and Image (a).
 */
public final class hs {
    public static void a0(Object value, xf setter, vx composer) {
        setter.i(composer.currentNode(), value);
    }

    public static void W(r2 setter, vx composer) {
        setter.i(composer.currentNode(), Long.hashCode(composer.T));
    }

    public static yg0 N(Object value) {
        return new rm0(value, s1.O);
    }

    public static yg0 X(Object value, vx composer) {
        Object state = composer.L();
        if (state == bi.a) {
            state = N(value);
            composer.g0(state);
        }
        ((yg0) state).setValue(value);
        return (yg0) state;
    }

    public static em0 P(int id, vx composer) {
        return new em0(((Context) composer.j(l3.b)).getDrawable(id));
    }

    public static void a(em0 painter, ue0 modifier, String description, nj scale, float alpha, Object colorFilter,
            vx composer, int changed, int defaults) {
        composer.node(painter, modifier, null);
    }
}

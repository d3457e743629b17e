package syleren;

/**
 * Stand-in for minified Compose functions merged into one class: rememberSaveable (J, and L with
 * a saver), Material's Text (d) and a plain layout (c). The stand-in keeps no saved instance
 * state, so a saveable value is remembered like any other and its saver is not run. A Text is a
 * node tagged with its text, listed in what the composer shows.
 */
public final class lr {
    public static Object J(Object[] inputs, nw init, vx composer, int changed) {
        boolean inputsChanged = false;
        for (Object input : inputs) {
            inputsChanged |= composer.f(input);
        }
        Object value = composer.L();
        if (inputsChanged || value == bi.a) {
            value = init.a();
            composer.g0(value);
        }
        return value;
    }

    public static Object L(Object[] inputs, c20 saver, nw init, vx composer, int changed) {
        return J(inputs, init, composer, changed);
    }

    public static void d(String text, ue0 modifier, long color, long fontSize, gw fontWeight, lv fontFamily,
            long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, i91 style, vx composer, int changed, int changed1, int defaults) {
        composer.shown.add(text);
        composer.node(null, (modifier == null ? re0.a : modifier).d(new e50(text)), null);
    }

    public static void c(ue0 modifier, ah content, vx composer, int changed) {
        composer.node(null, modifier, content);
    }
}

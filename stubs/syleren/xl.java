package syleren;

/**
 * Stand-in for minified Compose functions merged into one class: DisposableEffect (c),
 * LaunchedEffect (e), SideEffect (f), SubcomposeLayout (g) and Material's TextField (i). Effects
 * run at once, in the composition, and a launched block runs to its end on this thread. A text
 * field is a node tagged with its value; its label and change callback are listed as shown.
 */
public final class xl {
    public static void c(Object key, yw effect, vx composer) {
        boolean keyChanged = composer.f(key);
        Object disposable = composer.L();
        if (keyChanged || disposable == bi.a) {
            if (disposable instanceof Runnable) {
                ((Runnable) disposable).run();
            }
            composer.g0(effect.k(composer));
        }
    }

    public static void e(Object key, cx block, vx composer) {
        if (composer.f(key)) {
            block.i(composer, null);
        }
    }

    public static void f(nw effect, vx composer) {
        effect.a();
    }

    public static void g(ue0 modifier, cx measure, vx composer, int changed, int defaults) {
        composer.node(measure, modifier, (c, constraints) -> measure.i(c, constraints));
    }

    public static void i(String value, yw onValueChange, ue0 modifier, long textColor, long background, float border,
            String label, long labelColor, long cursorColor, boolean readOnly, Object leadingIcon,
            Object trailingIcon, Object placeholder, boolean singleLine, int maxLines, int minLines,
            Object keyboardOptions, Object keyboardActions, Object interactionSource, vx composer, int changed) {
        composer.shown.add(label);
        composer.node(null, modifier.d(new e50(value)), null);
        composer.shown.add(onValueChange);
    }
}

package syleren;

/**
 * Stand-in for minified functions merged into one class: Material's Scaffold (b: the top bar,
 * then the content), the module's section title (d) and Compose's listSaver (C).
 */
public final class eu {
    public static void b(ue0 modifier, ah topBar, Object bottomBar, Object snackbarHost, int fabPosition,
            Object floatingActionButton, int unused, Object insets, Object contentColor, long containerColor,
            Object unused1, ah content, vx composer, int changed) {
        composer.node(null, modifier, (c, x) -> {
            topBar.i(composer, 0);
            content.i(composer, 0);
            return null;
        });
    }

    public static void d(String title, vx composer) {
        lr.d(title, ComposeUiUtils.padHV(re0.a, 16.0F, 8.0F),
                ((pf) composer.j(qf.a)).a(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                ((j91) composer.j(k91.a)).b(), composer, 0, 0, 0);
    }

    public static c20 C(cx save, yw restore) {
        return new c20(23, save, restore);
    }
}

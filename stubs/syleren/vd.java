package syleren;

/** Stand-in for Material's CardDefaults: the card colours, from the scheme unless given. */
public final class vd {
    public static final int a = 0;

    public static ud a(int changed, int defaults, long container, vx composer) {
        long color = (defaults & 1) != 0 ? ((pf) composer.j(qf.a)).e() : container;
        return new ud(color, ComposeUiUtils.pickReadableTextColor(gf.i(color)));
    }
}

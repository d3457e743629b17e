package syleren;

/** Stand-in for Material's colour schemes: a() dark, b() light, and the local (a) that holds one. */
public final class qf {
    public static final v21 a = new v21(qf::b);

    public static pf a() {
        return new pf(j3.e(0xFFA8C7FAL), j3.e(0xFFC4C7C5L), j3.e(0xFF1B1B1FL), j3.e(0xFF444746L),
                j3.e(0xFF8E918FL), j3.e(0xFF131316L));
    }

    public static pf b() {
        return new pf(j3.e(0xFF0B57D0L), j3.e(0xFF444746L), j3.e(0xFFFFFFFFL), j3.e(0xFFC4C7C5L),
                j3.e(0xFF747775L), j3.e(0xFFF8F9FAL));
    }
}

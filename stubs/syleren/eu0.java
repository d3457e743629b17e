package syleren;

/** Stand-in for the Material shape that cards and tabs take: rounded corners of one size. */
public final class eu0 extends dk {
    public eu0(float radius) {
        super(new yo(radius), new yo(radius), new yo(radius), new yo(radius), bk.b);
    }
}

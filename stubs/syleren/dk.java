package syleren;

/** Stand-in for Compose's RoundedCornerShape: four corner sizes. */
public class dk implements pz0 {
    public final yo a;
    public final yo b;
    public final yo c;
    public final yo d;
    public final nx e;

    public dk(yo topStart, yo topEnd, yo bottomEnd, yo bottomStart, nx kind) {
        a = topStart;
        b = topEnd;
        c = bottomEnd;
        d = bottomStart;
        e = kind;
    }
}

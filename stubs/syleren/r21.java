package syleren;

/** Stand-in for a snapshot state list's record: the list (c), modification id (d), writes (e). */
public final class r21 {
    public c0 c;
    public int d;
    public int e;

    public r21(c0 list) {
        c = list;
    }
}

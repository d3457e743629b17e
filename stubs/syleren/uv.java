package syleren;

import java.util.List;

/** Stand-in for androidx.core's FontRequest: provider authority and package, query, certificates. */
public final class uv {
    public final String a;
    public final String b;
    public final String c;
    public final List<?> d;

    public uv(String authority, String packageName, String query, List<?> certificates, Object unused,
            Object unused1) {
        a = authority;
        b = packageName;
        c = query;
        d = certificates;
    }
}

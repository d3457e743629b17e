package syleren;

import java.util.Set;

/** Stand-in for a minified library value that wraps a set of strings. */
public final class s3 {
    public final Set<String> a;

    public s3(Set<String> values) {
        a = values;
    }
}

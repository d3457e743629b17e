// Stand-in for the maker's statistics library: one (id, key, value) counter entry.
package com.tencent.mars.smc;

public class IDKey {
    public final long id;
    public final long key;
    public final long value;

    public IDKey(long id, long key, long value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }
}

// Stand-in for the maker's performance-monitor SDK (its file-descriptor leak data): one kind of
// open descriptor and how many are open.
package com.tencent.rmonitor.fd.data;

public final class b_2 {
    public final String a;
    public final int b;

    public b_2(String key, int count) {
        this.a = key;
        this.b = count;
    }

    @Override
    public String toString() {
        return a + "=" + b;
    }
}

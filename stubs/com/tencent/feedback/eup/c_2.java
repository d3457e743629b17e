// Stand-in for the crash-report SDK's strategy (the short names are the ones its callers use): the
// switches t, u, v, w and y that the app turns on, the crash-handling callback (s) and the upload
// callback (x).
package com.tencent.feedback.eup;

import java.util.Set;
import java.util.TreeSet;

import upload.UploadCallback;

public class c_2 {
    final Set<String> switches = new TreeSet<>();
    a_2 crashCallback;
    UploadCallback uploadCallback;

    private c_2 turn(String name, boolean on) {
        if (on) {
            switches.add(name);
        } else {
            switches.remove(name);
        }
        return this;
    }

    public c_2 t(boolean on) {
        return turn("t", on);
    }

    public c_2 u(boolean on) {
        return turn("u", on);
    }

    public c_2 v(boolean on) {
        return turn("v", on);
    }

    public c_2 w(boolean on) {
        return turn("w", on);
    }

    public c_2 y(boolean on) {
        return turn("y", on);
    }

    public c_2 s(a_2 callback) {
        crashCallback = callback;
        return this;
    }

    public c_2 x(UploadCallback callback) {
        uploadCallback = callback;
        return this;
    }
}

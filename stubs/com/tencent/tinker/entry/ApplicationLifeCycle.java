// Stand-in for the maker's patch engine: the application life-cycle an application-like object
// is handed.
package com.tencent.tinker.entry;

import android.content.Context;

public interface ApplicationLifeCycle {
    void onBaseContextAttached(Context base);
}

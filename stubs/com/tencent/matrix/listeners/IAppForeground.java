// Stand-in for the maker's performance-monitoring SDK: callback for the process going to or
// leaving the foreground.
package com.tencent.matrix.listeners;

public interface IAppForeground {
    void onForeground(boolean isForeground);
}

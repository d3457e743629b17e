/*
 * Listener contract reporting item selection by position and type, plus an enabled flag and a
 * current state.
 */
package com.tencent.wetype.plugin.hld.toolbar;

public interface ToolbarStateListener {
    void onItemSelected(int position, int type);

    boolean isEnabled();

    int getState();
}

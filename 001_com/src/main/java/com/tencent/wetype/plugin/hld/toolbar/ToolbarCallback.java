/*
 * Contract a toolbar host implements: per-position offsets, refresh, visibility and item count.
 */
package com.tencent.wetype.plugin.hld.toolbar;

public interface ToolbarCallback {
    void setOffset(int position, int offset);

    void refresh();

    void setVisibility(int visibility);

    int getCount();
}

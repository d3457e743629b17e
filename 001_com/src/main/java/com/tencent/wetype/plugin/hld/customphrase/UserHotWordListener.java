/*
 * Observer of a hot-word list: add, delete or update at a position, plus range changes.
 */
package com.tencent.wetype.plugin.hld.customphrase;

import com.tencent.wxhld.info.UserHotWordInfo;

public interface UserHotWordListener {
    void onAdd(int position, UserHotWordInfo info);

    void onDelete(int position, UserHotWordInfo info);

    void onRangeChanged(int start, int count);

    void onUpdate(int position, UserHotWordInfo info);
}

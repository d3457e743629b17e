/*
 * Data-access contract for clipboard items: insert returning a long, single and bulk update and
 * delete, and queries by id, state, key information, content with a limit, timestamps, expiry and
 * favorites. Implementations decide the sort order and what counts as expired.
 */
package com.tencent.wetype.plugin.hld.dao;

import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem;

import java.util.List;

public interface ClipboardDao {
    int countSince(long timestamp);

    void delete(ClipboardItem item);

    void deleteAll(List<ClipboardItem> items);

    List<ClipboardItem> findByKeyInformation(String keyInformation);

    List<ClipboardItem> getAll();

    List<ClipboardItem> getAllSorted();

    List<ClipboardItem> getByState(long state);

    ClipboardItem getById(long id);

    List<ClipboardItem> getExpired();

    List<ClipboardItem> getFavorites();

    List<ClipboardItem> getOlderThan(long timestamp);

    List<ClipboardItem> getRecentSince(long timestamp);

    long insert(ClipboardItem item);

    List<ClipboardItem> queryByContentLimit(String content, int limit);

    void updateAll(List<ClipboardItem> items);

    void updateItem(ClipboardItem item);
}

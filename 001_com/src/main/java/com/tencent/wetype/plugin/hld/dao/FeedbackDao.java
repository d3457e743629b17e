/*
 * Storage contract for feedback chat items: insert one, read all, clear all.
 */
package com.tencent.wetype.plugin.hld.dao;

import com.tencent.wetype.plugin.hld.feedback.FeedbackChatItem;

import java.util.List;

public interface FeedbackDao {
    void clearAll();

    List<FeedbackChatItem> getAll();

    void insert(FeedbackChatItem item);
}

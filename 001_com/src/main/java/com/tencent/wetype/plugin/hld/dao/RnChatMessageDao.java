/*
 * Declares a DAO that returns all stored FeedbackInfo records and inserts a list of them.
 */
package com.tencent.wetype.plugin.hld.dao;

import com.tencent.wetype.plugin.hld.feedback.FeedbackInfo;

import java.util.List;

public interface RnChatMessageDao {

  List<FeedbackInfo> getAll();

  void insert(List<FeedbackInfo> list);
}

/*
 * Room database with one DAO, created on the first getFeedbackDao call and cached for later calls.
 */
package com.tencent.wetype.plugin.hld.dao

import androidx.room.RoomDatabase

abstract class ImeFeedbackDatabase : RoomDatabase() {
    abstract fun createFeedbackDao(): FeedbackDao

    private val feedbackDao = lazy { createFeedbackDao() }

    fun getFeedbackDao(): FeedbackDao = feedbackDao.value
}

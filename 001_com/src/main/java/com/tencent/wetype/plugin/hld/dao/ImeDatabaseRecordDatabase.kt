/*
 * Room database with two DAOs. Each lazy wrapper calls its abstract factory on first access and
 * then returns that same DAO for this database instance.
 */
package com.tencent.wetype.plugin.hld.dao

import androidx.room.RoomDatabase

abstract class ImeDatabaseRecordDatabase : RoomDatabase() {
    abstract fun createRecordDao(): ClipboardDao
    abstract fun createAuxiliaryDao(): RnChatMessageDao

    private val recordDao = lazy { createRecordDao() }
    private val auxiliaryDao = lazy { createAuxiliaryDao() }

    fun getRecordDao(): ClipboardDao = recordDao.value
    fun getAuxiliaryDao(): RnChatMessageDao = auxiliaryDao.value
}

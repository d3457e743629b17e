/*
 * Lazily opens two Room databases and hands out their DAOs: the record and chat DAOs both come
 * from "ime_database", and the feedback DAO comes from "feedback_database". Each database is built
 * on the first DAO request for it, with its migration list and a destructive fallback. Each IME
 * migration that runs SQL wraps it in runCatching, logs any failure and rethrows only when
 * ImeConfig reports a test build. In other builds a failed statement is swallowed and migrate
 * returns normally. Most IME steps add NOT NULL columns with defaults to clipboard_record, so rows
 * already stored take that default.
 */
package com.tencent.wetype.plugin.hld.dao

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn

object DatabaseManager : TagProvider {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build only one instance.
     */
    private val feedbackDatabase: ImeFeedbackDatabase by lazy {
        // If no chain of the added migrations reaches the current version, Room drops and
        // recreates the tables, losing their rows.
        Room.databaseBuilder(AppContext2.getContext(), ImeFeedbackDatabase::class.java, "feedback_database")
            .addMigrations(FeedbackMigration1To2())
            .fallbackToDestructiveMigration()
            .build()
    }

    private val imeDatabase: ImeDatabaseRecordDatabase by lazy {
        // Room picks a path by start version: a database at 7 goes straight to 9 through
        // ImeMigration7To9, one at 8 uses ImeMigration8To9, which runs no SQL, and a version with
        // no path falls back to destructive recreation.
        Room.databaseBuilder(AppContext2.getContext(), ImeDatabaseRecordDatabase::class.java, "ime_database")
            .addMigrations(
                ImeMigration1To2(),
                ImeMigration2To3(),
                ImeMigration3To4(),
                ImeMigration4To5(),
                ImeMigration5To6(),
                ImeMigration6To7(),
                ImeMigration7To9(),
                ImeMigration8To9(),
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    override val TAG: String
        get() = "DatabaseManager"

    /**
     * This and getChatDao both read imeDatabase, so whichever is called first triggers its
     * construction.
     */
    fun getRecordDao() = imeDatabase.getRecordDao()

    fun getFeedbackDao() = feedbackDatabase.getFeedbackDao()

    fun getChatDao() = imeDatabase.getAuxiliaryDao()

    private class ImeMigration1To2: Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabase update $startVersion to $endVersion fail"
            // runCatching catches any Throwable from execSQL; the handler below decides whether it
            // propagates.
            runCatching {
                // IF NOT EXISTS lets the statement succeed when the table is already present.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `rn_chat_message` (`uniqid` INTEGER NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`uniqid`))
                """.trimIndent())
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                // Rethrowing in test builds makes a broken migration fail the open there;
                // elsewhere the error is only logged at verbose level.
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }

    private class ImeMigration2To3: Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabase update $startVersion to $endVersion fail"
            runCatching {
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `expireTimestamp` INTEGER NOT NULL DEFAULT 0")
                Unit
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }

    private class ImeMigration3To4: Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabase update $startVersion to $endVersion fail"
            runCatching {
                // Both ALTERs share one runCatching block, so if the first throws, the second is
                // skipped.
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `type` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `path` TEXT NOT NULL DEFAULT ''")
                Unit
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }

    private class ImeMigration4To5: Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabase update $startVersion to $endVersion fail"
            runCatching {
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `useTimes` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `source` INTEGER NOT NULL DEFAULT 0")
                Unit
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }

    private class ImeMigration5To6: Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabase update $startVersion to $endVersion fail"
            runCatching {
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `pathType` INTEGER NOT NULL DEFAULT 0")
                Unit
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }

    private class ImeMigration6To7: Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabase update $startVersion to $endVersion fail"
            runCatching {
                // If, say, the second ALTER fails, the first column stays added and the last two
                // are missing, yet outside test builds migrate still returns normally.
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `serverVersion` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `serverClipboardType` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `receiveTimestampFromServer` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `firstShowTimestamp` INTEGER NOT NULL DEFAULT 0")
                Unit
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }

    private class ImeMigration7To9: Migration(7, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("ImeDatabaseMigration7To9, update ImeDatabase $startVersion to $endVersion")
            val tag = "ImeDatabaseMigration7To9, ImeDatabase update $startVersion to $endVersion fail"
            runCatching {
                // Existing rows get -1 here rather than the 0 used by the earlier columns.
                database.execSQL("ALTER TABLE clipboard_record ADD COLUMN `contentSizeBytes` INTEGER NOT NULL DEFAULT -1")
                Unit
            }.onFailure {
                this@DatabaseManager.verbose("$tag: run failed, error=$it")
                if (ImeConfig.isTestBuild()) {
                    throw it
                }
            }
        }
    }


    /**
     * Only logs; a database at 8 reaches 9 with no schema change from this step.
     */
    private class ImeMigration8To9: Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("ImeDatabaseMigration8To9, update ImeDatabase $startVersion to $endVersion")
        }
    }



    /**
     * Runs no SQL, so going from feedback version 1 to 2 keeps the schema and rows instead of
     * taking the destructive fallback.
     */
    private class FeedbackMigration1To2: Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            this@DatabaseManager.warn("update feedbackDatabase $startVersion to $endVersion")
        }
    }
}

package com.pritator.gzl.base.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.utils.log.LogUtil

/**
 * 本地数据库：已读的政务公告/资讯 id，以及记录的应用版本号
 */
object DBFunctionUtil {

    private const val DB_NAME = "gzl_base.db"
    private const val DB_VERSION = 1
    private const val TABLE_GOVERNMENT = "government_notice_read"
    private const val TABLE_INFO = "info_notice_read"
    private const val TABLE_VERSION = "app_version"
    private const val COLUMN_ID = "notice_id"

    private class DBHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE $TABLE_GOVERNMENT ($COLUMN_ID TEXT PRIMARY KEY NOT NULL, read_time INTEGER)")
            db.execSQL("CREATE TABLE $TABLE_INFO ($COLUMN_ID TEXT PRIMARY KEY NOT NULL, read_time INTEGER)")
            // One row (id 1) holds the recorded version
            db.execSQL("CREATE TABLE $TABLE_VERSION (id INTEGER PRIMARY KEY, version TEXT, record_time INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS $TABLE_GOVERNMENT")
            db.execSQL("DROP TABLE IF EXISTS $TABLE_INFO")
            db.execSQL("DROP TABLE IF EXISTS $TABLE_VERSION")
            onCreate(db)
        }
    }

    private var helper: DBHelper? = null
    private var helperContext: Context? = null

    /**
     * The database of the current application context; null before the application exists.
     */
    @Synchronized
    private fun database(): SQLiteDatabase? {
        val context = JinLinApp.getContext() ?: return null
        // A new application (e.g. a new test) gets its own helper
        if (helper == null || helperContext !== context) {
            helper?.close()
            helper = DBHelper(context)
            helperContext = context
        }
        return try {
            helper!!.writableDatabase
        } catch (e: SQLiteException) {
            LogUtil.e("DBFunctionUtil", e)
            null
        }
    }

    @Synchronized
    private fun countId(table: String, id: String?): Int {
        if (id == null) return 0
        val db = database() ?: return 0
        return try {
            db.rawQuery("SELECT COUNT(*) FROM $table WHERE $COLUMN_ID = ?", arrayOf(id)).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } catch (e: SQLiteException) {
            LogUtil.e("DBFunctionUtil", e)
            0
        }
    }

    @Synchronized
    private fun saveId(table: String, id: String?): Boolean {
        if (id.isNullOrEmpty()) return false
        val db = database() ?: return false
        return try {
            val values = ContentValues()
            values.put(COLUMN_ID, id)
            values.put("read_time", System.currentTimeMillis())
            // An id already saved stays as it is and still counts as saved
            db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE)
            countId(table, id) > 0
        } catch (e: SQLiteException) {
            LogUtil.e("DBFunctionUtil", e)
            false
        }
    }

    /**
     * 政务公告 id 已读的记录数（0 为未读）
     */
    @JvmStatic
    fun findGovernmentNoticeInfoIDCount(id: String?): Int = countId(TABLE_GOVERNMENT, id)

    /**
     * 记录政务公告已读
     */
    @JvmStatic
    fun saveGovernmentNoticeInfoID(id: String?): Boolean = saveId(TABLE_GOVERNMENT, id)

    /**
     * 资讯 id 已读的记录数（0 为未读）
     */
    @JvmStatic
    fun findInfoNoticeInfoIDCount(id: String?): Int = countId(TABLE_INFO, id)

    /**
     * 记录资讯已读
     */
    @JvmStatic
    fun saveInfoNoticeInfoID(id: String?): Boolean = saveId(TABLE_INFO, id)

    /**
     * 清除已读记录（登录或退出时）。The recorded version is kept.
     */
    @JvmStatic
    @Synchronized
    fun deleteAll() {
        val db = database() ?: return
        try {
            db.delete(TABLE_GOVERNMENT, null, null)
            db.delete(TABLE_INFO, null, null)
        } catch (e: SQLiteException) {
            LogUtil.e("DBFunctionUtil", e)
        }
    }

    /**
     * 数据库中记录的版本号；null if none was recorded.
     */
    @JvmStatic
    @Synchronized
    fun getDBRecordVersion(): String? {
        val db = database() ?: return null
        return try {
            db.rawQuery("SELECT version FROM $TABLE_VERSION WHERE id = ?", arrayOf("1")).use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: SQLiteException) {
            LogUtil.e("DBFunctionUtil", e)
            null
        }
    }

    /**
     * 记录当前应用的版本号
     */
    @JvmStatic
    @Synchronized
    fun saveCurrentVersion() {
        val context = JinLinApp.getContext() ?: return
        val versionName = VersionUtil.getVersionName(context) ?: return
        val db = database() ?: return
        try {
            val values = ContentValues()
            values.put("id", 1)
            values.put("version", versionName)
            values.put("record_time", System.currentTimeMillis())
            db.insertWithOnConflict(TABLE_VERSION, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: SQLiteException) {
            LogUtil.e("DBFunctionUtil", e)
        }
    }
}

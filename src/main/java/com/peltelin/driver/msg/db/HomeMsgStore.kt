/*
 * Keeps home messages as JSON rows in SQLite. The uid and push time are copied out as columns so
 * query can filter by driver and sort newest first, with ties going to the later insert. The
 * database opens through a synchronized getter that builds a new helper whenever the application
 * object changes. add bumps a LiveData counter so observers know to query again. query parses
 * every row back as a plain HomeMsg, so a stored subclass comes back with only its shared fields.
 */
package com.peltelin.driver.msg.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.peltelin.driver.app.AppHolder

/**
 * The app's own store of home messages (SQLite), newest first; [version] changes on each add.
 */
object HomeMsgStore {
    private const val TABLE = "home_msg"
    private val gson = Gson()
    private val _version = MutableLiveData(0)
    val version: LiveData<Int> = _version

    private var helper: SQLiteOpenHelper? = null
    private var owner: Context? = null

    /** The database of the running app (a new app object, as in a new process, opens it anew). */
    private val db: SQLiteDatabase
        @Synchronized get() {
            val app = AppHolder.getApplication()
            // Compared by identity, so only a different application object reopens the database.
            // The first call always opens it, since owner starts null.
            if (owner !== app) {
                owner = app
                helper = object : SQLiteOpenHelper(app, "home_msg.db", null, 1) {
                    override fun onCreate(db: SQLiteDatabase) {
                        db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, push_time INTEGER, json TEXT)")
                    }

                    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }
            }
            return helper!!.writableDatabase
        }

    fun add(msg: HomeMsg) {
        db.insert(TABLE, null, ContentValues().apply {
            put("uid", msg.mUid ?: "")
            put("push_time", msg.mPushTimeInSeconds)
            put("json", gson.toJson(msg))
        })
        // postValue lets add run off the main thread. Observers see a change of number, not a
        // count of messages.
        _version.postValue((_version.value ?: 0) + 1)
    }

    /** The driver's messages, newest first. */
    fun query(uid: String): List<HomeMsg> =
        db.query(TABLE, arrayOf("json"), "uid = ?", arrayOf(uid), null, null, "push_time DESC, id DESC").use { c ->
            generateSequence { if (c.moveToNext()) gson.fromJson(c.getString(0), HomeMsg::class.java) else null }.toList()
        }
}

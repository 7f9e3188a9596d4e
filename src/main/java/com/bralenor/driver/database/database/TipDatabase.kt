/*
 * Opens the tips SQLite file through SQLiteOpenHelper and hands out one TipDao bound to it. The
 * table is created on first open. Raising VERSION drops the table and recreates it empty, so saved
 * tips do not survive a schema upgrade.
 */
package com.bralenor.driver.database.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's tip database (one table), opened on first use.
 */
class TipDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * writableDatabase is read on each DAO call, so the file is opened on first use rather than
     * here.
     */
    private val tipDao = TipDao { writableDatabase }

    fun tipDao(): TipDao = tipDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (pulseOrderGuid TEXT PRIMARY KEY NOT NULL, electronicTips TEXT, " +
                "cashTipAmount TEXT, createdAt TEXT, employeeCode TEXT, storeId TEXT, totalTipAmount TEXT, " +
                "updatedAt TEXT, updatedBy TEXT, userId TEXT, orderInfo TEXT, totalElectronicTipAmount TEXT, " +
                "businessDate TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    companion object {
        const val NAME = "tips.db"
        const val TABLE = "tips"
        const val VERSION = 1

        /**
         * Keeps the application context, not the caller's, so a passed Activity is not held.
         */
        @JvmStatic
        fun newInstance(context: Context): TipDatabase = TipDatabase(context.applicationContext)
    }
}

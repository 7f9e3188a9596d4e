/*
 * Keeps tips in SQLite and mirrors the whole table in a LiveData. Reads build TipEntity objects
 * from a cursor. Each insert or delete writes one row keyed by pulseOrderGuid, then re-reads the
 * full table and posts it, so observers of getAllTips see every write. The database supplier is
 * called on each operation, so the connection is fetched when it is used, not when the DAO is
 * built.
 */
package com.bralenor.driver.database.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Reads and writes the tips table. [getAllTips] is kept up to date with every write.
 */
class TipDao internal constructor(private val database: () -> SQLiteDatabase) {
    /**
     * Stays empty until getAllTips or a write first fills it. After that it holds the last
     * full-table read.
     */
    private val allTips = MutableLiveData<List<TipEntity>>()

    /**
     * Steps through the cursor until moveToNext fails. use closes the cursor even if a row throws,
     * and the query runs on the calling thread.
     */
    fun getAll(): List<TipEntity> =
        database().query(TipDatabase.TABLE, null, null, null, null, null, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toTip() else null }.toList()
        }

    fun getAllTips(): LiveData<List<TipEntity>> {
        // Only the first call loads the table. postValue delivers later, so the returned LiveData
        // can still be empty when this returns.
        if (allTips.value == null) allTips.postValue(getAll())
        return allTips
    }

    /** A tip for an order already saved replaces it. */
    fun insert(tip: TipEntity) {
        // pulseOrderGuid is the primary key, so CONFLICT_REPLACE removes any earlier row for the
        // same order before writing this one.
        database().insertWithOnConflict(TipDatabase.TABLE, null, tip.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
        allTips.postValue(getAll())
    }

    fun delete(tip: TipEntity) {
        database().delete(TipDatabase.TABLE, "pulseOrderGuid = ?", arrayOf(tip.pulseOrderGuid))
        allTips.postValue(getAll())
    }

    private fun TipEntity.toValues() = ContentValues().apply {
        put("pulseOrderGuid", pulseOrderGuid)
        put("electronicTips", electronicTips)
        put("cashTipAmount", TipConverter.fromAmount(cashTipAmount))
        put("createdAt", createdAt)
        put("employeeCode", employeeCode)
        put("storeId", storeId)
        put("totalTipAmount", TipConverter.fromAmount(totalTipAmount))
        put("updatedAt", updatedAt)
        put("updatedBy", updatedBy)
        put("userId", userId)
        put("orderInfo", TipConverter.fromOrderInfo(orderInfo))
        put("totalElectronicTipAmount", TipConverter.fromAmount(totalElectronicTipAmount))
        put("businessDate", businessDate)
    }

    /**
     * Throws if the column is missing. A SQL NULL comes back as null rather than as a string.
     */
    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.toTip() = TipEntity(
        electronicTips = text("electronicTips"),
        cashTipAmount = TipConverter.toAmount(text("cashTipAmount")),
        createdAt = text("createdAt"),
        employeeCode = text("employeeCode"),
        pulseOrderGuid = text("pulseOrderGuid").orEmpty(),
        storeId = text("storeId"),
        totalTipAmount = TipConverter.toAmount(text("totalTipAmount")),
        updatedAt = text("updatedAt"),
        updatedBy = text("updatedBy"),
        userId = text("userId"),
        orderInfo = TipConverter.toOrderInfo(text("orderInfo")),
        totalElectronicTipAmount = TipConverter.toAmount(text("totalElectronicTipAmount")),
        businessDate = text("businessDate")
    )
}

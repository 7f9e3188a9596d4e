/*
 * Saves each receiver wait record as a JSON file with a random UUID name in a directory under
 * no-backup storage, and lists those files for later reading.
 */
package com.dortelor.sdk.receiver

import android.content.Context
import com.dortelor.okio.buffer
import com.dortelor.okio.sink
import java.io.File
import java.util.UUID

object ReceiverTimeoutStore {

    private const val DIR_NAME = "dortelor/receiver-timeout"

    private fun getTimeoutDir(context: Context) = File(context.noBackupFilesDir, DIR_NAME)

    fun writeTimeout(
        context: Context,
        time: Long,
        waitingComponent: String,
        waitDuration: Long
    ) {
        val dir = getTimeoutDir(context)
        dir.mkdirs()
        val file = File(dir, UUID.randomUUID().toString())
        try {
            file.sink().buffer().use { sink ->
                sink.writeUtf8(ReceiverWaitRecord(time, waitingComponent, waitDuration).toJson())
            }
        } catch (e: Exception) { }
    }

    fun listTimeouts(context: Context): List<File> {
        // listFiles returns null when the directory is missing or unreadable, so that case gives
        // an empty list.
        return getTimeoutDir(context).listFiles()?.toList() ?: emptyList()
    }

}

/*
 * Reports the total and free byte counts of the filesystem that holds the app's no-backup
 * directory, querying a new StatFs on every call.
 */
package com.dortelor.sdk.quota

import android.content.Context
import android.os.StatFs

class StorageStats(context: Context) {
    private val path: String

    private fun createStatFs(): StatFs =
        StatFs(path)

    init {
        path = context.noBackupFilesDir.absolutePath
    }

    fun getTotalBytes(): Long =
        createStatFs().blockCountLong * createStatFs().blockSizeLong

    fun getAvailableBytes(): Long =
        createStatFs().let { it.availableBlocksLong * it.blockSizeLong }
}

/*
 * Keeps one bitmap per id in memory, together with whether it was taken in dark mode. Disposal
 * empties the whole cache.
 */
package com.bralenor.driver.presentation.home

import android.graphics.Bitmap
import com.bralenor.driver.domain.DisposableStore

class SnapshotCache : DisposableStore {
    // Id - Pair(Bitmap, Boolean)
    private var snapshotMap: MutableMap<String, Pair<Bitmap, Boolean>> = mutableMapOf()

    /**
     * Removes and returns the entry, or returns null if the id is absent.
     */
    fun clearSnapshot(guid: String): Pair<Bitmap, Boolean>? {
        return snapshotMap.remove(guid)
    }

    override fun dispose() {
        clearSnapshots()
    }

    fun getSnapshot(guid: String): Pair<Bitmap, Boolean>? {
        return snapshotMap[guid]
    }

    fun setSnapshot(guid: String, bitmap: Bitmap, isDarkMode: Boolean) {
        // Overwrites any earlier snapshot for the same id.
        snapshotMap[guid] = (bitmap to isDarkMode)
    }

    fun clearSnapshots() {
        snapshotMap.clear()
    }
}

package com.google.android.gms.internal.mapsuggestions

object SegmentLookup {
  /**
   * Returns the index of the segment that contains the byte at [pos], found by a binary search
   * over the segments' cumulative end offsets.
   */
  fun segmentIndex(segmented: SegmentedByteString, pos: Int): Int {
    val directory: IntArray = segmented.directory
    var low = 0
    var high = segmented.segments.size - 1

    while (low <= high) {
      val mid: Int = (low + high).ushr(1)
      val end = directory[mid]

      // End offsets are exclusive, so a segment ending at pos + 1 holds pos as its last byte.
      if (end < pos + 1) {
        low = mid + 1
      } else if (end > pos + 1) {
        high = mid - 1
      } else {
        return mid
      }
    }

    // No exact match: the insertion point is the segment that holds pos.
    val insertionPoint = -low - 1
    // This inverts back to low. With ends [3, 7] and pos 4, low ends at 1, which is segment 1.
    return insertionPoint.inv()
  }
}

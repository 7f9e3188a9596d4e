package com.google.android.gms.internal.mapsuggestions

import java.util.concurrent.atomic.AtomicReference

/** A thread-safe pool of unused segments, split into per-thread hash buckets. */
object SegmentPool {
  /** The maximum number of bytes to pool per bucket. */
  private const val MAX_SIZE: Int = 64 * 1024

  /** Marks a bucket as being in use by another thread. */
  private val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)

  /** The number of hash buckets: the smallest power of two not less than the processor count. */
  private val hashBucketCount: Int =
    Runtime.getRuntime().availableProcessors().let { processors ->
      Integer.highestOneBit(processors + processors - 1)
    }

  /**
   * Each bucket holds the head of a linked list of pooled segments. The head's byte count is the
   * total number of bytes pooled in that bucket.
   */
  private val hashBuckets: Array<AtomicReference<Segment?>> =
    Array<AtomicReference<Segment?>>(hashBucketCount) { AtomicReference() }

  /** Returns a new or reused segment from the appropriate hash bucket. */
  @JvmStatic
  fun take(): Segment {
    // See if we can get a segment.
    val hashBucket: AtomicReference<Segment?> = currentBucket()
    // Swapping in the marker locks the bucket: until this thread stores a real head back, other
    // threads see EMPTY_SEGMENT and skip pooling.
    val first: Segment? = hashBucket.getAndSet(EMPTY_SEGMENT)

    if (first === EMPTY_SEGMENT) {
      // We're contending with another thread, allocate a segment.
      return Segment()
    } else if (first == null) {
      // We didn't get a segment, set back and allocate.
      hashBucket.set(null)
      return Segment()
    }

    // Pop the first segment from the bucket's list.
    hashBucket.set(first.next)
    // Unlink the popped segment so the caller cannot reach the rest of the pool through it.
    first.next = null
    // In the pool, byteCount holds the bucket total, so reset it before handing the segment out.
    first.byteCount = 0

    return first
  }

  /**
   * Pools the segment unless it is shared, the bucket is locked by another thread, or the bucket
   * is full; otherwise it is dropped.
   */
  @JvmStatic
  fun recycle(segment: Segment) {
    // Only unlinked segments may be pooled, since next is reused as the pool link.
    require(segment.next == null && segment.prev == null)
    if (segment.shared) {
      // Shared segments are not pooled.
      return
    }

    val hashBucket: AtomicReference<Segment?> = currentBucket()
    val first: Segment? = hashBucket.getAndSet(EMPTY_SEGMENT)

    if (first === EMPTY_SEGMENT) {
      // We're contending with another thread, release the segment to the GC.
      return
    }

    // An empty bucket counts as zero pooled bytes.
    val firstByteCount: Int = first?.byteCount ?: 0

    // At 8192 bytes per segment, a bucket holds at most 8 segments (8 × 8192 = 65536).
    if (firstByteCount >= MAX_SIZE) {
      // The bucket is full, release the segment to the GC.
      hashBucket.set(first)
      return
    }

    segment.next = first
    segment.pos = 0
    // Each pooled segment adds 8192 bytes to the bucket's total.
    segment.byteCount = firstByteCount + 8192
    // Storing the new head also releases the lock taken above.
    hashBucket.set(segment)
  }

  /** Returns the current bucket this thread is accessing. */
  private fun currentBucket(): AtomicReference<Segment?> {
    // The bucket is chosen from the thread id.
    val i = Thread.currentThread().id and (hashBucketCount - 1).toLong()

    // The mask works because the bucket count is a power of two; 6 processors give
    // highestOneBit(11) = 8, so thread id 13 maps to 13 and 7 = 5.
    return hashBuckets[i.toInt()]
  }
}

/*
 * Presents several byte arrays as one immutable byte string without joining them. For n segments,
 * directory[i] is the logical end offset of segment i, and directory[n + i] is where its bytes
 * start in segments[i]; size() is directory[n - 1]. Reads and comparisons find the first segment
 * with SegmentLookup.segmentIndex and then step through the following segments. toString, utf8 and
 * toAsciiLowercase first flatten everything into a single ByteString.
 */
package com.google.android.gms.internal.mapsuggestions

/** An immutable byte string whose bytes are spread across several segments. */
class SegmentedByteString(
  @Transient val segments: Array<ByteArray>,
  /**
   * The first half holds each segment's cumulative end offset; the second half holds the offset of
   * the first useful byte within each segment's array.
   */
  @Transient val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {

  /** Returns a copy as a non-segmented byte string. */
  private fun toByteString(): ByteString {
    return ByteString(toByteArray())
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // Any ByteString of equal size can match; the bytes are compared through rangeEquals, so this
    // side is checked segment by segment without a copy.
    return other is ByteString && other.size() == size() && rangeEquals(0, other, 0, size())
  }

  override fun hashCode(): Int {
    val result = hashCodeCache()
    // A cached 0 is treated as not yet computed, so a hash that really is 0 is recomputed on each
    // call.
    if (result != 0) return result

    // Hash the bytes of all segments as if they were one array.
    var homerHash = 1

    val segmentCount: Int = segments.size
    var startSegment = 0
    for (i in 0 until segmentCount) {
      val data: ByteArray = segments[i]

      // Start of the useful bytes in this segment's array, and the cumulative end offset.
      val startByte: Int = directory[segmentCount + i]
      val endByte: Int = directory[i]

      // The segment length is directory[i] minus startSegment, and adding startByte gives the
      // exclusive end index in data. With directory [3, 7, 2, 0], segment 0 hashes data[2..4] and
      // segment 1 hashes data[0..3].
      val subsetEnd: Int = directory[i] - startSegment + startByte

      for (pos in startByte until subsetEnd) {
        homerHash = homerHash * 31 + data[pos].toInt()
      }

      startSegment = endByte
    }

    // Set the calculated hashCode to our cache, and return.
    setHashCodeCache(homerHash)
    return homerHash
  }

  override fun toString(): String {
    return toByteString().toString()
  }

  override fun utf8(): String {
    return toByteString().utf8()
  }

  override fun toAsciiLowercase(): ByteString {
    return toByteString().toAsciiLowercase()
  }

  override fun getByte(pos: Int): Byte {
    val size: Int = directory[segments.size - 1]
    Util.checkOffsetAndCount(size.toLong(), pos.toLong(), 1)
    // Example: with directory [3, 7, 2, 0] and pos 5, this gives segment 1, segmentOffset 3 and
    // segmentPos 0, so the byte read is segments[1][2].
    val segment: Int = SegmentLookup.segmentIndex(this, pos)
    val segmentOffset: Int = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun size(): Int {
    return directory[segments.size - 1]
  }

  override fun toByteArray(): ByteArray {
    val result = ByteArray(size())
    var resultPos = 0
    val segmentCount: Int = segments.size
    var beginningOfSegment = 0
    for (i in 0 until segmentCount) {
      val startByte = directory[segmentCount + i]
      val endByte = directory[i]
      // A segment holds its end offset minus the previous end, and copying starts at its start
      // index, not at 0.
      val subsetSize: Int = endByte - beginningOfSegment
      val segmentPos: Int = startByte
      segments[i].copyInto(
        destination = result,
        destinationOffset = resultPos,
        startIndex = segmentPos,
        endIndex = segmentPos + subsetSize,
      )
      resultPos += subsetSize
      beginningOfSegment = endByte
    }
    return result
  }

  override fun internalArray(): ByteArray {
    return toByteArray()
  }

  override fun writeTo(buffer: Buffer, offset: Int, byteCount: Int) {
    // Each pass wraps one array range in a new Segment and links it into the buffer's ring of
    // segments.
    var s: Int = SegmentLookup.segmentIndex(this, offset)
    var pos = offset
    while (pos < offset + byteCount) {
      val segmentOffset: Int = if (s == 0) 0 else directory[s - 1]
      val segmentSize: Int = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      // The copy stops at the requested end or at this segment's end, whichever comes first, so
      // only the first pass can start partway into a segment.
      val copyTo: Int = minOf(offset + byteCount, segmentOffset + segmentSize)
      val count: Int = copyTo - pos
      val start: Int = segmentPos + (pos - segmentOffset)
      val segment = Segment(segments[s], start, start + count, true, false)
      // With no head, the segment links to itself and becomes a one-element ring.
      if (buffer.head == null) {
        segment.prev = segment
        segment.next = segment.prev
        buffer.head = segment
      } else {
        buffer.head!!.prev!!.push(segment)
      }
      pos += count
      s++
    }
    buffer.setSize(buffer.size() + byteCount)
  }

  override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
    // Only this side's range is checked here; the bounds of other are left to other.rangeEquals.
    if (offset < 0 || offset > size() - byteCount) return false
    var s: Int = SegmentLookup.segmentIndex(this, offset)
    var pos = offset
    var otherPos = otherOffset
    while (pos < offset + byteCount) {
      val segmentOffset: Int = if (s == 0) 0 else directory[s - 1]
      val segmentSize: Int = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      // Example: offset 1 and byteCount 4 with ends [3, 7] give a step of 2 and then a step of 2.
      val stepSize: Int = minOf(offset + byteCount, segmentOffset + segmentSize) - pos
      val start: Int = segmentPos + (pos - segmentOffset)
      if (!other.rangeEquals(otherPos, segments[s], start, stepSize)) return false
      otherPos += stepSize
      pos += stepSize
      s++
    }
    return true
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    // Unlike the ByteString overload, both ranges are checked before any segment is read.
    if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    var s: Int = SegmentLookup.segmentIndex(this, offset)
    var pos = offset
    var otherPos = otherOffset
    while (pos < offset + byteCount) {
      val segmentOffset: Int = if (s == 0) 0 else directory[s - 1]
      val segmentSize: Int = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val step: Int = minOf(offset + byteCount, segmentOffset + segmentSize) - pos
      val start: Int = segmentPos + (pos - segmentOffset)
      if (!Util.arrayRangeEquals(segments[s], start, other, otherPos, step)) return false
      otherPos += step
      pos += step
      s++
    }
    return true
  }
}

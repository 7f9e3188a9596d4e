package holders

/** A span of epoch milliseconds, both ends included. */
typealias TimeRange = LongRange

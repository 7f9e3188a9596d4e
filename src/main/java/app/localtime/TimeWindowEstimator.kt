package app.localtime

object TimeWindowEstimator {

    private val defaultWindows = TimeQuantiles(
        LocalTime(8, 0),
        LocalTime(10, 30),
        LocalTime(13, 0),
        LocalTime(15, 0),
        LocalTime(16, 0),
        LocalTime(17, 0),
        LocalTime(19, 0)
    )

    // estimates the time windows from the timeline's quartiles,
    // falling back to the defaults when the data is too sparse or inconsistent
    fun estimateWindows(
        timeline: Iterable<Observation>,
        minObservations: Int = 5,
        cutHour: Int = 3
    ): TimeQuantiles {
        val day = Observations.sortedSamples(Observations.fromCutHour(timeline, cutHour))
        // Repeated values count once toward minObservations.
        val values = day.map { it.value }.distinct() // all distinct values

        // too few distinct values
        // return default
        if (values.size < minObservations) {
            return defaultWindows
        }

        // quartiles calculated
        val quartiles = Observations.quartiles(day)

        // get decimal hours of each quartile
        val min = toDecimalHours(quartiles.min)
        val q1 = toDecimalHours(quartiles.q1)
        val q3 = toDecimalHours(quartiles.q3)
        val max = toDecimalHours(quartiles.max)

        // calculate markers between quartiles
        val start = (min + q1) / 2
        // Mid is the plain average of q1 and q3.
        val mid = (q1 + q3) / 2
        // End lies between mid and q3, not between q1 and q3.
        val end = (mid + q3) / 2

        // if marker is out of bounds, this is an anomalous day
        // return default
        if (!((min <= start) && (start <= q1)) ||
            !((q1 <= mid) && (mid <= end)) ||
            !((end <= q3) && (q3 <= max))) {
            return defaultWindows
        }

        return TimeQuantiles(min, start, q1, mid, end, q3, max)
    }

}

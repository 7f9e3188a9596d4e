package com.dortelor.sdk.eventtimeline.timelines.creators

import android.location.Location
import kotlin.math.abs

/**
 * Points are considered neighbors if the calculated speed between them is within 300 km/h
 */
class LocationChainFilter {


    companion object {
        /**
         * 83.33 m/s is about 300 km/h (83.33 × 3.6 ≈ 300).
         */
        private const val maxSpeedMps = 83.33
    }

    /**
     * Returns the count of neighbours for each location.
     */
    private fun countNeighbours(locations: List<Location>): IntArray {
        // Each location is compared with every other one, so this is quadratic in the list size.
        // Only the same object is skipped, so an equal but distinct copy still counts as a
        // neighbour.
        val neighbours = IntArray(locations.size) { index ->
            locations.count { loc2 ->
                loc2 !== locations[index] && isSpeedPlausible(loc2, locations[index])
            }
        }
        return neighbours
    }

    private fun buildFilteredChain(locations: List<Location>): List<Location> {
        // An empty input is returned as the same list, not a copy.
        if (locations.isEmpty()) {
            return locations
        }

        val neighbourWeights = countNeighbours(locations)
        // For non-empty input at least one index holds the maximum count, so a chain is found
        // here.
        val longestChain = findLongestChain(locations, neighbourWeights) ?: return emptyList()
        return refineChain(locations, longestChain)
    }

    /**
     * Returns a list of locations that forms the longest chain of locations where each point is a
     * neighbour of another point. Also attempts to keep the outliers at the edges of the chain,
     * that is, a point might not be a neighbour of any other point in the chain but it is a
     * neighbour of a point in the raw input chain, and other points in the raw input chain are
     * closer to it than to its neighbour.
     */
    fun filterLocations(locations: List<Location>): List<Location> = buildFilteredChain(locations)

    /**
     * Given that the `chain` is the chain of locations with the most neighbours within it, we need
     * to try adding more locations to it, discarding any that don't match criteria for being a
     * neighbour, but also running the risk of losing all outliers.
     */
    private fun extendChainBackward(locations: List<Location>, chain: Chain): List<Location> {
        val result = mutableListOf<Location>().apply { addAll(chain.locations) }
        // Iterate in reverse from the chain's start index to the beginning of locations
        for (i in chain.originalStartIndex - 1 downTo 0) {
            val prev: Location? = if (i < locations.size - 1) locations[i + 1] else null
            val curr = locations[i]
            // `next` is the current head of the result, which differs from `locations[i + 1]` when
            // that element was skipped.
            val next = result.first()

            // Accept `curr` if `curr` and its next are considered neighbours. Remember `next`
            // doesn't necessarily mean the next element in `locations`.
            if (!isSpeedPlausible(next, curr)) continue

            // If `prev` is null or is `next` itself, append `curr`. Otherwise, append `curr` only
            // if it isn't a neighbour of `prev` or if it is closer to `next` than to `prev`.
            if (prev == null || prev === next) result.add(0, curr)
            else {
                // Both distances are compared as floats. With 10.5 m to `next` and 10.9 m to
                // `prev`, the check is 10.5 < 10.9, so `curr` is accepted.
                val closerToCurr =
                    !isSpeedPlausible(prev, curr) || next.distanceTo(curr) < prev.distanceTo(curr)
                if (closerToCurr) result.add(0, curr)
            }
        }

        return result
    }

    /**
     * Attempt to extend the given `chain` in the forward direction, appending locations that satisfy
     * neighbour criteria and preserve outlier-at-the-edges behaviour.
     */
    private fun extendChainForward(locations: List<Location>, chain: Chain): List<Location> {
        val result = mutableListOf<Location>().apply { addAll(chain.locations) }

        // Iterate forward from one after the current chain end to the end of locations
        val startIndex = chain.originalStartIndex + chain.locations.size
        for (i in startIndex until locations.size) {
            val prev: Location? = if (i > 0) locations[i - 1] else null
            val curr = locations[i]
            val next = result.last()

            // Require current to be a plausible neighbour of the last element in the chain
            if (!isSpeedPlausible(next, curr)) continue

            // `prev === next` means the input element just before `curr` is the chain's last
            // element, so no competing neighbour exists.
            if (prev == null || prev === next) result.add(curr)
            else {
                val closerToCurr =
                    !isSpeedPlausible(prev, curr) || next.distanceTo(curr) < prev.distanceTo(curr)
                if (closerToCurr) result.add(curr)
            }
        }

        return result
    }

    /**
     * Finds the longest chain of locations, where each point is a neighbour of another point.
     */
    private fun findLongestChain(locations: List<Location>, reputations: IntArray): Chain? {
        // Maps the start index of each run to the length of that run.
        val allChains = hashMapOf<Int, Int>()
        val maxReputation = reputations.maxOrNull()

        // Build all chains as a map of start index and length of the chain (how many nodes it has).
        maxReputation?.let { maxRep ->
            var currChainIndex = 0
            var currChainLength = 0

            // Runs are consecutive indices whose count equals the maximum. For counts [2,3,3,1,3]
            // the map is {1:2, 4:1}, so the chain starts at index 1 and has length 2.
            reputations.forEachIndexed { index, currentRep ->
                if (currentRep == maxRep) {
                    currChainLength += 1
                    allChains[currChainIndex] = currChainLength
                } else {
                    // The next run can only begin after the index that broke this one.
                    currChainIndex = index + 1
                    currChainLength = 0
                }
            }

            // From the collection of chains, find the longest one and consider it the most probable chain.
            // Pick the first one found.
            allChains.values.maxOrNull()?.let { maxLength ->
                allChains.filterValues { it == maxLength }.keys.firstOrNull()?.let { startIndex ->
                    return Chain(
                        startIndex,
                        mutableListOf<Location>().apply {
                            // The sublist is copied, so the chain does not depend on the input
                            // list afterwards.
                            addAll(locations.subList(startIndex, startIndex + maxLength))
                        }
                    )
                }
            }
        }

        return null
    }

    /**
     * `originalStartIndex` is the index in the input list of the first element of `locations`.
     */
    private data class Chain(
        val originalStartIndex: Int,
        val locations: List<Location>
    )


    /**
     * Locations with equal timestamps divide by zero, which yields an infinite or NaN speed.
     */
    private fun speedBetween(first: Location, second: Location): Float {
        val distance = first.distanceTo(second)
        /**
         * Float division keeps fractions of a second, e.g. 1999 ms becomes 1.999 s, and only
         * equal timestamps give 0.
         */
        val elapsedTimeSec = abs(first.time - second.time) / 1000f
        return distance / elapsedTimeSec
    }

    /**
     * Refines the initial longest chain by extending it in both directions and returning the final list.
     */
    private fun refineChain(locations: List<Location>, longestChain: Chain): List<Location> {
        val maximized = extendChainForward(locations, longestChain)
        // Forward extension only appends, so the original start index still marks the chain head
        // for the backward pass.
        val maximizedChain = Chain(longestChain.originalStartIndex, maximized)
        return extendChainBackward(locations, maximizedChain)
    }

    /**
     * Whether the speed between two locations is within plausible limits.
     */
    private fun isSpeedPlausible(one: Location, other: Location): Boolean {
        // Infinity and NaN both fail `<=`, so points with equal timestamps are never
        // neighbours.
        return speedBetween(one, other) <= maxSpeedMps
    }
}

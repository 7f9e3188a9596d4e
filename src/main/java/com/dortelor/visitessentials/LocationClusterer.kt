package com.dortelor.visitessentials

import com.dortelor.dsko.modules.GeoPoint
import com.dortelor.tflitemodel.InferenceResult
import model.Model

/**
 * Helper class providing utility methods for processing location data:
 * - cluster: Runs the DBSCAN model over the locations and returns the labels and the centroid of the last label's cluster.
 * - decodeLabels: Extracts cluster labels from model output.
 * - buildLocations: Constructs location points from input and historical data.
 * - computeCentroid: Calculates the geographic centroid of a cluster.
 * - toTensorInputs: Converts location data into TensorFlow Lite inputs.
 */
class LocationClusterer(private val tfliteDBSCAN: Model) {
    /**
     * This 200 matches the 200 in decodeLabels and buildLocations, so change all three together.
     */
    val locationHistory: StationaryDecoder = StationaryDecoder(200)

    // Cluster locations using DBSCAN and return the labels and the centroid of the last label's cluster
    fun cluster(input: LocationClusteringInput): ClusteringResult {
        val locations = buildLocations(input)
        val tfliteInputs = toTensorInputs(locations)

        return when (val tfickResult = tfliteDBSCAN.infer(tfliteInputs)) {
            is InferenceResult.Success -> {
                val labels = decodeLabels(tfickResult.outputs)
                // decodeLabels always returns 200 labels, so this reads index 199.
                val latestCategory = labels.last()

                val centroid = computeCentroid(locations, labels, latestCategory)
                ClusterSuccess(labels, centroid)
            }
            is InferenceResult.Failure -> Failure(tfickResult.error)
        }
    }

    // Extract cluster labels from model output
    fun decodeLabels(tfliteOutput: List<FloatArray>): List<Int> {
        val output = tfliteOutput[0]
        // Each float is truncated toward zero, and the first output must hold at least 200 values
        // or this throws.
        return List(200) { i -> output[i].toInt() }
    }

    // Build a list of location points from historical data and new stationary input
    fun buildLocations(input: LocationClusteringInput): List<GeoPoint> {
        val past = locationHistory.decodeCentroids(input.state).toMutableList()

        // The new stationary is appended only while its duration is null.
        if(input.newStationary.duration == null){
        past.add(
            GeoPoint(
                latitude = input.newStationary.latitude.toDouble(),
                longitude = input.newStationary.longitude.toDouble()
            )
        )}
        // Keep only the most recent 200 locations
        return past.takeLast(200)
    }

    // Convert location points to TensorFlow Lite input format
    fun toTensorInputs(locations: List<GeoPoint>): List<FloatArray> {
        // Coordinates are flattened as interleaved lat, lon and narrowed to Float, e.g. (1.5,
        // 2.5),(3.0, 4.0) becomes [1.5, 2.5, 3.0, 4.0].
        val xy = mutableListOf<Float>()
        for (pos in locations) {
            xy.add(pos.latitude.toFloat())
            xy.add(pos.longitude.toFloat())
        }
        return listOf(xy.toFloatArray())
    }

    // Calculate the geographic centroid of locations belonging to a specific cluster
    fun computeCentroid(locations: List<GeoPoint>, labels: List<Int>, clusterLabel: Int): GeoPoint {
        // This is a plain arithmetic mean of coordinates, e.g. (10, 20) and (12, 22) give (11,
        // 21).
        val clusterPts = labels.indices.filter { labels[it] == clusterLabel }.map { locations[it] }
        var lat = 0.0
        var lon = 0.0
        clusterPts.forEach {
            lat += it.latitude
            lon += it.longitude
        }
        // An empty cluster returns (0.0, 0.0) rather than dividing by zero.
        if (clusterPts.isNotEmpty()) {
            lat /= clusterPts.size
            lon /= clusterPts.size
        }
        return GeoPoint(latitude = lat, longitude = lon)
    }
}

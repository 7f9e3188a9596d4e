package com.dortelor.visitessentials

// Data class representing input for the location clustering process
data class LocationClusteringInput(val newStationary: Stationary, val state: FloatArray)

package com.dortelor.visitessentials

// Sealed class representing the result of a clustering operation
sealed class ClusteringResult

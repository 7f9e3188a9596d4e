package model

import kotlinx.serialization.Serializable

/** What a pipeline needs of a model: its key and version. A loaded model must carry an equal spec. */
@Serializable
data class ModelSpec(val key: String, val version: String)

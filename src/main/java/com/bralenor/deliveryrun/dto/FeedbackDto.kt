/*
 * Pairs a required integer rating with an optional free-text comment for JSON.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackDto(
    @JsonProperty("rating")
    var rating: Int,
    @JsonProperty("comment")
    var comment: String?
)

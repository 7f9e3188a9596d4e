/*
 * Four app statuses; declaration order sets ordinal, so comparisons run from dispatched to
 * complete.
 */
package com.bralenor.deliveryrun.dto

enum class MobileAppStatusTypeDto {
    DISPATCHED,
    IN_PROGRESS,
    ARRIVED,
    COMPLETE;
}

/*
 * Enumerates three safe mode levels, whose ordinals follow the declaration order.
 */
package com.bralenor.deliveryrun.dto

enum class SafeModeTypeDto {
    SAFE,
    LIMITED,
    UNRESTRICTED
}

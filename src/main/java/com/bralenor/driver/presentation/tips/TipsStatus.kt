/*
 * Tip load states; TipListFragment ignores ORDER_NOT_FOUND beyond hiding progress.
 */
package com.bralenor.driver.presentation.tips

enum class TipsStatus {
    IN_PROGRESS,
    SUCCESS,
    NO_TIP,
    ORDER_NOT_FOUND
}

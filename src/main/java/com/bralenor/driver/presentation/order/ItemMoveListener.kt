/*
 * Callback that reports a row moving between two adapter positions and returns a Boolean result.
 */
package com.bralenor.driver.presentation.order

interface ItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}

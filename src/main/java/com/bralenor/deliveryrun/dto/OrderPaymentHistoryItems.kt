/*
 * Empty abstract base serving as the element type of OrderPayment's history list.
 */
package com.bralenor.deliveryrun.dto

abstract class OrderPaymentHistoryItems

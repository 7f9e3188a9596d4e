/*
 * Pairs a tips screen status with its tip list, which may be null.
 */
package com.bralenor.driver.presentation.tips

import com.bralenor.driver.protocol.gratuity.dto.TipDto

class TipsState(val status: TipsStatus, val data: List<TipDto>? = null)

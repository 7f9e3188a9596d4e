/*
 * Linear layout whose content comes from the new_customer_info layout resource, which getLayoutId
 * supplies to the InflatingLinearLayout base.
 */
package com.bralenor.driver.presentation.order

import android.content.Context
import android.util.AttributeSet
import com.bralenor.driver.R
import com.bralenor.mobile.commons.presentation.InflatingLinearLayout

class NewCustomerLayout(context: Context, attributeSet: AttributeSet) : InflatingLinearLayout(context, attributeSet) {

    override fun getLayoutId(): Int = R.layout.new_customer_info
}

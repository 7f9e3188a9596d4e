/*
 * Returns the same captured fragment on every call, with no lookup.
 */
package com.bralenor.driver.presentation.map

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

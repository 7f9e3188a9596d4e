/*
 * Supplies the fragment it was built with, unchanged, on every call.
 */
package com.bralenor.driver.presentation.login

import androidx.fragment.app.Fragment

class FragmentProducerAlt(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}

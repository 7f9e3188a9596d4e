package com.bralenor.driver.presentation.login

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model store owner.
 */
class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the instance given at construction, on every call.
     */
    override fun invoke() = fragment
}

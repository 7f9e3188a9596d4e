package com.bralenor.driver.domain

/**
 * A [Disposable] that keeps data (a cache or repository) which [dispose] clears.
 */
interface DisposableStore : Disposable

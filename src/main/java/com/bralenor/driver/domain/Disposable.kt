package com.bralenor.driver.domain

/**
 * Something that holds resources until [dispose] releases them (see AppContainer.dispose).
 */
interface Disposable {
    fun dispose()
}

package library

import com.bralenor.driver.domain.library.LicenseType

/**
 * An open-source library the app ships, as listed on the licences screen.
 */
data class ExternalLibrary(val name: String, val licenseType: LicenseType)

/*
 * Keeps a fixed list of the shipped libraries and maps each one's licence type to the licence text
 * shown for it.
 */
package library

import android.content.Context
import com.bralenor.driver.domain.library.LicenseType

/**
 * The open-source libraries the app ships and the licence each is under.
 */
class LibraryRepository(private val context: Context) {

    private val libraries = listOf(
        ExternalLibrary("Jackson", LicenseType.JACKSON),
        ExternalLibrary("Glide", LicenseType.GLIDE),
        ExternalLibrary("ExpandableLayout", LicenseType.EXPANDABLE_LAYOUT),
        ExternalLibrary("Retrofit", LicenseType.RETROFIT)
    )

    fun getExternalLibraries(): List<ExternalLibrary> = libraries

    /**
     * The licence is chosen by type, not by name. This when has no else branch, so a new
     * LicenseType value needs a branch here before the code compiles.
     */
    fun getLicense(library: ExternalLibrary): String = when (library.licenseType) {
        LicenseType.GLIDE -> "BSD, part MIT and Apache 2.0 (https://github.com/bumptech/glide/blob/master/LICENSE)"
        LicenseType.JACKSON, LicenseType.EXPANDABLE_LAYOUT, LicenseType.RETROFIT ->
            "Apache License, Version 2.0 (https://www.apache.org/licenses/LICENSE-2.0)"
    }
}

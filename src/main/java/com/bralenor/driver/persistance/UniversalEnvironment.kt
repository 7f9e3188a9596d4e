package com.bralenor.driver.persistance

/**
 * The back-end environments a debug build can switch between, by the key stored under
 * "prefs_universal_environment" (see [EnvironmentConfig]); an unknown key is PROD.
 */
enum class UniversalEnvironment(val key: String) {
    PROD("PROD"),
    DEV(EnvironmentConfig.ENVIRONMENT_DEV),
    QA(EnvironmentConfig.ENVIRONMENT_QA),
    AZURE_QA(EnvironmentConfig.ENVIRONMENT_QA5),
    PRE_PROD(EnvironmentConfig.ENVIRONMENT_PRE_PROD);

    companion object {
        fun fromKey(key: String): UniversalEnvironment = entries.firstOrNull { it.key == key } ?: PROD
    }
}

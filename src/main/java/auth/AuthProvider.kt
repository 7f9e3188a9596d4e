package auth

import api.BaseApiClient
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.config.dto.AuthConfigDto

/**
 * Loads the OpenID discovery document that decides between sign-in through Azure AD and through
 * the auth proxy.
 */
abstract class AuthProvider(oAuthUrl: String) : BaseApiClient(oAuthUrl) {
    abstract suspend fun getAuthConfiguration(
        authConfig: AuthConfigDto?,
        market: String,
        storeId: String,
    ): ServiceResult<AuthConfigurationDto>
}

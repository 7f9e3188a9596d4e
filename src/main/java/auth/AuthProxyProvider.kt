package auth

import android.content.Context
import okhttp3.Interceptor

/**
 * The provider for a market whose config names an auth service: the discovery document is read
 * through that service's root.
 */
class AuthProxyProvider(
    rootURL: String,
    interceptor: Interceptor,
    enableDebugLog: Boolean,
    enableChucker: Boolean,
    context: Context
) : RetrofitAuthProvider(rootURL, interceptor, enableDebugLog, enableChucker, context)

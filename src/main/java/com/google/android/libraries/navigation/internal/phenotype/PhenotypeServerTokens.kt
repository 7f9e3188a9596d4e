/*
 * Chooses which server token, if any, goes with an outgoing request, and counts requests by id.
 * maybeGetServerToken runs inside a tracing section. It reads the network parameters and may
 * consult the shared RequestEnabledSet, whose cached name sets it refreshes in place. It then
 * checks the request id against serverTokenRequestIds. Past that check, incognito accounts get
 * nothing; otherwise the account's stored token wins over the logging parameters'
 * heterodyneServerToken. recordRequest is independent of the token lookup and increments a metrics
 * counter for mapped request classes.
 */
package com.google.android.libraries.navigation.internal.phenotype

import android.accounts.Account

import com.google.android.libraries.navigation.internal.account.AccountChecks
import com.google.android.libraries.navigation.internal.clearcut.ClearcutMetrics
import com.google.android.libraries.navigation.internal.counters.IntCounter
import com.google.android.libraries.navigation.internal.lazy.LazyInstance
import com.google.android.libraries.navigation.internal.parameters.LoggingParametersProvider
import com.google.android.libraries.navigation.internal.parameters.NetworkParametersProvider
import com.google.android.libraries.navigation.internal.phenotypemetrics.PhenotypeMetrics
import com.google.android.libraries.navigation.internal.protos.NetworkParametersProto
import com.google.android.libraries.navigation.internal.protos.RequestSetProto
import com.google.android.libraries.navigation.internal.provider.InstanceProvider
import com.google.android.libraries.navigation.internal.request.HardEvents
import com.google.android.libraries.navigation.internal.requestfilter.RequestClassNames
import com.google.android.libraries.navigation.internal.requestfilter.RequestEnabledSet
import com.google.android.libraries.navigation.internal.requestids.RequestId
import com.google.android.libraries.navigation.internal.settings.GmmSettings
import com.google.android.libraries.navigation.internal.settings.LocationEvent
import com.google.android.libraries.navigation.internal.settings.LocationPermissionEvent
import com.google.android.libraries.navigation.internal.tokens.HardEvent
import com.google.android.libraries.navigation.internal.tracing.Tracing

import java.lang.ref.WeakReference
import java.util.Optional

class PhenotypeServerTokens(
    private val networkParameters: InstanceProvider,
    private val loggingParameters: InstanceProvider,
    private val gmmSettings: GmmSettings,
    private val clearcutController: LazyInstance,
    private val requestEnabledSet: RequestEnabledSet,
) : HardEvent {

  override fun maybeGetServerToken(
      requestClass: Class<out HardEvents?>,
      requestSpec: HardEvents,
      account: Account,
  ): Optional<String> {
    // use closes the tracing section on every exit, including the early return@use below.
    return Tracing.beginSection("PhenotypeTokensImpl.maybeGetServerTokenForRequest").use { ignored ->
      val parameters: NetworkParametersProto = (this.networkParameters as NetworkParametersProvider).get()

      // With filtering on, requests outside the always-enabled and enabled sets skip the request id check.
      var checkRequestId: Boolean = true
      if (parameters.requestFilteringEnabled) {
        val enabledSet = this.requestEnabledSet
        if (!RequestEnabledSet.ALWAYS_ENABLED.contains(requestClass.name)) {
          val latestParameters: NetworkParametersProto =
              (enabledSet.networkParametersProvider as NetworkParametersProvider).get()
          // The name sets are rebuilt only when the provider returns a different parameters
          // object, or when the weak reference has been cleared and get() yields null, because the
          // comparison is by identity. A missing request set falls back to
          // RequestSetProto.DEFAULT_INSTANCE.
          if (latestParameters !== enabledSet.cachedParameters.get()) {
            enabledSet.cachedParameters = WeakReference(latestParameters)
            enabledSet.primaryRequestNames = RequestEnabledSet.toNameSet(
                latestParameters.primaryRequestSet ?: RequestSetProto.DEFAULT_INSTANCE
            )
            enabledSet.enabledRequestNames = RequestEnabledSet.toNameSet(
                latestParameters.enabledRequestSet ?: RequestSetProto.DEFAULT_INSTANCE
            )
          }
          if (!enabledSet.enabledRequestNames.contains(requestClass.name)) {
            checkRequestId = false
          }
        }
      }

      if (checkRequestId) {
        // Unmapped class names fall to UNKNOWN_REQUEST_ID, so they pass only if that entry's id is
        // listed in serverTokenRequestIds.
        val requestIdEnum: RequestId =
            requestIdsByName.getOrDefault(requestClass.name, RequestId.UNKNOWN_REQUEST_ID)
        val requestId: Int = requestIdEnum.id
        if (!parameters.serverTokenRequestIds.contains(requestId)) {
          return@use Optional.empty()
        }
      }

      // This runs after the id check, so an incognito account yields empty even for a listed
      // request.
      if (AccountChecks.isIncognitoMapsAccount(account)) {
        Optional.empty()
      } else {
        // The !! requires the setting lookup to return non-null for this account; an empty string
        // means no stored token and falls through to heterodyneServerToken.
        val gmmToken: String =
            this.gmmSettings.getAccountString(serverTokenKey, account)!!
        if (!gmmToken.isEmpty()) {
          Optional.of(gmmToken)
        } else {
          val phenotypeToken: String =
              (this.loggingParameters as LoggingParametersProvider).get().heterodyneServerToken
          if (!phenotypeToken.isEmpty()) Optional.of(phenotypeToken)
          else Optional.empty()
        }
      }
    }
  }

  override fun recordRequest(requestClass: Class<out HardEvents?>) {
    // Classes absent from requestIdsByName are not counted; the counter is fetched from the lazy
    // ClearcutMetrics on each call.
    val requestId: RequestId? = requestIdsByName[requestClass.name]
    if (requestId != null) {
      val serviceAccessInstance = (clearcutController.get() as ClearcutMetrics)
          .counter(PhenotypeMetrics.SERVER_TOKEN_REQUESTS) as IntCounter
      val eatId = requestId.id
      serviceAccessInstance.increment(eatId)
    }
  }

  companion object {
    /**
     * Keys come from RequestClassNames.nameOf for each RequestId; if two entries share a name,
     * associateBy keeps the later one.
     */
    private val requestIdsByName: Map<String?, RequestId> =
        RequestId.entries.associateBy { RequestClassNames.nameOf(it) }
    private val serverTokenKey: LocationEvent<String, String> = LocationEvent(
        "ph_server_token", LocationPermissionEvent.ACCOUNT_SCOPED
    )
  }
}

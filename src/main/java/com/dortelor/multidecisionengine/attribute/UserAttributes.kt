/*
 * Builds a per-user snapshot of attributes from a User and handles reads and writes to the user's
 * optional state store. Construction fills four maps: string identifiers, numeric 1.0 flags for
 * segments and operating system, and timeline bounds stored as ZonedInstant scope attributes. The
 * get methods take or parse a state identifier and route it by access level to app-wide or
 * per-user storage. A missing store or a missing value comes back as MPDEException instead of
 * null. Writes and removals only log a warning when no store is set.
 */
package com.dortelor.multidecisionengine.attribute

import app.events.DailyTimeline
import com.dortelor.multidecisionengine.models.SegmentId
import com.dortelor.multidecisionengine.models.StateAccessLevel
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.models.User
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.datetime.TimeZone
import state.store.StateStoreIdentifier

class UserAttributes(val user: User) {

  private val logger = LoggerFactory.getLogger(UserAttributes::class)

  /**
   * Numeric features keyed by dotted paths. For example, a segment named X becomes user.segments.X
   * = 1.0. Absent flags have no entry at all, not a 0.0 entry.
   */
  val userAttributes: MutableMap<String, Double> = mutableMapOf()
  /**
   * Timestamps are keyed either by R.-prefixed timeline names or by full state-store identifier
   * strings cached by updateScopeCacheFromState.
   */
  val userScopeAttributes: MutableMap<String, ZonedInstant> = mutableMapOf()
  val userInformation: MutableMap<String, String> = mutableMapOf()
  val userTimeline = DailyTimeline(user.eventTimeline)
  /**
   * Typed copies of the three identifiers, stored under unprefixed keys, unlike the user.-prefixed
   * keys in userInformation.
   */
  val userAttributeValues: MutableMap<String, AttributeValue> = mutableMapOf()
  val segments: Set<SegmentId> = user.segments

  /**
   * Runs after the property initializers above because Kotlin initializes in declaration order.
   * Moving this block above the maps or userTimeline would make the create calls touch
   * uninitialized fields.
   */
  init {
    createUserMetaDataAttributes()
    createSegmentAttributes()
    createDeviceInfoAttributes()
    createTimelineAttributes()
    logger.d { "User Segments $segments" }
  }

  private fun createDeviceInfoAttributes() {
    userAttributes["user.device_info." + user.deviceInfo.operatingSystem.name] = 1.toDouble()
    userInformation["user.device_info.os"] = user.deviceInfo.operatingSystem.name
    userInformation["user.device_info.SDK_OS_Version"] = user.deviceInfo.SDKOperatingSystemVersion
    userInformation["user.device_info.SDK_Version"] = user.deviceInfo.SDKVersion

  }

  private fun createDrivingScoreAttributes() {
  }

  private fun createSegmentAttributes() {
    user.segments.forEach {
      userAttributes["user.segments." + it.name] = 1.toDouble()
    }
  }

  private fun createTimelineAttributes() {
    // Add metadata about max and min timeline dates
    val startOfTimeline = userTimeline.startOfTimeline
    // Each bound is stored only when present, so readers must handle a missing R.startOfTimeline
    // or R.endOfTimeline key.
    startOfTimeline?.let {
      userScopeAttributes["R.startOfTimeline"] = ZonedInstant(it)
    }

    val endOfTimeline = userTimeline.endOfTimeline
    endOfTimeline?.let {
      userScopeAttributes["R.endOfTimeline"] = ZonedInstant(it)
    }
  }

  private fun createUserMetaDataAttributes() {
    userInformation["user.appid"] = user.appId
    userInformation["user.userid"] = user.userId
    userInformation["user.groupid"] = user.groupId

    userAttributeValues["appid"] = StringAttributeValue(user.appId)
    userAttributeValues["userid"] = StringAttributeValue(user.userId)
    userAttributeValues["groupid"] = StringAttributeValue(user.groupId)

    userAttributes["user.information.days_since_install"] = 0.0
  }

  /**
   * Reads an app-wide value by passing the literal "APP" in the user-id slot, so every user of the
   * app sees the same entry. A null result becomes MPDEException.
   */
  fun getFromAppStateStore(stateStoreIdentifier: StateStoreIdentifier): AttributeValue {
    if (user.stateStore == null) {
      logger.w { "(getFromStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
      return MPDEException
    }

    return user.stateStore?.get(user.appId, "APP", stateStoreIdentifier)
      ?: return MPDEException
  }

  fun getFromStateStore(fullStateStoreId: String): AttributeValue {
    if (user.stateStore == null) {
      logger.w { "(getFromStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
      return MPDEException
    }
    // Parses the full id only to learn its access level. User-level reads then rebuild an
    // identifier from just the key and data type.
    val stateStoreIdentifier = StateStoreIdentifier(fullStateStoreId)
    val accessLevel = stateStoreIdentifier.getAccessLevel()
    return when (accessLevel) {
      StateAccessLevel.USER -> {
        getFromUserStateStore(
          stateStoreIdentifier.stateStoreKey,
          stateStoreIdentifier.stateDataType
        )
      }
      StateAccessLevel.APP -> {
        getFromAppStateStore(stateStoreIdentifier)
      }
      else -> {
        // Any access level other than USER or APP yields MPDEException without touching the store.
        MPDEException
      }
    }
  }

  /**
   * Reads a value scoped to this app and user. A missing store and a null result both return
   * MPDEException, so callers test the result type rather than checking for null.
   */
  fun getFromUserStateStore(
    variableName: String,
    stateDataType: StateDataType
  ): AttributeValue {
    if (user.stateStore == null) {
      logger.w { "(getFromStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
      return MPDEException
    }
    return user.stateStore?.get(
      user.appId,
      user.userId,
      StateStoreIdentifier(stateDataType = stateDataType, stateStoreKey = variableName)
    ) ?: return MPDEException
  }

  fun getLastKnownTimezone(): TimeZone? {
    // TimeZone.of in kotlinx.datetime throws for an unrecognized id, so only a null stored id
    // produces null here.
    return user.lastKnownTimezoneId?.let { TimeZone.of(it) }
  }

  fun getLastKnownTimezoneId(): String? {
    return user.lastKnownTimezoneId
  }

  fun getUserProcessingTime(): String {
    return user.processingDateTime
  }

  fun removeFromStateStore(key: String, stateDataType: StateDataType) {
    if (user.stateStore == null) {
      logger.w { "(removeFromStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
    } else {
      // Each supported type maps to its own remove call. Other types are logged and their entries
      // stay in the store.
      when (stateDataType) {
        StateDataType.NUMERIC -> {
          user.stateStore?.removeNumeric(user.appId, user.userId, key)
        }
        StateDataType.STRING -> {
          user.stateStore?.removeString(user.appId, user.userId, key)
        }
        StateDataType.ZONED_DATE_TIME -> {
          user.stateStore?.removeZonedDateTime(user.appId, user.userId, key)
        }
        else -> {
          logger.w { "For AppId ${user.appId} UserId ${user.userId}, `key` $key was not remove because `$stateDataType` is an unsupported type" }
        }
      }
    }
  }


  fun updateScopeCacheFromState(attributeFormattedKeys: Set<String>) {
    attributeFormattedKeys.forEach { attributeFormattedKey ->
      val stateStoreIdentifier = StateStoreIdentifier(attributeFormattedKey)
      // Skips invalid identifiers and keys already cached, so a value loaded once is never re-read
      // or overwritten for the life of this object.
      if (stateStoreIdentifier.isValidIdentifier() && !userScopeAttributes.containsKey(
          attributeFormattedKey
        )
      ) {
        val stateStoreKey = stateStoreIdentifier.stateStoreKey
        // Always read as STRING, whatever data type the identifier names, because the value is
        // parsed into a ZonedInstant below.
        val fromUserStateStore =
          getFromUserStateStore(stateStoreKey, StateDataType.STRING)
        try {
          // Non-string results, including MPDEException from a missing store or value, are skipped
          // silently. Only a failing ZonedInstant parse is logged.
          if (fromUserStateStore is StringAttributeValue) {
            userScopeAttributes[attributeFormattedKey] =
              ZonedInstant(fromUserStateStore.value)
          }
        } catch (e: Exception) {
          logger.w { "[StateStore] key `$stateStoreKey` with Value `$fromUserStateStore` is an invalid ZoneDateTime String." }
        }
      }
    }
  }

  /**
   * The three updateStateStore overloads pick putNumeric, putString or putZonedDateTime by the
   * Kotlin type of value. With no store, the write is dropped after a warning.
   */
  fun updateStateStore(
    variableName: String,
    value: Double
  ) {
    if (user.stateStore == null) {
      logger.w { "(updateStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
    } else {
      user.stateStore?.putNumeric(user.appId, user.userId, variableName, value)
      logger.d { "(updateStateStore) For AppId ${user.appId} UserId ${user.userId}, updating `key` $variableName to `value` $value" }
    }
  }

  fun updateStateStore(
    variableName: String,
    value: String
  ) {
    if (user.stateStore == null) {
      logger.w { "(updateStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
    } else {
      user.stateStore?.putString(user.appId, user.userId, variableName, value)
      logger.d { "(updateStateStore) For AppId ${user.appId} UserId ${user.userId}, updating `key` $variableName to `value` $value" }
    }
  }

  fun updateStateStore(
    variableName: String,
    value: ZonedInstant
  ) {
    if (user.stateStore == null) {
      logger.w { "(updateStateStore) user.stateStore is NOT set/NULL for AppId ${user.appId} UserId ${user.userId}." }
    } else {
      user.stateStore?.putZonedDateTime(user.appId, user.userId, variableName, value)
      logger.d { "(updateStateStore) For AppId ${user.appId} UserId ${user.userId}, updating `key` $variableName to `value` $value" }
    }
  }
}

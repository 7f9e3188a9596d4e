/*
 * Converts OAuthTokenRequest to and from JSON with Moshi, passing each field to a String or
 * List<String> adapter. Reading stores fields in nullable locals keyed by name index, skips
 * unknown keys and rejects explicit nulls; after the object closes, any missing required field
 * throws. A bit mask records whether the defaulted grant_type was read: if it was, the normal
 * constructor is called, otherwise a synthetic constructor found by reflection applies the
 * default. Writing emits all five keys in a fixed order.
 */
package com.bralenor.driver.core.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OAuthTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthTokenRequest>() {

  /**
   * Holds the synthetic constructor, looked up only when a default is needed and then reused; it
   * is volatile so other threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<OAuthTokenRequest>? = null

  /**
   * The order of these names matters: selectName returns an index into this list, and the when
   * branches in fromJson treat those indexes as field keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "username", "scope",
      "validator_id", "grant_type")

  //
  // Generated adapter members
  //
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "refreshToken")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "scopes")

  override fun toString(): String {
    return buildString(39) { append("GeneratedJsonAdapter(OAuthTokenRequest)") }
  }

  // Object creation code for OAuthTokenRequest.fromJson(reader: JsonReader): OAuthTokenRequest
  override fun fromJson(reader: JsonReader): OAuthTokenRequest {

    // If a key appears twice, the later value overwrites the earlier one.
    var result0: String? = null
    var result1: String? = null
    var result2: List<String>? = null
    var result3: String? = null
    var grantType: String? = null

    // Each bit cleared marks a parameter with a default value that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username" , "username", reader)
        }
        2 -> {
          result2 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes" , "scope", reader)
        }
        3 -> {
          result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validatorId" , "validator_id", reader)
        }
        4 -> {
          grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType" , "grant_type", reader)
          // Clears bit 4 (value 16), the position of grantType as the fifth constructor parameter:
          // -1 and 0xffffffef gives 0xffffffef, which is -17.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown keys are discarded along with their values, so the loop stays aligned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // This is true only when grant_type was present, so grantType is non-null and the cast cannot
    // fail. Required fields are checked in parameter order, so if both refresh_token and username
    // are absent, the error names refreshToken.
    if (mask0 == 0xffffffef.toInt()) {
      return OAuthTokenRequest(
          refreshToken = result0 ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          username = result1 ?: throw Util.missingProperty("username", "username", reader),
          scopes = result2 ?: throw Util.missingProperty("scopes", "scope", reader),
          validatorId = result3 ?: throw Util.missingProperty("validatorId", "validator_id", reader),
          grantType = grantType as String
      )
    }

    // Defaults still needed: go through the synthetic constructor with the mask
    val localConstructor: Constructor<OAuthTokenRequest> = this.constructorRef
        ?: OAuthTokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With the mask still at -1, this constructor substitutes the default "refresh_token" for the
    // null grantType. The trailing null fills the marker parameter that identifies this
    // constructor.
    return localConstructor.newInstance(
        result0 ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
        result1 ?: throw Util.missingProperty("username", "username", reader),
        result2 ?: throw Util.missingProperty("scopes", "scope", reader),
        result3 ?: throw Util.missingProperty("validatorId", "validator_id", reader),
        grantType,
        mask0,
        null
    )
  }

  // Object serialization code for OAuthTokenRequest.toJson(writer: JsonWriter, value_: OAuthTokenRequest?)
  override fun toJson(writer: JsonWriter, value_: OAuthTokenRequest?) {
    // Null values are rejected; callers that need null output wrap this adapter with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // Keys are written in the same order as the options list, and grant_type is written even when
    // it holds the default.
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("username")
    stringAdapter.toJson(writer, value_.username)
        writer.name("scope")
    listOfStringAdapter.toJson(writer, value_.scopes)
        writer.name("validator_id")
    stringAdapter.toJson(writer, value_.validatorId)
        writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
        writer.endObject()
  }
}

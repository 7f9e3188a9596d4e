/*
 * Reads and writes OAuthToken as JSON with Moshi. fromJson walks the object once and matches keys
 * through a precomputed options table. It rejects null or missing required fields and skips
 * unknown keys. A bitmask records whether idToken appeared: if it did, the primary constructor is
 * called; otherwise the Kotlin default-argument constructor is looked up reflectively, cached in
 * constructorRef and told to apply the default.
 */
package com.bralenor.driver.core.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OAuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token_type", "expires_in", "refresh_token",
      "access_token", "idToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "expiresIn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OAuthToken").append(')') }

  override fun fromJson(reader: JsonReader): OAuthToken {
    var type: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    var accessToken: String? = null
    var idToken: String? = null
    // Every bit starts set, meaning "use the default". Bit 4 stands for idToken, the fifth
    // constructor parameter, and it is the only bit ever cleared.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "token_type", reader)
        }
        1 -> {
          expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
              "expires_in", reader)
        }
        2 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
        3 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "access_token", reader)
        }
        4 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied.
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, with idToken present the mask is -1 and 0xffffffef, which equals 0xffffffef, so
    // this direct branch runs; without idToken the mask stays -1 and the else branch runs.
    if (_mask0 == 0xffffffef.toInt()) {
      return OAuthToken(
          type = type ?: throw Util.missingProperty("type", "token_type", reader),
          expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
          refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
              "refresh_token", reader),
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
              reader),
          idToken = idToken
      )
    } else {
      // The lookup matches the default-argument constructor, which takes the five properties, an
      // int mask and the marker; it is looked up only when constructorRef is null and then stored
      // there.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OAuthToken> = this.constructorRef ?:
          OAuthToken::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are checked here as well, because the reflective call would otherwise pass
      // nulls into non-null parameters.
      type ?: throw Util.missingProperty("type", "token_type", reader)
      expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
      refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
      accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader)
      // Because bit 4 is still set, the constructor uses idToken's default of null, and the
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          type,
          expiresIn,
          refreshToken,
          accessToken,
          idToken,
          _mask0,
          null
      )
    }
  }

  /**
   * Writes all five keys in a fixed order; a null token object is refused rather than written as
   * JSON null unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: OAuthToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("idToken")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }

  /**
   * Volatile so that a constructor cached by one thread is visible to others; concurrent first
   * calls may each look it up before one of them stores it.
   */
  @Volatile
  private var constructorRef: Constructor<OAuthToken>? = null
}

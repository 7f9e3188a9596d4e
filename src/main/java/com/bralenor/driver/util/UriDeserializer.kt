/*
 * Gson adapter that rebuilds a Uri with Uri.parse from the element's string; it mirrors
 * UriSerializer, so written values read back.
 */
package com.bralenor.driver.util

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [Uri] from its string form.
 */
class UriDeserializer : JsonDeserializer<Uri> {
    override fun deserialize(src: JsonElement, srcType: Type?, context: JsonDeserializationContext?): Uri {
        return Uri.parse(src.asString)
    }
}

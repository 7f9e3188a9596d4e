/*
 * Gson adapter that writes a Uri as a JSON string of its toString form.
 */
package com.bralenor.driver.util

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a [Uri] as its string form.
 */
class UriSerializer: JsonSerializer<Uri> {
    /**
     * The string template turns a null Uri into the text null.
     */
    override fun serialize(src: Uri?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive("$src")
    }
}

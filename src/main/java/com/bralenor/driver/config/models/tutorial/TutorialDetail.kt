/*
 * Describes one tutorial step, read from JSON by Jackson and moved through a Parcel. Its five
 * strings are written and read in the same fixed order. TutorialItem writes and reads it inline,
 * and @Keep stops shrinking from removing the class.
 */
package com.bralenor.driver.config.models.tutorial

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TutorialDetail(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("summary")
    val summary: String,
    @JsonProperty("imageUrl", required = false)
    @JsonIgnore(true)
    val imageUrl: String? = "",
    @JsonProperty("androidUrl")
    val androidUrl: String,
    @JsonProperty("iosUrl")
    val iosUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(summary)
            // A null imageUrl is written as a null string and read back as null.
            writeString(imageUrl)
            writeString(androidUrl)
            writeString(iosUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<TutorialDetail> {
        override fun createFromParcel(parcel: Parcel): TutorialDetail {
            // Reads in write order: title, summary, imageUrl, androidUrl, iosUrl. Every field
            // except imageUrl is asserted non-null.
            return TutorialDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TutorialDetail?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an FAQ entry made of a title and its detail paragraphs. Jackson reads it from JSON, and it
 * travels between Android components through a Parcel.
 */
package com.bralenor.driver.config.models.faq

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class FAQItem(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("detail")
    val detail: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Write order is the contract: createFromParcel reads the title first and the list
            // second.
            writeString(title)
            writeStringList(detail)
        }
    }

    companion object CREATOR : Parcelable.Creator<FAQItem> {
        override fun createFromParcel(parcel: Parcel): FAQItem {
            // The !! calls throw if the parcel holds null for either field.
            return FAQItem(parcel.readString()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<FAQItem?> {
            return arrayOfNulls(size)
        }
    }
}
